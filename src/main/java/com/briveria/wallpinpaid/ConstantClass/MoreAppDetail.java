/*
 * Holds one app entry as four strings (name, link, rating and image), filled either through the
 * four-argument constructor or through setters after the empty one. The rating is kept as text, so
 * any numeric use must parse it first.
 */
package com.briveria.wallpinpaid.ConstantClass;

public class MoreAppDetail {
    String app_name;
    String app_url;
    String app_rating;
    String app_img;

    public MoreAppDetail() {
    }

    public MoreAppDetail(String app_name, String app_url, String app_rating, String app_img) {
        this.app_name = app_name;
        this.app_url = app_url;
        this.app_rating = app_rating;
        this.app_img = app_img;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_rating() {
        return app_rating;
    }

    public void setApp_rating(String app_rating) {
        this.app_rating = app_rating;
    }

    public String getApp_img() {
        return app_img;
    }

    public void setApp_img(String app_img) {
        this.app_img = app_img;
    }
}

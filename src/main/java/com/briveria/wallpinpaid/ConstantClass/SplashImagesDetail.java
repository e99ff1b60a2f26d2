/*
 * Holds one splash entry as three strings (an id, a colour and an image), set by the
 * three-argument constructor or by setters after the empty one. The colour is stored as text, so
 * whatever applies it must parse it first.
 */
package com.briveria.wallpinpaid.ConstantClass;

public class SplashImagesDetail {
    String splash_id;
    String splash_color;
    String splash_img;

    public SplashImagesDetail() {
    }

    public String getSplash_id() {
        return splash_id;
    }

    public void setSplash_id(String splash_id) {
        this.splash_id = splash_id;
    }

    public String getSplash_color() {
        return splash_color;
    }

    public void setSplash_color(String splash_color) {
        this.splash_color = splash_color;
    }

    public String getSplash_img() {
        return splash_img;
    }

    public void setSplash_img(String splash_img) {
        this.splash_img = splash_img;
    }

    public SplashImagesDetail(String splash_id, String splash_color, String splash_img) {
        this.splash_id = splash_id;
        this.splash_color = splash_color;
        this.splash_img = splash_img;

    }
}

/*
 * Value holder for one image search hit: the constructor stores nine strings and the getters hand
 * back the preview, three image sizes, the user name and the user picture. Nothing checks or
 * converts the values.
 */
package com.briveria.wallpinpaid.NewAddedLib;

/**
 * One image search hit. Arguments go in the order MainActivity passes them: page, preview, 640,
 * id, user id, user, user picture, 1920, 1280.
 */
public class DataModelNew {
    String pageURL;
    String previewURL;
    String webformatURL;
    String id;
    String user_id;
    String user;
    String userImageURL;
    String fullHDURL;
    String largeImageURL;

    /**
     * All nine parameters are Strings, so two swapped arguments still compile and quietly give the
     * wrong address.
     */
    public DataModelNew(String pageURL, String previewURL, String webformatURL, String id, String user_id,
                        String user, String userImageURL, String fullHDURL, String largeImageURL) {
        this.pageURL = pageURL;
        this.previewURL = previewURL;
        this.webformatURL = webformatURL;
        this.id = id;
        this.user_id = user_id;
        this.user = user;
        this.userImageURL = userImageURL;
        this.fullHDURL = fullHDURL;
        this.largeImageURL = largeImageURL;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    /**
     * The size is named by the getter, not the field: 640 gives webformatURL, 1280 gives
     * largeImageURL and 1920 gives fullHDURL.
     */
    public String getLowResolution640() {
        return webformatURL;
    }

    public String getMediumResolution1280() {
        return largeImageURL;
    }

    public String getHighResolution1920() {
        return fullHDURL;
    }

    public String getUsername() {
        return user;
    }

    public String getUserImageURL() {
        return userImageURL;
    }
}

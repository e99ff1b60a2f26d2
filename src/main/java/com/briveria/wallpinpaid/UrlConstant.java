package com.briveria.wallpinpaid;

/**
 * Server addresses. Each base is a setting (a Java system property) so that runs and tests can
 * point the app at another server.
 */
public class UrlConstant {
    // the app's own server (categories, app settings)
    public static final String URL_SERVER = System.getProperty("wallpin.server", "http://localhost:8080/");
    public static final String URL_CATEGORY = URL_SERVER + "category";
    public static final String URL_SETTING = URL_SERVER + "setting";
    // the image search API
    public static final String URL_PIXABAY = System.getProperty("wallpin.search", "https://pixabay.com/api/");
}

/*
 * Checks the full-screen wallpaper view reached by tapping a home-grid thumbnail: the image and
 * credit it shows, the link to the search site, setting the home and lock wallpaper, sharing and
 * downloading. Several tests look through saved() for files the app is expected to write under the
 * external storage folders Wallpin and Wallpin Download.
 */
package com.briveria.wallpinpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import host.Device;
import host.StubServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ZoomMainActivityTest extends AppTest {

    /** The home screen, then a tap on thumbnail n. */
    private Device view(int n) throws Exception {
        // On a RecyclerView, item scrolls the thumbnail into view before clicking it, so n may lie
        // beyond the first screen.
        return home().item("img_grid_preview", n);
    }

    private static int imageWidth(Device device, String idName) {
        // The intrinsic width shows which size of image was loaded, such as 640 for the displayed
        // wallpaper and 64 for the user picture.
        return ((ImageView) device.find(idName)).getDrawable().getIntrinsicWidth();
    }

    private static File[] saved(String folder) {
        // listFiles gives null when the folder does not exist, so reading length then fails with a
        // NullPointerException rather than an assertion.
        return new File(Environment.getExternalStorageDirectory(), folder).listFiles();
    }

    @Test
    public void thumbnailOpensTheWallpaperWithItsCredit() throws Exception {
        Device device = view(0);
        assertEquals(ZoomMainActivity.class, device.top().getClass());
        // The shown image is the 640 size, while the preference holds the 1920 address, saved as
        // soon as the view opens.
        assertEquals(640, imageWidth(device, "imgbig"));
        assertEquals("Photo by @ anna", ((TextView) device.find("id_userName")).getText().toString());
        assertEquals(64, imageWidth(device, "id_user_profilePic"));
        assertTrue(prefs.getFrompreference("saveFordownloadUrl", "").endsWith("/image/photo101_1920.png"));
    }

    @Test
    public void aUserWithoutPictureGetsTheDefaultPicture() throws Exception {
        ImageView userPic = (ImageView) view(1).find("id_user_profilePic");
        // The shadow records which resource a bitmap was decoded from, which shows that the
        // default_pic drawable was used.
        assertEquals(R.drawable.default_pic, shadowOf(((BitmapDrawable) userPic.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void pixabayButtonOpensPixabay() throws Exception {
        Device device = view(0).tap("imageView_pixabay");
        assertEquals(WebViewActivity.class, device.top().getClass());
        WebView webView = (WebView) ((ViewGroup) device.top().findViewById(android.R.id.content)).getChildAt(0);
        // The button is expected to open the in-app WebViewActivity on the site's home page, read
        // back from the WebView's shadow.
        assertEquals("https://pixabay.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void homeScreenSetsTheWallpaper() throws Exception {
        view(0).tap("set_btn").tap("idhome_screen");
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        // Home screen sets the 1280-wide image as the system wallpaper and also writes one file
        // into Wallpin.
        assertEquals(1280, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(1, saved("Wallpin").length);
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockScreenOpensSetAsOnTheSavedImage() throws Exception {
        Device device = view(0).tap("set_btn").tap("idlock_screen");
        // The lock-screen path goes through the system, so the device records a chooser wrapping
        // an ATTACH_DATA intent whose data is the saved file.
        Intent chooser = device.asked.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(saved("Wallpin")[0], new File(attach.getData().getPath()));

        // two requests for the same wallpaper get the same bitmap; each opens Set as
        ZoomMainActivity zoom = (ZoomMainActivity) device.top();
        zoom.setlocksceeenimage();
        zoom.setlocksceeenimage();
        // One chooser from the tap plus one for each direct call gives three recorded intents
        // after settling.
        assertEquals(3, device.settle().asked.size());
    }

    @Test
    public void shareSendsTheSavedImageWithTheAppLink() throws Exception {
        Device device = view(0).tap("set_btn").tap("share_button");
        // Share sends one ACTION_SEND with the saved file as its stream and text ending in the
        // app's short link.
        Intent send = device.asked.get(0);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved("Wallpin")[0], new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.app_url_short)));
    }

    @Test
    public void downloadQueuesTheFullImageAndSavesACopy() throws Exception {
        Device device = view(0).tap("set_btn");
        // on a slow network the tap returns at once
        StubServer.delayMillis = 2000;
        try {
            long start = System.currentTimeMillis();
            device.find("download").performClick();
            assertTrue(System.currentTimeMillis() - start < 1000);
            // settle keeps waiting while any app thread runs, so the delayed download finishes
            // before the checks.
            device.settle();
        } finally {
            StubServer.delayMillis = 0;
        }
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one system download is queued, for the stored 1920 address, and one copy lands
        // in Wallpin Download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(prefs.getFrompreference("saveFordownloadUrl", null), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(1, saved("Wallpin Download").length);
    }
}

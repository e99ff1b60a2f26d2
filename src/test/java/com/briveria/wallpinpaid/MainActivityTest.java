/*
 * Drives the home screen through the test device. Each test builds the screen with home(), then
 * taps, swipes or pushes, and checks the grid, the drawer, preferences or toasts. The numbers come
 * from the server's fixed data: five categories, a first page of fifteen wallpapers for the first
 * category and three more on page two. The tests read MainActivity's static wallpaper list, its
 * storageClass page counter and its AD_BUILD switch directly, so these must stay reachable from
 * this package.
 */
package com.briveria.wallpinpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.briveria.wallpinpaid.Activity.SettingActivity;

import host.Device;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Counts through the adapter rather than the visible children, so items scrolled off screen
     * still count.
     */
    private static int gridCount(Device device) {
        return ((RecyclerView) device.find("img_grid_preview")).getAdapter().getItemCount();
    }

    /**
     * Reads the static list that backs the grid; the preview file name shows which category's
     * items came first.
     */
    private static String firstPreview() {
        return MainActivity.new_added_wallpaper_list.get(0).getPreviewURL();
    }

    @Test
    public void homeShowsCategoriesAndTheFirstCategorysWallpapers() throws Exception {
        Device device = home();
        GridView drawer = (GridView) device.find("grid_navigation");
        assertEquals(5, drawer.getCount());
        assertEquals("Nature", ((TextView) drawer.getChildAt(0).findViewById(R.id.tv_category_name)).getText());
        assertEquals(15, gridCount(device));
        assertTrue(firstPreview().endsWith("photo101_150.png"));
        // A shown spinner would also keep the device's settle loop busy, because that loop treats
        // a visible progress bar as work still going on.
        assertEquals(View.GONE, device.find("loading_bar").getVisibility());
        // a new home screen in the same process, after a rotation say, starts its grid afresh
        assertEquals(15, gridCount(home()));
    }

    @Test
    public void storagePermissionIsAskedUntilGranted() throws Exception {
        Device denied = new Device();
        // With permissions denied, the app is expected to write false under "permissions" in
        // "mypref"; the default of true in the read makes a missing entry fail the check.
        denied.allowPermissions = false;
        denied.launch(MainActivity.class);
        assertFalse(app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("permissions", true));

        Device granted = home();
        // The device log lists each request with its outcome, so this checks that both storage
        // permissions were asked for together and allowed.
        assertTrue(granted.log.toString().contains("READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE (allowed)"));
        assertTrue(app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("permissions", false));

        // A third launch after the grant must not ask again, so its device log has no permission
        // line.
        assertFalse(home().log.toString().contains("permission asked"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // a load more that fails is tried again on the next scroll
        Device device = home().network(false).swipe("img_grid_preview", -2000);
        assertEquals(15, gridCount(device));
        device.network(true).swipe("img_grid_preview", -2000);
        // 15 from page one plus 3 from page two, after which the stored page counter reads 2.
        assertEquals(18, gridCount(device));
        assertEquals(2, ((MainActivity) device.top()).storageClass.getPage());
    }

    @Test
    public void switchingCategoryReplacesTheGridFromPageOne() throws Exception {
        // Swiping first moves past page one, so the page check at the end shows that switching
        // category resets the counter.
        Device device = home().swipe("img_grid_preview", -2000).tap("drawer_img");
        DrawerLayout drawer = (DrawerLayout) device.find("drawerLayout");
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        // Item 1 is the second category: choosing it should close the drawer and load that
        // category's three wallpapers from page one.
        device.item("grid_navigation", 1);

        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(3, gridCount(device));
        assertTrue(firstPreview().endsWith("photo201_150.png"));
        assertEquals(1, ((MainActivity) device.top()).storageClass.getPage());
    }

    @Test
    public void anEmptyAnswerLeavesAnEmptyGrid() throws Exception {
        // The fifth category's answer has no hits: the grid stays empty and a later swipe leaves
        // no spinner shown.
        Device device = home().tap("drawer_img").item("grid_navigation", 4).swipe("img_grid_preview", -2000);
        assertEquals(0, gridCount(device));
        assertEquals(View.GONE, device.find("loading_bar").getVisibility());
    }

    @Test
    public void aWrongSearchKeyLeavesAnEmptyGrid() throws Exception {
        // A key the server refuses: categories still load, while the wallpaper grid stays empty
        // and no spinner is left shown.
        prefs.saveInpreference("pixbaykey", "wrong");
        Device device = new Device().launch(MainActivity.class);
        assertEquals(5, ((GridView) device.find("grid_navigation")).getCount());
        assertEquals(0, gridCount(device));
        assertEquals(View.GONE, device.find("loading_bar").getVisibility());
    }

    @Test
    public void pullToRefreshRebindsWithoutFetching() throws Exception {
        Device device = home();
        // -1 is a marker that the refresh must overwrite; a downward drag of 400 pixels from the
        // top is the pull gesture, and the grid keeps its 15 items.
        MainActivity.scrolcurrentposition = -1;
        device.swipe("img_grid_preview", 400);
        assertEquals(15, gridCount(device));
        assertTrue(MainActivity.scrolcurrentposition >= 0);
    }

    @Test
    public void pushMessagesToastAndNotificationsAreCleared() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification posted before launch must be gone once the home screen has opened.
        notifications.notify(1, new Notification());
        Device device = home();
        assertEquals(0, shadowOf(notifications).size());

        // The device builds the app's messaging service from the manifest and hands it the text;
        // the home screen is expected to toast it with the "Push notification: " prefix.
        device.push("New wallpapers");
        assertEquals("Push notification: New wallpapers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowTheVersionAndBackReturns() throws Exception {
        Device device = home().tap("setting_btn");
        assertEquals(SettingActivity.class, device.top().getClass());
        // Assumes the test build's versionName is 1.0. Back finishes the settings activity, and
        // the device resumes the home screen beneath it.
        assertEquals("Version 1.0", ((TextView) device.find("tv_version")).getText().toString());
        assertEquals(MainActivity.class, device.back().top().getClass());
    }

    @Test
    public void adsAreSetUpOnlyWithAdBuildAndTheServersYes() throws Exception {
        // Reflection reads the private interstitial field, which should stay null unless ads are
        // both built in and allowed by "showads".
        Field interstitial = MainActivity.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        prefs.saveInpreference("showads", "Y");
        home();
        // AD_BUILD is false as given: no ad even once the server said yes
        assertNull(interstitial.get(home().top()));

        // AD_BUILD is static, so the finally block restores it; otherwise later tests in the same
        // JVM would run with ads built in.
        MainActivity.AD_BUILD = true;
        try {
            Device device = home();
            assertNotNull(interstitial.get(device.top()));
            device.tap("drawer_img").item("grid_navigation", 2);
            // With ads on, switching to the third category must still load its two wallpapers.
            assertEquals(2, gridCount(device));
        } finally {
            MainActivity.AD_BUILD = false;
        }
    }
}

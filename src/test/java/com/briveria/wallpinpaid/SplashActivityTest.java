/*
 * Exercises the launch screen: the first-run email question, what Yes and No send to the server,
 * the accounts permission path, the version notice and recovery when the server is unreachable.
 * Preferences written by one launch are read back either by the test or by the next launch in the
 * same test.
 */
package com.briveria.wallpinpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.widget.Button;
import android.widget.GridView;

import com.briveria.wallpinpaid.ConstantClass.ConnectionError;
import com.briveria.wallpinpaid.Fragment.EmailRequestDialog;

import host.Device;
import host.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTest {

    /**
     * Reads the newest entry of the server's email list; an empty list makes get(-1) throw instead
     * of returning a value.
     */
    private String lastEmail() {
        return StubServer.emails.get(StubServer.emails.size() - 1);
    }

    @Test
    public void firstRunAsksForTheEmailAndNoSendsNone() throws Exception {
        Device device = new Device().launch(SplashActivity.class);
        SplashActivity splash = (SplashActivity) device.top();
        assertTrue(splash.isemailfirstrequest);
        // The dialog is found under the same tag that SplashActivity passes to show.
        assertTrue(splash.getSupportFragmentManager().findFragmentByTag("Email Request") instanceof EmailRequestDialog);
        assertEquals("Yes", ((Button) device.find("yesid")).getText().toString());
        assertEquals("No", ((Button) device.find("noid")).getText().toString());

        // back does not dismiss the question
        device.back().tap("noid");

        // No sends the empty string. The server's answer then fills pixbaykey with the key and
        // showads with N, and because the installed version is not behind, no toast shows.
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("", lastEmail());
        assertFalse(prefs.getBooleanFrompreference("isemaildialog", true));
        assertEquals(KEY, prefs.getFrompreference("pixbaykey", null));
        assertEquals("N", prefs.getFrompreference("showads", null));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void yesSendsTheAccountEmailAndLaterRunsReuseIt() throws Exception {
        // The account manager shadow gets one Google account, which Yes is expected to read and
        // send.
        shadowOf(AccountManager.get(app)).addAccount(new Account("ann@example.com", "com.google"));
        new Device().launch(SplashActivity.class).tap("yesid");
        assertEquals("ann@example.com", lastEmail());
        assertEquals("ann@example.com", prefs.getFrompreference("useremail", null));

        // Clearing the list proves that the second launch sends again: it skips the dialog and
        // posts the saved email itself.
        StubServer.emails.clear();
        Device later = new Device().launch(SplashActivity.class);
        assertEquals(MainActivity.class, later.top().getClass());
        assertEquals("ann@example.com", lastEmail());
    }

    @Test
    public void yesAfterAnEarlierDenialAsksAgainAndGoesOnWhenDenied() throws Exception {
        // Marking the rationale as due makes this a repeat request after an earlier denial, and
        // the device then denies GET_ACCOUNTS.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
        Device device = new Device();
        device.allowPermissions = false;
        device.launch(SplashActivity.class).tap("yesid");
        assertTrue(device.log.toString().contains("GET_ACCOUNTS (denied)"));
        // The denial still leads on to the home screen.
        assertEquals(MainActivity.class, device.top().getClass());
        // nothing is saved: the question comes again
        assertTrue(prefs.getBooleanFrompreference("isemaildialog", true));
    }

    @Test
    public void yesWithNoAccountSendsNoEmail() throws Exception {
        Device device = new Device().launch(SplashActivity.class).tap("yesid");
        // A null entry means the request still went out but its body had no email, since putting a
        // null value removes the key.
        assertNull(lastEmail());
        assertEquals(MainActivity.class, device.top().getClass());
    }

    @Test
    public void newerServerVersionIsToldOf() throws Exception {
        // the installed app is older than the version the server names
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // Version code 0 is below the version the server names, so compare_version's check shows
        // the toast.
        new Device().launch(SplashActivity.class).tap("noid");
        assertEquals("A new version of Wallpin is out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoServerTheHomeScreenOpensAndTryAgainNeedsANetwork() throws Exception {
        // With the network down before No, the setting request fails, so no key is saved, and the
        // error listener still opens MainActivity.
        Device device = new Device().launch(SplashActivity.class).network(false).tap("noid");
        // the home screen opened and its category load failed
        assertEquals(ConnectionError.class, device.top().getClass());
        assertEquals("", prefs.getFrompreference("pixbaykey", ""));

        // Try again while the network is still down stays on the error screen.
        device.tap("tryagain");
        assertEquals(ConnectionError.class, device.top().getClass());

        // Once the network is back, try again returns to the home screen with its five categories
        // loaded.
        device.network(true).tap("tryagain");
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals(5, ((GridView) device.find("grid_navigation")).getCount());
    }
}

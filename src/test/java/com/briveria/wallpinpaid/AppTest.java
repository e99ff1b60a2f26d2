package com.briveria.wallpinpaid;

import android.app.Application;

import com.briveria.wallpinpaid.ConstantClass.StorageClass;

import host.Device;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test starts as a new process would: the app's grid at the top. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    // the search key the stand-in server gives out (stubs/host/data.json)
    static final String KEY = "stub-search-key";
    final Application app = RuntimeEnvironment.getApplication();
    final StorageClass prefs = new StorageClass(app);

    @Before
    public void newProcess() {
        MainActivity.scrolcurrentposition = 0;
    }

    /** The home screen as the splash screen leaves it: the search key saved. */
    Device home() throws Exception {
        prefs.saveInpreference("pixbaykey", KEY);
        return new Device().launch(MainActivity.class);
    }
}

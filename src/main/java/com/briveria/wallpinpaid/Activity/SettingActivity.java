/*
 * Shows the installed version on the settings screen: onCreate inflates the layout, finds the
 * version text view and fills it with "Version " plus the version name that the package manager
 * reports for this app's own package.
 */
package com.briveria.wallpinpaid.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.briveria.wallpinpaid.ConstantClass.CustomTextViewRegular;
import com.briveria.wallpinpaid.R;

/**
 * Settings screen: shows the app's version name. Back returns to the home screen.
 */
public class SettingActivity extends AppCompatActivity {

    CustomTextViewRegular tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        tv_version = findViewById(R.id.tv_version);
        try {
            // With a version name of 1.0 this reads "Version 1.0", which is what the settings test
            // expects.
            tv_version.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

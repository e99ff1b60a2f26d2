/*
 * Chooses the launch path from a stored flag. On a first run it shows the email dialog and gives
 * it a reference to this activity; otherwise it posts the saved email straight away.
 * compare_version sends one POST through the shared Volley queue and stores settings from the
 * answer. Both its success and error listeners end by starting MainActivity and finishing the
 * splash.
 */
package com.briveria.wallpinpaid;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.briveria.wallpinpaid.ConstantClass.StorageClass;
import com.briveria.wallpinpaid.Fragment.EmailRequestDialog;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. On the first run it asks for the account email; then it fetches the app settings and
 * opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    public boolean isemailfirstrequest;
    StorageClass storageClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storageClass = new StorageClass(getApplicationContext());
        // A missing preference counts as true, so a fresh install or cleared data shows the
        // dialog.
        isemailfirstrequest = storageClass.getBooleanFrompreference("isemaildialog", true);

        if (isemailfirstrequest) {
            EmailRequestDialog emailRequestDialog = new EmailRequestDialog();
            emailRequestDialog.splashActivity = SplashActivity.this;
            emailRequestDialog.show(getSupportFragmentManager(), "Email Request");
        } else {
            // Later runs reuse the saved email, or the empty string if none was saved.
            compare_version(storageClass.getFrompreference("useremail", ""));
        }
    }

    /**
     * Sends the email to the server, saves the "showads" and "pixbaykey" it answers, tells of a
     * newer version, and opens MainActivity whether or not the server answered.
     */
    public void compare_version(String email) {
        JSONObject parameters = new JSONObject();
        try {
            // With a null email, JSONObject.put removes the entry, so the request body carries no
            // email at all.
            parameters.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, UrlConstant.URL_SETTING, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws when a key is missing. That skips any later saves
                            // and the version check, but control still reaches openMainActivity
                            // below.
                            storageClass.saveInpreference("showads", response.getString("showads"));
                            storageClass.saveInpreference("pixbaykey", response.getString("pixbaykey"));
                            int app_versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            // If the server names version 5 and the installed build is 3, the
                            // toast shows; equal or lower numbers show nothing.
                            if (response.getInt("version") > app_versionCode) {
                                StyleableToast.makeText(getApplicationContext(), "A new version of Wallpin is out", Toast.LENGTH_LONG, R.style.MySimpleToast).show();
                            }
                        } catch (JSONException | PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try so that a malformed answer still leaves the splash
                        // screen.
                        openMainActivity();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server failure nothing is saved, so pixbaykey keeps its earlier
                // value (empty on a first run), and the home screen still opens.
                openMainActivity();
            }
        });

        // Volley runs the request off the main thread and calls these listeners back on the main
        // thread.
        AppController.getInstance().addToRequestQueue(req);
    }

    private void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish takes the splash off the back stack, so Back from the home screen does not return
        // here.
        finish();
    }
}

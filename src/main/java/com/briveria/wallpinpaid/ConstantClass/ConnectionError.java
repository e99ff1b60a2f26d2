/*
 * Shows a network error screen whose try-again button closes the screen only when a network is
 * active or being brought up. While none is found, tapping it does nothing. The same left-in and
 * left-out transition plays on opening and on back press. The static isConnected check needs only
 * a Context, so any screen can call it.
 */
package com.briveria.wallpinpaid.ConstantClass;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.briveria.wallpinpaid.R;

public class ConnectionError extends AppCompatActivity implements View.OnClickListener {


    Typeface typeface2;
    Typeface typeface;
    Button tryagain;
    String  url;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.networkerror);


        overridePendingTransition(R.anim.trans_leftin, R.anim.trans_leftout);

        tryagain = findViewById(R.id.tryagain);


        Typeface type_btn = Typeface.createFromAsset(getAssets(),  "fonts/Montserrat-Regular.otf");
        tryagain.setTypeface(type_btn);
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this screen so the one beneath it shows again; without a
                // connection the user stays here.
                if (isConnected(ConnectionError.this)){
                    finish();
                }
            }
        });


    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_leftin, R.anim.trans_leftout);

    }


    /**
     * Returns true when the system reports an active network that is connected or connecting; a
     * null active network, as when no network is up, gives false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }


}

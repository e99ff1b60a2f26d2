/*
 * Asks, in a dialog the user cannot close without choosing, whether the account email may be used,
 * and reports the answer to the SplashActivity held in splashActivity. Choosing no passes an empty
 * string to compare_version, clears the first-request flag, and stores isemaildialog as false with
 * an empty useremail. Choosing yes requests GET_ACCOUNTS through Dexter. On grant, the account
 * names that look like email addresses are scanned, and the result goes to compare_version and is
 * saved under the same two keys. Both buttons call into splashActivity, so it must be set before
 * the dialog is shown.
 */
package com.briveria.wallpinpaid.Fragment;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DownloadManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.briveria.wallpinpaid.ConstantClass.StorageClass;
import com.briveria.wallpinpaid.R;
import com.briveria.wallpinpaid.SplashActivity;

import java.util.regex.Pattern;

public class EmailRequestDialog extends DialogFragment {
    Uri contentURI;
    DownloadManager downloadManager;
    ImageView btnclose_dialog;
    Button yesbtn,nobtn;
    long queid;
    String useremail;
    String downlod_url;
    String showads,pixbaykey,app_version,app_versionCode,server_version;
    /**
     * Assigned by the caller rather than here; both the yes and no paths and the permission
     * callbacks dereference it.
     */
    public SplashActivity splashActivity;
    StorageClass storageClass;

    Button share_button,download;
   RadioGroup radioGroup;
  RadioButton landscap,portrait;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // setCancelable(false) stops back press from closing the dialog and the next line stops
        // outside touches, so only yes or no ends it.
        setCancelable(false);
        this.getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.email_dailog, container, false);
        yesbtn = rootView.findViewById(R.id.yesid);
        nobtn = rootView.findViewById(R.id.noid);
        storageClass =new StorageClass(getContext());

        Typeface type_btn = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Montserrat-Regular.otf");
        yesbtn.setTypeface(type_btn);
        nobtn.setTypeface(type_btn);


        yesbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                System.out.println("yes click======");
                permission();
                // permission() only starts the request, and Dexter's callbacks run after this
                // dismiss. They therefore work through splashActivity and storageClass rather than
                // any view of the dialog.
                dismiss();

            }
        });

        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashActivity.compare_version("");
                splashActivity.isemailfirstrequest=false;
                storageClass.saveInBooleanpreference("isemaildialog",false);
                storageClass.saveInpreference("useremail","");
               dismiss();
            }
        });



        return rootView;
    }
    public void permission(){
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.GET_ACCOUNTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                        Account[] accounts = AccountManager.get(splashActivity).getAccounts();
                        for (Account account : accounts) {
                            if (emailPattern.matcher(account.name).matches()) {
                                String possibleEmail = account.name;
                                if(possibleEmail.length()>0){
                                    useremail=possibleEmail;
                                }
                            }
                        }
                        System.out.println("user email is==="+useremail);
                        splashActivity.compare_version(useremail);
                        splashActivity.isemailfirstrequest=false;
                        storageClass.saveInBooleanpreference("isemaildialog",false);
                        storageClass.saveInpreference("useremail",useremail);
                    }
                    // On denial nothing is saved, so the question comes again on the next start;
                    // the splash flow goes on with no email.
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                        splashActivity.compare_version("");
                    }

                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // continuePermissionRequest goes straight on to the system prompt without
                        // first showing the user any explanation.
                        token.continuePermissionRequest();
                    }

                }).check();
    }
}

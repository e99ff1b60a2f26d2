/*
 * Offers, in a dialog closable only by its buttons, four actions on the wallpaper shown in
 * ZoomMainActivity: set it as the home screen, set it as the lock screen, share it, or download
 * it. Home and lock set the static MainActivity.isSetLockScreen first and then hand off to
 * zoomMainActivity, as share does. Download reads the saveFordownloadUrl preference and queues
 * that URL with the system DownloadManager. On a separate thread it also fetches the image, writes
 * it as a JPEG into a Wallpin Download folder on external storage, and looks up or inserts its
 * MediaStore entry.
 */
package com.briveria.wallpinpaid.Fragment;

import android.app.DownloadManager;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briveria.wallpinpaid.ConstantClass.StorageClass;
import com.briveria.wallpinpaid.MainActivity;
import com.briveria.wallpinpaid.R;
import com.briveria.wallpinpaid.ZoomMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class SetOptionDialogChooser extends DialogFragment {
    Uri contentURI;
    DownloadManager downloadManager;
    ImageView btnclose_dialog;
    Button forhome_screen, forlock_screen;
    long queid;
    /**
     * Assigned by the caller; the home, lock, share and save paths all call into it, so it must be
     * set before any button is pressed.
     */
    public ZoomMainActivity zoomMainActivity;
    StorageClass storageClass;

    Button share_button, download;
    RadioGroup radioGroup;
    RadioButton landscap, portrait;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCancelable(false);
        this.getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.option_dailog, container, false);
        forhome_screen = rootView.findViewById(R.id.idhome_screen);
        forlock_screen = rootView.findViewById(R.id.idlock_screen);
        share_button = rootView.findViewById(R.id.share_button);
        download = rootView.findViewById(R.id.download);
        btnclose_dialog = rootView.findViewById(R.id.btnclose_dialog);
        // The download URL is read through this instance, and only the Context constructor gives
        // StorageClass a context to read preferences with.
        storageClass = new StorageClass(getActivity());

        Typeface type_btn = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.otf");
        forhome_screen.setTypeface(type_btn);
        forlock_screen.setTypeface(type_btn);
        share_button.setTypeface(type_btn);
        download.setTypeface(type_btn);


        // Sets a permit-all policy for the calling thread as a whole, not just for this dialog, so
        // disk and network work on it is no longer flagged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new

                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        forhome_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before calling into zoomMainActivity, so the static flag already names the
                // chosen target when that method runs.
                MainActivity.isSetLockScreen=false;
                zoomMainActivity.homescreen_imgset();
                dismiss();
            }
        });
        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomMainActivity.share();
                dismiss();
            }
        });

        forlock_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.isSetLockScreen=true;
                zoomMainActivity.setlocksceeenimage();
               dismiss();
            }
        });
        // Read once when the view is built, so a URL saved after the dialog opens is not used;
        // getFrompreference gives an empty string when nothing was saved.
        final String downloadUrl = storageClass.getFrompreference("saveFordownloadUrl", "");
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the work starts, so the queued download and the
                // thread below both carry on after it is gone.
                getDialog().dismiss();
                if (downloadUrl != null) {
                    downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request requestforimage = new DownloadManager.Request(Uri.parse(downloadUrl));
                    requestforimage.setTitle("Wallpin Downloading Image");
                    requestforimage.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // enqueue returns the download's id, kept in queid. The system then fetches
                    // the file and shows a notification on completion, apart from the thread
                    // below, which fetches the same URL again for its own copy.
                    queid = downloadManager.enqueue(requestforimage);

                    // The copy is fetched and saved off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(downloadUrl);

                                System.out.println("downlod url ===" + downloadUrl);
                                System.out.println("url ===" + downloadUrl);
                                // decodeStream returns null if the data cannot be decoded as an
                                // image; an IOException from the connection is only printed, and
                                // nothing is saved.
                                Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                                System.out.println("bitmap ===" + bitmap);
                                DownloadImagesaveToSdCard(bitmap);
                            } catch (IOException e) {
                                System.out.println(e);
                            }
                        }
                    }).start();
                }
            }
        });

        btnclose_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        return rootView;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the Wallpin Download folder and returns
     * "success". It returns null if a file of that name already exists or the write throws. The
     * file name is the bitmap's string form plus ".jpg". It is called from the download thread,
     * not the UI thread.
     */
    public String DownloadImagesaveToSdCard(Bitmap bitmap) {
        String stored = null;

        File sdcard = Environment.getExternalStorageDirectory();

        File folderName = new File(sdcard.getAbsoluteFile(), "Wallpin Download");//creating a directory in SDcard

        // The mkdir result is ignored: when the folder already exists it returns false, and the
        // write still goes ahead.
        folderName.mkdir();//make directory


        File file = new File(folderName.getAbsoluteFile(), bitmap + ".jpg");//image file inside the Wallpin Download folder
        // An existing file with the same name is left untouched, and null is returned before any
        // media lookup.
        if (file.exists())
            return stored;


        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            stored = "success";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the write failed; if no file exists and no row matches,
        // getImageContentUri returns null, which the log line allows for.
        contentURI = getImageContentUri(zoomMainActivity, file);
        ContentResolver cr = zoomMainActivity.getContentResolver();
        Log.d("CONTENT TYPE: ", "IS: " + (contentURI == null ? null : cr.getType(contentURI)));

        return stored;
    }


    /**
     * Looks up the image's MediaStore row by its absolute path and builds a content URI by
     * appending the row id to the external images base, so row 42 gives that base followed by /42.
     * With no row, it inserts one for the path if the file exists, and otherwise returns null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        // The cursor is closed on every branch before returning, including when it is non-null but
        // empty.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public void show(FragmentManager fm, String s) {

    }


}

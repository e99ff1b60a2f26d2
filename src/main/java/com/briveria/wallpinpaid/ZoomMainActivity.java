/*
 * Shows one wallpaper from the static MainActivity.new_added_wallpaper_list, at the position
 * passed in the launching intent, with the photographer's name and picture, and lets the user set
 * it as wallpaper, hand it to another app, or share it. onCreate fixes currentPositionImg, and
 * every later action reads the same list entry through it. homescreen_imgset and
 * setlocksceeenimage download the 1280 rendition with Glide and both pass the bitmap to
 * saveToSdCard. They raise or clear the static isSetLockScreen flag before loading, and
 * saveToSdCard reads that flag to decide whether to open a "Set as" chooser. share downloads the
 * 1920 rendition and writes its own PNG.
 */
package com.briveria.wallpinpaid;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.MediaMetadata;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.InterstitialAd;
import com.briveria.wallpinpaid.ConstantClass.CategoryDetail;
import com.briveria.wallpinpaid.ConstantClass.CustomTextViewLight;
import com.briveria.wallpinpaid.ConstantClass.CustomTextViewRegular;
import com.briveria.wallpinpaid.ConstantClass.StorageClass;
import com.briveria.wallpinpaid.Fragment.SetOptionDialogChooser;
import com.briveria.wallpinpaid.NewAddedLib.DataModelNew;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ZoomMainActivity extends AppCompatActivity {
    public static String categoryName, categoryValue;
    MainActivity mainActivity;
    ImageView wallpaper_setbtn, pixabay_btn;
    File folderName;
    String wallpaper_id, category_id, category_name, category_icon, wallpaper_like, wallpaper_smallimg, wallpaperfullimg, category_value;
    DrawerLayout mDrawerLayout;
    String callStatus;
    int page;
    Uri destinationUri;
    Uri contentURI;
    GridView drawer_grid;
    Context context;
    CustomTextViewRegular userName;
    CircleImageView userPic;
    ImageButton moreimages_btn, settingbtn;
    ImageView drawer_btn, scrollupbtn;
    CustomTextViewLight tv_loading;
    public String catName, pixbaykey;
    public static String order_by = "latest";
    private ViewPager viewPager;
    CustomTextViewRegular unsplash_tv;
    private InterstitialAd mInterstitialAd;
    AVLoadingIndicatorView loading_bar;
    FragmentTransaction mFragmentTransaction;
    FragmentManager mFragmentManager;
    /**
     * Static flags shared with other screens. isServerWallpaper and isCatClick pick the branch in
     * homescreen_imgset and setlocksceeenimage, and when isCatClick is false both methods do
     * nothing. AD_SERVER is refreshed in onResume.
     */
    public static boolean isCatClick = true, isServerWallpaper = true, AD_BUILD = true, AD_SERVER = true;
    public static int VIDEO_ADCOUNT = 1, INT_ADCOUNT = 1, INT_ADSHOW_GAP = 15, VIDEO_ADSHOW_GAP = 3;

    /**
     * Static mode switch between the wallpaper methods and saveToSdCard. It must be set before the
     * Glide load starts, because saveToSdCard reads it only when the bitmap arrives.
     */
    public static boolean isSetLockScreen = false;
    private static final String TAG = "Lock Screen";
    ImageView imgbig;
    LinearLayout userCredit_layout;
    private static final long BOTTOM_HIDE_TIME = 10000;
    StorageClass storageClass;
    public static boolean pixabay_btnclick = false;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "sample";
    private static long TIMEOUT = 5000;
    public static LinearLayout thumbnailsContainer;
    /**
     * Index into MainActivity.new_added_wallpaper_list for the shown wallpaper. Every action reads
     * the entry at this index, so it must stay inside that list's bounds.
     */
    int currentPositionImg;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    public static final int CONN_WALLPAPER = 100;
    public static final int CONN_CATEGORY = 200;
    ArrayList<CategoryDetail> category_list = new ArrayList<CategoryDetail>();
    public ArrayList<DataModelNew>new_added_wallpaper_list=new ArrayList<DataModelNew>();
    public String MyPREFERENCES = "mypref";
    int IndexPosition;
    String categoryIndex;
    MediaMetadata mediaMetadata;
    ArrayList<DataModelNew>random_WallList=new ArrayList<DataModelNew>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_img_main);
        pixabay_btn = findViewById(R.id.imageView_pixabay);
        userName=findViewById(R.id.id_userName);
        userCredit_layout=findViewById(R.id.userCredit_layout);

        mFragmentManager = getSupportFragmentManager();
        storageClass = new StorageClass(getApplicationContext());
        userPic=findViewById(R.id.id_user_profilePic);
        wallpaper_setbtn = findViewById(R.id.set_btn);
        mainActivity=new MainActivity();
        imgbig = findViewById(R.id.imgbig);
        loading_bar = findViewById(R.id.loading_bar);

        wallpaper_setbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets a direct reference to this activity so its options can call back
                // into the methods below.
                SetOptionDialogChooser newfrag = new SetOptionDialogChooser();
                newfrag.zoomMainActivity = ZoomMainActivity.this;
                newfrag.show(mFragmentManager, "Sample Fragment");
            }
        });

        pixabay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("pixabay_btn click----------------" + page);
                // Static flag left set for other screens to read after the web page is opened.
                pixabay_btnclick = true;
                Intent intent = new Intent(ZoomMainActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://pixabay.com/");
                startActivity(intent);
            }
        });

        // ORs in the underline bit so the text view keeps its other paint flags.
        userName.setPaintFlags(userName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Bundle bundle = getIntent().getExtras();

        if(bundle!=null)
        {
            // Bundle.getInt returns 0 when "position" is absent, so a missing extra shows the
            // first wallpaper.
            currentPositionImg = bundle.getInt("position");
            catName=bundle.getString("catname");

               // Stores the 1920 URL of the shown wallpaper under "saveFordownloadUrl" for later
               // download code.
               storageClass.saveInpreference("saveFordownloadUrl",MainActivity.new_added_wallpaper_list.get(currentPositionImg).getHighResolution1920());

            userName.setText("Photo by @ "+MainActivity.new_added_wallpaper_list.get(currentPositionImg).getUsername());
            // The 640 rendition keeps the preview quick. The loading bar is hidden on both success
            // and error, so a failed preview does not leave the spinner showing. With no extras
            // none of this runs and the bar stays visible.
            Picasso.with(this).load(MainActivity.new_added_wallpaper_list.get(currentPositionImg).getLowResolution640())
                    .into(imgbig, new Callback() {
                        @Override
                        public void onSuccess() {
                            loading_bar.setVisibility(View.GONE);

                        }

                        @Override
                        public void onError() {
                            loading_bar.setVisibility(View.GONE);
                        }
                    });

            System.out.println("MainActivity.getUserImageURL()======" + MainActivity.new_added_wallpaper_list.get(currentPositionImg).getUserImageURL());

            // Profile pictures may fail. The empty callbacks let Picasso handle failures silently,
            // and the catch only covers exceptions thrown while building the request.
            try {

                Picasso.with(this).load(MainActivity.new_added_wallpaper_list.get(currentPositionImg).getUserImageURL())
                        .into(userPic, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback request that shows the bundled default picture in place of the user's
                // photo.
                Picasso.with(getApplicationContext()).load(R.drawable.default_pic).placeholder(R.drawable.default_pic).into(userPic);
            }

        }

    }



    @Override
    protected void onResume() {
        super.onResume();

        // AD_SERVER becomes true only when the stored "showads" value is exactly "Y". A missing
        // key reads as "" and gives false.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("showads", "").compareTo("Y") == 0)
            AD_SERVER = true;
        else
            AD_SERVER = false;
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }



    public void homescreen_imgset() {

        // Both branches load the 1280 rendition. This branch sets the bitmap at its full size,
        // while the branch below first crops it to the screen size.
        if (isServerWallpaper && isCatClick) {

            System.out.println("home screen =======" + MainActivity.new_added_wallpaper_list.get(currentPositionImg).getHighResolution1920());
            // An empty 1280 URL means nothing is loaded and no message is shown.
            if (MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280().length()>0) {
                isSetLockScreen = false;
                // The flag is cleared before the load so saveToSdCard treats this as a home-screen
                // save and opens no chooser.
                loading_bar.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280()).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                WallpaperManager myWallpaperManager
                                        = WallpaperManager.getInstance(ZoomMainActivity.this);
                                try {

                                    System.out.println("home screen try call =======" + resource);
                                    // Saves a JPEG copy first. On the home path, saveToSdCard
                                    // returns early without rewriting when a file of that name
                                    // already exists.
                                    saveToSdCard(resource, "");
                                    loading_bar.setVisibility(View.GONE);
                                    Display display = getWindowManager().getDefaultDisplay();
                                    Point size = new Point();
                                    display.getSize(size);
                                    int screenwidth = size.x;
                                    int screenheight = size.y;
                                    int imgwidth = resource.getWidth();
                                    int imgheight = resource.getHeight();
                                    // Width the image would have when scaled to the screen height,
                                    // keeping its aspect ratio. A 1280x853 image on a
                                    // 1920-pixel-tall screen gives 1280*1920/853 = 2881 with
                                    // integer division.
                                    int newimgwidth = (imgwidth * screenheight) / imgheight;
                                    // Sets the downloaded bitmap unchanged. The wallpaper service
                                    // fits it to the device.
                                    myWallpaperManager.setBitmap(resource);

                                    StyleableToast.makeText(getApplicationContext(), "Wallpaper set successfully", Toast.LENGTH_LONG, R.style.MySimpleToast).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                        });


            }

        }
        else if (isCatClick) {
            // Same guard as above: an empty 1280 URL skips the whole action.
            if (MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280().length()>0) {
                loading_bar.setVisibility(View.VISIBLE);
                isSetLockScreen = false;
                Glide.with(this)
                        .load(MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280()).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                WallpaperManager myWallpaperManager
                                        = WallpaperManager.getInstance(ZoomMainActivity.this);
                                try {

                                    saveToSdCard(resource, "");


                                    Display display = getWindowManager().getDefaultDisplay();
                                    Point size = new Point();
                                    display.getSize(size);
                                    int screenwidth = size.x;
                                    int screenheight = size.y;
                                    int imgwidth = resource.getWidth();
                                    int imgheight = resource.getHeight();
                                    int newimgwidth = (imgwidth * screenheight) / imgheight;

                                    // Scales and center-crops to exactly the screen size. For
                                    // example, a 1280x853 image on a 1080x1920 screen is scaled
                                    // until its height covers 1920, and the sides are trimmed to
                                    // 1080 wide.
                                    Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(resource, screenwidth, screenheight);

                                    myWallpaperManager.setBitmap(ThumbImage);
                                    StyleableToast.makeText(getApplicationContext(), "Wallpaper set successfully", Toast.LENGTH_LONG, R.style.MySimpleToast).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Outside the try, so the spinner is hidden whether setting the
                                // wallpaper succeeded or threw.
                                loading_bar.setVisibility(View.GONE);
                            }

                        });
            }
        }

    }
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        // The cursor is closed on both branches before returning, including the case where the
        // query finds no rows.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            // Only files already on disk are registered, so callers get null for a path that was
            // never written.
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

    /**
     * Downloads the wallpaper with Glide, stores it in the Wallpin folder and shares it.
     */
    public void share(){
        loading_bar .setVisibility(View.VISIBLE);
        try {

            // The share uses the 1920 rendition, larger than the 1280 one used for wallpapers.
            Glide.with(this).load(MainActivity.new_added_wallpaper_list.get(currentPositionImg).getHighResolution1920()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    File sdcard = Environment.getExternalStorageDirectory();
                    // mkdir creates only the last folder and returns false if it already exists,
                    // so repeated calls are harmless.
                    folderName = new File(sdcard.getAbsoluteFile(), "Wallpin");
                    folderName.mkdir();
                    // The name comes from the bitmap's string form, so each decoded bitmap
                    // normally gets its own file.
                    File file = new File(folderName.getAbsoluteFile(), bitmap+ ".png");
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                        String shareText = "Use HD Wallpapers by WallPin & enrich your phone by pinning it on your phone wall. Download: ";
                        String shareBody = getString(R.string.app_url_short);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText + " " + shareBody);
                        sharingIntent.setType("*/*");
                        startActivity(sharingIntent);
                        loading_bar .setVisibility(View.GONE);

                    } catch (IOException e) {
                        e.printStackTrace();
                        loading_bar .setVisibility(View.GONE);
                    }


                }
            });


        }catch (Exception e){
            // Reached only when starting the load throws, for example on the list lookup. Errors
            // inside the callback are caught there instead.
            StyleableToast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG, R.style.MySimpleToast).show();
        }

    }

    /**
     * Returns "success" only when the file was written; null when a file of that name already
     * existed on the home path or the write failed. The home path returns early for an existing
     * file; the lock path writes it again and opens the chooser.
     */
    public String saveToSdCard(Bitmap bitmap, String imgurl) {
        String stored = null;

        File sdcard = Environment.getExternalStorageDirectory();

        folderName = new File(sdcard.getAbsoluteFile(), "Wallpin");
        folderName.mkdir();

        File file = new File(folderName.getAbsoluteFile(), bitmap + ".jpg");
        System.out.println("save sd card call= file path=======" + file);
        // The early return on the home path also skips the MediaStore registration below.
        if (file.exists() && !isSetLockScreen)
            return stored;
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90, while share writes PNG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            stored = "success";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registers the saved file with MediaStore. This runs even if the write above failed, in
        // which case a file that does not exist gives a null URI and the log line prints null.
        contentURI = getImageContentUri(getApplicationContext(), file);
        ContentResolver cr = getContentResolver();
        Log.d("CONTENT TYPE: ", "IS: " + (contentURI == null ? null : cr.getType(contentURI)));


        // Lock path: the image is handed to whichever app the user picks through
        // ACTION_ATTACH_DATA. The flag is not cleared here, so it stays true until
        // homescreen_imgset resets it.
        if (isSetLockScreen) {

            System.out.println("file name is lock screen========"+file);
            // Let the user pick an app to set the saved image with
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            // The "mimeType" extra repeats the type for receivers that read it from extras rather
            // than from the intent type.
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Set as:"));
            System.out.println("lock set wallpapaer  screen==================");

        } else {
            // Keeps the flag false after a home-screen save. homescreen_imgset has already cleared
            // it before loading.
            isSetLockScreen = false;


            System.out.println("home set wallpapaer  screen==================");

        }

        return stored;
    }
    public void setlocksceeenimage(){
        // Both branches do the same work. Nothing happens unless isCatClick is true and the 1280
        // URL is non-empty.
        if (isServerWallpaper && isCatClick) {

            if (MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280().length()>0) {
                loading_bar.setVisibility(View.VISIBLE);
                // Raised before the load so that saveToSdCard, run later in the callback, rewrites
                // the file even if it exists and opens the "Set as" chooser.
                isSetLockScreen = true;
                Glide.with(this).load(MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // The loading bar is hidden only after saveToSdCard returns, which on this
                        // path is after the chooser has been started.
                        saveToSdCard(bitmap, MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280());
                        loading_bar.setVisibility(View.GONE);
                    }
                });


            }
        }

        else if (isCatClick) {
            // Same sequence as the branch above, reached when isServerWallpaper is false.
            if (MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280().length()>0) {
                loading_bar.setVisibility(View.VISIBLE);
                isSetLockScreen = true;
                Glide.with(this).load(MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        saveToSdCard(bitmap, MainActivity.new_added_wallpaper_list.get(currentPositionImg).getMediumResolution1280());
                        loading_bar.setVisibility(View.GONE);
                    }
                });
            }

        }
    }
}

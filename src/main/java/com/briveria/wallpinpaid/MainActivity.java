/*
 * Shows a three-column grid of wallpaper previews for one category at a time, with a drawer grid
 * for choosing the category. On creation it posts a request for the category list. On success the
 * first category becomes current and its first page is fetched from the image search endpoint. Its
 * hits are appended to the static new_added_wallpaper_list that MyAdapter renders. Load more
 * raises the page kept in StorageClass and fetches the next page, and picking a category clears
 * the lists and restarts at page 1. Interstitial and Unity video ads need both AD_BUILD and
 * AD_SERVER true, and onResume re-reads AD_SERVER from the "showads" preference.
 */
package com.briveria.wallpinpaid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.briveria.wallpinpaid.Activity.SettingActivity;
import com.briveria.wallpinpaid.Adapter.DrawerGridViewAdapter;
import com.briveria.wallpinpaid.ConstantClass.CategoryDetail;
import com.briveria.wallpinpaid.ConstantClass.ConnectionError;
import com.briveria.wallpinpaid.ConstantClass.StorageClass;
import com.briveria.wallpinpaid.Firebase.NotificationUtils;
import com.briveria.wallpinpaid.NewAddedLib.DataModelNew;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as the listener to UnityAds.initialize; every Unity callback it implements has an empty
 * body, so ad events change no state here.
 */
public class MainActivity extends AppCompatActivity  implements IUnityAdsExtendedListener {
    /**
     * Static, so it outlives any one MainActivity instance, which is why FetchCategory clears it;
     * MyAdapter is built over this same instance, so adds and clears show up once
     * notifyDataSetChanged runs.
     */
    public static ArrayList<DataModelNew> new_added_wallpaper_list = new ArrayList<>();
    /**
     * Results asked for per request; with three columns, a page of 15 fills five grid rows.
     */
    public static int PER_PAGE = 15;
    public static boolean isCatClick = true;
    public static final int CONN_WALLPAPER = 100;
    /**
     * Request code for the ConnectionError screen opened after a failed category fetch;
     * onActivityResult matches it to run FetchCategory again.
     */
    public static final int CONN_CATEGORY = 200;
    /**
     * Scratch fields overwritten for each row while the category response is parsed.
     */
    String category_icon, category_name, category_id,category_value;
    ArrayList<CategoryDetail> category_list = new ArrayList<>();
    /**
     * categoryName is the search query for load more; FetchCategory sets it to the first category
     * and drawer clicks set it to the chosen one.
     */
    public static String categoryName, categoryValue;
    /**
     * MyAdapter writes this on every bind, so it holds the last bound position;
     * DispalyNewWallpaper scrolls back to it after new rows arrive.
     */
    public static int scrolcurrentposition;
    String callStatus, categoryIndex;

    /**
     * Ads run only when both AD_BUILD and AD_SERVER are true; each ad block below checks the two
     * in turn.
     */
    public static boolean AD_BUILD = false;

    /**
     * Set in onResume from the "showads" preference, which runs after onCreate, so the ad setup in
     * a first onCreate sees the initial false and a later instance sees the last resumed value.
     */
    public static boolean AD_SERVER = false;
    /**
     * Counts ready Unity checks on category switches; starting at 1 with a gap of 3, the video
     * plays when the count is 3, 6, 9 and so on.
     */
    public static int VIDEO_ADCOUNT = 1;
    public static int INT_ADCOUNT = 1;
    public static int VIDEO_ADSHOW_GAP = 3;
    /**
     * An interstitial is tried on each load-more page that is a multiple of this, so pages 5, 10,
     * 15.
     */
    public static int GOGLEAD_SCROLDOWN_SHOW = 5;


     DrawerLayout mDrawerLayout;
    ImageView drawer_btn;
    GridView drawer_grid;
    ImageButton settingbtn;
    StorageClass storageClass;
    public String MyPREFERENCES = "mypref";
    AVLoadingIndicatorView loading_bar;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    private XRecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Current page, mirrored into StorageClass; load more reads the stored copy rather than this
     * field, since the error callback rewinds only the stored one.
     */
    public int page = 1;
    Context context;
    public  static  boolean isSetLockScreen = false;
    /**
     * Read from the default preferences in onCreate; an empty string when the key has never been
     * stored.
     */
    public static String pixbaykey;
    public static boolean pixabay_btnclick =false;
    /**
     * Static and false here; only when true does onCreate load the banner.
     */
    public static boolean  Banner_AD_SHOW = false;

    /**
     * Created in onCreate, registered for two actions in onResume and unregistered in onPause, so
     * it only receives while the activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Stays null unless ads were enabled when onCreate ran; showadsMethod checks for that.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Cleared on each category switch along with the wallpaper list.
     */
    ArrayList<DataModelNew> random_WallList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if(Banner_AD_SHOW) {

            //setup banner ads
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
        FirebaseMessaging.getInstance().subscribeToTopic("global");


        storageClass = new StorageClass(getApplicationContext());
        mFragmentManager =  getSupportFragmentManager();
        mFragmentTransaction =  mFragmentManager.beginTransaction();

        context = getApplicationContext();
        // Resets the stored page to this field's starting value of 1, so the first load more on a
        // new instance asks for page 2.
        storageClass.setPage(page);
        settingbtn = findViewById(R.id.setting_btn);
        loading_bar = findViewById(R.id.loading_bar);

        //Drawer for category listing
        mDrawerLayout = findViewById(R.id.drawerLayout);
        drawer_btn = findViewById(R.id.drawer_img);

        drawer_grid = findViewById(R.id.grid_navigation);
        // The category response arrives through Volley, which delivers on the main thread, so its
        // callback runs only after onCreate returns, by which time mRecyclerView, mAdapter and
        // pixbaykey are set.
        FetchCategory();

        mRecyclerView = findViewById(R.id.img_grid_preview);
        // Three previews per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Refresh fetches nothing new; it drops recycled views so every visible cell
                // rebinds from the current list, then ends the refresh at once.
                mRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();

                mRecyclerView.refreshComplete();

            }

            @Override
            public void onLoadMore() {

                System.out.println("load more call=======");
                // Example: stored page 3 gives a request for page 4; if that request fails, its
                // error callback stores 3 again, so the next load more asks for 4 once more.
                page = storageClass.getPage();
                System.out.println("LOAD MORE BOTTOM page phle ==========="+ page);
                page = page + 1;
                System.out.println("LOAD MORE BOTTOM page bad ==========="+ page);
                storageClass.setPage(page);

                // Uses the static categoryName, so load more stays on whichever category was last
                // chosen.
                NewAddedFetchWallpaperFromLib(PER_PAGE, page, categoryName);

                if (page % GOGLEAD_SCROLDOWN_SHOW == 0) {
                    System.out.println("ad call page value lod more ======"+page);

                    showadsMethod();
                }

            }
        });

        // The adapter is given the same static list object that the fetch callbacks fill.
        mAdapter = new MyAdapter(this.getApplicationContext(), new_added_wallpaper_list);
        mRecyclerView.setAdapter(mAdapter);


        //google interstitial ad
        if (AD_BUILD)
        {
            if (AD_SERVER) {

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.insterstitial_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);

            }
        }


            // Marshmallow+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !getpermisiongranted()) {
                permissioncheck();

            }


            if (AD_BUILD)
            {
                if (AD_SERVER) {

                    //Unity Ad
                    UnityAds.initialize(this, getString(R.string.unity_ad_id),this, true);

                }
            }


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Read once here; a key stored later is seen only by a new MainActivity.
        pixbaykey = pref.getString("pixbaykey", "");

        drawer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        settingbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent settingactivity = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(settingactivity);
            }
        });

        drawer_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used as an index into category_list, the list the drawer
                // adapter was built from.
                categoryIndex = category_list.get(position).getCategory_id();
                categoryName = category_list.get(position).getCaterogy_name();
                categoryValue =  category_list.get(position).getCategory_value();
                callStatus = category_list.get(position).getIsCallStatus();

                //Send event with event name to capture
                FlurryAgent.logEvent(category_list.get(position).getCaterogy_name());

                switchCategory(categoryIndex, categoryName, callStatus, position,categoryValue);
                mDrawerLayout.closeDrawers();
            }
        });

        // Handles two actions: on "registrationComplete" it subscribes to the global topic, and on
        // "pushNotification" it toasts the message extra.
        mRegistrationBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration complete
                    // now subscribe to `global` topic to receive app wide
                    // notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");

                    StyleableToast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG, R.style.MySimpleToast).show();

                }
            }
        };
    }

    /**
     * If no interstitial has loaded yet, nothing is shown on this call. The listener is attached
     * again on each call, and closing a shown ad requests a fresh one, since an interstitial can
     * be shown only once per load.
     */
    public void showadsMethod()
    {
        // A mInterstitialAd may not be loaded. Check this condition before calling isLoaded().

        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
            }

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {

                    // Code to be executed when when the interstitial ad is closed.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // One receiver is registered for both actions; the single unregisterReceiver in onPause
        // removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());

        // "showads" flag turns ads on or off
        SharedPreferences prefadsset = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default of "" leaves ads off; compareTo == 0 needs an exact, case-sensitive "Y".
        String showadsflag = prefadsset.getString("showads", "");

        if(showadsflag.compareTo("Y") == 0) {
            AD_SERVER = true;
        }
        else {
            AD_SERVER = false;
        }

    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Dexter asks for both storage permissions together; when a rationale is due it goes straight
     * on to the system dialog without showing one.
     */
    private  void permissioncheck(){

            Dexter.withActivity(this)
                    .withPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // save whether all permissions are granted
                    remeberpermisiongranted(report.areAllPermissionsGranted());
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                    token.continuePermissionRequest();

                }
            }).check();
    }

    /**
     * Stored in the "mypref" file, which differs from the default preferences holding "showads"
     * and "pixbaykey"; commit writes synchronously.
     */
    private void remeberpermisiongranted(boolean isgranted){

        SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("permissions",isgranted).commit();

    }

    /**
     * The default of false means a first launch always runs the permission check on Marshmallow
     * and later.
     */
    private boolean getpermisiongranted(){

        SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean("permissions",false);
    }

    /**
     * The parameter hides the static field of the same name; the shown callers pass that same
     * list. An empty list does nothing here, and the caller ends load more itself.
     */
    public void DispalyNewWallpaper( ArrayList<DataModelNew> new_added_wallpaper_list)
    {


        if(!new_added_wallpaper_list.isEmpty()){
            try {
                System.out.println("main activity list new_added_wallpaper_list======" + new_added_wallpaper_list.size());
                // Clearing the pool forces every cell to rebind from the list instead of reusing
                // stale views.
                mRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(scrolcurrentposition);
                // load more finish
                mRecyclerView.loadMoreComplete();
            }
            catch (Exception e)
            {
                // Any failure while refreshing the grid is printed and otherwise ignored.
                e.printStackTrace();
            }


        }
    }



    /**
     * pos indexes category_list. The search uses that entry's name. Both lists and the grid are
     * cleared first so the new results replace the old ones. The new category starts again at page 1.
     */
    private void switchCategory(String index,String title,String calls,int pos,String catvalue){

        // Unity readiness gates the counter too, so only switches made while an ad is ready move
        // VIDEO_ADCOUNT toward the next multiple of VIDEO_ADSHOW_GAP.
        if (AD_BUILD)
        {
            if (AD_SERVER) {


                if (UnityAds.isReady()) {

                    if (VIDEO_ADCOUNT % VIDEO_ADSHOW_GAP == 0) {
                        UnityAds.show(this);
                        INT_ADCOUNT = 1;
                    }
                    VIDEO_ADCOUNT++;
                }

            }

        }


        // Emptying the list and notifying before the request clears the grid at once while the new
        // category loads.
        new_added_wallpaper_list.clear();
        random_WallList.clear();
        mAdapter.notifyDataSetChanged();
        isCatClick = true;
        String cat = category_list.get(pos).getCaterogy_name();
        page = 1;
        storageClass.setPage(page);

        NewAddedFetchWallpaperFromLib(PER_PAGE, page, cat);

    }


    // Fetches the category list
    private void FetchCategory() {

        // Shown here and hidden on success or network error; a JSON parse failure leaves it
        // visible, since the hide sits after the parsing inside the try.
        loading_bar.setVisibility(View.VISIBLE);
        // A retry from ConnectionError or a new MainActivity calls this again. Clearing prevents
        // duplicate categories and wallpapers.
        category_list.clear();
        new_added_wallpaper_list.clear();
        // An empty JSON object is posted as the request body.
        JSONObject parameters = new JSONObject();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, UrlConstant.URL_CATEGORY, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "data" array throws JSONException, which is only printed,
                            // so no categories load.
                            JSONArray jsonArray = response.getJSONArray("data");
                            System.out.println("fetch respomse -------------"+ response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each row needs all five keys; a missing one throws and stops
                                // parsing, keeping the rows already added.
                                category_name = jsonArray.getJSONObject(i).getString("name");
                                category_icon = jsonArray.getJSONObject(i).getString("icon");
                                category_id = jsonArray.getJSONObject(i).getString("id");
                                callStatus = jsonArray.getJSONObject(i).getString("callWallpin");
                                category_value = jsonArray.getJSONObject(i).getString("value");



                                CategoryDetail obj = new CategoryDetail(category_id, category_name, category_icon, callStatus,category_value);
                                category_list.add(obj);

                            }

                            // An empty category list sets no drawer adapter and starts no
                            // wallpaper fetch, and only hides the bar.
                            if(category_list.size() > 0)
                            {
                                categoryName = category_list.get(0).getCaterogy_name();
                                categoryValue = category_list.get(0).getCategory_value();
                                DrawerGridViewAdapter grid_adapter = new DrawerGridViewAdapter(MainActivity.this.getApplicationContext(), category_list,MainActivity.this);
                                drawer_grid.setAdapter(grid_adapter);
                                System.out.println("fetch respomse categoryName-------------"+ categoryName);
                                // Uses the page field, which is 1 on a fresh instance.
                                NewAddedFetchWallpaperFromLib(PER_PAGE, page, categoryName);
                            }

                            loading_bar.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                loading_bar.setVisibility(View.GONE);
                Intent intent= new Intent(MainActivity.this, ConnectionError.class);
                // Any result from ConnectionError, including backing out of it, leads to another
                // FetchCategory through onActivityResult.
                startActivityForResult(intent, CONN_CATEGORY);
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }


    /**
     * The page parameter hides the page field, so the error callback rewinds the stored page to
     * one below the page actually requested.
     */
    public void NewAddedFetchWallpaperFromLib(int per_page,int page,String catname) {
        loading_bar.setVisibility(View.VISIBLE);

        // Example: page 2 with per_page 15 yields "&page=2&per_page=15&q=" followed by the
        // category name, then fixed filters for vertical, latest, safe-search, high-resolution
        // results.
        String URL = UrlConstant.URL_PIXABAY + "?key="+pixbaykey+"&page="+page+"&per_page="+per_page+"&q=" + catname + "&orientation=vertical&order=latest&safesearch=true&response_group=high_resolution" ;

        // logged without the API key
        System.out.println("URLLLLL 122333333333333========="+URL.substring(URL.indexOf("&page=")));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                 try{

                     // A total of 0 adds nothing; it hides the bar and ends load more.
                     int total =  response.getInt("total");
                     // The value is discarded, but a missing "totalHits" still throws, which drops
                     // the whole response in the silent catch below.
                     response.getInt("totalHits");

                     if (total > 0) {

                         JSONArray list = response.getJSONArray("hits");

                         if (list.length() != 0) {

                             // Each key a hit lacks is left as an empty string rather than failing
                             // the hit.
                             for(int i=0; i<list.length(); i++){
                                 JSONObject jsonObject = list.getJSONObject(i);
                                 String pageURL = "";
                                 String previewURL = "";
                                 String webformatURL = "";
                                 String id = "";
                                 String user_id = "";
                                 String user = "";
                                 String userImageURL = "";
                                 String largeImageURL = "";
                                 String fullHDURL = "" ;

                                 if (jsonObject.has("pageURL")) {
                                     pageURL = jsonObject.getString("pageURL");
                                 }
                                 if (jsonObject.has("previewURL")) {
                                     previewURL = jsonObject.getString("previewURL");
                                 }
                                 if (jsonObject.has("webformatURL")) {
                                     webformatURL = jsonObject.getString("webformatURL");
                                 }
                                 if (jsonObject.has("id")) {
                                     id = jsonObject.getString("id");
                                 }

                                 if (jsonObject.has("user_id")) {
                                     user_id = jsonObject.getString("user_id");
                                 }

                                 if (jsonObject.has("user")) {
                                     user = jsonObject.getString("user");
                                 }

                                 if (jsonObject.has("type")) {
                                     // "type" is read, and the value is thrown away.
                                     jsonObject.getString("type");
                                 }

                                 if (jsonObject.has("userImageURL")) {
                                     userImageURL = jsonObject.getString("userImageURL");
                                 }

                                 if (jsonObject.has("largeImageURL")) {
                                     largeImageURL = jsonObject.getString("largeImageURL");
                                 }
                                 if (jsonObject.has("fullHDURL")) {
                                     fullHDURL = jsonObject.getString("fullHDURL");
                                 }


                                    DataModelNew dataObject = new DataModelNew(pageURL,previewURL,webformatURL,id
                                                                  ,user_id,user,userImageURL,fullHDURL,largeImageURL);
                                    // Appended, so each loaded page extends the grid after the
                                    // earlier pages.
                                    new_added_wallpaper_list.add(dataObject);

                             }

                             try{

                                 System.out.println("yha aaya set adapetr se phle=========="+new_added_wallpaper_list.size());
                                 // Always the static list, which the adapter also holds.
                                 DispalyNewWallpaper(new_added_wallpaper_list);
                             }
                             catch (Exception e) {
                                 e.printStackTrace();
                             }


                         }

                     }
                    // Reached for a total of 0 or an empty hits array too, so the loader and the
                    // load-more footer stop either way.
                    loading_bar.setVisibility(View.GONE);
                    mRecyclerView.loadMoreComplete();

                 }
                 catch (Exception e){

                 }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failed page is asked for again on the next load more.
                storageClass.setPage(page - 1);
                // Ends the load-more footer so scrolling can ask again.
                mRecyclerView.loadMoreComplete();
                loading_bar.setVisibility(View.GONE);
            }
        });
        // Add the request to the RequestQueue.
        jsonObjectRequest.setTag(catname);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }



    /**
     * Only the category request code is handled; the result code and data are not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case(CONN_CATEGORY) :
                FetchCategory();
                break;
        }
    }

    /**
     * The Unity listener callbacks below all have empty bodies.
     */
    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }

    @Override
    public void onUnityAdsClick(String s) {

    }
}

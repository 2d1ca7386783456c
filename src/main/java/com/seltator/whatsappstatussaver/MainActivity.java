/*
 * Hosts the app's main screen. It has a five-tab bottom navigation that swaps fragments into the
 * content container, a banner ad area, and interstitial ads shown when most tabs are selected.
 * onCreate runs in a fixed order: consent check, banner load and ad initialization, status bar
 * color, first-launch preference setup, an optional notification, the storage permission request,
 * navigation setup and a media scan. Static fields hold the current activity, the preferences, the
 * ad container, the visibility flag and the media lists, and the Companion object exposes them to
 * code outside this class. A MediaLoadTask scans media at startup and again once storage
 * permission is granted.
 */
package com.seltator.whatsappstatussaver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.gms.ads.InterstitialAd;
import com.seltator.whatsappstatussaver.base.fragment.DialogRenameFragment;
import com.seltator.whatsappstatussaver.base.fragment.DownloadFragment;
import com.seltator.whatsappstatussaver.base.fragment.FolderFragment;
import com.seltator.whatsappstatussaver.base.fragment.HomeFragment;
import com.seltator.whatsappstatussaver.base.fragment.SettingsFragment;
import com.seltator.whatsappstatussaver.config.AdsConfig;
import com.seltator.whatsappstatussaver.config.AdsConsent;
import com.seltator.whatsappstatussaver.config.AdsHelper;
import com.seltator.whatsappstatussaver.tasks.MediaLoadTask;
import com.seltator.whatsappstatussaver.utils.NotificationHelper;
import com.seltator.whatsappstatussaver.utils.Permission;

import androidx.core.content.ContextCompat;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements DialogRenameFragment.OnCompleteListener {
    /**
     * Holds the most recently created instance. It is set in onCreate and stays until the next
     * onCreate replaces it.
     */
    private static Activity activity;
    private static LinearLayout adContainer;
    public static final Companion Companion = new Companion();
    private static InterstitialAd interstitialAd;
    /**
     * True between onStart and onStop; other code reads it through Companion.getIsVisible.
     */
    private static boolean isVisible;
    /**
     * Assigned in onCreate and null before the first onCreate runs.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Both lists start empty. This class never fills them itself; it only exposes them through the
     * Companion getters and setters.
     */
    private static ArrayList<Long> mediaIds = new ArrayList<>();
    private static ArrayList<String> mediaPaths = new ArrayList<>();
    private AdsConsent adsConsent;
    /**
     * Links the result in onRequestPermissionsResult back to the request made in loadMediaAsync.
     */
    private final int CODE_REQUEST_PERMISSION_STORAGE = 123;
    public String[] dashbaordTitles;
    private final String TAG = "ALEX";
    /**
     * Created lazily and filled by _$_findCachedViewById, keyed by view id.
     */
    private HashMap _$_findViewCache;
    /**
     * Replaced by a new Permission each time loadMediaAsync runs.
     */
    public Permission mPermission;
    // Set when going back lands on the home fragment; not read anywhere else.
    private boolean whatsapp_fragment;

    /**
     * Returns true when the package manager can resolve the package name. A NameNotFoundException
     * means the package is not installed. GET_ACTIVITIES also collects the activity list, which is
     * never read.
     */
    private final boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Returns the fragment whose tag equals the name of the newest back stack entry, or null when
     * the back stack is empty. If that entry's name does not match any fragment tag, the result is
     * also null.
     */
    public final Fragment getTopFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() == 0) {
            return null;
        }
        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        FragmentManager supportFragmentManager3 = getSupportFragmentManager();
        // Count minus one selects the newest entry; with three entries, that is index 2.
        FragmentManager.BackStackEntry backStackEntryAt = supportFragmentManager2.getBackStackEntryAt(supportFragmentManager3.getBackStackEntryCount() - 1);
        return getSupportFragmentManager().findFragmentByTag(backStackEntryAt.getName());
    }

    /**
     * Adds the five tabs, styles the bar, shows HomeFragment, and then installs the tab listener.
     * The order in which the tabs are added fixes positions 0 to 4, which the listener switches
     * on.
     */
    public final void showNavigation() {
        AHBottomNavigationItem aHBottomNavigationItem = new AHBottomNavigationItem(R.string.tab_1, R.drawable.ic_home, android.R.color.white);
        AHBottomNavigationItem aHBottomNavigationItem2 = new AHBottomNavigationItem(R.string.tab_2, R.drawable.ic_empty_folder, android.R.color.white);
        AHBottomNavigationItem aHBottomNavigationItem3 = new AHBottomNavigationItem(R.string.tab_3, R.drawable.ic_whatsapp, android.R.color.white);
        AHBottomNavigationItem aHBottomNavigationItem4 = new AHBottomNavigationItem(R.string.tab_4, R.drawable.ic_speed, android.R.color.white);
        AHBottomNavigationItem aHBottomNavigationItem5 = new AHBottomNavigationItem(R.string.tab_5, R.drawable.ic_config, android.R.color.white);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).addItem(aHBottomNavigationItem);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).addItem(aHBottomNavigationItem2);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).addItem(aHBottomNavigationItem3);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).addItem(aHBottomNavigationItem4);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).addItem(aHBottomNavigationItem5);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).setDefaultBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).setAccentColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).setItemDisableColor(Color.parseColor("#FFE7E6E6"));
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).setForceTint(true);
        // The first content is committed directly, without an interstitial, before any tab is
        // selected.
        HomeFragment homeFragment = new HomeFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.content, homeFragment);
        // commit only schedules the transaction; the fragment is attached on a later pass of the
        // main thread.
        beginTransaction.commit();
        ((AHBottomNavigation) _$_findCachedViewById(R.id.appBottomNavigation)).setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public final boolean onTabSelected(int position, boolean wasSelected) {
                if (position == 0) {
                    AdsHelper.showInterstitialAd(MainActivity.Companion.getActivity(), true);
                    HomeFragment homeFragment = new HomeFragment();
                    FragmentManager supportFragmentManager = MainActivity.this.getSupportFragmentManager();
                    supportFragmentManager.beginTransaction().replace(R.id.content, homeFragment).commit();
                }
                if (position == 1) {
                    AdsHelper.showInterstitialAd(MainActivity.Companion.getActivity(), true);
                    FolderFragment folderFragment = new FolderFragment();
                    FragmentManager supportFragmentManager = MainActivity.this.getSupportFragmentManager();
                    supportFragmentManager.beginTransaction().replace(R.id.content, folderFragment).commit();
                }
                // Position 2 leaves the content unchanged. It launches the app whose package is
                // named here, or shows an error toast when that app is not installed.
                if (position == 2) {
                    // The launch intent is fetched before the installed check runs, and it is null
                    // when the package cannot be resolved.
                    Intent launchIntentForPackage = MainActivity.this.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                    if (MainActivity.isAppInstalled(MainActivity.this, "com.whatsapp")) {
                        try {
                            MainActivity.this.startActivity(launchIntentForPackage);
                        } catch (ActivityNotFoundException e1) {
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                        }
                    } else {
                        Toasty.error(MainActivity.this.getApplicationContext(), "Please install WhatsApp Messenger on your device", Toast.LENGTH_SHORT, true).show();
                    }
                }
                if (position == 3) {
                    AdsHelper.showInterstitialAd(MainActivity.Companion.getActivity(), true);
                    DownloadFragment downloadFragment = new DownloadFragment();
                    FragmentManager supportFragmentManager = MainActivity.this.getSupportFragmentManager();
                    supportFragmentManager.beginTransaction().replace(R.id.content, downloadFragment).commit();
                }
                if (position == 4) {
                    AdsHelper.showInterstitialAd(MainActivity.Companion.getActivity(), true);
                    SettingsFragment settingsFragment = new SettingsFragment();
                    FragmentManager supportFragmentManager = MainActivity.this.getSupportFragmentManager();
                    supportFragmentManager.beginTransaction().replace(R.id.content, settingsFragment).commit();
                }
                return true;
            }
        });
    }

    public final AdsConsent getAdsConsent() {
        return this.adsConsent;
    }

    public final void setAdsConsent(AdsConsent adsConsent2) {
        this.adsConsent = adsConsent2;
    }

    public final int getCODE_REQUEST_PERMISSION_STORAGE() {
        return this.CODE_REQUEST_PERMISSION_STORAGE;
    }

    public final String[] getDashbaordTitles() {
        String[] strArr = this.dashbaordTitles;
        return strArr;
    }

    public final void setDashbaordTitles(String[] strArr) {
        this.dashbaordTitles = strArr;
    }

    public final Permission getMPermission() {
        Permission permission = this.mPermission;
        return permission;
    }

    public final void setMPermission(Permission permission) {
        this.mPermission = permission;
    }

    /**
     * Looks up a view by id once and caches the result. A cached null is indistinguishable from a
     * missing key, so a null result calls findViewById again on every lookup.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View findViewById = findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void renameFromDialog() {
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() > 1) {
            supportFragmentManager.popBackStack();
            // popBackStack only schedules the pop, so this check sees the back stack as it was
            // before the pop.
            if (getTopFragment() instanceof HomeFragment) {
                this.whatsapp_fragment = true;
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the ad helpers below run; they receive this static reference.
        activity = this;
        // The consent result goes to ConsentResultListener, which discards it. Nothing in this
        // method waits for consent before the banner load below.
        this.adsConsent = new AdsConsent.Builder(this).publisherId(AdsConfig.PUBLISHER_ID).testDeviceId(AdsConfig.TEST_DEVICE_ID).build();
        AdsConsent adsConsent2 = this.adsConsent;
        if (adsConsent2 != null) {
            adsConsent2.checkConsent(new ConsentResultListener());
        }
        adContainer = findViewById(R.id.unitAd);
        AdsHelper.loadBannerAd(activity, adContainer);
        AdsHelper.initialize(activity);
        // The status bar is colored only on API 21 and above. The themed getColor overload exists
        // from API 23, so API 21 and 22 use the single-argument form.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark, getTheme()));
        } else if (sdkInt >= 21) {
            Window window2 = getWindow();
            window2.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Opens the preferences file named by a string resource and stores it in the static field
        // that Companion.getSharedPref returns.
        SharedPreferences sharedPreferences2 = getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        sharedPreferences = sharedPreferences2;
        SharedPreferences sharedPreferences3 = sharedPreferences;
        // This block runs once. The flag defaults to true when the key is missing and is written
        // false in the same edit. Any other reader must use the key exactly as spelled here.
        if (sharedPreferences3.getBoolean("isFistTime", true)) {
            String string = getResources().getString(R.string.foldername);
            SharedPreferences sharedPreferences4 = sharedPreferences;
            SharedPreferences.Editor edit = sharedPreferences4.edit();
            // On API 23 and above, builds the path of a folder under the external storage root,
            // creates it if missing, and saves the path under pref_dir. For example, root R and
            // folder name N give R/N. mkdir creates only the last level, and its result is not
            // checked. An exception skips the pref_dir write, but the flags below are still saved.
            // Below API 23, no folder is made.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.getExternalStorageDirectory().toString());
                    sb.append(File.separator);
                    sb.append(string);
                    String sb2 = sb.toString();
                    if (!new File(sb2).exists()) {
                        new File(sb2).mkdir();
                    }
                    edit.putString(getResources().getString(R.string.pref_dir), sb2);
                } catch (Exception e1) {
                    e1.getMessage();
                }
            }
            // On first launch, the general notification preference starts off and the downloader
            // notification starts on.
            edit.putBoolean("isFistTime", false);
            edit.putBoolean(getResources().getString(R.string.pref_notification), false);
            edit.putBoolean(getResources().getString(R.string.pref_notificationdownloader), true);
            // apply updates the in-memory values at once and writes to disk later. On first
            // launch, the read below therefore already sees false and skips the notification.
            edit.apply();
        }
        String[] stringArray = getResources().getStringArray(R.array.dashboardArray);
        this.dashbaordTitles = stringArray;
        SharedPreferences sharedPreferences5 = sharedPreferences;
        // The default of true matters only when the key is absent. That happens only if the
        // first-launch block has never completed.
        if (sharedPreferences5.getBoolean(getResources().getString(R.string.pref_notification), true)) {
            try {
                // Any exception while posting the notification is swallowed, so startup continues.
                NotificationHelper.showNotification(getResources().getString(R.string.app_name), getResources().getString(R.string.click_to_start_download), R.mipmap.ic_launcher, this, MainActivity.class);
            } catch (Exception e2) {
                e2.getStackTrace();
            }
        }
        try {
            // Clears the static URL held by SharedFileActivity when it is non-empty. If that URL
            // is null, length() throws, and the exception is caught.
            CharSequence url = SharedFileActivity.url;
            if (url.length() != 0) {
                SharedFileActivity.url = "";
            }
        } catch (Exception e3) {
            e3.getStackTrace();
        }
        // The permission request is only issued here, so the first scan in forceUpdate starts
        // whether or not permission has been granted yet. onRequestPermissionsResult starts
        // another scan after a grant.
        loadMediaAsync();
        showNavigation();
        forceUpdate();
    }

    private final void loadMediaAsync() {
        // Requests write access to external storage, passing the no-op EmptyRunnable as the
        // callback. The follow-up after a grant happens in onRequestPermissionsResult, matched by
        // CODE_REQUEST_PERMISSION_STORAGE.
        this.mPermission = new Permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, EmptyRunnable.INSTANCE, this.CODE_REQUEST_PERMISSION_STORAGE);
        Permission permission = this.mPermission;
        permission.request(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rescans only when this request code returns with its first result granted. An empty
        // grantResults, returned when the request is interrupted, counts as not granted.
        if (requestCode == this.CODE_REQUEST_PERMISSION_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            forceUpdate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Repeats the URL clearing from onCreate each time the activity returns to the
            // foreground, with the same null handling.
            CharSequence url = SharedFileActivity.url;
            if (url.length() != 0) {
                SharedFileActivity.url = "";
            }
        } catch (Exception e1) {
            e1.getStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    /**
     * Empties the view cache, so the next _$_findCachedViewById call looks each view up again.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public final void forceUpdate() {
        // Each call starts a new task on the shared thread pool. The scan from onCreate and the
        // scan after a permission grant can therefore run at the same time instead of queuing one
        // after the other.
        new MediaLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Each getter and setter reads or writes the matching static field of MainActivity. The values
     * are shared by all instances and persist until they are replaced.
     */
    public static final class Companion {
        private Companion() {
        }

        public final SharedPreferences getSharedPref() {
            return MainActivity.sharedPreferences;
        }

        public final void setSharedPref(SharedPreferences sharedPreferences) {
            MainActivity.sharedPreferences = sharedPreferences;
        }

        public final boolean getIsVisible() {
            return MainActivity.isVisible;
        }

        public final void setIsVisible(boolean visible) {
            MainActivity.isVisible = visible;
        }

        public final Activity getActivity() {
            return MainActivity.activity;
        }

        public final void setActivity(Activity activity) {
            MainActivity.activity = activity;
        }

        public final LinearLayout getAdContainer() {
            return MainActivity.adContainer;
        }

        public final void setAdContainer(LinearLayout linearLayout) {
            MainActivity.adContainer = linearLayout;
        }

        public final InterstitialAd getInterstitialAd() {
            return MainActivity.interstitialAd;
        }

        public final void setInterstitialAd(InterstitialAd interstitialAd) {
            MainActivity.interstitialAd = interstitialAd;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes the
         * shared state.
         */
        public final ArrayList<Long> getMediaIds() {
            return MainActivity.mediaIds;
        }

        public final void setMediaIds(ArrayList<Long> arrayList) {
            MainActivity.mediaIds = arrayList;
        }

        /**
         * Returns the stored list itself, like getMediaIds, so a caller that changes it changes
         * the shared state.
         */
        public final ArrayList<String> getMediaPaths() {
            return MainActivity.mediaPaths;
        }

        public final void setMediaPaths(ArrayList<String> arrayList) {
            MainActivity.mediaPaths = arrayList;
        }
    }

    /**
     * Runs the private installed check on the given activity; the tab listener calls it for
     * position 2.
     */
    public static final boolean isAppInstalled(MainActivity mainActivity, String str) {
        return mainActivity.appInstalledOrNot(str);
    }
}

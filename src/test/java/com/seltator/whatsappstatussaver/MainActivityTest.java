/*
 * Robolectric tests that drive MainActivity through its tabs and check preferences, files, toasts,
 * notifications and started activities. Each test launches the activity with start, which runs
 * setup and drains the main looper so posted work finishes, while the AsyncTask executor is
 * replaced so background media scans run inline. select switches tabs through the bottom
 * navigation and returns the fragment now shown. status writes files into the messenger status
 * folder under emulated external storage with controlled modification times.
 */
package com.seltator.whatsappstatussaver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.seltator.whatsappstatussaver.base.fragment.DownloadFragment;
import com.seltator.whatsappstatussaver.base.fragment.FolderFragment;
import com.seltator.whatsappstatussaver.base.fragment.HomeFragment;
import com.seltator.whatsappstatussaver.base.fragment.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same folder MediaLoadTask scans; tests create it before start so the first scan
     * already sees their files.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    @Before
    public void runTasksAtOnce() {
        // Runs each AsyncTask's background work synchronously on the calling thread, so only the
        // posted onPostExecute is left for the looper idle to deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling runs callbacks posted during setup, including the scan's onPostExecute that
        // stores the media paths.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private Fragment select(MainActivity activity, int tab) {
        ((AHBottomNavigation) activity.findViewById(R.id.appBottomNavigation)).setCurrentItem(tab);
        shadowOf(getMainLooper()).idle();
        // Gives whatever fragment now occupies R.id.content, so callers cast it to the type they
        // expect for that tab.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private File status(String name, long time) throws Exception {
        File file = new File(statuses, name);
        // The file's content is its own name, so a copy can be checked by reading it back.
        Files.write(file.toPath(), name.getBytes());
        // Times are in milliseconds and set the order MediaLoadTask sorts by.
        file.setLastModified(time);
        return file;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void firstStartMakesTheSaveFolderAndShowsHome() {
        MainActivity activity = start();
        SharedPreferences prefs = MainActivity.Companion.getSharedPref();
        File folder = new File(Environment.getExternalStorageDirectory(), "StatusSaver");
        assertEquals(folder.getPath(), prefs.getString("pref_dir", null));
        assertTrue(folder.isDirectory());
        // On a fresh install the notification pref is off and the downloader notification pref is
        // on, and no notification is posted while pref_notification is off.
        assertFalse(prefs.getBoolean("pref_notification", true));
        assertTrue(prefs.getBoolean("pref_notificationdownloader", false));
        // Five tabs; from the other tests, index 0 is home, 1 folder, 2 messenger, 3 download and
        // 4 settings.
        assertEquals(5, ((AHBottomNavigation) activity.findViewById(R.id.appBottomNavigation)).getItemsCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void startNotificationOpensMainActivity() {
        // Writes the prefs file before start so the activity sees a later launch with
        // notifications on; commit makes the write synchronous.
        context.getSharedPreferences("status_saver", 0).edit().putBoolean("isFistTime", false).putBoolean("pref_notification", true).commit();
        start();
        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Status Saver", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Click to start download", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's pending intent must target MainActivity itself.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void mediaLoadListsStatusesNewestFirstWithoutHiddenFiles() throws Exception {
        statuses.mkdirs();
        File older = status("a.jpg", 1000000);
        File newer = status("b.mp4", 2000000);
        // The name starts with a dot, so the file is hidden and must not be listed even though it
        // is the newest.
        status(".nomedia", 3000000);
        MainActivity activity = start();
        // Expected order is b.mp4 (2000000) then a.jpg (1000000).
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MainActivity.Companion.getMediaPaths());
        File newest = status("c.jpg", 4000000);
        // A grant for request code 123 makes the activity scan again, so the file added after
        // startup now comes first.
        activity.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals(newest.getPath(), MainActivity.Companion.getMediaPaths().get(0));
    }

    @Test
    public void dashboardTapSelectsItsTab() {
        MainActivity activity = start();
        ListFragment home = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Four dashboard titles, one per non-home tab; row 3 maps to tab 4 through HomeFragment's
        // position plus one.
        assertEquals(4, home.getListAdapter().getCount());
        home.getListView().performItemClick(null, 3, 3);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment);
    }

    @Test
    public void folderTabListsTheSavedFiles() throws Exception {
        MainActivity activity = start();
        File folder = new File(MainActivity.Companion.getSharedPref().getString("pref_dir", null));
        // Files are created before the folder tab is selected because FolderFragment reads the
        // folder listing in onCreate.
        new File(folder, "one.jpg").createNewFile();
        new File(folder, "two.mp4").createNewFile();
        FolderFragment fragment = (FolderFragment) select(activity, 1);
        assertEquals(2, fragment.getListAdapter().getCount());
    }

    @Test
    public void downloadTapCopiesTheStatusIntoTheSaveFolder() throws Exception {
        statuses.mkdirs();
        status("a.jpg", 1000000);
        MainActivity activity = start();
        // Tab 3 is the download list, whose only row is a.jpg.
        DownloadFragment fragment = (DownloadFragment) select(activity, 3);
        assertEquals("a.jpg", fragment.getListAdapter().getItem(0));
        // The copy happens inside the click handler, so it can be read back without idling the
        // looper.
        fragment.getListView().performItemClick(null, 0, 0);
        File copy = new File(MainActivity.Companion.getSharedPref().getString("pref_dir", null), "a.jpg");
        assertEquals("a.jpg", new String(Files.readAllBytes(copy.toPath())));
        // Only the prefix is checked because the rest of the message is the folder path.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));
    }

    @Test
    public void settingsSwitchStoresTheNotificationPref() {
        // SettingsFragment's view is the switch itself, so getView is cast directly.
        SwitchCompat notificationSwitch = (SwitchCompat) select(start(), 4).getView();
        assertFalse(notificationSwitch.isChecked());
        // performClick toggles the switch and fires the listener that writes the preference.
        notificationSwitch.performClick();
        assertTrue(MainActivity.Companion.getSharedPref().getBoolean("pref_notification", false));
    }

    @Test
    public void messengerTabOpensTheMessengerOrAsksToInstallIt() {
        MainActivity activity = start();
        select(activity, 2);
        // With no messenger installed, selecting tab 2 shows this toast and starts nothing.
        assertEquals("Please install WhatsApp Messenger on your device", ShadowToast.getTextOfLatestToast());
        ComponentName messenger = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter launcher = new IntentFilter("android.intent.action.MAIN");
        launcher.addCategory("android.intent.category.LAUNCHER");
        // Registering a MAIN/LAUNCHER filter lets the package manager resolve a launch intent for
        // the messenger, so the second selection of tab 2 starts it.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(messenger, launcher);
        select(activity, 2);
        assertEquals(messenger, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void backClosesTheActivityAndTheMenuInflates() {
        MainActivity activity = start();
        // A PopupMenu supplies a real Menu to inflate into without needing an action bar.
        assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, null).getMenu()));
        // Back from the start screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

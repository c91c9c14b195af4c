/*
 * Starts MainActivity under Robolectric after Host.start and checks what happens at start. The
 * account list shows only its add-school footer, and the logo opens the vendor site. The storage
 * permission dialog leads either to a permission request and device registration, or, on denial,
 * to a closing dialog. The school list sync stores schools and its version, and hides the loading
 * views whether it writes, skips or fails. Asynchronous results are awaited through
 * Host.idleUntil, and stored data is read through the Realm from Host.realm().
 */
package com.ralravik.ealumni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ralravik.ealumni.models.School;
import com.ralravik.ealumni.models.Setting;
import io.realm.Realm;
import java.net.ServerSocket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** App start, the storage permission at start, the school list sync. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before each test, so every test starts from the host setup done by Host.start.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static AccountFragment accountFragment(MainActivity activity) {
        return (AccountFragment) activity.getSupportFragmentManager().findFragmentByTag("AccountFragment");
    }

    @Test
    public void startShowsAccountListWithAddCardAndOpensVendorSite() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountFragment fragment = accountFragment(activity);

        // One row, the footer, so no account row is shown at start.
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        // View holders exist only after a layout pass, so the test idles until position 0 is bound
        // before checking its type.
        Host.idleUntil(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertTrue(fragment.recyclerView.findViewHolderForAdapterPosition(0) instanceof AccountAdapter.FooterViewHolder);
        assertTrue(Host.shows(fragment.recyclerView, activity.getString(R.string.add_school)));

        // Robolectric records the started activity instead of launching it, so the browser intent
        // can be read back.
        fragment.eclassLogoImageView.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.vendor.example/", browser.getDataString());
    }

    @Test
    public void storagePermissionExplainedThenRequestedThenRegistersDevice() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The explanation dialog is already showing once setup() returns, before any permission
        // request.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_storage_explanation), shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission request is made after the dialog click, so queued work must run before it
        // can be read.
        Host.idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The result is delivered with the activity's own request code; the device id setting
        // appears only after further asynchronous work, hence the wait.
        activity.onRequestPermissionsResult(MainActivity.PERMISSION_TYPE_READ_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Realm realm = Host.realm();
        Host.idleUntil(() -> realm.where(Setting.class).equalTo("key", Setting.KEY_DEVICE_ID).findFirst() != null);
    }

    @Test
    public void deniedStoragePermissionClosesApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();

        activity.onRequestPermissionsResult(MainActivity.PERMISSION_TYPE_READ_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, the latest dialog is the close-app notice, and its positive button
        // finishes the activity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_permission_close_app), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void syncStoresNewSchoolsAndVersionThenHidesLoading() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountFragment fragment = accountFragment(activity);
        Realm realm = Host.realm();

        Host.idleUntil(() -> fragment.loadingProgressBar.getVisibility() == View.GONE);
        // Expects four schools and list version "3" from the school list the sync fetches.
        assertEquals(4, realm.where(School.class).findAll().size());
        assertEquals("Lotus Hill Primary School", School.getSchool(realm, "LHP").getNameEnglish());
        assertEquals("3", realm.where(Setting.class).equalTo("key", Setting.KEY_SCHOOL_LIST_VERSION).findFirst().getValue());
        assertEquals(View.GONE, fragment.loadingTextView.getVisibility());
    }

    @Test
    public void syncWithEqualVersionWritesNothing() throws Exception {
        Realm realm = Host.realm();
        // Storing version "3" beforehand makes the fetched version equal, so the sync must skip
        // writing any schools.
        Setting version = new Setting();
        version.setKey(Setting.KEY_SCHOOL_LIST_VERSION);
        version.setValue("3");
        realm.beginTransaction();
        realm.copyToRealm(version);
        realm.commitTransaction();

        AccountFragment fragment = accountFragment(Robolectric.buildActivity(MainActivity.class).setup().get());
        Host.idleUntil(() -> fragment.loadingProgressBar.getVisibility() == View.GONE);
        assertEquals(0, realm.where(School.class).findAll().size());
    }

    @Test
    public void failedSyncHidesLoadingAndStoresNothing() throws Exception {
        int closedPort;
        // Port 0 binds a free port, and try-with-resources closes it again, so connections to that
        // port are refused and the sync fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Host.proxyTo(closedPort);
        AccountFragment fragment = accountFragment(Robolectric.buildActivity(MainActivity.class).setup().get());
        Host.idleUntil(() -> fragment.loadingProgressBar.getVisibility() == View.GONE);
        Realm realm = Host.realm();
        assertEquals(0, realm.where(School.class).findAll().size());
        // The failed sync stores neither schools nor the list version.
        assertNull(realm.where(Setting.class).equalTo("key", Setting.KEY_SCHOOL_LIST_VERSION).findFirst());
    }
}

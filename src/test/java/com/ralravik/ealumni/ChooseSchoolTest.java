/*
 * Robolectric tests of ChooseSchoolActivity, whose ChooseSchoolFragment keeps a QR-scan fragment
 * and a search fragment in its child fragment manager and switches them with bottom navigation
 * tabs. Each test resets the shared Volley queue and proxy through Host.start, builds the activity
 * with start(), and seeds the encrypted Realm when it needs schools. A chosen school comes back as
 * an OK result whose intent carries the code in the extra "qrCode". Camera tests first answer the
 * permission snackbar, then call surfaceCreated on the fake surface holder themselves. The scan
 * test points the property camera.image at a generated PNG.
 */
package com.ralravik.ealumni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralravik.ealumni.models.School;
import io.realm.Realm;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

/** Choose a school, search it, scan its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolTest {
    /**
     * Tags of the chooser's child fragments; findFragmentByTag returns null for a fragment not yet
     * added, so SEARCH is absent until the search tab is first chosen.
     */
    private static final String SCAN = "ScanSchoolQRCodeFragment", SEARCH = "SearchSchoolFragment";

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        // Advancing the looper ten seconds lets snackbars finish. Clearing the property stops a
        // later test from scanning this test's PNG.
        Host.settle();
        System.clearProperty("camera.image");
    }

    private static ChooseSchoolActivity start() {
        // setup() drives the activity through create, start, resume and visible, so the chooser
        // and its first child are attached when this returns.
        ChooseSchoolActivity activity = Robolectric.buildActivity(ChooseSchoolActivity.class).setup().get();
        // The clock moves on, so an earlier test's camera snackbar can finish leaving before this one shows.
        Host.settle();
        return activity;
    }

    private static ChooseSchoolFragment chooser(ChooseSchoolActivity activity) {
        return (ChooseSchoolFragment) activity.getSupportFragmentManager().findFragmentByTag(ChooseSchoolFragment.TAG);
    }

    private static Fragment child(ChooseSchoolActivity activity, String tag) {
        return chooser(activity).getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void tab(ChooseSchoolActivity activity, int item) {
        // The click goes through the bottom navigation listener, and idling the main looper runs
        // the posted fragment transaction before the caller asserts.
        chooser(activity).bottomNavigationView.findViewById(item).performClick();
        Host.idle();
    }

    /** Stores schools given as "code|English|Chinese|url". */
    private static Realm seed(String... rows) {
        Realm realm = Host.realm();
        realm.beginTransaction();
        for (String row : rows) {
            // split takes a regex, so the pipe must be escaped. A row with fewer than four
            // non-empty fields throws ArrayIndexOutOfBoundsException, because split drops trailing
            // empty strings.
            String[] f = row.split("\\|");
            School school = new School();
            school.setSchoolCode(f[0]);
            school.setNameEnglish(f[1]);
            school.setNameChinese(f[2]);
            school.setAlumniUrl(f[3]);
            // copyToRealmOrUpdate replaces a stored object with the same primary key instead of
            // failing, so seeding a row twice does not break a test.
            realm.copyToRealmOrUpdate(school);
        }
        realm.commitTransaction();
        return realm;
    }

    // Each "key" school matches on one field only, in another case; neither stored nor code order is English-name order.
    private static Realm seedKeySchools() {
        // With "key": A1 matches on its English name, C2 on its Chinese name, B3 on its URL, and
        // D4 on nothing. In English-name order (Alpha, Beta, Zeta) that gives B3, C2, A1.
        return seed("A1|Zeta KEY College|甲|http://z.example/", "C2|Beta|kEy中學|http://b.example/",
                "B3|Alpha|丙|http://KEY.example/", "D4|Omega|丁|http://o.example/");
    }

    private static List<String> codes(List<School> schools) {
        return schools.stream().map(School::getSchoolCode).collect(Collectors.toList());
    }

    @Test
    public void chooseSchoolShowsScanFirstAndSwitchesReusingFragments() {
        ChooseSchoolActivity activity = start();
        FragmentManager children = chooser(activity).getChildFragmentManager();
        Fragment scan = child(activity, SCAN);
        // The scan tab is the first one shown.
        assertTrue(scan instanceof ScanSchoolQRCodeFragment && scan.isVisible());
        assertNull(child(activity, SEARCH));

        tab(activity, R.id.navigation_search);
        Fragment search = child(activity, SEARCH);
        assertTrue(search instanceof SearchSchoolFragment && search.isVisible());
        // Switching hides the other fragment rather than removing it, which lets the same
        // instances come back below.
        assertTrue(scan.isHidden());

        tab(activity, R.id.navigation_qr_code);
        assertSame(scan, child(activity, SCAN));
        assertTrue(scan.isVisible() && search.isHidden());
        tab(activity, R.id.navigation_search);
        assertSame(search, child(activity, SEARCH));
        assertTrue(search.isVisible() && scan.isHidden());
        // Only two children exist after repeated switching, so no tab added a duplicate.
        assertEquals(2, children.getFragments().size());

        // A recreated activity keeps the one restored chooser.
        ActivityController<ChooseSchoolActivity> controller = Robolectric.buildActivity(ChooseSchoolActivity.class).setup();
        // recreate() destroys the activity and rebuilds it from saved state. The next check fails
        // if the activity adds a new chooser on top of the restored one.
        controller.recreate();
        Host.idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void searchListsFiltersReturnsCodeAndUpFinishes() throws Exception {
        seedKeySchools();
        ChooseSchoolActivity activity = start();
        tab(activity, R.id.navigation_search);
        SearchSchoolFragment search = (SearchSchoolFragment) child(activity, SEARCH);
        RecyclerView list = search.recyclerView;
        // An empty query lists all four seeded schools.
        assertEquals(4, list.getAdapter().getItemCount());

        SearchView box = (SearchView) search.toolBar.getMenu().findItem(R.id.search).getActionView();
        // submit is false, so the list has to filter as the text changes. The wait covers the
        // RecyclerView binding its rows after a later layout pass.
        box.setQuery("KEY", false);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 shows B3's Chinese name, which fixes the order as B3, C2, A1. Row 1 is therefore
        // C2, the code the result must carry.
        assertEquals("丙", ((SchoolAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).textView.getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("C2", shadow.getResultIntent().getStringExtra("qrCode"));

        ChooseSchoolActivity other = start();
        tab(other, R.id.navigation_search);
        // clickMenuItem returns true only if the activity handled Up.
        assertTrue(shadowOf(other).clickMenuItem(android.R.id.home));
        assertTrue(other.isFinishing());
    }

    @Test
    public void searchSchoolsMatchesEachFieldIgnoringCaseSortedByEnglishName() {
        Realm realm = seedKeySchools();
        // Both values of the last argument give the same case-insensitive match and order.
        assertEquals(List.of("B3", "C2", "A1"), codes(School.searchSchools(realm, "key", false)));
        assertEquals(List.of("B3", "C2", "A1"), codes(School.searchSchools(realm, "Key", true)));
        assertEquals(4, School.searchSchools(realm, "", false).size());
        assertEquals(4, School.searchSchools(realm, "", true).size());
    }

    /** Shows the camera snackbar, clicks its grant action and answers the request as Android would. */
    private static void answerCameraRequest(ChooseSchoolActivity activity, boolean grant) {
        // Robolectric grants no permissions by default, so the activity is expected to show the
        // no-camera snackbar with its grant action.
        assertTrue(Host.shows(activity.getWindow().getDecorView(), activity.getString(R.string.error_no_camera_permission)));
        assertTrue(Host.shows(activity.getWindow().getDecorView(), activity.getString(R.string.button_grant_permission)));
        activity.findViewById(R.id.snackbar_action).performClick();
        Host.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Granting on the shadow application makes later permission checks agree with the result
        // delivered next.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests, so the test calls the callback itself
        // with the captured request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Host.idle();
    }

    @Test
    public void grantedCameraScansQrCodeAndReturnsIt() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("MGS", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Set modules are painted black (0) and the rest white (0xFFFFFF), giving a 200x200 image
        // of the code for "MGS".
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        File png = File.createTempFile("mgs-qr", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty("camera.image", png.getPath());

        ChooseSchoolActivity activity = start();
        answerCameraRequest(activity, true);
        ScanSchoolQRCodeFragment scan = (ScanSchoolQRCodeFragment) child(activity, SCAN);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.cameraView).getFakeSurfaceHolder();
        Set<SurfaceHolder.Callback> callbacks = holder.getCallbacks();
        // Exactly one callback is registered on the camera view's holder, and calling
        // surfaceCreated on it starts the camera.
        assertEquals(1, callbacks.size());
        for (SurfaceHolder.Callback callback : callbacks) callback.surfaceCreated(holder);

        Host.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("MGS", shadowOf(activity).getResultIntent().getStringExtra("qrCode"));
        // Destroying the surface releases the camera, so its thread can end before the next test
        // counts camera threads.
        for (SurfaceHolder.Callback callback : callbacks) callback.surfaceDestroyed(holder);
    }

    private static long cameraThreads() {
        // Counts live threads named "CameraSource". The scan test relies on this name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("CameraSource")).count();
    }

    @Test
    public void scanShownAgainReleasesTheEarlierCamera() throws Exception {
        // Waits for camera threads left by earlier tests to end, so the count below starts from
        // zero.
        Host.idleUntil(() -> cameraThreads() == 0);
        ChooseSchoolActivity activity = start();
        answerCameraRequest(activity, true);
        ScanSchoolQRCodeFragment scan = (ScanSchoolQRCodeFragment) child(activity, SCAN);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.cameraView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        tab(activity, R.id.navigation_search);
        tab(activity, R.id.navigation_qr_code);
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // Two surfaceCreated calls around a tab switch must leave only one camera thread, so the
        // first camera was released. idleUntil fails after about 300 rounds of 20 ms.
        Host.idleUntil(() -> cameraThreads() == 1);
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
    }

    @Test
    public void refusedCameraSwitchesToSearch() {
        ChooseSchoolActivity activity = start();
        answerCameraRequest(activity, false);
        // A refused request moves the bottom navigation to the search tab.
        assertEquals(R.id.navigation_search, chooser(activity).bottomNavigationView.getSelectedItemId());
        assertTrue(child(activity, SEARCH).isVisible() && child(activity, SCAN).isHidden());
    }
}

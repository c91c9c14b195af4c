/*
 * Drives the real MainActivity and its AccountFragment under Robolectric, with Host answering
 * requests and a Realm store that tests seed and read directly. setUp waits until start-up has
 * stored four schools and a device id. Tests then act through taps and activity results, and
 * assert on stored records, adapter rows, visible texts and the request list Host.web records.
 * Request checks take a mark, the list size before an action, and look only at later entries
 * through since. Every wait polls a condition through Host.idleUntil.
 */
package com.ralravik.ealumni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.ealumni.models.Account;
import com.ralravik.ealumni.models.School;
import com.ralravik.ealumni.models.Setting;
import com.sun.net.httpserver.HttpServer;
import io.realm.Realm;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AccountFragment: add a school, select, web view result, log out; names, footer row. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The host part of recorded HVC requests, whose entries are shaped "METHOD host path", e.g.
     * "GET alumni.harbourview.example /api/getSchoolInformation".
     */
    private static final String HVC_SITE = "alumni.harbourview.example";
    /**
     * Captured per test instance so tearDown can undo the Locale.setDefault calls that several
     * tests make.
     */
    private final Locale locale = Locale.getDefault();
    private MainActivity activity;
    private AccountFragment fragment;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, since building it begins the requests that the
        // wait below depends on.
        Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (AccountFragment) activity.getSupportFragmentManager().findFragmentByTag("AccountFragment");
        realm = Host.realm();
        // The app's own sync stores the schools; device registration stores the device id that logout sends.
        Host.idleUntil(() -> fragment.loadingProgressBar.getVisibility() == View.GONE
                && realm.where(School.class).findAll().size() == 4
                && realm.where(Setting.class).equalTo("key", Setting.KEY_DEVICE_ID).findFirst() != null);
    }

    @After
    public void tearDown() {
        // An answer still in flight would show its snackbar while the next test's app is set up.
        Host.cancelRequests();
        // Settles after cancelling, then restores the default locale for the next test.
        Host.settle();
        Locale.setDefault(locale);
    }

    /**
     * Returns null while the row at that position is not laid out, so callers poll rather than
     * read once.
     */
    private RecyclerView.ViewHolder holder(int position) {
        return fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private AccountAdapter.AccountViewHolder row(int position) throws InterruptedException {
        // instanceof is false both for null and for the footer holder, so this waits until a real
        // account row is bound.
        Host.idleUntil(() -> holder(position) instanceof AccountAdapter.AccountViewHolder);
        return (AccountAdapter.AccountViewHolder) holder(position);
    }

    /**
     * Counts the footer too: no accounts gives 1, one account gives 2.
     */
    private int rows() {
        return fragment.recyclerView.getAdapter().getItemCount();
    }

    private int accounts() {
        return realm.where(Account.class).findAll().size();
    }

    private boolean shows(int text) {
        return Host.shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static List<String> since(int mark) {
        // With 5 requests at the mark and 8 now, this returns the last 3; a mark above the current
        // size throws.
        List<String> all = Host.web.requests();
        return all.subList(mark, all.size());
    }

    /** Taps the footer "add" card and answers ChooseSchoolActivity with the code. */
    private void choose(String qrCode) throws InterruptedException {
        // The footer is expected last, at rows() - 1, which is position 0 when there are no
        // accounts.
        Host.idleUntil(() -> holder(rows() - 1) instanceof AccountAdapter.FooterViewHolder);
        ((AccountAdapter.FooterViewHolder) holder(rows() - 1)).addAccountButtonCardView.performClick();
        // Takes the launched intent off the shadow's queue, checks it targets
        // ChooseSchoolActivity, then answers it as if that code had been scanned.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseSchoolActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("qrCode", qrCode));
        Host.idle();
    }

    /** Stored data a test starts from. */
    private <E extends io.realm.RealmModel> E store(E object) {
        realm.beginTransaction();
        // copyToRealm returns the managed copy; that copy, not the argument, is what this returns
        // and what tests compare later.
        object = realm.copyToRealm(object);
        realm.commitTransaction();
        return object;
    }

    private Account account(String schoolCode) {
        Account account = new Account();
        account.setSchool(School.getSchool(realm, schoolCode));
        return store(account);
    }

    @Test
    public void chosenSchoolMakesOneAccountAndSelectsIt() throws Exception {
        int mark = Host.web.requests().size();
        // The part before "::" must name the school: "HVC::tok1" yields an account for HVC.
        choose("HVC::tok1");
        assertEquals(1, accounts());
        assertEquals("HVC", realm.where(Account.class).findFirst().getSchool().getSchoolCode());
        row(0);
        // Selecting the new account must reach both the school's own site and
        // apps3.schoolportal.example.
        Host.idleUntil(() -> since(mark).contains("GET " + HVC_SITE + " /api/getSchoolInformation")
                && since(mark).contains("POST apps3.schoolportal.example /webserviceapi/"));

        // Choosing the same school again, even without a token, keeps one account; the two rows
        // are that account plus the footer.
        choose("HVC");
        assertEquals(1, accounts());
        assertEquals(2, rows());
    }

    @Test
    public void unknownCodeOrNonHttpSiteMakesNoAccount() throws Exception {
        School ftp = new School();
        ftp.setSchoolCode("FTP");
        ftp.setNameEnglish("Ftp School");
        ftp.setAlumniUrl("ftp://files.example/");
        store(ftp);

        // ZZZ is not stored, so the school is reported missing. FTP is stored but its site is not
        // http, so the licence message shows instead. Neither adds an account, and only the footer
        // row remains.
        choose("ZZZ::tok");
        Host.idleUntil(() -> shows(R.string.school_not_exist));
        choose("FTP");
        Host.idleUntil(() -> shows(R.string.invalid_license));
        assertEquals(0, accounts());
        assertEquals(1, rows());
    }

    @Test
    public void selectingAccountStoresSiteNamesAndLogoThenLicenceRefuses() throws Exception {
        // English, so the row and the assertions use the English long name.
        Locale.setDefault(Locale.ENGLISH);
        account("HVC");
        int mark = Host.web.requests().size();
        row(0).cardView.performClick();
        // Waits for both the licence refusal message and the name built from the fetched school
        // information.
        Host.idleUntil(() -> shows(R.string.alumni_site_not_available) && Host.shows(fragment.recyclerView, "HVC Alumni"));

        assertTrue(since(mark).contains("GET " + HVC_SITE + " /api/getSchoolInformation"));
        School hvc = School.getSchool(realm, "HVC");
        assertEquals("海景書院校友會", hvc.getEAlumniNameLongChinese());
        assertEquals("海景校友", hvc.getEAlumniNameShortChinese());
        assertEquals("images/logo.png", hvc.geteAlumniLogoUrl());
        AccountAdapter.AccountViewHolder row = row(0);
        assertEquals("Harbour View College Alumni Association", row.schoolNameTextView1.getText().toString());
        // Volley 1.2.1's NetworkImageView has no URL getter: the logo is seen fetched and shown instead.
        Host.idleUntil(() -> since(mark).contains("GET " + HVC_SITE + " /images/logo.png")
                && row.schoolLogoImageView.getDrawable() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void namesFollowLanguageRowFallsBackToPlainNameFooterIsLast() throws Exception {
        // Under Chinese, the row falls back to the school's plain Chinese name and leaves the
        // second line empty.
        Locale.setDefault(Locale.CHINESE);
        Account account = account("LHP");
        AccountAdapter.AccountViewHolder row = row(0);
        assertEquals("蓮花山小學", row.schoolNameTextView1.getText().toString());
        assertEquals("", row.schoolNameTextView2.getText().toString());

        AccountAdapter adapter = (AccountAdapter) fragment.recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // View type 0 is an account row and 1 the footer; getItem gives null at the footer
        // position.
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(account, adapter.getItem(0));
        assertNull(adapter.getItem(1));

        // An unmanaged School isolates the language getters: Chinese picks the Chinese long name,
        // while French falls back to the English names.
        School school = new School();
        school.setNameChinese("蓮花山小學");
        school.setNameEnglish("Lotus Hill Primary School");
        school.setEAlumniNameLongChinese("蓮花山小學校友會");
        school.setEAlumniNameLongEnglish("Lotus Hill Primary School Alumni");
        assertEquals("蓮花山小學校友會", school.getEAlumniNameLongByLanguage());
        Locale.setDefault(Locale.FRENCH);
        assertEquals("Lotus Hill Primary School Alumni", school.getEAlumniNameLongByLanguage());
        assertEquals("Lotus Hill Primary School", school.getNameByLanguage());
    }

    @Test
    public void answersLackingAKeyWriteNothingAndLeaveNoTransactionOpen() throws Exception {
        account("HVC");
        // The list's second entry lacks four keys, the school information four of five, the licence answer its one.
        HttpServer server = Host.answer("{\"MethodResult\":{\"SchoolListVersion\":4,\"NewSchoolData\":["
                + "{\"SchoolCode\":\"NEW\",\"NameEn\":\"New\",\"NameCh\":\"新\",\"SchoolType\":\"Primary\","
                + "\"eAlumniURL\":\"http://new.example/\"},{\"SchoolCode\":\"BAD\"}]},\"logo\":\"x.png\"}");
        try {
            // A second activity re-runs the start-up sync, now against the answer above.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            AccountFragment sync = (AccountFragment) again.getSupportFragmentManager().findFragmentByTag("AccountFragment");
            Host.idleUntil(() -> sync.loadingProgressBar.getVisibility() == View.GONE && Host.pending() == 0);
            // NEW is complete yet not stored, and the version stays "3" though the answer says 4,
            // so one bad entry voids the whole list.
            assertNull(School.getSchool(realm, "NEW"));
            assertEquals("3", realm.where(Setting.class).equalTo("key", "school list version").findFirst().getValue());

            row(0).cardView.performClick();
            Host.idleUntil(() -> shows(R.string.alumni_site_not_available) && Host.pending() == 0);
            // The answer carries a logo, but the missing keys mean nothing is written, so the logo
            // URL stays null.
            assertNull(School.getSchool(realm, "HVC").geteAlumniLogoUrl());
            // beginTransaction throws if a transaction is still open on this thread, so this pair
            // proves none was left behind.
            realm.beginTransaction();
            realm.cancelTransaction();
        } finally {
            // Stopped in finally so a failing assertion does not leave this answer serving later
            // tests.
            server.stop(0);
        }
    }

    /**
     * The licence always refuses, so the web view is launched by the fragment's own private
     * goToMainWebViewActivity (what a "Y" answer runs): its launcher records the request code that
     * receiveResult answers through the activity result API.
     */
    private Intent launchWebView(Account account) throws Exception {
        // Looked up by name and Account parameter, so renaming the method makes this throw
        // NoSuchMethodException.
        Method go = AccountFragment.class.getDeclaredMethod("goToMainWebViewActivity", Account.class);
        go.setAccessible(true);
        go.invoke(fragment, account);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainWebViewActivity.class.getName(), request.getComponent().getClassName());
        // The launch must carry the account id under the "accountId" extra.
        assertEquals(account.getId(), request.getStringExtra("accountId"));
        return request;
    }

    @Test
    public void webViewErrorShowsSnackbarAndLogoutResultLogsOut() throws Exception {
        Account account = account("HVC");
        row(0);
        // An error result shows the site-unavailable message and keeps the account.
        shadowOf(activity).receiveResult(launchWebView(account), MainWebViewActivity.RESULT_ERROR, null);
        Host.idleUntil(() -> shows(R.string.alumni_site_not_available));
        assertEquals(1, accounts());

        int mark = Host.web.requests().size();
        // A logout result naming the account removes it, leaving only the footer, and posts
        // /app/remove to its site.
        shadowOf(activity).receiveResult(launchWebView(account), MainWebViewActivity.RESULT_LOGOUT,
                new Intent().putExtra("accountId", account.getId()));
        Host.idleUntil(() -> rows() == 1);
        assertEquals(0, accounts());
        assertTrue(since(mark).contains("POST " + HVC_SITE + " /app/remove"));
    }

    @Test
    public void logoutIconRemovesAccountAfterSiteAnswers() throws Exception {
        account("LHP");
        int mark = Host.web.requests().size();
        // Tapping the row's logout icon must post /app/remove to the LHP site and end with the
        // footer alone at position 0.
        row(0).logoutImageView.performClick();
        Host.idleUntil(() -> rows() == 1 && holder(0) instanceof AccountAdapter.FooterViewHolder);
        assertEquals(0, accounts());
        assertTrue(since(mark).contains("POST alumni.lotushill.example /app/remove"));
    }
}

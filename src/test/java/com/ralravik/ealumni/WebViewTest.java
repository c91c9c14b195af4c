/*
 * Opens MainWebViewActivity directly for one account whose school points at the alumni site. Every
 * test drives the web view's client and download listener by hand, because Robolectric loads no
 * pages. setUp stores the school, the account and the device id "dev9", then clears the script
 * log. The tests cover the URL and Referer chosen by login method, script injection and app token
 * capture, login page and load error results, external links and back navigation, and downloads
 * from enqueue to notification. The Scripts shadow replaces Robolectric's WebView shadow, so every
 * evaluated script can be checked in order.
 */
package com.ralravik.ealumni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralravik.ealumni.includes.LanguageUtil;
import com.ralravik.ealumni.includes.URLUtil;
import com.ralravik.ealumni.models.Account;
import com.ralravik.ealumni.models.School;
import com.ralravik.ealumni.models.Setting;
import androidx.core.content.FileProvider;
import io.realm.Realm;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The alumni site in the web view (started directly, behind the licence check), downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewTest.Scripts.class)
public class WebViewTest {
    /** The web view as Robolectric plays it, keeping every script evaluated, not just the last. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        /**
         * Static, so it collects scripts from every WebView in the JVM. setUp clears it before
         * each test.
         */
        static final List<String> all = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            all.add(script);
            // Calling super keeps Robolectric's record of the last script and its callback, which
            // the tests read through getLastEvaluatedJavascript.
            super.evaluateJavascript(script, callback);
        }
    }

    private static final String URL = "http://alumni.harbourview.example/";
    private final String site = URLUtil.addSlash(URL);
    private final Application app = RuntimeEnvironment.getApplication();
    private Realm realm;
    private String id;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Scripts.all.clear();
        realm = Host.realm();
        realm.beginTransaction();
        School school = new School();
        school.setSchoolCode("HVC");
        school.setAlumniUrl(URL);
        Account account = new Account();
        // The account links to the managed school returned by copyToRealmOrUpdate. The id is read
        // from the managed account copy.
        account.setSchool(realm.copyToRealmOrUpdate(school));
        id = realm.copyToRealm(account).getId();
        Setting device = new Setting();
        device.setKey(Setting.KEY_DEVICE_ID);
        device.setValue("dev9");
        realm.copyToRealmOrUpdate(device);
        realm.commitTransaction();
    }

    private MainWebViewActivity open(String userToken) {
        Intent intent = new Intent(app, MainWebViewActivity.class).putExtra("accountId", id);
        // The userToken extra is only added when non-null, so open(null) exercises the path
        // without it.
        if (userToken != null) intent.putExtra("userToken", userToken);
        return Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
    }

    private static WebView web(MainWebViewActivity activity) {
        return ((MainWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("MainWebViewFragment")).webView;
    }

    /**
     * Opens a fresh activity on each call, so each Referer reflects the account state stored at
     * that moment.
     */
    private String referer(String userToken) {
        return shadowOf(web(open(userToken))).getLastAdditionalHttpHeaders().get("Referer");
    }

    @Test
    public void siteOpensWithUserTokenInjectsDeviceIdAndSavesAppToken() {
        WebView web = web(open("ut9"));
        assertEquals(site + "/lang/" + LanguageUtil.getLanguage(), shadowOf(web).getLastLoadedUrl());
        assertEquals(site + "/app/preLogin", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // Finishing the loaded page by hand triggers the injection. The first script fills the
        // user token and device id. The last script asks the page for getAppToken.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(Scripts.all.get(0).contains("getElementById('user_token').value='ut9'"));
        assertTrue(Scripts.all.get(0).contains("getElementById('device_id').value='dev9'"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("getAppToken"));
        // The callback receives a JS string value with its quotes, "\"tok9\"", and the account
        // stores it as tok9.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"tok9\"");
        assertEquals("tok9", Account.getAccount(realm, id).getLoginToken());
    }

    @Test
    public void refererFollowsLoginMethodUserTokenFirst() {
        // No token gives the bare site. A saved login token gives /app/preAttempt. A user token
        // wins over the saved token and gives /app/preLogin.
        assertEquals(site, referer(null));
        realm.beginTransaction();
        Account.getAccount(realm, id).setLoginToken("saved");
        realm.commitTransaction();
        assertEquals(site + "/app/preAttempt", referer(null));
        assertEquals(site + "/app/preLogin", referer("ut9"));
    }

    @Test
    public void loginPageWithoutPendingLoginLogsOutAndLoadErrorDuringLoginFails() {
        MainWebViewActivity activity = open(null);
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, site + "auth/login");
        // On the login page, only the device id and the OS are filled in, using jQuery.
        assertEquals("$('#device_id').val('dev9');$('#device_os').val('Android');", Scripts.all.get(0));
        // Returning false keeps the logout URL inside the web view.
        assertFalse(client.shouldOverrideUrlLoading(web, site + "auth/logout"));
        // After the first login page has finished, a load error leaves the activity open. A second
        // arrival at the login page then ends it with RESULT_LOGOUT and the account id.
        client.onReceivedError(web, null, null);
        assertFalse(activity.isFinishing());
        client.onPageFinished(web, site + "auth/login");
        assertTrue(activity.isFinishing());
        assertEquals(MainWebViewActivity.RESULT_LOGOUT, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getStringExtra("accountId"));

        activity = open(null);
        // In a fresh activity, a load error before any page finishes ends it with RESULT_ERROR.
        shadowOf(web(activity)).getWebViewClient().onReceivedError(web(activity), null, null);
        assertTrue(activity.isFinishing());
        assertEquals(MainWebViewActivity.RESULT_ERROR, shadowOf(activity).getResultCode());
    }

    @Test
    public void vendorLinksOpenInBrowserAndBackWalksHistory() {
        MainWebViewActivity activity = open(null);
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Links on the site stay in the web view and start nothing. Links elsewhere return true
        // and open in a browser via ACTION_VIEW.
        assertFalse(client.shouldOverrideUrlLoading(web, site + "news"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.schoolportal.example/help"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.schoolportal.example/help", browser.getDataString());

        shadowOf(web).pushEntryToHistory(site + "lang/en");
        shadowOf(web).pushEntryToHistory(site + "news");
        // With two history entries, the first back press calls goBack once and keeps the activity
        // open. The second back press finishes it.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void complete(long downloadId) {
        // Broadcasts the completion for the given id, then idles so the registered receiver runs.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        Host.idle();
    }

    @Test
    public void downloadIsEnqueuedWithCookieAndNotifiedOnCompletion() throws Exception {
        String url = site + "files/get?id=7";
        CookieManager.getInstance().setCookie(url, "sid=s9");
        // filename* carries a percent-encoded UTF-8 name, which becomes the request title. The
        // cookie set for this URL is copied into a Cookie request header.
        shadowOf(web(open(null))).getDownloadListener()
                .onDownloadStart(url, "UA", "attachment; filename*=utf-8''%E6%96%87%20a.pdf", "application/pdf", 9);
        assertEquals(app.getString(R.string.downloading_attachment), ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals("\u6587 a.pdf", request.getTitle());
        assertTrue(request.getRequestHeaders().contains(Pair.create("Cookie", "sid=s9")));

        // Nothing writes the download here, so the test creates the destination file itself. It
        // also sets the external storage root to the Downloads folder's parent, which contains the
        // file.
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider keeps its roots statically: drop any an earlier test in this JVM left.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Id 1 matches no enqueued request, so nothing is notified and the receiver stays
        // registered.
        complete(1);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(app).hasReceiverForIntent(done));

        // Only a successful status for the enqueued id 0 produces the notification. Its content
        // intent points at the file through the app's FileProvider authority, and the receiver is
        // then unregistered.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        complete(0);
        Notification notification = shadowOf(notifications).getNotification(0);
        // The name in the destination path has '+' where the title has a space, and the content
        // URI encodes that '+' as %2B.
        assertEquals("content://com.ralravik.ealumni.fileprovider/download/%E6%96%87%2Ba.pdf",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        assertEquals("\u6587 a.pdf", shadowOf(notification).getContentText());
        assertEquals(app.getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(app).hasReceiverForIntent(done));
    }

    @Test
    public void fileNameFromContentDispositionElseUrl() {
        DownloadListener listener = shadowOf(web(open(null))).getDownloadListener();
        listener.onDownloadStart(site + "f?id=1", "UA", "attachment; filename*=utf-8''%E6%96%87%20a.pdf", "", 1);
        listener.onDownloadStart(site + "f?id=2", "UA", "attachment; filename=\"b.txt\"", "", 1);
        listener.onDownloadStart(site + "files/report.docx", "UA", "", "", 1);
        ShadowDownloadManager manager = shadowOf(app.getSystemService(DownloadManager.class));
        // The three requests show the name sources: a decoded filename*, then a quoted filename,
        // and with no header the last URL path segment. Destinations are in the public Download
        // folder.
        assertTrue(shadowOf(manager.getRequest(0)).getDestination().toString().endsWith("/Download/%E6%96%87+a.pdf"));
        assertEquals("b.txt", shadowOf(manager.getRequest(1)).getTitle());
        assertEquals("report.docx", shadowOf(manager.getRequest(2)).getTitle());
    }
}

/*
 * Signs the user into a school's alumni site inside a WebView and reports the outcome to the
 * hosting activity. newInstance packs accountId and userToken into the arguments and onCreate
 * reads them back. onCreateView opens an encrypted Realm and configures the WebView, then
 * onViewCreated loads the account and calls doLogin, which picks one of three login methods and
 * sets isLoginProcessing. While that flag is set, MainWebViewClient.onPageFinished fills or
 * submits the page's login form for that method, and on every finished page it saves any app token
 * found in the page to the account. After a logout or dashboard navigation clears the flag,
 * landing on the login page finishes the activity with RESULT_LOGOUT; a load error during login
 * finishes it with RESULT_ERROR.
 */
package com.ralravik.ealumni;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralravik.ealumni.databinding.FragmentMainWebViewBinding;
import com.ralravik.ealumni.includes.LanguageUtil;
import com.ralravik.ealumni.includes.URLUtil;
import com.ralravik.ealumni.includes.download.DownloadReceiver;
import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.models.Account;
import com.ralravik.ealumni.models.Setting;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MainWebViewFragment extends Fragment {

    public static final String TAG = MainWebViewFragment.class.getSimpleName();
    /**
     * Login methods chosen by doLogin and read back in onPageFinished to decide which form script
     * to inject.
     */
    private static final int LOGIN_METHOD_PASSWORD = 0;
    private static final int LOGIN_METHOD_TOKEN = 1;
    private static final int LOGIN_METHOD_USER_TOKEN = 2;

    private FragmentMainWebViewBinding binding;

    public ProgressBar progressBar;
    public WebView webView;

    /**
     * Empty when the argument was stored as null or left out; stays null only when there are no
     * arguments at all, and doLogin treats both cases alike.
     */
    private String userToken;
    /**
     * Set by doLogin; cleared by a logout or dashboard navigation or by a load error. While it is
     * true, each finished page runs the login script again for loginMethod.
     */
    private boolean isLoginProcessing;
    private int loginMethod;
    /**
     * Opened in onCreateView and closed in onDestroyView, so account, which is read from it, is
     * only usable between those two callbacks.
     */
    private Realm realm;
    private Account account;
    private MyApplication appContext;
    private String accountId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that each download can register its DownloadReceiver on the application context
        // rather than on the fragment's context.
        appContext = (MyApplication) getActivity().getApplicationContext();

        if (getArguments() != null) {
            accountId = getArguments().getString("accountId");
            userToken = getArguments().getString("userToken", "");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Realm is opened before setUpWebView so that it is ready when onViewCreated reads the
        // account.
        realm = RealmHelper.getEncryptedRealm(getContext());

        binding = FragmentMainWebViewBinding.inflate(inflater, container, false);
        webView = binding.webView;
        progressBar = binding.progressBar;

        setUpWebView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        realm.close();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // doLogin dereferences account immediately, so this lookup must come before it.
        account = Account.getAccount(realm, accountId);
        doLogin();
    }

    private void doLogin() {
        // Priority order: a non-empty userToken wins, then a non-empty login token stored on the
        // account, and otherwise password login. Each method sends a different Referer header with
        // the same language URL.
        String alumniUrl = URLUtil.addSlash(account.getSchool().getAlumniUrl());
        String loadUrl = alumniUrl + "/lang/" + LanguageUtil.getLanguage();
        Map<String, String> headers = new HashMap<>();

        if (userToken != null && userToken.length() != 0) {
            loginMethod = LOGIN_METHOD_USER_TOKEN;
            headers.put("Referer", alumniUrl + "/app/preLogin");

        } else if (account.getLoginToken() != null && account.getLoginToken().length() != 0) {
            loginMethod = LOGIN_METHOD_TOKEN;
            headers.put("Referer", alumniUrl + "/app/preAttempt");

        } else {
            loginMethod = LOGIN_METHOD_PASSWORD;
            headers.put("Referer", alumniUrl + "");
        }

        webView.loadUrl(loadUrl, headers);
        // loadUrl returns before the page loads, so onPageFinished runs later and sees the flag
        // already set.
        isLoginProcessing = true;
    }

    /**
     * The accountId is returned with the result so the caller knows which account the result
     * refers to.
     */
    private void finishActivityWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("accountId", accountId);
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    public static MainWebViewFragment newInstance(String accountId, String userToken) {
        MainWebViewFragment fragment = new MainWebViewFragment();
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putString("userToken", userToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the hosting activity route its back button through the WebView's own history first.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    // Links to the vendor site are opened in the external browser
    private boolean openInBrowserIfNeeded(String url) {
        // The match is a plain substring test anywhere in the URL. Returning true stops the
        // WebView from loading the page itself.
        if (url.contains("www.schoolportal.example")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
            startActivity(intent);

            return true;
        }

        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {

        webView.setWebViewClient(new MainWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // WebView does not call this for the fragment's own loadUrl, only for navigations
                // the page starts. Seeing a logout or dashboard URL ends the login phase, so a
                // later arrival at /auth/login counts as a logout rather than a fresh form to
                // fill.
                if (url.contains("/auth/logout") || url.contains("dashboard")) {
                    isLoginProcessing = false;
                }

                return openInBrowserIfNeeded(url);
            }
        });
        webView.requestFocus();

        webView.setWebChromeClient(new WebChromeClient() {
            // Console output from the page is discarded.
            @Override
            public void onConsoleMessage(@NonNull String message, int lineNumber, @NonNull String sourceID) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if(progressBar != null) {

                    // The bar is hidden at 100 and nothing here makes it visible again, so it only
                    // tracks the first load.
                    if (progress < 100) {
                        progressBar.setProgress(progress);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // LOAD_NO_CACHE fetches every page from the network and ignores the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // Each download registers its own DownloadReceiver for ACTION_DOWNLOAD_COMPLETE on the
        // application context, and then queues the file with the system DownloadManager.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            DownloadManager downloadManager;
            Uri uri = Uri.parse(url);
            IntentFilter intentFilter;
            String downloadingAttachment = getString(R.string.downloading_attachment);
            Toast.makeText(getContext(), downloadingAttachment, Toast.LENGTH_SHORT).show();
            intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

            DownloadReceiver onComplete = new DownloadReceiver();
            appContext.registerReceiver(onComplete, intentFilter);

            downloadManager = (DownloadManager) getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
            String filename;

            // This branch handles a Content-Disposition header that uses filename*=utf-8''. The
            // filename is everything after the last utf-8'' marker, then percent-decoded; for
            // example, report%20v2.pdf becomes "report v2.pdf". The test is case sensitive, so a
            // header written as UTF-8'' falls through to guessFileName instead.
            if (contentDisposition.contains("filename*=utf-8''")) {
                filename = contentDisposition.substring(contentDisposition.lastIndexOf("utf-8''") + 7);

                try {
                    filename = URLDecoder.decode(filename, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                filename = android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType);
            }

            // The file extension overrides the server's MIME type when Android knows it. For
            // example, "Notes.PDF" gives "PDF", lowercased to "pdf", which maps to
            // application/pdf. A name with no dot gives an empty extension and keeps the server's
            // type.
            int extensionIndex = filename.lastIndexOf(".");
            String extension = extensionIndex >= 0 ? filename.substring(extensionIndex) : "";
            extension = extension.replace(".", "");
            String extensionType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            if (extensionType != null) {
                mimeType = extensionType;
            }

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            request.setMimeType(mimeType);
            request.setTitle(filename);
            try {
                filename = URLEncoder.encode(filename, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This later destination call replaces the earlier one, so the file is stored under
            // the URL-encoded name (a space becomes +), while setTitle keeps the readable name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            // Copies the WebView's cookies for the URL so the download is made in the same
            // logged-in session as the page.
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
            request.setDescription(downloadingAttachment);

            try {
                long downloadId = downloadManager.enqueue(request);
                // The receiver is given the queued id and the encoded file name after enqueue,
                // because the id only exists once the request is queued.
                onComplete.setDownloadDetails(downloadId, filename);
                Toast.makeText(getContext(), downloadingAttachment, Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Declared as an inner class so it can read and change the fragment's login state and account
     * directly.
     */
    public class MainWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // When the fragment is detached, getActivity is null; there is then no activity to
            // finish and no context for Realm, so the page is ignored.
            if (getActivity() == null) return;

            // Landed on the login page without a pending login
            if (!isLoginProcessing && url.contains("/auth/login")) {
                finishActivityWithResult(MainWebViewActivity.RESULT_LOGOUT);
            }

            if (isLoginProcessing) {
                // The DeviceID setting comes from a short-lived Realm instance. Its value is
                // copied into a String before the instance is closed.
                Realm realm = RealmHelper.getEncryptedRealm(getContext());
                Setting device = realm.where(Setting.class).equalTo("key", "DeviceID").findFirst();
                String deviceId = device.getValue();
                realm.close();

                // Password login only fills the device fields and leaves the user to type and
                // submit. Both token methods fill their token field and submit form1 themselves.
                switch (loginMethod) {
                    case LOGIN_METHOD_PASSWORD:

                        String injectScript = "$('#device_id').val('" + deviceId + "');";
                        injectScript += "$('#device_os').val('Android');";

                        view.evaluateJavascript(injectScript, null);
                        break;

                    case LOGIN_METHOD_TOKEN:

                        injectScript = "document.getElementById('token').value='" + account.getLoginToken() + "';";
                        injectScript += "document.getElementById('device_id').value='" + deviceId + "';";
                        injectScript += "document.getElementById('device_os').value='Android';";
                        injectScript += "document.form1.submit();";

                        view.evaluateJavascript(injectScript, null);
                        break;

                    case LOGIN_METHOD_USER_TOKEN:

                        injectScript = "document.getElementById('user_token').value='" + userToken + "';";
                        injectScript += "document.getElementById('device_id').value='" + deviceId + "';";
                        injectScript += "document.getElementById('device_os').value='Android';";
                        injectScript += "document.form1.submit();";

                        view.evaluateJavascript(injectScript, null);
                        break;
                }
            }

            // Reads the content attribute of the meta tag named _at. evaluateJavascript returns
            // the result as JSON, so a string arrives in quotes, and a missing tag arrives as the
            // text null. This runs on every page, whether or not a login is in progress.
            String getAppToken = "function getAppToken() {";
            getAppToken += "return $('meta[name=_at]').attr('content');}";
            getAppToken += "getAppToken();";
            view.evaluateJavascript(getAppToken, loginToken -> {

                if (!loginToken.equals("null")) {
                    Realm realm = RealmHelper.getEncryptedRealm(getContext());
                    realm.beginTransaction();
                    // The JSON quotes are stripped before saving; for example, "\"abc\"" is stored
                    // as abc.
                    account.setLoginToken(loginToken.replace("\"", ""));
                    realm.commitTransaction();

                    realm.close();

                }
            });
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On current Android versions this callback also fires for failed subresources, so any
            // failed request during login ends the activity; errors after login are ignored.
            if (isLoginProcessing) {
                isLoginProcessing = false;
                finishActivityWithResult(MainWebViewActivity.RESULT_ERROR);
            }
        }
    }
}

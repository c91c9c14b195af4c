/*
 * Shows the stored accounts in a list, keeps the local school list in step with a central server,
 * and opens an account's alumni site. When the view appears, updateSchoolList sends the saved list
 * version and merges any newer schools into Realm. Tapping the footer opens the school chooser;
 * its result is resolved to a School, an Account for it is found or created, and the school's
 * display info is fetched while a license check decides whether the web view opens. A logout, from
 * a row's button or from the web view's result, removes the device on the school's server and then
 * deletes the account. The Realm opened in onCreateView backs the list and these lookups until
 * onDestroyView closes it.
 */
package com.ralravik.ealumni;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;

import com.google.android.material.snackbar.Snackbar;

import com.ralravik.ealumni.databinding.FragmentAccountBinding;
import com.ralravik.ealumni.includes.URLUtil;
import com.ralravik.ealumni.includes.json.JsonWriter;
import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.includes.views.CustomSnackbar;
import com.ralravik.ealumni.includes.volley.VolleyRequestQueue;
import com.ralravik.ealumni.models.Account;
import com.ralravik.ealumni.models.School;
import com.ralravik.ealumni.models.Setting;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* The AccountFragment Class
 *
 * A fragment containing a RecyclerView of the Account objects.
 */
public class AccountFragment extends Fragment {
    public static final String TAG = "AccountFragment";

    private FragmentAccountBinding binding;
    public RecyclerView recyclerView;
    public TextView loadingTextView;
    public ProgressBar loadingProgressBar;
    public ImageView eclassLogoImageView;

    private AccountAdapter adapter;
    private Realm realm;
    /**
     * Token taken from a chooser result of the form code::token; it stays empty until one arrives
     * and is sent with every later web view launch, so a chooser result without a token keeps the
     * previous value.
     */
    private String userToken = "";

    /* The launcher for launching the choose school activity. */
    private final ActivityResultLauncher<Intent> schoolActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only an OK result carrying data is handled; a cancelled chooser leaves the
                // accounts and token as they were.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }

                    // The chosen value is either a plain school code or a school code and a token
                    // joined by "::".
                    String schoolCode = data.getStringExtra("qrCode");
                    Account account = null;

                    // Example: "S123::abc" splits into "S123" and "abc", which become the school
                    // code and the token. The -1 limit keeps the trailing empty string for
                    // "S123::", so index 1 always exists.
                    if (schoolCode.contains("::")) {
                        String[] dataArray = schoolCode.split("::", -1);
                        schoolCode = dataArray[0];
                        userToken = dataArray[1];
                    }

                    School school = School.getSchool(realm, schoolCode);
                    if (school != null) {
                        // A school is used only if its alumni URL is an http or https address;
                        // otherwise the invalid licence message shows and no account is created.
                        if (android.webkit.URLUtil.isNetworkUrl(school.getAlumniUrl())) {
                            // There is at most one Account per school: an existing one is reused.
                            // Otherwise a new one is stored, and the object returned by realm.copyToRealm
                            // replaces the local one.
                            account = Account.getAccountWithSchool(realm, school);
                            if (account == null) {
                                account = new Account();
                                account.setSchool(school);

                                realm.beginTransaction();
                                account = realm.copyToRealm(account);
                                realm.commitTransaction();
                            }

                        } else {

                            CustomSnackbar.make(getView(), R.string.invalid_license, 0, 5).show();
                        }

                    } else {
                        CustomSnackbar.make(getView(), R.string.school_not_exist, Snackbar.LENGTH_LONG, 5).show();
                    }

                    // account stays null on both error paths, so selection runs only for a known
                    // school with a web address.
                    if (account != null) {
                        onAccountSelected(account);
                    }
                }
            });

    /* The launcher for launching the Alumni website WebView activity. */
    private final ActivityResultLauncher<Intent> webViewActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // RESULT_LOGOUT carries the id of the account that logged out in the web view; it
                // is looked up in this fragment's Realm and logged out here as well.
                if (result.getResultCode() == MainWebViewActivity.RESULT_LOGOUT) {
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }

                    String accountId = data.getStringExtra("accountId");
                    Account account = Account.getAccount(realm, accountId);

                    logoutAccount(account);

                } else if (result.getResultCode() == MainWebViewActivity.RESULT_ERROR) {
                    // RESULT_ERROR only shows a message; the account stays stored.
                    CustomSnackbar.make(getView(), R.string.alumni_site_not_available, Snackbar.LENGTH_LONG, 5).show();
                }
            });

    /**
     * Fetches the school's alumni names and logo path from its own site and stores them on the
     * School, which is what lets the adapter show the long name, short name and logo.
     */
    private void getAlumniSiteInfo(School school) {
        String schoolCode = school.getSchoolCode();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLUtil.addSlash(school.getAlumniUrl()) + "api/getSchoolInformation", null,
                response -> {
                    // The response arrives later, so it opens its own Realm and looks the school
                    // up again by code instead of using the School passed in; this Realm is closed
                    // on both the success and the JSON error path.
                    Realm realm = RealmHelper.getEncryptedRealm(getContext());

                    School storedSchool = School.getSchool(realm, schoolCode);
                    realm.beginTransaction();
                    try {
                        // All five keys are read before any is written; a missing key throws, and
                        // the cancelled transaction leaves the stored school unchanged.
                        String schoolNameChiLong = response.getString("school_name_chi_long");
                        String schoolNameChiShort = response.getString("school_name_chi_short");
                        String schoolNameEngLong = response.getString("school_name_eng_long");
                        String schoolNameEngShort = response.getString("school_name_eng_short");
                        String logoUrl = response.getString("logo");

                        storedSchool.setEAlumniNameLongChinese(schoolNameChiLong);
                        storedSchool.setEAlumniNameShortChinese(schoolNameChiShort);
                        storedSchool.setEAlumniNameLongEnglish(schoolNameEngLong);
                        storedSchool.setEAlumniNameShortEnglish(schoolNameEngShort);
                        storedSchool.seteAlumniLogoUrl(logoUrl);
                        realm.commitTransaction();

                    } catch (JSONException e) {
                        e.printStackTrace();

                        realm.cancelTransaction();
                    }
                    realm.close();
                },
                error -> {
                    // A network error is only logged; the school keeps whatever names it already
                    // had.
                    error.printStackTrace();
                });

        // Timeout from the app-wide setting, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(MyApplication.DEFAULT_TIMEOUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequestQueue.getInstance(getContext()).addToRequestQueue(request);
    }

    /* For launching Choose School Activity */
    private void goToChooseSchoolActivity() {
        Intent chooseSchoolIntent = new Intent(getActivity(), ChooseSchoolActivity.class);

        schoolActivityResultLauncher.launch(chooseSchoolIntent);
    }

    /* For launching the Main Web View Activity */
    private void goToMainWebViewActivity(Account account) {
        Intent mainWebViewIntent = new Intent(getActivity(), MainWebViewActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("accountId", account.getId());
        bundle.putString("userToken", userToken);
        mainWebViewIntent.putExtras(bundle);

        webViewActivityResultLauncher.launch(mainWebViewIntent);
    }

    /**
     * Asks the central server whether the school's licence covers this app module, and opens the
     * web view only on a yes.
     */
    private void goToMainWebViewActivityIfSchoolLicenseValid(Account account) {
        School school = account.getSchool();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RequestMethod", "isSchoolInLicense");
            jsonObject.put("SchoolCode", school.getSchoolCode());
            jsonObject.put("ModuleName", "eAlumniApp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's POST; the body built above goes to the central server.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, MyApplication.CENTRAL_SERVER_URL, jsonObject,
                response -> {
                    // s stays empty when MethodResult or InLicense is missing, so a malformed
                    // answer counts as not licensed; only the exact value "Y" opens the site.
                    String s = "";
                    try {
                        s = response.getJSONObject("MethodResult").getString("InLicense");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (s.equals("Y")) {
                        goToMainWebViewActivity(account);
                    } else {
                        CustomSnackbar.make(getView(), R.string.alumni_site_not_available, 0, 5).show();
                    }
                },
                error -> {
                    // A failed request is only logged, so the tap has no visible effect.
                    error.printStackTrace();
                });

        VolleyRequestQueue.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The arguments bundle is empty; nothing in this class reads from it.
     */
    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Asks the school's site to drop this device, then deletes the account locally only after the
     * server answers with success; on a network error the account stays in the list.
     */
    private void logoutAccount(Account account) {
        try {
            Realm realm = RealmHelper.getEncryptedRealm(getContext());
            // The request body is built from the device id stored under the DeviceID setting.
            String deviceId = realm.where(Setting.class).equalTo("key", "DeviceID").findFirst().getValue();

            String url = URLUtil.addSlash(account.getSchool().getAlumniUrl()) + "app/remove";
            JSONObject requestObject = JsonWriter.buildDeleteDeviceIDRequest(deviceId);
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, requestObject,
                    response -> {
                        // Deleting inside the response callback means the auto-updating adapter
                        // drops the row only once the server has confirmed.
                        realm.beginTransaction();
                        account.deleteFromRealm();
                        realm.commitTransaction();
                        // Only one of the two callbacks runs, so each closes the Realm opened for
                        // this call.
                        realm.close();
                    },
                    error -> {
                        error.printStackTrace();
                        realm.close();
                    });

            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MyApplication.DEFAULT_TIMEOUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyRequestQueue.getInstance(getContext()).addToRequestQueue(jsObjRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The two requests are queued with no order between them, so the web view can open before the
     * school's names and logo are stored.
     */
    private void onAccountSelected(Account account) {
        getAlumniSiteInfo(account.getSchool());
        goToMainWebViewActivityIfSchoolLicenseValid(account);
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        ImageLoader imageLoader = VolleyRequestQueue.getInstance(getContext()).getImageLoader();

        // findAllAsync returns at once and loads in the background; the auto-updating adapter
        // fills in the rows when the results arrive and again whenever accounts change.
        adapter = new AccountAdapter(realm.where(Account.class).findAllAsync(), imageLoader);

        adapter.setOnItemClickListener(new AccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // NO_POSITION means the row was removed or moved before the click was handled, so
                // there is no account to act on.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Account account = adapter.getItem(position);
                onAccountSelected(account);
            }

            @Override
            public void onLogoutButtonClick(View view, int position) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // getItem returns null only for the footer index; the check keeps logoutAccount
                // from ever receiving null.
                Account account = adapter.getItem(position);

                if (account != null) {
                    logoutAccount(account);
                }
            }
        });

        // The footer button always opens the school chooser.
        adapter.setOnFooterButtonClickListener(view -> {
            goToChooseSchoolActivity();
        });

        recyclerView.setAdapter(adapter);
    }

    private void setupEClassIcon() {
        // Tapping the logo opens a fixed web page in whichever app handles ACTION_VIEW for it.
        eclassLogoImageView.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
            startActivity(intent);
        });
    }

    /* Toggle the visibility of the loading messages */
    private void toggleLoadingMessage(boolean shouldShow) {
        // These views are set only in onCreateView, so a call made before then does nothing.
        if (loadingProgressBar != null && loadingTextView != null) {
            if (shouldShow) {
                loadingProgressBar.setVisibility(View.VISIBLE);
                loadingTextView.setVisibility(View.VISIBLE);
            } else {
                loadingProgressBar.setVisibility(View.GONE);
                loadingTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the saved school list version to the central server and, if the server's version
     * differs, merges the returned schools into Realm and saves the new version.
     */
    private void updateSchoolList() {
        try {
            // Read School List version
            int savedSchoolListVersion = 0;
            Setting schoolListVersionSetting = realm
                    .where(Setting.class)
                    .equalTo("key", "school list version")
                    .findFirst();
            // With no stored version the request is sent with 0.
            if (schoolListVersionSetting == null) {
                savedSchoolListVersion = 0;

            } else {
                savedSchoolListVersion = Integer.parseInt(schoolListVersionSetting.getValue());
            }

            // The copy is needed because the response lambda can only capture an effectively final
            // variable.
            int finalSavedSchoolListVersion = savedSchoolListVersion;

            JSONObject requestObject = JsonWriter.buildUpdateSchoolListRequest(savedSchoolListVersion);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, MyApplication.CENTRAL_SERVER_URL, requestObject,
                    response -> {
                        Realm realm = null;
                        try {
                            JSONObject methodResult = response.getJSONObject("MethodResult");

                            int newSchoolListVersion = methodResult.getInt("SchoolListVersion");
                            // Example: a saved version of 3 and a server version of 5 writes the
                            // schools and stores "5"; equal versions write nothing and go straight
                            // to success.
                            if (finalSavedSchoolListVersion != newSchoolListVersion) {
                                realm = RealmHelper.getEncryptedRealm(getContext());

                                JSONArray jsonArray = methodResult.getJSONArray("NewSchoolData");
                                realm.beginTransaction();
                                // Each entry needs all five keys. A missing key throws, which
                                // cancels the whole list and the version update.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String schoolCode = jsonObject.getString("SchoolCode");
                                    String nameEn = jsonObject.getString("NameEn");
                                    String nameCh = jsonObject.getString("NameCh");
                                    String schoolType = jsonObject.getString("SchoolType");
                                    String alumniUrl = jsonObject.getString("eAlumniURL");

                                    School school = new School();
                                    school.setSchoolCode(schoolCode);
                                    school.setNameEnglish(nameEn);
                                    school.setNameChinese(nameCh);
                                    school.setSchoolType(schoolType);
                                    school.setAlumniUrl(alumniUrl);

                                    // copyToRealmOrUpdate replaces a school already stored under
                                    // the same primary key and inserts it otherwise, so a repeated
                                    // list does not duplicate schools.
                                    realm.copyToRealmOrUpdate(school);
                                }

                                Setting newSchoolListVersionSetting = new Setting();
                                newSchoolListVersionSetting.setKey("school list version");
                                newSchoolListVersionSetting.setValue(String.valueOf(newSchoolListVersion));

                                // The version is saved in the same transaction as the schools, so
                                // a failure part way keeps both the old schools and the old
                                // version, and the next run asks again.
                                realm.copyToRealmOrUpdate(newSchoolListVersionSetting);
                                realm.commitTransaction();
                                realm.close();
                            }

                            // Reached both after a write and when the versions matched.
                            updateSchoolListSuccess();

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // realm is still null when the failure comes before the version
                            // comparison opens it, as with a missing MethodResult.
                            if (realm != null) {
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                realm.close();
                            }
                            updateSchoolListFail();
                        }
                    },
                    error -> {
                        error.printStackTrace();

                        // A network error hides the indicator and leaves the stored list and
                        // version unchanged.
                        updateSchoolListFail();
                    });

            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MyApplication.DEFAULT_TIMEOUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The indicator is shown after queuing; Volley delivers responses on the main thread
            // later, so the hide in the callbacks still follows this show.
            VolleyRequestQueue.getInstance(getContext()).addToRequestQueue(jsObjRequest);

            // Show the loading indicator
            toggleLoadingMessage(true);

        } catch (JSONException e) {
            e.printStackTrace();

            // A request body that cannot be built sends nothing and hides the indicator.
            updateSchoolListFail();
        }
    }

    private void updateSchoolListFail() {
        // Hide the loading indicator
        toggleLoadingMessage(false);
    }

    private void updateSchoolListSuccess() {
        // Hide the loading indicator
        toggleLoadingMessage(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Opened before setUpRecyclerView, which queries it; it stays open for the view's lifetime
        // and is closed in onDestroyView.
        realm = RealmHelper.getEncryptedRealm(getContext());

        binding = FragmentAccountBinding.inflate(inflater, container, false);

        recyclerView = binding.recyclerView;
        loadingTextView = binding.loadingTextView;
        loadingProgressBar = binding.loadingProgressBar;
        eclassLogoImageView = binding.eclassLogoImageView;

        setUpRecyclerView();
        setupEClassIcon();
        // Starts hidden; updateSchoolList shows it once the view has been created.
        toggleLoadingMessage(false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // lives on.
        binding = null;
        realm.close();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, so each return to this screen checks the server for a newer
        // school list.
        updateSchoolList();
    }
}

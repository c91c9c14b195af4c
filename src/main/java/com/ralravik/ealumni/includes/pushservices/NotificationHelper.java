/*
 * Fetches the Firebase messaging token when Google Play services are available and keeps it in the
 * encrypted Realm store as the Setting with key DeviceID. On first run the token is only stored.
 * When the stored token differs, a POST to app/updateDevice goes to the alumni server of each
 * saved account. It carries that account's login token and both the old and new IDs, and is queued
 * through the shared Volley queue. When the stored token matches, nothing is sent or written. Only
 * registerFCMService is public, and the rest of the flow runs from the token task's completion
 * callback.
 */
package com.ralravik.ealumni.includes.pushservices;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.ralravik.ealumni.MyApplication;
import com.ralravik.ealumni.includes.URLUtil;
import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.includes.volley.VolleyRequestQueue;
import com.ralravik.ealumni.models.Account;
import com.ralravik.ealumni.models.Setting;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {
    private static final String TAG = "NotificationHelper";

    /**
     * Any result other than SUCCESS counts as unavailable, including a missing, outdated or
     * disabled Play services install, and registration then does nothing at all.
     */
    private static boolean checkPlayServices(Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    public static void registerFCMService(final Context context) {
        if (checkPlayServices(context)) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        // A failed token fetch is dropped; nothing is stored and no retry is
                        // scheduled here.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        String deviceID = task.getResult();

                        registerNewDeviceID(context, deviceID);
                    });
        }
    }

    private static void registerNewDeviceID(Context context, String deviceID) {
        Realm realm = RealmHelper.getEncryptedRealm(context);
        // findFirst returns null when no DeviceID row exists yet, and that null selects the
        // first-run branch below.
        Setting deviceIDSetting = realm.where(Setting.class).equalTo("key", "DeviceID").findFirst();

        if (deviceIDSetting != null) {
            String oldDeviceID = deviceIDSetting.getValue();
            // When the fetched token equals the stored one, the method returns with no network
            // traffic and no write.
            if (!oldDeviceID.equals(deviceID)) {

                // One request is queued per stored account, so with no accounts only the local
                // write below happens.
                List<Account> accounts = realm.where(Account.class).findAll();

                for (Account account : accounts) {

                    String alumniUrl = account.getSchool().getAlumniUrl();
                    String loginToken = account.getLoginToken();

                    String wsUrl = alumniUrl;
                    wsUrl = URLUtil.addSlash(wsUrl);
                    wsUrl += "app/updateDevice";

                    Request<String> strRequest = new StringRequest(Request.Method.POST, wsUrl,
                            response -> {
                                try {
                                    // The reply is parsed only to see that it is JSON; its
                                    // contents are discarded and a parse failure is just printed.
                                    new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            },
                            error -> {
                                error.printStackTrace();
                                // The old ID is put back, so the next call sends the update again.
                                realm.beginTransaction();
                                deviceIDSetting.setValue(oldDeviceID);
                                realm.commitTransaction();
                            }
                    ) {
                        @Override
                        public Map<String, String> getParams() {
                            // Volley sends these as form-encoded POST fields. loginToken is
                            // captured fresh in each loop pass, so every request carries its own
                            // account's token.
                            Map<String, String> params = new HashMap<>();
                            params.put("token", loginToken);
                            params.put("old_device_id", oldDeviceID);
                            params.put("device_os", "Android");
                            params.put("new_device_id", deviceID);
                            return params;
                        }
                    };
                    // Each request waits 20000 ms and is retried once with no backoff growth;
                    // replies are only printed.
                    strRequest.setRetryPolicy(new DefaultRetryPolicy(MyApplication.DEFAULT_TIMEOUT_INTERVAL, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    VolleyRequestQueue.getInstance(context).addToRequestQueue(strRequest);

                }

                // The new ID is saved as soon as the requests are queued, not after the replies. A
                // request that fails saves the old ID again, so the next call re-sends the update.
                realm.beginTransaction();
                deviceIDSetting.setValue(deviceID);
                realm.copyToRealmOrUpdate(deviceIDSetting);
                realm.commitTransaction();
            }
        } else {
            // First run: the token is written with no server calls, because there is no older ID
            // to replace.
            realm.beginTransaction();
            Setting newDeviceID = new Setting();
            newDeviceID.setKey("DeviceID");
            newDeviceID.setValue(deviceID);
            realm.copyToRealmOrUpdate(newDeviceID);
            realm.commitTransaction();
        }
    }

}

/*
 * Initialises Realm once when the process starts, before any screen opens an encrypted Realm, and
 * holds constants shared across the app.
 */
package com.ralravik.ealumni;

import android.app.Application;

import io.realm.Realm;

public class MyApplication extends Application {
    public static final int DEFAULT_TIMEOUT_INTERVAL = 20000;
    public static final String APP_VERSION = "1.0.5.a.pro";
    public static final String MANIFEST_BUILD_TYPE = "release";
    public static final String CENTRAL_SERVER_URL = "http://apps3.schoolportal.example/webserviceapi/";

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}

/*
 * Opens the default Realm database encrypted with the key from KeyStoreHelper.
 * getEncryptedRealmConfig builds the configuration from that key. getEncryptedRealm turns any
 * checked exception from that step into a null configuration and then returns null instead of a
 * Realm, so callers get either an open instance or null.
 */
package com.ralravik.ealumni.includes.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

public class RealmHelper {

    public static Realm getEncryptedRealm(Context context) {
        Realm realm = null;
        RealmConfiguration config;
        try {
            config = getEncryptedRealmConfig(context);
        } catch (CertificateException |
                NoSuchAlgorithmException |
                UnrecoverableEntryException |
                KeyStoreException |
                InvalidAlgorithmParameterException |
                NoSuchProviderException |
                IOException e) {
            e.printStackTrace();
            config = null;
        }

        if (config != null) {
            // Realm.getInstance returns a reference-counted instance tied to the calling thread.
            realm = Realm.getInstance(config);
        }

        return realm;
    }

    private static RealmConfiguration getEncryptedRealmConfig(Context context)
            throws CertificateException,
            NoSuchAlgorithmException,
            UnrecoverableEntryException,
            KeyStoreException,
            InvalidAlgorithmParameterException,
            NoSuchProviderException,
            IOException {

        byte[] key = KeyStoreHelper.getRealmKey(context);
        // No file name or schema version is set, so the builder's defaults apply and only the
        // encryption key differs from a plain default configuration.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .encryptionKey(key)
                .build();
        return configuration;
    }

}

package com.ralravik.ealumni.includes.realm;

import android.content.Context;

import d.b.a0;
import d.b.g0;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

public class RealmHelper {

    /**
     * Returns null when building the configuration throws; otherwise opens with the key from
     * KeyStoreHelper.
     */
    public static a0 getEncryptedRealm(Context context) {
        a0 realm = null;
        g0 config;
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
            realm = a0.M(config);
        }

        return realm;
    }

    private static g0 getEncryptedRealmConfig(Context context)
            throws CertificateException,
            NoSuchAlgorithmException,
            UnrecoverableEntryException,
            KeyStoreException,
            InvalidAlgorithmParameterException,
            NoSuchProviderException,
            IOException {

        byte[] key = KeyStoreHelper.getRealmKey(context);
        // The key is the only setting given, so everything else keeps the builder's defaults.
        g0 configuration = new g0.a_2()
                .b(key)
                .a();
        return configuration;
    }

}

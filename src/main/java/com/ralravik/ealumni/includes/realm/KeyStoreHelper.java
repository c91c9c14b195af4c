/*
 * Derives the Realm encryption key from an RSA key pair kept in the Android Keystore under a fixed
 * alias. getRealmKey creates the pair on first use through createKey, then takes the certificate's
 * encoded public key and fits it to 64 bytes. Checked exceptions in either method are printed, not
 * thrown, and getRealmKey then returns null.
 */
package com.ralravik.ealumni.includes.realm;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {

    private static String KEY_ALIAS = "realm database key";

    private static void createKey(Context context, String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading with null initialises the platform keystore, which needs no stream or
            // password; it must be loaded before entries can be queried.
            keyStore.load(null);

            KeyPairGenerator keyPairGenerator =
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");


            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Setting the validity end 1000 years after creation keeps the key from expiring in
            // practice.
            endDate.add(Calendar.YEAR, 1000);
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                    .setCertificateSubject(new X500Principal("CN=eClass, O=Sample Org"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setKeyValidityStart(startDate.getTime())
                    .setKeyValidityEnd(endDate.getTime())
                    .build();
            keyPairGenerator.initialize(parameterSpec);

            // generateKeyPair stores the pair under the alias inside the keystore, so the returned
            // pair can be ignored; getRealmKey reads it back from there.
            keyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException
                | NoSuchProviderException
                | KeyStoreException
                | CertificateException
                | IOException
                | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    public static byte[] getRealmKey(Context context) {
        byte[] key = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // The pair is created once, and later calls reuse the same entry. This keeps the
            // derived bytes stable so an existing encrypted database stays readable.
            if (!keyStore.isKeyEntry(KEY_ALIAS)) {
                createKey(context, KEY_ALIAS);
            }
            KeyStore.PrivateKeyEntry entry =
                    (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_ALIAS, null);
            // An RSA public key's encoding is longer than 64 bytes, so Arrays.copyOf below keeps
            // only its first 64 bytes, the same bytes on every call.
            PublicKey publicKey = entry.getCertificate().getPublicKey();
            // Realm needs a 64-byte key
            key = Arrays.copyOf(publicKey.getEncoded(), 64);
        } catch (KeyStoreException |
                CertificateException |
                IOException |
                NoSuchAlgorithmException |
                UnrecoverableEntryException e) {
            e.printStackTrace();
        }

        return key;
    }

}

/*
 * Robolectric tests of push registration, push message handling and the encrypted Realm's key.
 * Registering reads the Firebase token and saves it as the Setting under KEY_DEVICE_ID. When it
 * differs from the saved id, registering sends /app/updateDevice to the alumni site of each stored
 * account. The local web server records device ids per site host, and tests read them through
 * Host.web.devices. Volley answers on its own threads, so tests poll with Host.idleUntil until the
 * ids appear and Host.pending reports an empty queue.
 */
package com.ralravik.ealumni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.ralravik.ealumni.includes.pushservices.NotificationHelper;
import com.ralravik.ealumni.includes.pushservices.fcm.FCMService;
import com.ralravik.ealumni.includes.realm.KeyStoreHelper;
import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.models.Account;
import com.ralravik.ealumni.models.School;
import com.ralravik.ealumni.models.Setting;
import io.realm.Realm;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Device registration, push messages, the database key. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Hosts of two sites the web server serves. They are used both in account URLs and as keys for
     * the device ids each site recorded.
     */
    private static final String HVC = "alumni.harbourview.example", LHP = "alumni.lotushill.example";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static String deviceId(Realm realm) {
        // Returns null until a device id has been saved.
        Setting s = realm.where(Setting.class).equalTo("key", Setting.KEY_DEVICE_ID).findFirst();
        return s == null ? null : s.getValue();
    }

    private static String token() {
        // getResult reads the task without waiting, so the token task is expected to be complete
        // already.
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    private static boolean knows(String id) {
        // True only when both sites hold the id.
        return Host.web.devices(HVC).contains(id) && Host.web.devices(LHP).contains(id);
    }

    private static long updates() {
        // Counts every updateDevice request the server saw, including ones it answered with an
        // error.
        return Host.web.requests().stream().filter(r -> r.endsWith("/app/updateDevice")).count();
    }

    @Test
    public void firstRegistrationStoresPushToken() throws Exception {
        NotificationHelper.registerFCMService(app);
        Realm realm = Host.realm();
        Host.idleUntil(() -> deviceId(realm) != null);
        assertEquals(token(), deviceId(realm));
    }

    /** Stores an account with a login token for each {code, site}, and the saved device id "old-id". */
    private static Realm accountsWithSavedId(String[]... sites) {
        Realm realm = Host.realm();
        realm.beginTransaction();
        for (String[] s : sites) {
            School school = new School();
            school.setSchoolCode(s[0]);
            school.setAlumniUrl(s[1]);
            Account account = new Account();
            // The school is made managed first, so the account refers to the stored school.
            account.setSchool(realm.copyToRealm(school));
            account.setLoginToken("login-" + s[0]);
            realm.copyToRealm(account);
        }
        Setting old = new Setting();
        old.setKey(Setting.KEY_DEVICE_ID);
        old.setValue("old-id");
        realm.copyToRealm(old);
        realm.commitTransaction();
        return realm;
    }

    @Test
    public void changedTokenUpdatesEverySiteThenSavedEqualTokenSendsNothing() throws Exception {
        Realm realm = accountsWithSavedId(new String[]{"HVC", "http://" + HVC + "/"}, new String[]{"LHP", "http://" + LHP + "/"});

        String first = token();
        NotificationHelper.registerFCMService(app);
        Host.idleUntil(() -> knows(first) && Host.pending() == 0);
        assertEquals(first, deviceId(realm));

        // The push service issues a new token: each site replaces the old id with it.
        app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).edit().clear().commit();
        String second = token();
        assertNotEquals(first, second);
        NotificationHelper.registerFCMService(app);
        Host.idleUntil(() -> knows(second) && Host.pending() == 0);
        assertFalse(Host.web.devices(HVC).contains(first) || Host.web.devices(LHP).contains(first));
        assertEquals(second, deviceId(realm));

        // The saved id now equals the token, so registering again must send no request and leave
        // the id unchanged.
        long seen = updates();
        NotificationHelper.registerFCMService(app);
        Host.idle();
        assertEquals(0, Host.pending());
        assertEquals(seen, updates());
        assertEquals(second, deviceId(realm));
    }

    @Test
    public void failedSiteUpdateKeepsOldIdSoNextRegistrationSendsItAgain() throws Exception {
        Realm realm = accountsWithSavedId(new String[]{"GONE", "http://alumni.gone.example/"});

        // The web stand-in has no such site and answers 404.
        long seen = updates();
        NotificationHelper.registerFCMService(app);
        // One more update attempt is counted. Because it failed, "old-id" stays saved, so the next
        // registration sends the update again (seen + 2).
        Host.idleUntil(() -> updates() == seen + 1 && Host.pending() == 0);
        assertEquals("old-id", deviceId(realm));

        NotificationHelper.registerFCMService(app);
        Host.idleUntil(() -> updates() == seen + 2 && Host.pending() == 0);
    }

    private static RemoteMessage message(String... kv) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "push-sender");
        // Arguments are read in key/value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) bundle.putString(kv[i], kv[i + 1]);
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushMessageWithTitleAndContentPostsNotificationOpeningMain() {
        FCMService service = Robolectric.setupService(FCMService.class);
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        service.onMessageReceived(message("MessageContent", "Only text"));
        // A message without a title posts no notification.
        assertEquals(0, manager.size());

        service.onMessageReceived(message("MessageTitle", "Reunion", "MessageContent", "Dinner on Friday"));
        assertEquals(1, manager.size());
        Notification n = manager.getAllNotifications().get(0);
        assertEquals("Reunion", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Dinner on Friday", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void realmKeyIsStableAndRealmKeepsCommittedAccountAcrossStart() {
        byte[] key = KeyStoreHelper.getRealmKey(app);
        // Realm encryption keys are 64 bytes, and a second call must return the same key.
        assertEquals(64, key.length);
        assertArrayEquals(key, KeyStoreHelper.getRealmKey(app));

        Realm realm = RealmHelper.getEncryptedRealm(app);
        Account account = new Account();
        account.setLoginToken("kept");
        realm.beginTransaction();
        String id = realm.copyToRealm(account).getId();
        realm.commitTransaction();
        realm.close();

        // Realm.init again stands for a new app start. Reopening with the stored key must still
        // read the committed account by its id.
        Realm.init(app);
        assertEquals("kept", Account.getAccount(RealmHelper.getEncryptedRealm(app), id).getLoginToken());
    }
}

package com.ralravik.ealumni;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidkeystore.AndroidKeyStoreProvider;
import com.sun.net.httpserver.HttpServer;
import io.realm.Realm;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import webstandin.WebStandIn;

import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.includes.volley.VolleyRequestQueue;
import org.robolectric.RuntimeEnvironment;

/** The host's part for the tests: the device key store, and the web stand-in behind the proxy setting. */
final class Host {
    static WebStandIn web;

    static void start() throws Exception {
        AndroidKeyStoreProvider.install();
        if (web == null) web = WebStandIn.start(0, Paths.get("stubs/webstandin/schools.tsv"));
        proxyTo(web.port());
        // Requests of an earlier test's app must not answer into this one.
        Field queue = VolleyRequestQueue.class.getDeclaredField("mInstance");
        queue.setAccessible(true);
        if (queue.get(null) != null) ((VolleyRequestQueue) queue.get(null)).getRequestQueue().cancelAll(request -> true);
        queue.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets shown snackbars finish their animations, so none runs into the next test's start. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A server, behind the proxy setting, that answers every request with the JSON; stop it at the test's end. */
    static HttpServer answer(String json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        proxyTo(server.getAddress().getPort());
        return server;
    }

    /** Cancels the requests still in the app's Volley queue, so none answers into the next test. */
    static void cancelRequests() {
        VolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
    }

    /** Requests still in the app's Volley queue (counted, not cancelled). */
    static int pending() {
        int[] n = {0};
        VolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(r -> n[0]++ < 0);
        return n[0];
    }

    /** Runs the main looper until the condition holds; Volley answers from its own threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static Realm realm() {
        return RealmHelper.getEncryptedRealm(RuntimeEnvironment.getApplication());
    }

    /** True when a view under root shows the text (snackbars, dialogs, rows). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

package com.talvetro.nsmiles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.server.BackendServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The replacement backend for tests: one server per JVM, started on first use on the port the build
 * reserved (backend.port), whose address the build already put into the app's base-URL setting
 * (nsmiles.base.url).
 */
public final class TestBackend {

    private static final String KEY = "nsmiles.test.backend";

    private TestBackend() {
    }

    /** The base URL of the running test server, started if none runs in this JVM yet. */
    public static synchronized String url() {
        if (System.getProperties().get(KEY) == null) {
            BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
            System.getProperties().put(KEY, server);
            System.setProperty("nsmiles.base.url", server.url());
        }
        return System.getProperty("nsmiles.base.url");
    }

    /** The running test server (only when it was started in the caller's Robolectric sandbox). */
    public static BackendServer server() {
        url();
        return (BackendServer) System.getProperties().get(KEY);
    }

    /**
     * What the running test server keeps in that public field, as JSON text (read by name: the server may have
     * been started in another Robolectric sandbox).
     */
    public static String stored(String field) throws ReflectiveOperationException {
        url();
        Object server = System.getProperties().get(KEY);
        return String.valueOf(server.getClass().getField(field).get(server));
    }

    /** Runs the main looper until done() holds or five seconds pass. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Calls the test server as the app's signed-in user (its stored token), to see what the server holds. */
    public static JSONObject call(String method, String path, JSONObject body) throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        HttpURLConnection http = (HttpURLConnection) new URL(url() + path).openConnection();
        http.setRequestMethod(method);
        if (prefs.contains(AppConstants.HB_USER_TOKEN)) {
            http.setRequestProperty("Authorization", "Bearer " + prefs.getString(AppConstants.HB_USER_TOKEN, ""));
        }
        if (body != null) {
            http.setRequestProperty("Content-Type", "application/json");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }
}

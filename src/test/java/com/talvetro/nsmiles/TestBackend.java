package com.talvetro.nsmiles;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvetro.nsmiles.server.BackendServer;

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

    /** Runs the main looper until done() holds or five seconds pass. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

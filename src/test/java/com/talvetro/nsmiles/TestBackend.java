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
}

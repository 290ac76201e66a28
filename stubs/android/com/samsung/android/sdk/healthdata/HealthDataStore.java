// Stand-in for the Samsung Health SDK's HealthDataStore (not served here; the device's health
// service is not rebuilt). It holds the records of this process's health store: the start or a
// test puts them in with putRecord, and HealthDataResolver reads them. connectService() reports
// onConnected on the main thread once HealthDataService is initialised.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class HealthDataStore {

    /** Error code reported when HealthDataService.initialize was not called first. */
    private static final int NOT_INITIALIZED = 1;

    static final List<String> recordTypes = new ArrayList<>();
    static final List<ContentValues> records = new ArrayList<>();

    private final ConnectionListener listener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** Adds one record of dataType (for instance "com.samsung.health.weight") to the store. */
    public static synchronized void putRecord(String dataType, ContentValues values) {
        recordTypes.add(dataType);
        records.add(new ContentValues(values));
    }

    public void connectService() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (HealthDataService.initialized) {
                    listener.onConnected();
                } else {
                    listener.onConnectionFailed(new HealthConnectionErrorResult(NOT_INITIALIZED));
                }
            }
        });
    }

    public interface ConnectionListener {

        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }
}

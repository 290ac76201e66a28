// Stand-in for the Samsung Health SDK's HealthDataService (not served here; the device's health
// service is not rebuilt): initialize() readies the SDK, which HealthDataStore needs to connect.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {

    static boolean initialized;

    public void initialize(Context context) {
        initialized = true;
    }
}

// Stand-in for the Samsung Health SDK's HealthConnectionErrorResult (not served here): why a
// HealthDataStore could not connect. The stand-in's only failure (SDK not initialised) has no
// resolution the user could take.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

public class HealthConnectionErrorResult {

    private final int errorCode;

    HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    /** Nothing to resolve: hasResolution() is false. */
    public void resolve(Activity activity) {
    }
}

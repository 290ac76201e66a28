/*
 * Operations the screen drives: connect and check permissions, report connection errors, and read
 * step, body and sleep data.
 */
package com.talvetro.nsmiles.shealth;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

public interface SHealthPresenter {
    void sHealthPermission();
    void showConnectionFailureDialog(HealthConnectionErrorResult error);
    void getRelaxData();
    void getPhysicalData();
    void getSleepData();
}

/*
 * View contract; alertMessage is called when no network is available.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.view;

public interface EmployabilityView {

    void alertMessage();
}

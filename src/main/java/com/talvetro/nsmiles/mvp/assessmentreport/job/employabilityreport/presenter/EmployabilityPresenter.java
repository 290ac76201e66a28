/*
 * Presenter contract with a single call that starts loading the employability report.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.presenter;

public interface EmployabilityPresenter {

    void getEmployabilityReport();

}

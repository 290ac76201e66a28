/*
 * Presenter contract with nine void operations; only loadGraphTableReportData takes input, a list
 * of AssessmentReport, and the rest are invoked with no arguments and return nothing.
 */
package com.talvetro.nsmiles.mvp.goalwellbeingreport.presenter;

import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

public interface GoalReportPresenter {

    void callCareerReportApi();
    void callReportApi();
    void startSetGoalActivity();
    void onBackpressed();
    void callCorporateReportApi();
    void callEmployabilityReport();
    void callLifeReadinessReport();
    void loadGraphData();
    void loadGraphTableReportData(List<AssessmentReport> responseList);
}

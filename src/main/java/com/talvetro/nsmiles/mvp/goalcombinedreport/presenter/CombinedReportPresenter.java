package com.talvetro.nsmiles.mvp.goalcombinedreport.presenter;

import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

/**
 * Presenter contract of the combined job-seeker report: three chained report calls, the radar and
 * the tables.
 */
public interface CombinedReportPresenter {
    void callCareerReport();

    void callLifeReadynessReport();

    void callEmployabilityReport();

    void loadGraphData();

    void loadCareerTableReportData(List<AssessmentReport> response);

    void loadEmployabilityReportData(List<AssessmentReport> response);
}

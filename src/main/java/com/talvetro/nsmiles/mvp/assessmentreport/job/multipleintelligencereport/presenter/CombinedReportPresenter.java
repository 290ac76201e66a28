package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.presenter;

/**
 * Presenter contract of the job multiple-intelligences report.
 */
public interface CombinedReportPresenter {
    void initilizeRadarChartComponent();

    void getLifeReadinessOrPersonalAbilityReport();

    void lifeReadyinessRadarChart();
}

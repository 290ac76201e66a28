/*
 * Declares three calls a career report presenter must offer: chart setup, report loading, radar
 * drawing.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.presenter;

/**
 * This is CareerReport Presenter
 */
public interface CareerReportPresenter {

    void initilizeRadarChartComponent();

    void getLifeReadinessOrPersonalAbilityReport();

    void lifeReadyinessRadarChart();

}

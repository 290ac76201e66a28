/*
 * Six calls that a presenter offers its wellbeing report screens. Every one takes no arguments and
 * returns nothing, so results must reach the screen through the view.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing;

/**
 * Presenter contract of the wellbeing report screens.
 */
public interface PregnancyWellBeingPresenter {
    void initilizeRadarChartComponent();

    void getGeneralWellBeingCategoryReport();

    void getGeneralWellBeingReport();

    void wellBeingRadarChart();

    void getFeedbackstatus();

    void getCorporateWellbeingReport();
}

package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.view;

/**
 * Marker view of the job multiple-intelligences report; the presenter fills the chart and list it
 * is handed, so nothing is called back.
 */
public interface MultipleIntelligencesReportView {
}

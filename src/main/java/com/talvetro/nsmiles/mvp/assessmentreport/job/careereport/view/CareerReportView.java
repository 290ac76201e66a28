package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.view;

/**
 * This is CareerReport view
 */

public interface CareerReportView {
}

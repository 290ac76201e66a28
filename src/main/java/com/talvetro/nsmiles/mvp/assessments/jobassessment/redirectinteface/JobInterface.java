/*
 * Callback through which a list row hands its report list and the tapped position to the owner.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.redirectinteface;

import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

public interface JobInterface   {
    void onClickStartListener(List<AssessmentReport> assessmentReport, int position);
}

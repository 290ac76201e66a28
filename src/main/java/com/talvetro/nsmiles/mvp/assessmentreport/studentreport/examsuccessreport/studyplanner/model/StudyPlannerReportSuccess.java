/*
 * Top-level response body that Gson builds for the study-planner request; fetchData checks only
 * that getSuccess is non-null before descending.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudyPlannerReportSuccess implements Serializable {
    private static final long serialVersionUID = -4271507092774044926L;
    @SerializedName("success")
    @Expose
    private StudyPlannerSuccess success;

    public StudyPlannerSuccess getSuccess() {
        return success;
    }

    public void setSuccess(StudyPlannerSuccess success) {
        this.success = success;
    }
}

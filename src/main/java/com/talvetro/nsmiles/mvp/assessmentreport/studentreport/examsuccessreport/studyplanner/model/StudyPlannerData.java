/*
 * Wraps the userAssessmentData object of the report JSON. fetchData reaches Studentskills through
 * this wrapper, and a null here throws partway along that chain.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudyPlannerData implements Serializable {

    private static final long serialVersionUID = -4151608340009134869L;
    @SerializedName("userAssessmentData")
    @Expose
    private StudyPlannerUserAssessmentData userAssessmentData;

    public StudyPlannerUserAssessmentData getUserAssessmentData() {
        return userAssessmentData;
    }

    public void setUserAssessmentData(StudyPlannerUserAssessmentData userAssessmentData) {
        this.userAssessmentData = userAssessmentData;
    }

}

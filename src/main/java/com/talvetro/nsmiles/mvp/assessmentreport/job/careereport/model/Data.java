/*
 * Holds the top of the career report response: Gson fills it from the "userAssessmentData" key,
 * and callers reach the report by walking UserAssessmentData, Lifereadiness and StudentReport; an
 * absent key leaves the field null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is base pojo class for CareerReport
 */

public class Data implements Serializable {

    private final static long serialVersionUID = -5025622527928725822L;
    @SerializedName("userAssessmentData")
    @Expose
    private UserAssessmentData userAssessmentData;

    public UserAssessmentData getUserAssessmentData() {
        return userAssessmentData;
    }

    public void setUserAssessmentData(UserAssessmentData userAssessmentData) {
        this.userAssessmentData = userAssessmentData;
    }

}

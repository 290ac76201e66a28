/*
 * Gson-mapped layer that holds the report body under the JSON key userAssessmentData, linking
 * MultipleReportSuccess above it to MultipleReportUserAssessmentData below it.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultipleReportData implements Serializable
{

    /**
     * Stays null when the key is absent from the response, so callers must check it before calling
     * getMultipleintelligences on it.
     */
    @SerializedName("userAssessmentData")
    @Expose
    private MultipleReportUserAssessmentData userAssessmentData;
    private final static long serialVersionUID = 4236990164737175971L;

    public MultipleReportUserAssessmentData getUserAssessmentData() {
        return userAssessmentData;
    }

    public void setUserAssessmentData(MultipleReportUserAssessmentData userAssessmentData) {
        this.userAssessmentData = userAssessmentData;
    }

}

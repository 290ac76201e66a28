/*
 * Wrapper that Gson fills from the "data" level of the career report response, holding only the
 * userAssessmentData object.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable
{

    @SerializedName("userAssessmentData")
    @Expose
    private UserAssessmentData userAssessmentData;
    private final static long serialVersionUID = -5592245288662334561L;

    public UserAssessmentData getUserAssessmentData() {
        return userAssessmentData;
    }

    public void setUserAssessmentData(UserAssessmentData userAssessmentData) {
        this.userAssessmentData = userAssessmentData;
    }

}

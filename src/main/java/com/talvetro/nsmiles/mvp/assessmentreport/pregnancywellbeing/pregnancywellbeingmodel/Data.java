/*
 * Holds the single userAssessmentData object that Gson fills from the JSON key of the same name.
 * Being Serializable, the whole model tree below it can be written in Java's serialized form.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable as long as the class shape stays
     * compatible.
     */
    private final static long serialVersionUID = -3797157817616299644L;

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

/*
 * Middle layer of the same Gson-mapped model: it wraps one Wellbeing object read from the
 * "wellbeing" JSON key, with a plain getter and setter and no checks.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAssessmentData implements Serializable {

    private final static long serialVersionUID = -831900475188692054L;

    @SerializedName("wellbeing")
    @Expose
    private Wellbeing wellbeing;

    public Wellbeing getWellbeing() {
        return wellbeing;
    }

    public void setWellbeing(Wellbeing wellbeing) {
        this.wellbeing = wellbeing;
    }

}

/*
 * Links Data to Lifereadiness: Gson reads the "lifereadiness" key into this field, and
 * getLifereadiness hands it on toward StudentReport, returning null whenever the response omitted
 * that key.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is UserAssessmentData pojo class for CareerReport
 */

public class UserAssessmentData implements Serializable {

    private final static long serialVersionUID = 7513138248268999096L;
    @SerializedName("lifereadiness")
    @Expose
    private Lifereadiness lifereadiness;

    public Lifereadiness getLifereadiness() {
        return lifereadiness;
    }

    public void setLifereadiness(Lifereadiness lifereadiness) {
        this.lifereadiness = lifereadiness;
    }

}

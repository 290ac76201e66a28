/*
 * Gson model that carries only the "multipleintelligences" object, the step between Data and the
 * rows. getMultipleintelligences returns null when that key is absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the multiple intelligences block of the report.
 */
public class UserAssessmentData implements Serializable {

    private final static long serialVersionUID = 2661979084307888510L;
    @SerializedName("multipleintelligences")
    @Expose
    private Multipleintelligences multipleintelligences;

    public Multipleintelligences getMultipleintelligences() {
        return multipleintelligences;
    }

}

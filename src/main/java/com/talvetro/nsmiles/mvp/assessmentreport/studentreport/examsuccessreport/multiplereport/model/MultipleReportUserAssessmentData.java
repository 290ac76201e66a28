/*
 * Wraps the multipleintelligences object of the response, linking MultipleReportData to the
 * Multipleintelligences fields that hold the table and percentages.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultipleReportUserAssessmentData implements Serializable
{

    /**
     * Null when the key is missing, which ends the chain before any report field can be reached.
     */
    @SerializedName("multipleintelligences")
    @Expose
    private Multipleintelligences multipleintelligences;
    private final static long serialVersionUID = -7452061847369765587L;

    public Multipleintelligences getMultipleintelligences() {
        return multipleintelligences;
    }

    public void setMultipleintelligences(Multipleintelligences multipleintelligences) {
        this.multipleintelligences = multipleintelligences;
    }

}

/*
 * The only key, career, becomes a Career holding the table_data rows. getCareer returns null when
 * the reply lacks that key.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the career block of the report.
 */
public class UserAssessmentData implements Serializable {

    private final static long serialVersionUID = -2841028945791336457L;
    @SerializedName("career")
    @Expose
    private Career career;

    public Career getCareer() {
        return career;
    }

}

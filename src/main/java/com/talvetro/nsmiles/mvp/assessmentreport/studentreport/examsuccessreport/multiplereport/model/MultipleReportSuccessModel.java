/*
 * Outermost object of the multiple-intelligence report response; Gson fills it from the top-level
 * success key and, through it, the whole nested chain down to Multipleintelligences.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultipleReportSuccessModel implements Serializable
{

    /**
     * A missing success key leaves this null.
     */
    @SerializedName("success")
    @Expose
    private MultipleReportSuccess success;
    private final static long serialVersionUID = -9072267144015391437L;

    public MultipleReportSuccess getSuccess() {
        return success;
    }

    public void setSuccess(MultipleReportSuccess success) {
        this.success = success;
    }

}

/*
 * Top level of the career report reply. Gson fills success with the nested Success, whose data key
 * holds the report body, and errors with text; each is null when its key is absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the career report.
 */
public class CareerSuccess implements Serializable {

    private final static long serialVersionUID = 4488661584752985411L;
    @SerializedName("success")
    @Expose
    private Success success;
    @SerializedName("errors")
    @Expose
    private String errors;

    public Success getSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

}

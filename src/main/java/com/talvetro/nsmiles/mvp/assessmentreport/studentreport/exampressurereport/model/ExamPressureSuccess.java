/*
 * Top-level Gson reply of the exam pressure report. It holds a "success" block carrying the rows
 * and the total score, and an "errors" string, each null when its key is absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the exam pressure report.
 */
public class ExamPressureSuccess implements Serializable {

    private final static long serialVersionUID = -5642976469374589750L;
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

/*
 * Top-level Gson reply of the general wellbeing report. It holds a "success" block of the Success
 * type that the category reply also uses, and an "errors" string; absent keys leave null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the general wellbeing report.
 */
public class GeneralWellBeingModel implements Serializable {

    private final static long serialVersionUID = 1262874500357529868L;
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

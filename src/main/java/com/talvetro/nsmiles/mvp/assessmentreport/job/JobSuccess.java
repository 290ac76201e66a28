/*
 * Maps the success and errors keys of a job assessment reply. success is a boxed Boolean and is
 * null when the key is absent; Boolean.TRUE.equals(getSuccess()) tests it without unboxing.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a posted job assessment; only success == true counts.
 */
public class JobSuccess implements Serializable {

    private final static long serialVersionUID = -7364695210471136062L;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("errors")
    @Expose
    private String errors;

    public Boolean getSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

}

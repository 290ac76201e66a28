package com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the corporate wellbeing category report (and of the feedback post).
 */
public class CorporateWellbeingReportModel implements Serializable {

    private final static long serialVersionUID = -6256392136096465867L;
    @SerializedName("success")
    @Expose
    private Success success;

    public Success getSuccess() {
        return success;
    }

}

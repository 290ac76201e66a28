/*
 * Top-level Gson reply of the category report. It reuses Success from the pregnancywellbeingmodel
 * package, so both wellbeing replies parse their "success" block into one type, and a change to
 * that class affects both.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingcategorymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel.Success;

import java.io.Serializable;

/**
 * Reply of the general wellbeing category report; same shape as GeneralWellBeingModel.
 */
public class GeneralWellBeingCategoryModel implements Serializable {

    private final static long serialVersionUID = -5076202016076833195L;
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

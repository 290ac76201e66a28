/*
 * Gson model for a category-status response whose payload sits under "success". A missing key
 * leaves success null, so callers must check it before reading categories.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WellBeingCategoryStatusModel implements Serializable {

    private final static long serialVersionUID = -4044962267434878092L;
    @SerializedName("success")
    @Expose
    private WellBeingCategorySuccess success;

    public WellBeingCategorySuccess getSuccess() {
        return success;
    }

    public void setSuccess(WellBeingCategorySuccess success) {
        this.success = success;
    }
}

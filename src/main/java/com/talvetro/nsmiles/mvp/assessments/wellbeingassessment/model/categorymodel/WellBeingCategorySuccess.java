package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The "success" block of the category status reply: one entry per category the user
 * has taken.
 */
public class WellBeingCategorySuccess implements Serializable {

    private final static long serialVersionUID = 776576124272830658L;
    @SerializedName("category")
    @Expose
    private List<WellBeingCategoryCategory> category;

    public List<WellBeingCategoryCategory> getCategory() {
        return category;
    }

}

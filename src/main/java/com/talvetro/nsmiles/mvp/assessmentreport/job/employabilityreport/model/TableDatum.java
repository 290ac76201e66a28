/*
 * Gson model of one skill category: its name, an Integer rating, and the nested SubCategory list
 * from "sub_category", which Gson builds element by element.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One skill category with its star rating (rangesort, 1 to 5) and its sub-categories.
 */
public class TableDatum implements Serializable {

    private final static long serialVersionUID = 3299053456924561695L;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("rangesort")
    @Expose
    private Integer rangesort;
    /**
     * This stays null, not empty, when the reply has no "sub_category" key.
     */
    @SerializedName("sub_category")
    @Expose
    private List<SubCategory> subCategory;

    public String getCategory() {
        return category;
    }

    public Integer getRangesort() {
        return rangesort;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

}

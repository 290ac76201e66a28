/*
 * Gson model of one name and range pair; WellBeingCategorySuccess holds a list of these.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category the user has taken, with the range its report gave.
 */
public class WellBeingCategoryCategory implements Serializable {

    private final static long serialVersionUID = 5821113161389797627L;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The range stays the raw string from the reply; nothing here parses or checks it.
     */
    @SerializedName("range")
    @Expose
    private String range;

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

}

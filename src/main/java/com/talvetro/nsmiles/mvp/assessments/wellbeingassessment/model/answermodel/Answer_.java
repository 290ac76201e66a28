/*
 * Two strings that Gson writes as the option and value keys of one answer entry.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One chosen option and the value the user gave for it.
 */
public class Answer_ implements Serializable {

    private final static long serialVersionUID = -3510957083233413835L;
    /**
     * Fields never set stay null, and Gson's default serialization leaves their keys out.
     */
    @SerializedName("option")
    @Expose
    private String option;
    @SerializedName("value")
    @Expose
    private String value;

    public void setOption(String option) {
        this.option = option;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

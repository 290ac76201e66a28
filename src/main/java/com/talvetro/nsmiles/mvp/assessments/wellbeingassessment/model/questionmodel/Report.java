package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Report type and version of a questionnaire; screens query stored questions by the type.
 */
public class Report implements Serializable {

    private final static long serialVersionUID = 7393071054921242351L;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("version")
    @Expose
    private String version;

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

}

/*
 * Gson wrapper whose only field is a list of Result, the Result class of this package.
 */
package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The daily practices, one Result per practice.
 */
public class TalveTro implements Serializable {

    private final static long serialVersionUID = -4179216453192471496L;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

}

/*
 * Gson model of a reply that carries either a success block or an error string; Success here is
 * the class of this package.
 */
package com.talvetro.nsmiles.mvp.gardenhome.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the paid status check. Note: "error", not "errors".
 */
public class PaidStatus implements Serializable {

    private final static long serialVersionUID = -2684452217491432864L;
    @SerializedName("success")
    @Expose
    private Success success;
    @SerializedName("error")
    @Expose
    private String error;

    public Success getSuccess() {
        return success;
    }

    /**
     * The error is null when the reply has no "error" key.
     */
    public String getError() {
        return error;
    }

}

/*
 * Gson maps the login reply into this class: "success" holds the user and token, and "errors"
 * holds the error text. There are no setters, so only deserialization fills it.
 */
package com.talvetro.nsmiles.mvp.signingarden.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the login request.
 */
public class LoginSuccess implements Serializable {

    private final static long serialVersionUID = 5890188461523224991L;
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

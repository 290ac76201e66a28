package com.talvetro.nsmiles.mvp.userauthendication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the forgot password request; true when a mail went out.
 */
public class ForgotPasswordModel implements Serializable {

    private final static long serialVersionUID = 8962724560178381009L;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

}

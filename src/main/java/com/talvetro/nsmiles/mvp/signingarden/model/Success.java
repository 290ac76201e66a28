/*
 * Gson fills this part of the login reply under "success". It holds the user record and the token
 * that saveUser stores and later requests send with a Bearer prefix.
 */
package com.talvetro.nsmiles.mvp.signingarden.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetro.nsmiles.mvp.registergarden.model.User;

import java.io.Serializable;

/**
 * The signed-in user and the token for later requests.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = 5195695379498458147L;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("token")
    @Expose
    private String token;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

}

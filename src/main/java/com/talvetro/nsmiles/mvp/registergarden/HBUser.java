/*
 * Gson turns this request body into JSON under the @SerializedName keys. It has only setters, so
 * presenters fill it and only serialization reads it.
 */
package com.talvetro.nsmiles.mvp.registergarden;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the register, login and paid status requests; keys as in the sign-up body JSONParser
 * builds.
 */
public class HBUser implements Serializable {

    private final static long serialVersionUID = -9006767881149559889L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The register presenter sets this from the stored role. The sign-in presenter leaves it
     * unset.
     */
    @SerializedName("user_role")
    @Expose
    private String userRole;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

}

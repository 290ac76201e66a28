package com.talvetro.nsmiles.mvp.registergarden.model;

/**
 * Registration reply: the stored user under "success", or the error text under "errors".
 */
public class RegisterSuccess {

    private User success;
    private String errors;

    public User getSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}

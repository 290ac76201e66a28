package com.talvetro.nsmiles.mvp.registergarden.model;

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

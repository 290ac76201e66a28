package com.talvetro.nsmiles.model;

public class SendEmailModel {

    private Integer status;
    private String error;

    public Integer getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}

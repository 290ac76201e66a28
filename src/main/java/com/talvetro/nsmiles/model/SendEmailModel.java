package com.talvetro.nsmiles.model;

/**
 * Mail reply: "status" 1 when sent, otherwise the text in "error".
 */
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

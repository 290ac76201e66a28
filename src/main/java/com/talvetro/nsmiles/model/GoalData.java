/*
 * Wraps a single readable and writable response string.
 */
package com.talvetro.nsmiles.model;

public class GoalData {

    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

/*
 * Carries a user's email and gender and the start and end times of two reminder windows, mind gym
 * and relax, all as plain strings. Only response has a setter, so the other six values must be put
 * in by something other than these methods.
 */
package com.talvetro.nsmiles.model;

public class AlertPreference {

    private String email;
    private String gender;
    /**
     * The four time fields are text with no format enforced here, so a caller that compares a
     * start with an end must parse both first.
     */
    private String mind_gym_start_time;
    private String mind_gym_end_time;
    private String relax_start_time;
    private String relax_end_time;
    private String response;

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getMind_gym_start_time() {
        return mind_gym_start_time;
    }

    public String getMind_gym_end_time() {
        return mind_gym_end_time;
    }

    public String getRelax_start_time() {
        return relax_start_time;
    }

    public String getRelax_end_time() {
        return relax_end_time;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

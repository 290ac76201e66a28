/*
 * Describes one coaching item for a user: email and profile strings, a title, a mind gym type, a
 * description, a repeat value, a url, a completed-days value, a completion date and a response.
 * Every field has a getter, and only response also has a setter, so the rest must be put in by
 * something other than these methods.
 */
package com.talvetro.nsmiles.model;

public class CoachModel {

    private String email;
    private String primary_profile;
    private String secondary_profile;
    private String title;
    private String mind_gym_type;
    private String description;
    /**
     * Kept as text, so any count it holds must be parsed before use in arithmetic.
     */
    private String repeat;
    private String url;
    /**
     * Also text; parsing "3" with Integer.parseInt gives 3, while an empty string throws
     * NumberFormatException.
     */
    private String mycoach_completed_days;
    private String completed_date;
    private String response;

    public String getEmail() {
        return email;
    }

    public String getPrimary_profile() {
        return primary_profile;
    }

    public String getSecondary_profile() {
        return secondary_profile;
    }

    public String getTitle() {
        return title;
    }

    public String getMind_gym_type() {
        return mind_gym_type;
    }

    public String getDescription() {
        return description;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getUrl() {
        return url;
    }

    public String getMycoach_completed_days() {
        return mycoach_completed_days;
    }

    public String getCompleted_date() {
        return completed_date;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

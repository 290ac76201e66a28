/*
 * Mutable holder for one affirmation item: the user's email and profiles, the title, mind gym
 * type, description and url, a date-time, completed days and a completed date. All values are
 * Strings with plain accessors, and nothing in the class checks or converts them.
 */
package com.talvetro.nsmiles.model;

public class AffirmationModel {

    private String user_id;
    private String email;
    private String primary_profile;
    private String secondary_profile;
    private String title;
    /**
     * Kept as text, so any comparison against known types is a string comparison done by callers.
     */
    private String mind_gym_type;
    private String description;
    private String url;
    private String date_time;
    /**
     * A String, so callers must parse it before using it as a number of days.
     */
    private String mycoach_completed_days;
    /**
     * A String, not a date type, so its format is set by whoever writes it.
     */
    private String completed_date;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPrimary_profile() {
        return primary_profile;
    }

    public void setPrimary_profile(String primary_profile) {
        this.primary_profile = primary_profile;
    }

    public String getSecondary_profile() {
        return secondary_profile;
    }

    public void setSecondary_profile(String secondary_profile) {
        this.secondary_profile = secondary_profile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMind_gym_type() {
        return mind_gym_type;
    }

    public void setMind_gym_type(String mind_gym_type) {
        this.mind_gym_type = mind_gym_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getMycoach_completed_days() {
        return mycoach_completed_days;
    }

    public void setMycoach_completed_days(String mycoach_completed_days) {
        this.mycoach_completed_days = mycoach_completed_days;
    }

    public String getCompleted_date() {
        return completed_date;
    }

    public void setCompleted_date(String completed_date) {
        this.completed_date = completed_date;
    }
}

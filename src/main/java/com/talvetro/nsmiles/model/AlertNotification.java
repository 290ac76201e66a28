package com.talvetro.nsmiles.model;

/**
 * Body of the notification settings request: whose settings, and the gender the reminders use.
 */
public class AlertNotification {

    private String email;
    private String gender;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}

/*
 * Login credentials: the constructor fills email and password, while name, mobile number and
 * device token stay null because nothing in the class assigns them.
 */
package com.talvetro.nsmiles.model;

public class LoginInfo {

    private String name;
    private String email_id;
    private String mobileNumber;
    private String password;
    private String device_tocken;

    /**
     * The only constructor, and no setters exist, so the two credentials given here are fixed for
     * the object's life.
     */
    public LoginInfo(String email_id, String password) {
        this.email_id = email_id;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getDevice_tocken() {
        return device_tocken;
    }
}

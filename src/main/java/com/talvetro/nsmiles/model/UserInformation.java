/*
 * Mutable user profile and settings record: id, names, contact details, role, secondary profile,
 * gender, a token, an old and new password pair, and start and end times for mind gym and relax
 * plus a happy moment time. Most fields have a getter and a setter; isPaid and response have only
 * setters, so nothing reads them back through this class. The times are plain strings that are
 * neither parsed nor checked here.
 */
package com.talvetro.nsmiles.model;

public class UserInformation {

    private String id;
    private String name;
    private String screenName;
    private String emailId;
    private String mobileNumber;
    private String role;
    private String secondary_Profile;
    private String gender;
    /**
     * Kept as plain text, with no format check in this class.
     */
    private String token_string;
    private String oldPassword;
    private String newPassword;
    /**
     * These five time fields are strings, so ordering or comparing them is up to the code that
     * fills and reads them.
     */
    private String mind_gym_start_time;
    private String mind_gym_end_time;
    private String relax_start_time;
    private String relax_end_time;
    private String happy_moment_time;
    /**
     * A primitive, so it is false until setIsPaid is called.
     */
    private boolean isPaid;
    private String response;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSecondary_Profile() {
        return secondary_Profile;
    }

    public void setSecondary_Profile(String secondary_Profile) {
        this.secondary_Profile = secondary_Profile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getToken_string() {
        return token_string;
    }

    public void setToken_string(String token_string) {
        this.token_string = token_string;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getMind_gym_start_time() {
        return mind_gym_start_time;
    }

    public void setMind_gym_start_time(String mind_gym_start_time) {
        this.mind_gym_start_time = mind_gym_start_time;
    }

    public String getMind_gym_end_time() {
        return mind_gym_end_time;
    }

    public void setMind_gym_end_time(String mind_gym_end_time) {
        this.mind_gym_end_time = mind_gym_end_time;
    }

    public String getRelax_start_time() {
        return relax_start_time;
    }

    public void setRelax_start_time(String relax_start_time) {
        this.relax_start_time = relax_start_time;
    }

    public String getRelax_end_time() {
        return relax_end_time;
    }

    public void setRelax_end_time(String relax_end_time) {
        this.relax_end_time = relax_end_time;
    }

    public String getHappy_moment_time() {
        return happy_moment_time;
    }

    public void setHappy_moment_time(String happy_moment_time) {
        this.happy_moment_time = happy_moment_time;
    }

    /**
     * Setter only; with no matching getter, the paid flag cannot be read through this class.
     */
    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    /**
     * Setter only, so response is write-only in this class.
     */
    public void setResponse(String response) {
        this.response = response;
    }
}

/*
 * Binds each field of an account record to a JSON key through Gson's @SerializedName. The getters
 * and setters pass values through unchanged, so the object is only as complete as the payload that
 * filled it. Nested objects and lists (payment records, roles, sub-type, contact and general
 * details) are held by reference. Timestamps, payment status and validity dates stay as strings
 * for callers to interpret. Any absent key leaves its field null, including the Boolean flags.
 */
package com.talvetro.nsmiles.mvp.registergarden.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    private final static long serialVersionUID = 3182967892962701773L;

    @SerializedName("screenname")
    @Expose
    private String screenname;

    /**
     * Explicitly null, so a payload without "roles" makes getRoles return null rather than an
     * empty list; check for null before iterating.
     */
    @SerializedName("roles")
    @Expose
    private List<String> roles = null;

    @SerializedName("myGeneralDetails")
    @Expose
    private MyGeneralDetails myGeneralDetails;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("device_os")
    @Expose
    private String deviceOs;

    /**
     * The key is spelled "device_tocken" to match the payload; changing the spelling here would
     * leave the field unset.
     */
    @SerializedName("device_tocken")
    @Expose
    private String deviceTocken;
    /**
     * Null when the key is absent; otherwise holds one MyPaymentDetail per element of the JSON
     * array, in array order.
     */
    @SerializedName("myPaymentDetails")
    @Expose
    private List<MyPaymentDetail> myPaymentDetails = null;

    @SerializedName("isActive")
    @Expose
    private Boolean isActive;

    /**
     * AccountSubType declares no fields, so Gson drops every key inside this object; only whether
     * the value was an object or null survives.
     */
    @SerializedName("accountSubType")
    @Expose
    private AccountSubType accountSubType;

    /**
     * Boxed like isActive, so it has three states: true, false, or null when missing; unboxing a
     * null throws NullPointerException.
     */
    @SerializedName("welcome_user")
    @Expose
    private Boolean welcomeUser;

    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    @SerializedName("payment_validity_date")
    @Expose
    private String paymentValidityDate;

    @SerializedName("paid")
    @Expose
    private String paid;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("contactDetails")
    @Expose
    private ContactDetails contactDetails;


    /**
     * No args constructor for use in serialization
     *
     */
    public User() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getDeviceTocken() {
        return deviceTocken;
    }

    public void setDeviceTocken(String deviceTocken) {
        this.deviceTocken = deviceTocken;
    }

    public String getScreenname() {
        return screenname;
    }

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(ContactDetails contactDetails) {
        this.contactDetails = contactDetails;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRoles.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public MyGeneralDetails getMyGeneralDetails() {
        return myGeneralDetails;
    }

    public void setMyGeneralDetails(MyGeneralDetails myGeneralDetails) {
        this.myGeneralDetails = myGeneralDetails;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public AccountSubType getAccountSubType() {
        return accountSubType;
    }

    public void setAccountSubType(AccountSubType accountSubType) {
        this.accountSubType = accountSubType;
    }

    public Boolean getWelcomeUser() {
        return welcomeUser;
    }

    public void setWelcomeUser(Boolean welcomeUser) {
        this.welcomeUser = welcomeUser;
    }

    /**
     * Returns the held list, not a copy, so adding or removing entries changes this User's payment
     * records.
     */
    public List<MyPaymentDetail> getMyPaymentDetails() {
        return myPaymentDetails;
    }

    public void setMyPaymentDetails(List<MyPaymentDetail> myPaymentDetails) {
        this.myPaymentDetails = myPaymentDetails;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentValidityDate() {
        return paymentValidityDate;
    }

    public void setPaymentValidityDate(String paymentValidityDate) {
        this.paymentValidityDate = paymentValidityDate;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }





}

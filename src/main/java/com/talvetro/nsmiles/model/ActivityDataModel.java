/*
 * Holds one activity record as plain Strings: the user, the device and its OS, the feature, the
 * activity name and details, a date-time, start and end times, and a sync flag. Every field has a
 * getter and setter. There is no conversion or checking, so every format is whatever the caller
 * stores.
 */
package com.talvetro.nsmiles.model;

public class ActivityDataModel {

    private String userId;
    /**
     * Kept apart from the start and end times. This class enforces no date format on any of the
     * three.
     */
    private String dateTime;
    private String deviceId;
    private String deviceOs;
    private String featureName;
    private String activityName;
    private String activityDetails;
    private String startDateTime;
    private String endDateTime;
    /**
     * A String like the other fields, not a boolean, so callers compare text.
     */
    private String syncFlag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(String activityDetails) {
        this.activityDetails = activityDetails;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }
}

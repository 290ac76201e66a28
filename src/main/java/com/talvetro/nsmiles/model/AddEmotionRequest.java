/*
 * Mutable holder for one emotion entry, with a getter and setter per field and all values Strings.
 * It shares the user, date-time, device and start and end times with AddActivityRequest, and adds
 * emotion1, feature, activity and response. Nothing here checks or converts a value.
 */
package com.talvetro.nsmiles.model;

public class AddEmotionRequest {

    private String user_id;
    private String date_time;
    private String device_id;
    /**
     * Holds a single emotion value as text.
     */
    private String emotion1;
    private String feature;
    /**
     * Named feature and activity, where AddActivityRequest uses feature_name and activity_name, so
     * the two classes do not share field names for these.
     */
    private String activity;
    private String start_date_time;
    private String end_date_time;
    /**
     * Stored as a String, with no format checked by this class.
     */
    private String response;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getEmotion1() {
        return emotion1;
    }

    public void setEmotion1(String emotion1) {
        this.emotion1 = emotion1;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getStart_date_time() {
        return start_date_time;
    }

    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

/*
 * Exposes, through getters, an activity entry's user, date-time, device, feature, activity name,
 * detail and start and end times, all as Strings. The snake_case names follow those of
 * AddEmotionRequest.
 */
package com.talvetro.nsmiles.model;

public class AddActivityRequest {

    private String user_id;
    private String date_time;
    private String device_id;
    private String feature_name;
    private String activity_name;
    /**
     * Singular, unlike ActivityDataModel's activityDetails, so mapping between the two classes
     * must pair these names.
     */
    private String activity_detail;
    private String start_date_time;
    private String end_date_time;

    public String getUser_id() {
        return user_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFeature_name() {
        return feature_name;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_detail() {
        return activity_detail;
    }

    public String getStart_date_time() {
        return start_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }
}

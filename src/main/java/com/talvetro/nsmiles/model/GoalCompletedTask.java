/*
 * Holds a compact weekly-task record: common id, category, task value and status, the week's start
 * and end dates, the week number, week count and total days. All nine fields are strings with
 * setters only, and their names match fields of the same name in CompletedTask.
 */
package com.talvetro.nsmiles.model;

public class GoalCompletedTask {

    private String common_id;
    private String category_name;
    private String task_value;
    private String task_status;
    /**
     * Dates and counts are plain strings; nothing checks their format or that the end date follows
     * the start date.
     */
    private String week_start_date;
    private String week_end_date;
    private String week_number;
    private String no_of_week;
    /**
     * Accepts any string, so "0", "" or null are all stored as given.
     */
    private String total_days;

    public void setCommon_id(String common_id) {
        this.common_id = common_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setTask_value(String task_value) {
        this.task_value = task_value;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setWeek_start_date(String week_start_date) {
        this.week_start_date = week_start_date;
    }

    public void setWeek_end_date(String week_end_date) {
        this.week_end_date = week_end_date;
    }

    public void setWeek_number(String week_number) {
        this.week_number = week_number;
    }

    public void setNo_of_week(String no_of_week) {
        this.no_of_week = no_of_week;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }
}

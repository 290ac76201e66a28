/*
 * Records one weekly goal task for a user: ids, the user's name and email, profile strings, the
 * category, the task's header, value, status and result, the week's dates and counts, a set of
 * free-text answers, timestamps and a sync flag. Only the four task fields from header to result
 * can be read back; every other field has a setter and no getter. All fields are strings, so dates
 * and counts stay unparsed here.
 */
package com.talvetro.nsmiles.model;

public class CompletedTask {

    /**
     * Two separate id strings, auto_id and common_id; the class neither generates nor checks
     * either one.
     */
    private String auto_id;
    private String common_id;
    /**
     * User id, name and email are stored as given, with no check that the email is well formed.
     */
    private String user_id;
    private String user_name;
    private String user_email;
    private String primary_profile;
    private String secondary_profile;
    /**
     * The category name is free text; nothing here ties it to a fixed list.
     */
    private String category_name;
    /**
     * The header, value, status and result can each be read and written; they are the only fields
     * this class exposes for reading.
     */
    private String task_header;
    private String task_value;
    /**
     * Status is text, so a caller comparing it must use equals; == compares references and can
     * fail for equal strings.
     */
    private String task_status;
    private String task_result;
    /**
     * Week start and end dates are plain strings; the class does not check that start comes before
     * end.
     */
    private String week_start_date;
    private String week_end_date;
    /**
     * week_number, no_of_week and total_days are three independent strings; for example "2", "4"
     * and "28" are all accepted as given, and nothing checks that total_days equals seven times
     * no_of_week.
     */
    private String week_number;
    private String no_of_week;
    private String total_days;
    /**
     * The define, burning, obstacles, skill and motivation fields each hold one free-text answer
     * with no length limit.
     */
    private String define_text;
    private String burning_text;
    private String obstacles_text;
    private String skill_text;
    private String motivation_text;
    /**
     * These three fields hold text about other people; like the rest, they accept any string,
     * including null.
     */
    private String name_of_the_person;
    private String emotional_support;
    private String take_action;
    /**
     * Three numbered achievement texts; setting one leaves the other two unchanged.
     */
    private String achieve_text_one;
    private String achieve_text_two;
    private String achieve_text_three;
    /**
     * Two pairs of timestamps, record-level and task-level, are kept apart; setting one pair does
     * not touch the other.
     */
    private String created_at;
    private String updated_at;
    private String task_created_at;
    private String task_updated_at;
    /**
     * Write-only here: the flag can be set but no getter returns it.
     */
    private String sync_flag;

    /**
     * Every setter in this class stores its argument unchanged, with no trimming or null check.
     */
    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public void setCommon_id(String common_id) {
        this.common_id = common_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setPrimary_profile(String primary_profile) {
        this.primary_profile = primary_profile;
    }

    public void setSecondary_profile(String secondary_profile) {
        this.secondary_profile = secondary_profile;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getTask_header() {
        return task_header;
    }

    public void setTask_header(String task_header) {
        this.task_header = task_header;
    }

    public String getTask_value() {
        return task_value;
    }

    public void setTask_value(String task_value) {
        this.task_value = task_value;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getTask_result() {
        return task_result;
    }

    public void setTask_result(String task_result) {
        this.task_result = task_result;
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

    public void setDefine_text(String define_text) {
        this.define_text = define_text;
    }

    public void setBurning_text(String burning_text) {
        this.burning_text = burning_text;
    }

    public void setObstacles_text(String obstacles_text) {
        this.obstacles_text = obstacles_text;
    }

    public void setSkill_text(String skill_text) {
        this.skill_text = skill_text;
    }

    public void setMotivation_text(String motivation_text) {
        this.motivation_text = motivation_text;
    }

    public void setName_of_the_person(String name_of_the_person) {
        this.name_of_the_person = name_of_the_person;
    }

    public void setEmotional_support(String emotional_support) {
        this.emotional_support = emotional_support;
    }

    public void setTake_action(String take_action) {
        this.take_action = take_action;
    }

    public void setAchieve_text_one(String achieve_text_one) {
        this.achieve_text_one = achieve_text_one;
    }

    public void setAchieve_text_two(String achieve_text_two) {
        this.achieve_text_two = achieve_text_two;
    }

    public void setAchieve_text_three(String achieve_text_three) {
        this.achieve_text_three = achieve_text_three;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setTask_created_at(String task_created_at) {
        this.task_created_at = task_created_at;
    }

    public void setTask_updated_at(String task_updated_at) {
        this.task_updated_at = task_updated_at;
    }

    public void setSync_flag(String sync_flag) {
        this.sync_flag = sync_flag;
    }
}

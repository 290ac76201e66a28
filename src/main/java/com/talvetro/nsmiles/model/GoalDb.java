/*
 * Holds a goal record as flat string fields: the owner's identity and profiles, the goal's
 * category and written answers, a task with its dates and week counts, weekly and daily alarm
 * settings, week boundaries, timestamps and a sync flag. The same type also nests five lists of
 * itself, so one instance can carry answers, current-category entries, weeks, daily alarms and
 * category titles next to a boolean response. Everything except response and the lists is text, so
 * dates, counts, scores and millisecond values must be parsed by the caller. The list accessors
 * store and return the same references they were given.
 */
package com.talvetro.nsmiles.model;

import java.util.List;

public class GoalDb {

    /**
     * The owner's identity and profile fields each have a getter and setter, and none is checked
     * for null or format.
     */
    private String goal_user_id;
    private String goal_user_email;
    private String goal_user_name;
    private String goal_primary_profile;
    private String goal_secondary_profile;
    /**
     * goal_category is independent of currentCategory further down; nothing here keeps the two
     * equal.
     */
    private String goal_category;
    /**
     * The define, burning desire, obstacles, skill and motivation fields each hold one free-text
     * answer with no length limit.
     */
    private String goal_define;
    private String goal_burning_desire;
    private String goal_obstacles;
    private String goal_skill;
    /**
     * Both an image path and an image URI are kept as strings; setting one does not update the
     * other.
     */
    private String goal_image_path;
    private String goal_image_uri;
    private String goal_motivation;
    /**
     * Three fields end in _email, but the class does not check that they hold email addresses.
     */
    private String goal_name_of_person_email;
    private String goal_emotion_support_email;
    private String goal_take_action_email;
    /**
     * Two achieve texts and a most-important text sit side by side as separate strings; each is
     * set independently.
     */
    private String goal_achieve_text_one;
    private String goal_achieve_text_two;
    private String goal_one_most_important;
    /**
     * Task dates and counts are text: "3" for the week number and "4" for the number of weeks must
     * be parsed to int before arithmetic, and non-numeric text throws NumberFormatException.
     */
    private String goal_task;
    private String goal_task_start_date;
    private String goal_task_end_date;
    private String goal_task_week_no;
    private String goal_task_no_of_week;
    private String goal_total_days;
    /**
     * The weekly alarm is described by three strings: its day, its time in milliseconds and an
     * on/off value.
     */
    private String goal_weekly_alarm_day;
    /**
     * A millisecond value such as "1700000000000" is above the int maximum of 2147483647, so
     * Integer.parseInt throws NumberFormatException on it and Long.parseLong is needed.
     */
    private String goal_weekly_alarm_millisecond;
    /**
     * The on/off value is any string, so checking it needs equals; == compares references and can
     * report false for equal text.
     */
    private String goal_weekly_alarm_on_of;
    /**
     * Status, header and result of the task are three separate strings with their own accessors.
     */
    private String goal_task_status;
    private String goal_task_header;
    private String goal_task_result;
    /**
     * The goal_week fields describe a week apart from the goal_task fields; look-alike pairs such
     * as goal_week_no_of_week and goal_task_no_of_week are independent, and setting one does not
     * touch the other.
     */
    private String goal_week_start_date;
    private String goal_week_end_date;
    private String goal_week_no_of_week;
    private String goal_week_week_no;
    private String goal_week_total_days;
    /**
     * Week boundaries in milliseconds are text, so comparing them as strings uses character order,
     * not number order: "999" sorts after "1000". Parse them to long before comparing.
     */
    private String goal_week_start_date_millisecond;
    private String goal_week_end_date_millisecond;
    /**
     * The daily alarm has its own day, milliseconds, on/off value and a separate status string;
     * the on/off and status values are not linked.
     */
    private String goal_daily_alarm_day;
    private String goal_daily_alarm_millisecond;
    private String goal_daily_alarm_on_of;
    private String goal_daily_alarm_status;
    /**
     * The category answer and score are text, while GoalCategory keeps score as an int, so moving
     * a score between them needs Integer.parseInt.
     */
    private String goal_category_answer;
    private String goal_category_score;
    /**
     * Three timestamps, one for the record and two for the task, stored unparsed.
     */
    private String data_created_at;
    private String task_created_at;
    private String task_updated_at;
    /**
     * currentCategory has both accessors, but currentType and currentPaid have only getters, so
     * nothing in this class can assign them.
     */
    private String currentCategory;
    private String currentType;
    private String currentPaid;
    /**
     * Write-only: setSync_flag stores it, and no getter returns it.
     */
    private String sync_flag;
    /**
     * A boolean that reads false until set.
     */
    private boolean response;
    /**
     * All five lists are null until their setter runs, so a caller looping over one must check for
     * null first.
     */
    private List<GoalDb> answerList;
    private List<GoalDb> goalCurrentCategoryList;
    private List<GoalDb> weekList;
    private List<GoalDb> dailyAlarmList;
    private List<GoalDb> category_title_list;

    public String getGoal_user_id() {
        return goal_user_id;
    }

    public void setGoal_user_id(String goal_user_id) {
        this.goal_user_id = goal_user_id;
    }

    public String getGoal_user_email() {
        return goal_user_email;
    }

    public void setGoal_user_email(String goal_user_email) {
        this.goal_user_email = goal_user_email;
    }

    public String getGoal_user_name() {
        return goal_user_name;
    }

    public void setGoal_user_name(String goal_user_name) {
        this.goal_user_name = goal_user_name;
    }

    public String getGoal_primary_profile() {
        return goal_primary_profile;
    }

    public void setGoal_primary_profile(String goal_primary_profile) {
        this.goal_primary_profile = goal_primary_profile;
    }

    public String getGoal_secondary_profile() {
        return goal_secondary_profile;
    }

    public void setGoal_secondary_profile(String goal_secondary_profile) {
        this.goal_secondary_profile = goal_secondary_profile;
    }

    public String getGoal_category() {
        return goal_category;
    }

    public void setGoal_category(String goal_category) {
        this.goal_category = goal_category;
    }

    public String getGoal_define() {
        return goal_define;
    }

    public void setGoal_define(String goal_define) {
        this.goal_define = goal_define;
    }

    public String getGoal_burning_desire() {
        return goal_burning_desire;
    }

    public void setGoal_burning_desire(String goal_burning_desire) {
        this.goal_burning_desire = goal_burning_desire;
    }

    public String getGoal_obstacles() {
        return goal_obstacles;
    }

    public void setGoal_obstacles(String goal_obstacles) {
        this.goal_obstacles = goal_obstacles;
    }

    public String getGoal_skill() {
        return goal_skill;
    }

    public void setGoal_skill(String goal_skill) {
        this.goal_skill = goal_skill;
    }

    public String getGoal_image_path() {
        return goal_image_path;
    }

    public void setGoal_image_path(String goal_image_path) {
        this.goal_image_path = goal_image_path;
    }

    public String getGoal_image_uri() {
        return goal_image_uri;
    }

    public void setGoal_image_uri(String goal_image_uri) {
        this.goal_image_uri = goal_image_uri;
    }

    public String getGoal_motivation() {
        return goal_motivation;
    }

    public void setGoal_motivation(String goal_motivation) {
        this.goal_motivation = goal_motivation;
    }

    public String getGoal_name_of_person_email() {
        return goal_name_of_person_email;
    }

    public void setGoal_name_of_person_email(String goal_name_of_person_email) {
        this.goal_name_of_person_email = goal_name_of_person_email;
    }

    public String getGoal_emotion_support_email() {
        return goal_emotion_support_email;
    }

    public void setGoal_emotion_support_email(String goal_emotion_support_email) {
        this.goal_emotion_support_email = goal_emotion_support_email;
    }

    public String getGoal_take_action_email() {
        return goal_take_action_email;
    }

    public void setGoal_take_action_email(String goal_take_action_email) {
        this.goal_take_action_email = goal_take_action_email;
    }

    public String getGoal_achieve_text_one() {
        return goal_achieve_text_one;
    }

    public void setGoal_achieve_text_one(String goal_achieve_text_one) {
        this.goal_achieve_text_one = goal_achieve_text_one;
    }

    public String getGoal_achieve_text_two() {
        return goal_achieve_text_two;
    }

    public void setGoal_achieve_text_two(String goal_achieve_text_two) {
        this.goal_achieve_text_two = goal_achieve_text_two;
    }

    public String getGoal_one_most_important() {
        return goal_one_most_important;
    }

    public void setGoal_one_most_important(String goal_one_most_important) {
        this.goal_one_most_important = goal_one_most_important;
    }

    public String getGoal_task() {
        return goal_task;
    }

    public void setGoal_task(String goal_task) {
        this.goal_task = goal_task;
    }

    public String getGoal_task_start_date() {
        return goal_task_start_date;
    }

    public void setGoal_task_start_date(String goal_task_start_date) {
        this.goal_task_start_date = goal_task_start_date;
    }

    public String getGoal_task_end_date() {
        return goal_task_end_date;
    }

    public void setGoal_task_end_date(String goal_task_end_date) {
        this.goal_task_end_date = goal_task_end_date;
    }

    public String getGoal_task_week_no() {
        return goal_task_week_no;
    }

    public void setGoal_task_week_no(String goal_task_week_no) {
        this.goal_task_week_no = goal_task_week_no;
    }

    public String getGoal_task_no_of_week() {
        return goal_task_no_of_week;
    }

    public void setGoal_task_no_of_week(String goal_task_no_of_week) {
        this.goal_task_no_of_week = goal_task_no_of_week;
    }

    public String getGoal_total_days() {
        return goal_total_days;
    }

    public void setGoal_total_days(String goal_total_days) {
        this.goal_total_days = goal_total_days;
    }

    public String getGoal_weekly_alarm_day() {
        return goal_weekly_alarm_day;
    }

    public void setGoal_weekly_alarm_day(String goal_weekly_alarm_day) {
        this.goal_weekly_alarm_day = goal_weekly_alarm_day;
    }

    public String getGoal_weekly_alarm_millisecond() {
        return goal_weekly_alarm_millisecond;
    }

    public void setGoal_weekly_alarm_millisecond(String goal_weekly_alarm_millisecond) {
        this.goal_weekly_alarm_millisecond = goal_weekly_alarm_millisecond;
    }

    public String getGoal_weekly_alarm_on_of() {
        return goal_weekly_alarm_on_of;
    }

    public void setGoal_weekly_alarm_on_of(String goal_weekly_alarm_on_of) {
        this.goal_weekly_alarm_on_of = goal_weekly_alarm_on_of;
    }

    public String getGoal_task_status() {
        return goal_task_status;
    }

    public void setGoal_task_status(String goal_task_status) {
        this.goal_task_status = goal_task_status;
    }

    public String getGoal_task_header() {
        return goal_task_header;
    }

    public void setGoal_task_header(String goal_task_header) {
        this.goal_task_header = goal_task_header;
    }

    public String getGoal_task_result() {
        return goal_task_result;
    }

    public void setGoal_task_result(String goal_task_result) {
        this.goal_task_result = goal_task_result;
    }

    public String getGoal_week_start_date() {
        return goal_week_start_date;
    }

    public void setGoal_week_start_date(String goal_week_start_date) {
        this.goal_week_start_date = goal_week_start_date;
    }

    public String getGoal_week_end_date() {
        return goal_week_end_date;
    }

    public void setGoal_week_end_date(String goal_week_end_date) {
        this.goal_week_end_date = goal_week_end_date;
    }

    public String getGoal_week_no_of_week() {
        return goal_week_no_of_week;
    }

    public void setGoal_week_no_of_week(String goal_week_no_of_week) {
        this.goal_week_no_of_week = goal_week_no_of_week;
    }

    public String getGoal_week_week_no() {
        return goal_week_week_no;
    }

    public void setGoal_week_week_no(String goal_week_week_no) {
        this.goal_week_week_no = goal_week_week_no;
    }

    public String getGoal_week_total_days() {
        return goal_week_total_days;
    }

    public void setGoal_week_total_days(String goal_week_total_days) {
        this.goal_week_total_days = goal_week_total_days;
    }

    public String getGoal_week_start_date_millisecond() {
        return goal_week_start_date_millisecond;
    }

    public void setGoal_week_start_date_millisecond(String goal_week_start_date_millisecond) {
        this.goal_week_start_date_millisecond = goal_week_start_date_millisecond;
    }

    public String getGoal_week_end_date_millisecond() {
        return goal_week_end_date_millisecond;
    }

    public void setGoal_week_end_date_millisecond(String goal_week_end_date_millisecond) {
        this.goal_week_end_date_millisecond = goal_week_end_date_millisecond;
    }

    public String getGoal_daily_alarm_day() {
        return goal_daily_alarm_day;
    }

    public void setGoal_daily_alarm_day(String goal_daily_alarm_day) {
        this.goal_daily_alarm_day = goal_daily_alarm_day;
    }

    public String getGoal_daily_alarm_millisecond() {
        return goal_daily_alarm_millisecond;
    }

    public void setGoal_daily_alarm_millisecond(String goal_daily_alarm_millisecond) {
        this.goal_daily_alarm_millisecond = goal_daily_alarm_millisecond;
    }

    public String getGoal_daily_alarm_on_of() {
        return goal_daily_alarm_on_of;
    }

    public void setGoal_daily_alarm_on_of(String goal_daily_alarm_on_of) {
        this.goal_daily_alarm_on_of = goal_daily_alarm_on_of;
    }

    public String getGoal_daily_alarm_status() {
        return goal_daily_alarm_status;
    }

    public void setGoal_daily_alarm_status(String goal_daily_alarm_status) {
        this.goal_daily_alarm_status = goal_daily_alarm_status;
    }

    public String getGoal_category_answer() {
        return goal_category_answer;
    }

    public void setGoal_category_answer(String goal_category_answer) {
        this.goal_category_answer = goal_category_answer;
    }

    public String getGoal_category_score() {
        return goal_category_score;
    }

    public void setGoal_category_score(String goal_category_score) {
        this.goal_category_score = goal_category_score;
    }

    public String getData_created_at() {
        return data_created_at;
    }

    public void setData_created_at(String data_created_at) {
        this.data_created_at = data_created_at;
    }

    public String getTask_created_at() {
        return task_created_at;
    }

    public void setTask_created_at(String task_created_at) {
        this.task_created_at = task_created_at;
    }

    public String getTask_updated_at() {
        return task_updated_at;
    }

    public void setTask_updated_at(String task_updated_at) {
        this.task_updated_at = task_updated_at;
    }

    public String getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(String currentCategory) {
        this.currentCategory = currentCategory;
    }

    /**
     * Returns null unless the value was filled in by something other than these methods, since no
     * setter exists.
     */
    public String getCurrentType() {
        return currentType;
    }

    /**
     * Same case as currentType: there is no setter, so this reads null unless filled from outside
     * these methods.
     */
    public String getCurrentPaid() {
        return currentPaid;
    }

    public void setSync_flag(String sync_flag) {
        this.sync_flag = sync_flag;
    }

    /**
     * Reads false on a new instance, so false alone does not show that a result was ever stored.
     */
    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object; returns null if setAnswerList was never called.
     */
    public List<GoalDb> getAnswerList() {
        return answerList;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list show up here
     * too.
     */
    public void setAnswerList(List<GoalDb> answerList) {
        this.answerList = answerList;
    }

    /**
     * Returns the same list reference that setGoalCurrentCategoryList stored, or null if it was
     * never set.
     */
    public List<GoalDb> getGoalCurrentCategoryList() {
        return goalCurrentCategoryList;
    }

    public void setGoalCurrentCategoryList(List<GoalDb> goalCurrentCategoryList) {
        this.goalCurrentCategoryList = goalCurrentCategoryList;
    }

    /**
     * Returns the stored week list by reference, or null before setWeekList runs.
     */
    public List<GoalDb> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<GoalDb> weekList) {
        this.weekList = weekList;
    }

    /**
     * Returns the stored daily alarm list by reference; a caller's changes to it change this
     * object.
     */
    public List<GoalDb> getDailyAlarmList() {
        return dailyAlarmList;
    }

    public void setDailyAlarmList(List<GoalDb> dailyAlarmList) {
        this.dailyAlarmList = dailyAlarmList;
    }

    /**
     * Returns the stored category title list by reference, or null if setCategory_title_list was
     * never called.
     */
    public List<GoalDb> getCategory_title_list() {
        return category_title_list;
    }

    /**
     * Stores the passed list reference as is, with no copy and no null check.
     */
    public void setCategory_title_list(List<GoalDb> category_title_list) {
        this.category_title_list = category_title_list;
    }
}

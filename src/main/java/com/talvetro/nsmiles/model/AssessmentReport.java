/*
 * Holds the display data for one assessment report: titles and descriptions, the assessment type,
 * a completion value, score and range figures kept as text, a verdict string, tips and plan text,
 * and a row of int status values for several assessment kinds. Many fields have a setter and no
 * getter, so nothing in this class reads them back once written. Every int field reads 0 until it
 * is set, and every String field reads null.
 */
package com.talvetro.nsmiles.model;

public class AssessmentReport {

    private String title;
    private String description;
    private String short_description;
    private String assessment_type;
    private String redirect_class;
    /**
     * As an int, an unset report reads 0, so a caller cannot tell "never set" apart from an
     * explicit 0.
     */
    private int completed;
    /**
     * Score, range and the percentage fields are text, so arithmetic needs parsing: a
     * range_percentage of "75" must go through Integer.parseInt before it can be compared with
     * range_percentage_max, and non-numeric text there throws NumberFormatException.
     */
    private String score;
    private String range;
    private String range_percentage;
    private String range_percentage_max;
    /**
     * Written in camelCase, unlike its snake_case neighbours, and kept apart from
     * range_percentage; nothing here links the two values.
     */
    private String careerRangePercentage;
    private String result;
    /**
     * A free-text verdict; the class puts no limit on which strings it accepts.
     */
    private String good_bad_ok;
    private String ip_title;
    /**
     * The ip_title and ip_message pair can each be read and written independently; setting one
     * does not touch the other.
     */
    private String ip_message;
    private String tips;
    private String subcontent;
    /**
     * A second title field, separate from title above; it has only a setter.
     */
    private String report_title;
    private String version;
    /**
     * Both plan strings can be set but not read back through this class.
     */
    private String wellbeingSubPlan;
    private String wellbeing_development_plan;
    /**
     * The eleven int fields from here to exam_anxity all default to 0; careerStatus,
     * employabilityStatusStatus and lifeReadingStatus have getters, the other eight can only be
     * written.
     */
    private int wellBeingStatus;
    private int careerStatus;
    private int employabilityStatusStatus;
    private int lifeReadingStatus;
    private int competative_exam;
    private int study_skill;
    private int learning_strategies;
    private int personality_finder;
    private int concentration;
    private int willpower;
    private int exam_anxity;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getAssessment_type() {
        return assessment_type;
    }

    public void setAssessment_type(String assessment_type) {
        this.assessment_type = assessment_type;
    }

    /**
     * Write-only here: no getter exposes redirect_class.
     */
    public void setRedirect_class(String redirect_class) {
        this.redirect_class = redirect_class;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getRange_percentage() {
        return range_percentage;
    }

    public void setRange_percentage(String range_percentage) {
        this.range_percentage = range_percentage;
    }

    public String getRange_percentage_max() {
        return range_percentage_max;
    }

    public void setRange_percentage_max(String range_percentage_max) {
        this.range_percentage_max = range_percentage_max;
    }

    public String getCareerRangePercentage() {
        return careerRangePercentage;
    }

    public void setCareerRangePercentage(String careerRangePercentage) {
        this.careerRangePercentage = careerRangePercentage;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getGood_bad_ok() {
        return good_bad_ok;
    }

    public void setGood_bad_ok(String good_bad_ok) {
        this.good_bad_ok = good_bad_ok;
    }

    public String getIp_title() {
        return ip_title;
    }

    public void setIp_title(String ip_title) {
        this.ip_title = ip_title;
    }

    public String getIp_message() {
        return ip_message;
    }

    public void setIp_message(String ip_message) {
        this.ip_message = ip_message;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setSubcontent(String subcontent) {
        this.subcontent = subcontent;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWellbeingSubPlan(String wellbeingSubPlan) {
        this.wellbeingSubPlan = wellbeingSubPlan;
    }

    public void setWellbeing_development_plan(String wellbeing_development_plan) {
        this.wellbeing_development_plan = wellbeing_development_plan;
    }

    /**
     * Stores the value with no range check, so any int, including negatives, is accepted.
     */
    public void setWellBeingStatus(int wellBeingStatus) {
        this.wellBeingStatus = wellBeingStatus;
    }

    public int getCareerStatus() {
        return careerStatus;
    }

    public void setCareerStatus(int careerStatus) {
        this.careerStatus = careerStatus;
    }

    public int getEmployabilityStatusStatus() {
        return employabilityStatusStatus;
    }

    public void setEmployabilityStatusStatus(int employabilityStatusStatus) {
        this.employabilityStatusStatus = employabilityStatusStatus;
    }

    public int getLifeReadingStatus() {
        return lifeReadingStatus;
    }

    public void setLifeReadingStatus(int lifeReadingStatus) {
        this.lifeReadingStatus = lifeReadingStatus;
    }

    /**
     * This and the six setters after it only store their int; none is read back by this class.
     */
    public void setCompetative_exam(int competative_exam) {
        this.competative_exam = competative_exam;
    }

    public void setStudy_skill(int study_skill) {
        this.study_skill = study_skill;
    }

    public void setLearning_strategies(int learning_strategies) {
        this.learning_strategies = learning_strategies;
    }

    public void setPersonality_finder(int personality_finder) {
        this.personality_finder = personality_finder;
    }

    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    public void setWillpower(int willpower) {
        this.willpower = willpower;
    }

    public void setExam_anxity(int exam_anxity) {
        this.exam_anxity = exam_anxity;
    }
}

/*
 * Carries the body of one career report as Gson reads it: title and content text, a nested table,
 * a second "ip" title and content pair, and nine paired scores, each with a user percentage and a
 * desired percentage. Every field is a boxed type or reference that starts as null, so any key the
 * response leaves out stays null and its getter returns null rather than zero. The getters and
 * setters only read and write the fields, with no checks and no copying, so any list handed in or
 * out is shared with the caller.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This is StudentReport pojo class for CareerReport
 */
public class StudentReport implements Serializable {

    /**
     * Fixes the Java serialization identity of this class; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = -4702526421498061671L;
    @SerializedName("report_title")
    @Expose
    private String reportTitle;
    @SerializedName("report_content")
    @Expose
    private String reportContent;
    /**
     * Each element of the outer list is itself a list of TableData. The null initializer is also
     * what remains when "table_data" is missing, while an empty JSON array yields an empty list,
     * so callers must check for both.
     */
    @SerializedName("table_data")
    @Expose
    private List<List<TableData>> tableData = null;
    /**
     * The nine user percentages are Double, so a value may carry a fraction; Gson also accepts an
     * integral JSON number such as 64 here and yields 64.0.
     */
    @SerializedName("academicTenacityUserPercentage")
    @Expose
    private Double academicTenacityUserPercentage;
    @SerializedName("calmnessQuotientUserPercentage")
    @Expose
    private Double calmnessQuotientUserPercentage;
    @SerializedName("relationshipSkillsUserPercentage")
    @Expose
    private Double relationshipSkillsUserPercentage;
    @SerializedName("vitalityUserPercentage")
    @Expose
    private Double vitalityUserPercentage;
    @SerializedName("careerChoiceSatisfactionUserPercentage")
    @Expose
    private Double careerChoiceSatisfactionUserPercentage;
    @SerializedName("zestForLivingUserPercentage")
    @Expose
    private Double zestForLivingUserPercentage;
    @SerializedName("healthBehaviourUserPercentage")
    @Expose
    private Double healthBehaviourUserPercentage;
    @SerializedName("selfWorthUserPercentage")
    @Expose
    private Double selfWorthUserPercentage;
    @SerializedName("familySupportUserPercentage")
    @Expose
    private Double familySupportUserPercentage;
    /**
     * Integer, unlike most of its peers: Gson reads a whole number such as 80 or 80.0 but throws a
     * JsonSyntaxException for 80.5, which fails the whole parse.
     */
    @SerializedName("academicTenacityDesiredPercentage")
    @Expose
    private Integer academicTenacityDesiredPercentage;
    /**
     * Each desired value pairs by name with the user value of the same measure, for example
     * calmnessQuotientUserPercentage with this one; keep the pairs in step when adding a measure.
     */
    @SerializedName("calmnessQuotientDesiredPercentage")
    @Expose
    private Double calmnessQuotientDesiredPercentage;
    @SerializedName("relationshipSkillsDesiredPercentage")
    @Expose
    private Double relationshipSkillsDesiredPercentage;
    @SerializedName("vitalityDesiredPercentage")
    @Expose
    private Double vitalityDesiredPercentage;
    @SerializedName("careerChoiceSatisfactionDesiredPercentage")
    @Expose
    private Double careerChoiceSatisfactionDesiredPercentage;
    @SerializedName("zestForLivingDesiredPercentage")
    @Expose
    private Double zestForLivingDesiredPercentage;
    /**
     * The second Integer among the desired values, with the same whole-number rule as
     * academicTenacityDesiredPercentage.
     */
    @SerializedName("healthBehaviourDesiredPercentage")
    @Expose
    private Integer healthBehaviourDesiredPercentage;
    @SerializedName("selfWorthDesiredPercentage")
    @Expose
    private Double selfWorthDesiredPercentage;
    @SerializedName("familySupportDesiredPercentage")
    @Expose
    private Double familySupportDesiredPercentage;
    /**
     * report_ip_title and report_ip_content form a second title and text pair, read the same way
     * as report_title and report_content.
     */
    @SerializedName("report_ip_title")
    @Expose
    private String reportIpTitle;
    @SerializedName("report_ip_content")
    @Expose
    private String reportIpContent;

    /**
     * Returns the stored list itself, so edits by the caller change this report; null when the
     * response had no table_data.
     */
    public List<List<TableData>> getTableData() {
        return tableData;
    }

    /**
     * Stores the given reference as is; passing null clears the table.
     */
    public void setTableData(List<List<TableData>> tableData) {
        this.tableData = tableData;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    /**
     * Returns the boxed value; unboxing it into a double when the key was absent throws
     * NullPointerException.
     */
    public Double getAcademicTenacityUserPercentage() {
        return academicTenacityUserPercentage;
    }

    public void setAcademicTenacityUserPercentage(Double academicTenacityUserPercentage) {
        this.academicTenacityUserPercentage = academicTenacityUserPercentage;
    }

    public Double getCalmnessQuotientUserPercentage() {
        return calmnessQuotientUserPercentage;
    }

    public void setCalmnessQuotientUserPercentage(Double calmnessQuotientUserPercentage) {
        this.calmnessQuotientUserPercentage = calmnessQuotientUserPercentage;
    }

    public Double getRelationshipSkillsUserPercentage() {
        return relationshipSkillsUserPercentage;
    }

    public void setRelationshipSkillsUserPercentage(Double relationshipSkillsUserPercentage) {
        this.relationshipSkillsUserPercentage = relationshipSkillsUserPercentage;
    }

    public Double getVitalityUserPercentage() {
        return vitalityUserPercentage;
    }

    public void setVitalityUserPercentage(Double vitalityUserPercentage) {
        this.vitalityUserPercentage = vitalityUserPercentage;
    }

    public Double getCareerChoiceSatisfactionUserPercentage() {
        return careerChoiceSatisfactionUserPercentage;
    }

    public void setCareerChoiceSatisfactionUserPercentage(Double careerChoiceSatisfactionUserPercentage) {
        this.careerChoiceSatisfactionUserPercentage = careerChoiceSatisfactionUserPercentage;
    }

    public Double getZestForLivingUserPercentage() {
        return zestForLivingUserPercentage;
    }

    public void setZestForLivingUserPercentage(Double zestForLivingUserPercentage) {
        this.zestForLivingUserPercentage = zestForLivingUserPercentage;
    }

    public Double getHealthBehaviourUserPercentage() {
        return healthBehaviourUserPercentage;
    }

    public void setHealthBehaviourUserPercentage(Double healthBehaviourUserPercentage) {
        this.healthBehaviourUserPercentage = healthBehaviourUserPercentage;
    }

    public Double getSelfWorthUserPercentage() {
        return selfWorthUserPercentage;
    }

    public void setSelfWorthUserPercentage(Double selfWorthUserPercentage) {
        this.selfWorthUserPercentage = selfWorthUserPercentage;
    }

    public Double getFamilySupportUserPercentage() {
        return familySupportUserPercentage;
    }

    public void setFamilySupportUserPercentage(Double familySupportUserPercentage) {
        this.familySupportUserPercentage = familySupportUserPercentage;
    }

    /**
     * Returns Integer, so code that treats every desired value as Double needs a conversion, e.g.
     * intValue() or doubleValue(), here and in getHealthBehaviourDesiredPercentage.
     */
    public Integer getAcademicTenacityDesiredPercentage() {
        return academicTenacityDesiredPercentage;
    }

    public void setAcademicTenacityDesiredPercentage(Integer academicTenacityDesiredPercentage) {
        this.academicTenacityDesiredPercentage = academicTenacityDesiredPercentage;
    }

    public Double getCalmnessQuotientDesiredPercentage() {
        return calmnessQuotientDesiredPercentage;
    }

    public void setCalmnessQuotientDesiredPercentage(Double calmnessQuotientDesiredPercentage) {
        this.calmnessQuotientDesiredPercentage = calmnessQuotientDesiredPercentage;
    }

    public Double getRelationshipSkillsDesiredPercentage() {
        return relationshipSkillsDesiredPercentage;
    }

    public void setRelationshipSkillsDesiredPercentage(Double relationshipSkillsDesiredPercentage) {
        this.relationshipSkillsDesiredPercentage = relationshipSkillsDesiredPercentage;
    }

    public Double getVitalityDesiredPercentage() {
        return vitalityDesiredPercentage;
    }

    public void setVitalityDesiredPercentage(Double vitalityDesiredPercentage) {
        this.vitalityDesiredPercentage = vitalityDesiredPercentage;
    }

    public Double getCareerChoiceSatisfactionDesiredPercentage() {
        return careerChoiceSatisfactionDesiredPercentage;
    }

    public void setCareerChoiceSatisfactionDesiredPercentage(Double careerChoiceSatisfactionDesiredPercentage) {
        this.careerChoiceSatisfactionDesiredPercentage = careerChoiceSatisfactionDesiredPercentage;
    }

    public Double getZestForLivingDesiredPercentage() {
        return zestForLivingDesiredPercentage;
    }

    public void setZestForLivingDesiredPercentage(Double zestForLivingDesiredPercentage) {
        this.zestForLivingDesiredPercentage = zestForLivingDesiredPercentage;
    }

    public Integer getHealthBehaviourDesiredPercentage() {
        return healthBehaviourDesiredPercentage;
    }

    /**
     * Setting a value here only changes this object; nothing in the class keeps user and desired
     * values consistent.
     */
    public void setHealthBehaviourDesiredPercentage(Integer healthBehaviourDesiredPercentage) {
        this.healthBehaviourDesiredPercentage = healthBehaviourDesiredPercentage;
    }

    public Double getSelfWorthDesiredPercentage() {
        return selfWorthDesiredPercentage;
    }

    public void setSelfWorthDesiredPercentage(Double selfWorthDesiredPercentage) {
        this.selfWorthDesiredPercentage = selfWorthDesiredPercentage;
    }

    public Double getFamilySupportDesiredPercentage() {
        return familySupportDesiredPercentage;
    }

    public void setFamilySupportDesiredPercentage(Double familySupportDesiredPercentage) {
        this.familySupportDesiredPercentage = familySupportDesiredPercentage;
    }

    public String getReportIpTitle() {
        return reportIpTitle;
    }

    public void setReportIpTitle(String reportIpTitle) {
        this.reportIpTitle = reportIpTitle;
    }

    public String getReportIpContent() {
        return reportIpContent;
    }

    /**
     * Last of the plain accessors; like the rest it takes any string, null included, without
     * checks.
     */
    public void setReportIpContent(String reportIpContent) {
        this.reportIpContent = reportIpContent;
    }

}

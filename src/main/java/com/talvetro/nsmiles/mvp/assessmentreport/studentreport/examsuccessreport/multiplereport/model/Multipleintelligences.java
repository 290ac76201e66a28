/*
 * Innermost part of the report response, holding everything the multiple-intelligence report
 * shows: a table of cells, seven category percentages, title texts and version fields. Gson fills
 * each field from the JSON key in its @SerializedName, so renaming a Java field is harmless but
 * changing the annotation string breaks the mapping. Reaching it means walking
 * MultipleReportSuccessModel, success, data, userAssessmentData and multipleintelligences, any of
 * which may be null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Multipleintelligences implements Serializable
{

    /**
     * Outer list is the rows and each inner list the cells of one row, so
     * getTableData().get(1).get(0) is the first cell of the second row. Starts null and stays null
     * if the key is absent, rather than becoming an empty list.
     */
    @SerializedName("table_data")
    @Expose
    private List<List<MultipleReportTableDatum>> tableData = null;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a String, a Double
     * for any number, a List, a Map, or null; callers must check the type before casting.
     */
    @SerializedName("version_sub")
    @Expose
    private Object versionSub;
    /**
     * Each percentage is a boxed Double that stays null when its key is missing; whole numbers
     * also arrive as Double, so 40 becomes 40.0.
     */
    @SerializedName("verbalPercentage")
    @Expose
    private Double verbalPercentage;
    @SerializedName("mathematicalandlogicalPercentage")
    @Expose
    private Double mathematicalandlogicalPercentage;
    @SerializedName("visualandspatialPercentage")
    @Expose
    private Double visualandspatialPercentage;
    @SerializedName("auditoryPercentage")
    @Expose
    private Double auditoryPercentage;
    @SerializedName("socialPercentage")
    @Expose
    private Double socialPercentage;
    @SerializedName("solitaryPercentage")
    @Expose
    private Double solitaryPercentage;
    @SerializedName("physicalPercentage")
    @Expose
    private Double physicalPercentage;
    @SerializedName("report_title")
    @Expose
    private String reportTitle;
    @SerializedName("report_ip_title")
    @Expose
    private String reportIpTitle;
    @SerializedName("report_ip_content")
    @Expose
    private String reportIpContent;
    /**
     * Keeps Java serialization of stored instances compatible; Gson ignores static fields.
     */
    private final static long serialVersionUID = 1549111629951465333L;

    /**
     * Returns the list held by this object itself, so changes made through it show up here.
     */
    public List<List<MultipleReportTableDatum>> getTableData() {
        return tableData;
    }

    public void setTableData(List<List<MultipleReportTableDatum>> tableData) {
        this.tableData = tableData;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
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

    public void setReportIpContent(String reportIpContent) {
        this.reportIpContent = reportIpContent;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Object getVersionSub() {
        return versionSub;
    }

    public void setVersionSub(Object versionSub) {
        this.versionSub = versionSub;
    }

    public Double getVerbalPercentage() {
        return verbalPercentage;
    }

    public void setVerbalPercentage(Double verbalPercentage) {
        this.verbalPercentage = verbalPercentage;
    }

    public Double getMathematicalandlogicalPercentage() {
        return mathematicalandlogicalPercentage;
    }

    public void setMathematicalandlogicalPercentage(Double mathematicalandlogicalPercentage) {
        this.mathematicalandlogicalPercentage = mathematicalandlogicalPercentage;
    }

    public Double getVisualandspatialPercentage() {
        return visualandspatialPercentage;
    }

    public void setVisualandspatialPercentage(Double visualandspatialPercentage) {
        this.visualandspatialPercentage = visualandspatialPercentage;
    }

    public Double getAuditoryPercentage() {
        return auditoryPercentage;
    }

    public void setAuditoryPercentage(Double auditoryPercentage) {
        this.auditoryPercentage = auditoryPercentage;
    }

    public Double getSocialPercentage() {
        return socialPercentage;
    }

    public void setSocialPercentage(Double socialPercentage) {
        this.socialPercentage = socialPercentage;
    }

    public Double getSolitaryPercentage() {
        return solitaryPercentage;
    }

    public void setSolitaryPercentage(Double solitaryPercentage) {
        this.solitaryPercentage = solitaryPercentage;
    }

    public Double getPhysicalPercentage() {
        return physicalPercentage;
    }

    public void setPhysicalPercentage(Double physicalPercentage) {
        this.physicalPercentage = physicalPercentage;
    }

}

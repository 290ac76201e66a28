/*
 * Holds the studentskills section of the study-planner report as Gson maps it from JSON: a nested
 * table of rows, report and Ip texts, a version, six score and percentage pairs, and six tips
 * strings. The shown report flow reads only getTableData and takes its first inner list as the
 * rows for the expandable list. Each field is a plain reference with a getter and setter and no
 * validation, so a key missing from the JSON leaves its field null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes every nested list element, so
 * StudyPlannerTableDatum must be Serializable as well or writing fails with
 * NotSerializableException.
 */
public class Studentskills implements Serializable {

    /**
     * A fixed UID keeps serialized instances readable after compatible edits; changing it makes
     * older serialized forms fail to load.
     */
    private static final long serialVersionUID = 7849977986026574453L;
    @SerializedName("table_data")
    @Expose
    private List<List<StudyPlannerTableDatum>> tableData = null;
    @SerializedName("report_title")
    @Expose
    private String reportTitle;
    @SerializedName("report_content")
    @Expose
    private String reportContent;
    @SerializedName("report_ip_title")
    @Expose
    private String reportIpTitle;
    @SerializedName("report_ip_content")
    @Expose
    private String reportIpContent;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("readingTextBooksScore")
    @Expose
    private Integer readingTextBooksScore;
    @SerializedName("takingNotesScore")
    @Expose
    private Integer takingNotesScore;
    @SerializedName("studyingScore")
    @Expose
    private Integer studyingScore;
    @SerializedName("memorizingScore")
    @Expose
    private Integer memorizingScore;
    @SerializedName("preparingForTestsScore")
    @Expose
    private Integer preparingForTestsScore;
    @SerializedName("managingYourTimeScore")
    @Expose
    private Integer managingYourTimeScore;
    @SerializedName("readingTextBooksPercentage")
    @Expose
    private Integer readingTextBooksPercentage;
    @SerializedName("takingNotesPercentage")
    @Expose
    private Integer takingNotesPercentage;
    @SerializedName("studyingPercentage")
    @Expose
    private Integer studyingPercentage;
    @SerializedName("memorizingPercentage")
    @Expose
    private Integer memorizingPercentage;
    @SerializedName("preparingForTestsPercentage")
    @Expose
    private Integer preparingForTestsPercentage;
    @SerializedName("managingYourTimePercentage")
    @Expose
    private Integer managingYourTimePercentage;
    @SerializedName("readingbooktips")
    @Expose
    private String readingbooktips;
    @SerializedName("takingnotetips")
    @Expose
    private String takingnotetips;
    @SerializedName("studyingtips")
    @Expose
    private String studyingtips;
    @SerializedName("memorizingtips")
    @Expose
    private String memorizingtips;
    @SerializedName("preparingteststips")
    @Expose
    private String preparingteststips;
    @SerializedName("managingteststips")
    @Expose
    private String managingteststips;

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<List<StudyPlannerTableDatum>> getTableData() {
        return tableData;
    }

    /**
     * Replaces the whole table; storing null here makes the report screen's get(0) chain throw.
     */
    public void setTableData(List<List<StudyPlannerTableDatum>> tableData) {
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
     * These accessors pass values through unchanged, and each may return null.
     */
    public Integer getReadingTextBooksScore() {
        return readingTextBooksScore;
    }

    public void setReadingTextBooksScore(Integer readingTextBooksScore) {
        this.readingTextBooksScore = readingTextBooksScore;
    }

    public Integer getTakingNotesScore() {
        return takingNotesScore;
    }

    public void setTakingNotesScore(Integer takingNotesScore) {
        this.takingNotesScore = takingNotesScore;
    }

    public Integer getStudyingScore() {
        return studyingScore;
    }

    public void setStudyingScore(Integer studyingScore) {
        this.studyingScore = studyingScore;
    }

    public Integer getMemorizingScore() {
        return memorizingScore;
    }

    public void setMemorizingScore(Integer memorizingScore) {
        this.memorizingScore = memorizingScore;
    }

    public Integer getPreparingForTestsScore() {
        return preparingForTestsScore;
    }

    public void setPreparingForTestsScore(Integer preparingForTestsScore) {
        this.preparingForTestsScore = preparingForTestsScore;
    }

    public Integer getManagingYourTimeScore() {
        return managingYourTimeScore;
    }

    public void setManagingYourTimeScore(Integer managingYourTimeScore) {
        this.managingYourTimeScore = managingYourTimeScore;
    }

    public Integer getReadingTextBooksPercentage() {
        return readingTextBooksPercentage;
    }

    public void setReadingTextBooksPercentage(Integer readingTextBooksPercentage) {
        this.readingTextBooksPercentage = readingTextBooksPercentage;
    }

    public Integer getTakingNotesPercentage() {
        return takingNotesPercentage;
    }

    public void setTakingNotesPercentage(Integer takingNotesPercentage) {
        this.takingNotesPercentage = takingNotesPercentage;
    }

    public Integer getStudyingPercentage() {
        return studyingPercentage;
    }

    public void setStudyingPercentage(Integer studyingPercentage) {
        this.studyingPercentage = studyingPercentage;
    }

    public Integer getMemorizingPercentage() {
        return memorizingPercentage;
    }

    public void setMemorizingPercentage(Integer memorizingPercentage) {
        this.memorizingPercentage = memorizingPercentage;
    }

    public Integer getPreparingForTestsPercentage() {
        return preparingForTestsPercentage;
    }

    public void setPreparingForTestsPercentage(Integer preparingForTestsPercentage) {
        this.preparingForTestsPercentage = preparingForTestsPercentage;
    }

    public Integer getManagingYourTimePercentage() {
        return managingYourTimePercentage;
    }

    public void setManagingYourTimePercentage(Integer managingYourTimePercentage) {
        this.managingYourTimePercentage = managingYourTimePercentage;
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

    public String getReadingbooktips() {
        return readingbooktips;
    }

    public void setReadingbooktips(String readingbooktips) {
        this.readingbooktips = readingbooktips;
    }

    public String getTakingnotetips() {
        return takingnotetips;
    }

    public void setTakingnotetips(String takingnotetips) {
        this.takingnotetips = takingnotetips;
    }

    public String getStudyingtips() {
        return studyingtips;
    }

    public void setStudyingtips(String studyingtips) {
        this.studyingtips = studyingtips;
    }

    public String getMemorizingtips() {
        return memorizingtips;
    }

    public void setMemorizingtips(String memorizingtips) {
        this.memorizingtips = memorizingtips;
    }

    public String getPreparingteststips() {
        return preparingteststips;
    }

    public void setPreparingteststips(String preparingteststips) {
        this.preparingteststips = preparingteststips;
    }

    public String getManagingteststips() {
        return managingteststips;
    }

    public void setManagingteststips(String managingteststips) {
        this.managingteststips = managingteststips;
    }

}

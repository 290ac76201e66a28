/*
 * Middle link of the career report chain: Gson maps the "student_report" JSON object into a
 * StudentReport here, so callers go through getStudentReport, which returns null when the key is
 * absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is lifereadiness pojo class for CareerReport
 */
public class Lifereadiness implements Serializable {

    private final static long serialVersionUID = 5504541134823775871L;
    @SerializedName("student_report")
    @Expose
    private StudentReport studentReport;

    public StudentReport getStudentReport() {
        return studentReport;
    }

    public void setStudentReport(StudentReport studentReport) {
        this.studentReport = studentReport;
    }

}

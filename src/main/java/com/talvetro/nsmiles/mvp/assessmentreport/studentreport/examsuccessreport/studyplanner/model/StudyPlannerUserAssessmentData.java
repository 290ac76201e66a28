/*
 * Carries the studentskills object from the report JSON; it is the last wrapper before
 * Studentskills supplies the table whose first inner list becomes the rows.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudyPlannerUserAssessmentData implements Serializable{

    private static final long serialVersionUID = -7430235585738703052L;
    @SerializedName("studentskills")
    @Expose
    private Studentskills studentskills;

    public Studentskills getStudentskills() {
        return studentskills;
    }

    public void setStudentskills(Studentskills studentskills) {
        this.studentskills = studentskills;
    }
}

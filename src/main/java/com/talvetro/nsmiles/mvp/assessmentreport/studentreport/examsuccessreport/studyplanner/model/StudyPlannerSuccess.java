/*
 * Holds the data object under the response's success key, the second step on the path from
 * StudyPlannerReportSuccess down to the table rows.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudyPlannerSuccess implements Serializable{

    private static final long serialVersionUID = -8119674776119929805L;
    @SerializedName("data")
    @Expose
    private StudyPlannerData data;

    public StudyPlannerData getData() {
        return data;
    }

    public void setData(StudyPlannerData data) {
        this.data = data;
    }
}

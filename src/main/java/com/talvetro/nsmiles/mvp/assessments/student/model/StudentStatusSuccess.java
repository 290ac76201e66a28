package com.talvetro.nsmiles.mvp.assessments.student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "success" block of the student assessment status replies: 1 where that assessment is
 * completed, 0 where not; each reply carries at least the flag its screen reads.
 */
public class StudentStatusSuccess implements Serializable {

    private final static long serialVersionUID = 7708443526891476575L;
    @SerializedName("HappyExamsExist")
    @Expose
    private Integer happyExamsExist;
    @SerializedName("MultipleintelligencesExists")
    @Expose
    private Integer multipleintelligencesExists;
    @SerializedName("StudentSkillsExists")
    @Expose
    private Integer studentSkillsExists;
    @SerializedName("ConcentrationExists")
    @Expose
    private Integer concentrationExists;
    @SerializedName("WillpowerExists")
    @Expose
    private Integer willpowerExists;

    public Integer getHappyExamsExist() {
        return happyExamsExist;
    }

    public Integer getMultipleintelligencesExists() {
        return multipleintelligencesExists;
    }

    public Integer getStudentSkillsExists() {
        return studentSkillsExists;
    }

    public Integer getConcentrationExists() {
        return concentrationExists;
    }

    public Integer getWillpowerExists() {
        return willpowerExists;
    }

}

package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model;

public class StudyPlannerTableDatum {
}

package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel;

public class UserAssessmentData {
}

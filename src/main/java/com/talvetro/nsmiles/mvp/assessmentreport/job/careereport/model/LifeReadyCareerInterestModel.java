package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

public class LifeReadyCareerInterestModel {
}

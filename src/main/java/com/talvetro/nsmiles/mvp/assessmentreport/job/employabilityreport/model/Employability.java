package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

public class Employability {
}

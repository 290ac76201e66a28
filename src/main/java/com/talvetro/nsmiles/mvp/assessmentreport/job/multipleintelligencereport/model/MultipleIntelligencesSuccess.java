package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model;

public class MultipleIntelligencesSuccess {
}

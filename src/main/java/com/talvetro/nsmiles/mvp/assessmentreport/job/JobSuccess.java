package com.talvetro.nsmiles.mvp.assessmentreport.job;

public class JobSuccess {
}

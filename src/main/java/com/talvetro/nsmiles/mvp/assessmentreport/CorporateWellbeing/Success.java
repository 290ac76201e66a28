package com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing;

public class Success {
}

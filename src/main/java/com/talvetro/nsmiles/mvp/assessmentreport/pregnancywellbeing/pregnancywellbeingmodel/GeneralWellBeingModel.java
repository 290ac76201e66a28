package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel;

public class GeneralWellBeingModel {
}

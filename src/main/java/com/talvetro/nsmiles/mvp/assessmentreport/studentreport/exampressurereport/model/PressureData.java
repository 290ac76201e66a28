package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model;

public class PressureData {
}

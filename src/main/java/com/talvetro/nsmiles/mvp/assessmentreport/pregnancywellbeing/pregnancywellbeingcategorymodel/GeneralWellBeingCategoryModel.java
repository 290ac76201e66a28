package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingcategorymodel;

public class GeneralWellBeingCategoryModel {
}

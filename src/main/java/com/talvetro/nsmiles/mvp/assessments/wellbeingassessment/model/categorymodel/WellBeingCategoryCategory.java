package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel;

public class WellBeingCategoryCategory {
}

package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

public class Category {
}

package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model;

public class CorporateSuccess {
}

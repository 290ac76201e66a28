package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted;

public class AssessmentCompletedSuccess {
}

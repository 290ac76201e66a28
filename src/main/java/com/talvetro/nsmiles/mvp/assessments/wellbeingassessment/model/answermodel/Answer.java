package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel;

public class Answer {
}

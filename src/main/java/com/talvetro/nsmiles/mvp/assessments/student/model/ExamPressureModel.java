package com.talvetro.nsmiles.mvp.assessments.student.model;

public class ExamPressureModel {
}

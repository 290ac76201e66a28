package com.talvetro.nsmiles.mvp.dailypractice.model;

public class CoachPracticeMainModel {
}

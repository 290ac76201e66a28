/*
 * Actions the goal category selection screen can ask its presenter to run.
 */
package com.talvetro.nsmiles.mvp.goalcategoryselection.presenter;

public interface CategoryPresenter {
    void userGoalData();
    void loadDefaultGoalData();
    void loadRecycleViewAdapter();
    void startAssessmentActivity();

}

package com.talvetro.nsmiles.fragments.taskfragment.view;

/**
 * View contract of the goals dashboard, implemented by MyGoalTaskFragment.
 */
public interface TaskView {
    void showInternetNotAvailable();
    void updateTextViewSetGoal(String category_name);
    void hideAddCardView();
}

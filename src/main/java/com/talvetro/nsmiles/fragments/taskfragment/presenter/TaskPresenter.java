package com.talvetro.nsmiles.fragments.taskfragment.presenter;

/**
 * Presenter contract of the goals dashboard: load the category cards and add a category.
 */
public interface TaskPresenter {
    void loadGoalCategoryData();
    void addGoalCategory();
}

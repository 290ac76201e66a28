/*
 * Callback the presenter uses to switch the assessment option.
 */
package com.talvetro.nsmiles.mvp.goalcategoryselection.view;

public interface CategoryView {
    void takeAssessmentOption(Boolean option);


}

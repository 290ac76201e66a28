/*
 * Declares the callbacks a coach screen's view offers its presenter: receiving wellbeing category
 * status, showing or hiding upgrade, progress and sync text, enabling the combined report button,
 * and reporting no internet.
 */
package com.talvetro.nsmiles.fragments.mycoachfragment.view;

import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;

import java.util.List;

public interface CoachView {

    void categorystatus(List<WellBeingCategoryCategory> getCategory);

    void showUpgrade();

    void hideUpgrade();

    void showProgressBar();

    void hideProgressBar();

    void showCombinedReportButton();

    void disableCombainedReportButton(boolean viewMode);

    void showNoInternet();

    void showSyncTextView();

    void hideSyncTextView();
}

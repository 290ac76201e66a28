/*
 * Shows the achieve-exam category screen and hands its work to AchieveExamCategoryImplementation,
 * serving as that object's view for messages, progress and network alerts. onCreate sets the
 * layout, injects DataManager and Service, then builds the implementation with the activity, view,
 * dependencies and RecyclerView and calls initData. Every onResume, and every OK result for
 * request code 220, reruns the same four status checks, so the statuses are read again whenever
 * the user returns to this screen.
 */
package com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class AchieveExamCategoryActivity extends AppCompatActivity implements CommonView.AchieveExamCategoryView {

    private Activity activity;
    private RecyclerView redirect_recycle_view;
    private AchieveExamCategoryImplementation achieveExamCategoryImplementation;
    /**
     * Holds this activity as the view interface that the implementation reports back to.
     */
    private CommonView.AchieveExamCategoryView view;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    private View progressOverlay;
    private CoordinatorLayout parent_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_exam_category);
        renderView();
    }

    private void renderView() {
        parent_layout = findViewById(R.id.parent_layout);
        progressOverlay = findViewById(R.id.progress_overlay);
        activity = this;
        redirect_recycle_view = findViewById(R.id.redirect_recycle_view);
        view = this;
        ((BaseApplication) getApplication())
                .getmApplicationApiComponent()
                .inject(AchieveExamCategoryActivity.this);
        // The injection above must run first, because the implementation is built with dataManager
        // and service, which stay null until inject fills them.
        achieveExamCategoryImplementation = new AchieveExamCategoryImplementation(activity,view,dataManager,service,redirect_recycle_view);
        achieveExamCategoryImplementation.initData();
    }

    @Override
    public void showSuccessMessage(String successMessage) {

    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The snackbar is attached to the coordinator layout, so it appears inside this screen.
        dataManager.showSnackBarError(parent_layout,errorMessage);
    }

    @Override
    public void showProgress() {
        // Makes the overlay visible through DataManager. hideProgress makes the same call with
        // GONE and zero values.
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }



    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void internetRequired() {
        // Shows an alert built from the network message string, with an Ok button.
        dataManager.alert(activity,
                getResources().getString(R.string.network_message),
                getResources().getString(R.string.network_message),"Ok");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, right after onCreate, so renderView has already built
        // the implementation before these calls.
        achieveExamCategoryImplementation.checkConcentrationStatus();
        achieveExamCategoryImplementation.checkWillPowerStatus();
        achieveExamCategoryImplementation.checkStudyPlannerStatus();
        achieveExamCategoryImplementation.checkMultipleIntelligenceStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 220 with RESULT_OK triggers the refresh. Cancelled or other results
        // fall through without action.
        if (requestCode == 220 && resultCode == RESULT_OK){
                achieveExamCategoryImplementation.checkConcentrationStatus();
                achieveExamCategoryImplementation.checkWillPowerStatus();
                achieveExamCategoryImplementation.checkStudyPlannerStatus();
                achieveExamCategoryImplementation.checkMultipleIntelligenceStatus();
        }
    }
}

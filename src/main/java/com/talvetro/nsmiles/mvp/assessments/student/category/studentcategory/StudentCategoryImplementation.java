/*
 * Presenter for the student category screen that asks the server whether the user has already
 * finished the exam-pressure assessment and routes the card tap accordingly.
 * checkExamPressureCompleted sends the stored bearer token and user id; when happyExamsExist is 1
 * it shows the report label and sets examPressureStatus. startExamPressureActivity reads that flag
 * to open the report screen instead of the assessment. Each request's subscription is collected in
 * a CompositeSubscription.
 */
package com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory;

import android.app.Activity;
import android.content.Intent;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.PackageInfo;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity.ExamPressureReportActivity;
import com.talvetro.nsmiles.mvp.assessments.student.exampressure.ExamPressureActivity;
import com.talvetro.nsmiles.mvp.assessments.student.model.ExamPressureModel;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class StudentCategoryImplementation implements CommonPresenter.StudentCategoryPresenter {
    private Activity activity;
    private CommonView.StudentCategoryView view;
    private DataManager dataManager;
    private Service service;
    private CompositeSubscription compositeSubscription;


    /**
     * Stays false until a status response reports 1, so a tap made before any response arrives, or
     * while offline, opens the assessment.
     */
    private boolean examPressureStatus = false;

    public StudentCategoryImplementation(Activity activity, CommonView.StudentCategoryView view, DataManager dataManager, Service service) {
        this.activity = activity;
        this.view = view;
        this.dataManager = dataManager;
        this.service = service;
        compositeSubscription = new CompositeSubscription();
    }
    @Override
    public void startExamPressureActivity(Class activityClass) {
        if (examPressureStatus) {
            Intent intent = new Intent(activity, ExamPressureReportActivity.class);
            activity.startActivity(intent);

        } else {
            checkOverComeExamPressurePaymentStatus();
        }

    }
    @Override
    public void checkExamPressureCompleted() {
        // With no network nothing is sent and no view method is called, so neither the retry
        // overlay nor the no-internet alert appears.
        if (dataManager.isNetworkAvailable(activity)) {
            // The Authorization value is built as the word Bearer, a space, then the stored
            // HB_USER_TOKEN.
            Subscription subscription = service.getExamPressureStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.ExamPressureStatusCallBack() {
                @Override
                public void onSuccess(ExamPressureModel examPressureModel) {
                    if (examPressureModel.getSuccess().getHappyExamsExist() == 1) {
                        view.showExamPressureTextView();
                        examPressureStatus = true;
                    } else if (examPressureModel.getSuccess().getHappyExamsExist() == 0) {
                    }

                }

                @Override
                public void onError(NetworkError networkError) {
                    // Only a network error shows the retry overlay; a server-side error message in
                    // onSuccessError just hides progress.
                    view.showRetry();
                    view.hideProgress();
                }

                @Override
                public void onSuccessError(String message) {
                    view.hideProgress();
                }
            });
            compositeSubscription.add(subscription);
        }
    }


    @Override
    public void checkOverComeExamPressurePaymentStatus() {

        PackageInfo package_info = new PackageInfo();
        package_info.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));

        String package_name = "overcomeExam";

        package_info.setPackageName(package_name);


        String assessment_name = "overcomeExam";

        package_info.setAssessment_name(assessment_name);

        // Open assessment activity for Overcome Exam Pressure
        Intent intent = new Intent(activity, ExamPressureActivity.class);
        // Request code 110 is matched in StudentCategoryActivity.onActivityResult, which re-runs
        // the status check when the assessment returns RESULT_OK.
        activity.startActivityForResult(intent, 110);
    }

}

/*
 * Loads the student's study-planner report, shows its first table in an ExpandableListView, and
 * guards the expansion of locked rows with a payment check. fetchData calls the service with the
 * stored bearer token and user id, and on success builds the adapter. The adapter then calls
 * scoreInfomation for each group it draws, so locklist fills as rows render. Expanding a group
 * starts a package-expiry lookup; if that reports no payment and the row is locked, the
 * subscription screen opens and the group collapses again. Progress is shown before each request
 * and hidden in its callbacks.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.implementation;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ExpandableListView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.PackageInfo;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.adapter.StudyPlannerExpandableListAdapter;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model.StudyPlannerReportSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model.StudyPlannerTableDatum;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryImplementation;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The class acts as the view's presenter, as the adapter's lock-flag receiver and as the list's
 * expand listener all at once.
 */
public class StudyPlannerImplementation implements CommonPresenter.StudentStudySkillReportPresenter, CommonPresenter.ReportInterface, ExpandableListView.OnGroupExpandListener {

    private Activity activity;
    private CommonView.StudentStudySkillReportView view;
    private DataManager dataManager;
    private Service service;
    /**
     * Collects the report request's Subscription; the payment lookup started in
     * checkAchieveExamPaymentStatus is not added to it.
     */
    private CompositeSubscription compositeSubscription;
    private List<StudyPlannerTableDatum> studyPlannerTableData;
    private StudyPlannerExpandableListAdapter adapter;
    private ExpandableListView expandableListView;
    /**
     * Holds one lock flag per group position, written by scoreInfomation. The array has a fixed
     * size of 8, so group positions must stay below 8. A position whose row was never drawn stays
     * false and is treated as unlocked.
     */
    private boolean[] locklist = new boolean[8];

    public StudyPlannerImplementation(Activity activity, CommonView.StudentStudySkillReportView view, DataManager dataManager, Service service, ExpandableListView expandableListView) {
        this.activity = activity;
        this.view = view;
        this.dataManager = dataManager;
        this.service = service;
        this.expandableListView = expandableListView;
        compositeSubscription = new CompositeSubscription();
        // The listener is registered here, so every expansion, including the first, goes through
        // onGroupExpand.
        expandableListView.setOnGroupExpandListener(this);
    }

    @Override
    public void fetchData() {
        // Progress is hidden in both onSuccess and onError.
        view.showProgress();
        Subscription subscription = service.getStudentStudyPlannerReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, "")
                , dataManager.get(AppConstants.HB_USER_ID, ""), new Service.StudentStudyPlannerReportCallBack() {
                    @Override
                    public void onSuccess(StudyPlannerReportSuccess success) {
                        view.hideProgress();
                        if (success.getSuccess() != null) {
                            // Only success itself is null-checked; the deeper getters are assumed
                            // non-null. Only the first inner table list becomes the list rows.
                            studyPlannerTableData = success.getSuccess().getData().getUserAssessmentData().getStudentskills().getTableData().isEmpty() ? null
                                    : success.getSuccess().getData().getUserAssessmentData().getStudentskills().getTableData().get(0);
                            if (studyPlannerTableData != null) {
                                // A null or empty table builds no adapter, so the list keeps
                                // whatever it showed before.
                                if (studyPlannerTableData.size() > 0) {
                                    adapter = new StudyPlannerExpandableListAdapter(activity, studyPlannerTableData,StudyPlannerImplementation.this);
                                    expandableListView.setAdapter(adapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(NetworkError e) {
                        dataManager.toast(activity, e.getMessage());
                        view.hideProgress();
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void scoreInfomation(boolean isLocked,int position) {
        // A later bind of the same position overwrites the earlier flag.
        locklist[position] = isLocked;
    }


    @Override
    public void onGroupExpand(final int groupPosition) {
        // The screen's accordion runs first: it is the list's other expand listener.
        ((ExpandableListView.OnGroupExpandListener) activity).onGroupExpand(groupPosition);
        // Locked sections open the subscription screen unless the package is paid
        if(locklist != null) {
            // Offline, the row collapses at once whatever its lock flag is, so
            // checkAchieveExamPaymentStatus's own offline branch is not reached from this path.
            if( dataManager.isNetworkAvailable(activity)) {
                checkAchieveExamPaymentStatus(new AchieveExamCategoryImplementation.AchieveCallBack() {
                    @Override
                    public void onPaymentNotCompleted() {
                        if (locklist[groupPosition]) {
                            // The same SKU string goes in both extras, along with a fixed request
                            // code that comes back to the activity's onActivityResult.
                            activity.startActivityForResult(new Intent(activity, SubscriptionActivity.class).putExtra("sku_id", "com.talvetro.student.performance_booster").putExtra("server_sku_id", "com.talvetro.student.performance_booster"), 168);
                            expandableListView.collapseGroup(groupPosition);
                        }
                    }

                    @Override
                    public void onPaymentCompleted() {

                    }
                });

                // This log runs before the lookup answers, so it shows the flag as it was at
                // expand time.
                Log.i("ForUpdatingCode", "Position is "+groupPosition+"Lock section is "+locklist[groupPosition]);
            }else {
                view.internetRequired();
                expandableListView.collapseGroup(groupPosition);
            }

        }
    }

    /**
     * Builds a PackageInfo from the stored email with a fixed package and assessment name, then
     * asks the server for its expiry details. The sign of the result picks the branch: a positive
     * result calls onPaymentCompleted, a negative one calls onPaymentNotCompleted, and null or 0
     * shows a generic error and calls neither. For example, 5 counts as paid and -1 as unpaid.
     * Progress is hidden after every branch.
     */
    public void checkAchieveExamPaymentStatus(final AchieveExamCategoryImplementation.AchieveCallBack callBack) {
        if (dataManager.isNetworkAvailable(activity)) {
            view.showProgress();

            PackageInfo mPackageInfo = new PackageInfo();
            mPackageInfo.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
            mPackageInfo.setPackageName("performanceBooster");
            mPackageInfo.setAssessment_name("performanceBooster");
            new APIProvider.PaymentPackageExpiryDetails(mPackageInfo, "Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), 1L, null, null, new API_Response_Listener<Integer>() {
                @Override
                public void onComplete(Integer result, long error, String message) {
                    if (result != null && result > 0) {
                        callBack.onPaymentCompleted();
                    } else if (result != null && result < 0) {
                        callBack.onPaymentNotCompleted();
                    } else {
                        view.showErrorMessage(activity.getResources().getString(R.string.went_wrong_try_again));
                    }

                    view.hideProgress();
                }
            }).call();
        } else {
            view.internetRequired();
        }
    }

}

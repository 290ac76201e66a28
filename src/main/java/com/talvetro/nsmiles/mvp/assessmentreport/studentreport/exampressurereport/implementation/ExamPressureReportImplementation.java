/*
 * Drives the exam pressure report. It fetches the report with the stored token and user id, builds
 * the adapter from the first table of data, formats the score and greeting for the view, and
 * receives each group's lock state from the adapter through scoreInfomation. It also becomes the
 * list's expand listener: expanding a group starts a payment check, and if the package is unpaid
 * and the group is locked, it opens SubscriptionActivity and collapses the group. Lock states are
 * filled in only by getGroupView, so expansion relies on the group having been drawn first; an
 * unset entry reads false, meaning unlocked.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.implementation;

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
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.adapter.ExamPressureReportAdapter;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model.ExamPressureSuccess;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryImplementation;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ExamPressureReportImplementation implements CommonPresenter.ExamPressureReportPresenter, ExpandableListView.OnGroupExpandListener, CommonPresenter.ReportInterface {
    private DataManager dataManager;
    private Service service;
    private CommonView.ExamPressureReportView view;
    private Activity activity;
    private CompositeSubscription compositeSubscription;
    private ExpandableListView expandableListView;
    private ExamPressureReportAdapter adapter;
    /**
     * Lock flags indexed by group position, filled by scoreInfomation. An unset entry is false,
     * meaning unlocked.
     */
    private boolean lockList[]=new boolean[12];
    private boolean lockSection;
    private String score;
    private String name;

    public ExamPressureReportImplementation(Activity activity, DataManager dataManager, Service service, CommonView.ExamPressureReportView view, ExpandableListView expandableListView) {
        this.activity=activity;
        this.dataManager=dataManager;
        this.service=service;
        this.view=view;
        this.expandableListView=expandableListView;
        compositeSubscription=new CompositeSubscription();
        // ExpandableListView holds a single expand listener, so this object becomes the one that
        // receives expansions.
        expandableListView.setOnGroupExpandListener(this);
    }

    @Override
    public void fetchExamPressureReport() {
        if (dataManager.isNetworkAvailable(activity)) {
            // The token is sent as a "Bearer" authorization string; an empty string is used when
            // nothing is stored.
            Subscription subscription = service.getExamPressureReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.ExamPressureReportCallBack() {
                @Override
                public void onSuccess(ExamPressureSuccess examPressureSuccess) {
                    // Only the first list in the table data is shown. The adapter gets this object
                    // back so it can report lock states.
                    adapter=new ExamPressureReportAdapter(activity,examPressureSuccess.getSuccess().getTableData().get(0),ExamPressureReportImplementation.this);
                    expandableListView.setAdapter(adapter);
                    // For example, a happy-exams score of 42 becomes "42/60".
                    score=examPressureSuccess.getSuccess().getHappyExamsScore()+"/60";
                    // A stored name X gives "hey X,"; if no name is stored, the result is "hey ,".
                    name="hey "+dataManager.get(AppConstants.HB_USER_NAME,"").concat(",");
                    view.showReport(score,name);

                }

                @Override
                public void onSuccessError(String error) {
                    view.showErrorMessage(error);
                }

                @Override
                public void onError(NetworkError networkError) {
                    view.showErrorMessage(activity.getResources().getString(R.string.went_wrong_try_again));
                }
          });
            // The fetch's subscription is collected with any others in compositeSubscription.
            compositeSubscription.add(subscription);
        } else {
            view.internetRequired();
        }
    }

    @Override
    public void scoreInfomation(boolean lockSection,int position) {
        Log.i("ForUpdatingCode","In on score information "+lockSection+" position "+position);
        // Each redraw of a row overwrites its entry, so the latest drawn score decides the lock.
        lockList[position]=lockSection;
    }

    @Override
    public void onGroupExpand(final int i) {
        // The screen's accordion runs first: it is the list's other expand listener.
        ((ExpandableListView.OnGroupExpandListener) activity).onGroupExpand(i);
        if (lockList != null) {

            Log.i("ForUpdatingCode","Position is "+i+"Lock section is "+lockList[i]);


            // The payment check needs the network. When offline, the group is collapsed right away
            // and the view is told that internet is required.
            if (dataManager.isNetworkAvailable(activity)) {

                checkPaymentStatus(new AchieveExamCategoryImplementation.AchieveCallBack() {
                    @Override
                    public void onPaymentCompleted() {

                    }

                    @Override
                    public void onPaymentNotCompleted() {

                        // A paid package, or an unlocked group, leaves the group open. Only an
                        // unpaid package on a locked group leads to the subscription screen.
                        if (lockList[i]) {
                            activity.startActivityForResult(new Intent(activity, SubscriptionActivity.class).putExtra("sku_id", "com.talvetro.student.exam_adviser").putExtra("server_sku_id", "com.talvetro.student.exam_adviser"), 168);
                            // Collapsing after starting the subscription screen keeps the locked
                            // details from staying visible behind it.
                            expandableListView.collapseGroup(i);

                        }

                    }
                });
            } else {
                expandableListView.collapseGroup(i);

                view.internetRequired();
            }
        }
    }

    /*
     * Check the payments of Exam pressure report
     * */
    public void checkPaymentStatus(AchieveExamCategoryImplementation.AchieveCallBack callBack) {
        if (dataManager.isNetworkAvailable(activity)) {
            // The progress overlay stays visible until onComplete calls hideProgress.
            view.showProgress();
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
            packageInfo.setPackageName("overcomeExam");
            packageInfo.setAssessment_name("overcomeExam");
            new APIProvider.PaymentPackageExpiryDetails(packageInfo, "Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), 1L, null, null, new API_Response_Listener<Integer>() {
                @Override
                public void onComplete(Integer value, long requestCode, String result) {
                    // A value above 0 counts as paid and one below 0 as unpaid; null or 0 shows
                    // the generic error. hideProgress runs after any of these three outcomes.
                    if (value != null && value > 0) {
                        callBack.onPaymentCompleted();
                    } else if (value != null && value < 0) {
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

/*
 * Presenter for a screen listing four exam-success assessments, each of which either starts a test
 * or opens its report. initData builds a fixed four-item list and binds it to the RecyclerView
 * through the adapter. When online, it fires four server status calls whose callbacks mark items
 * completed by fixed position. A tap opens a report only when every item is completed. Boost
 * Concentration and Will Power reports also need a server check that the paid package still has
 * days left. A tap on an incomplete item launches the test unless answers for it are already
 * stored in the local database.
 */
package com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.model.PackageInfo;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity.MultipleReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.activity.StudyPlannerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.willpowerandconcentrationreport.WillPowerConcentrationActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.redirectinteface.JobInterface;
import com.talvetro.nsmiles.mvp.assessments.student.adapter.AchieveExamCategoryAdapter;
import com.talvetro.nsmiles.mvp.assessments.student.examsuccess.ExamSuccessActivity;
import com.talvetro.nsmiles.mvp.assessments.student.model.ConcentrationModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.MultipleIntelligenceModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.StudyPlannerModel;
import com.talvetro.nsmiles.mvp.assessments.student.model.WillPowerModel;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds its state in fields rather than returning results, so adapter() must run after initData
 * has filled assessmentReportList, and the status methods need adapter set before their callbacks
 * fire.
 */
public class AchieveExamCategoryImplementation implements CommonPresenter.AchieveExamCategoryPresenter {

    private Activity activity;
    private CommonView.AchieveExamCategoryView view;
    private DataManager dataManager;
    /**
     * Collects the Subscription returned by each server status request made from this presenter.
     */
    private CompositeSubscription compositeSubscription;
    private Service service;
    /**
     * Positions are fixed by insertion order in initData: 0 multiple intelligences, 1 study
     * planner, 2 concentration, 3 will power; the status callbacks write to these indices
     * directly.
     */
    private List<AssessmentReport> assessmentReportList;
    private AchieveExamCategoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Recomputed on every tap in the adapter callback, so it never carries a result from one tap
     * to the next.
     */
    private boolean allAssessmentCompletedStatus;

    public AchieveExamCategoryImplementation(Activity activity, CommonView.AchieveExamCategoryView view, DataManager dataManager, Service service, RecyclerView recyclerView) {
        this.activity = activity;
        this.view = view;
        this.dataManager = dataManager;
        this.service = service;
        this.recyclerView = recyclerView;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void initData() {
        // A new list replaces any earlier one, so calling initData again resets every completed
        // flag that status callbacks had set.
        assessmentReportList = new ArrayList<>();
        AssessmentReport assessmentReport = new AssessmentReport();
        assessmentReport.setTitle("Multiple Intelligences");
        assessmentReport.setDescription("According to Dr. Howard Gardner, a Psychologist at Harvard, multiple intelligences are 7-different ways to demonstrate intellectual ability or strength. Get acquainted with your multiple Intelligences and how you can use them for better learning.");
        assessmentReport.setAssessment_type("ACHIEVE_MULTIPLE");
        assessmentReportList.add(assessmentReport);
        AssessmentReport assessmentReport1 = new AssessmentReport();
        assessmentReport1.setTitle("Study planner");
        assessmentReport1.setDescription("SMART studying is the science of applying right techniques while studying to learn the subjects including the difficult ones, smartly, effortlessly and better while equally be able to recall it during exams.");
        assessmentReport1.setAssessment_type("ACHIEVE_STUDY_PLANNER");
        assessmentReport1.setRedirect_class("PaidAssessment");
        assessmentReportList.add(assessmentReport1);
        assessmentReport = new AssessmentReport();
        assessmentReport.setTitle("Boost Concentration");
        assessmentReport.setDescription("Ability to focus and sustain attention on a task for long period is crucial for the achievement of one's goals scoring high in exams.");
        assessmentReport.setAssessment_type("ACHIEVE_BOOST_CONCENTRATION");
        // Completed is set to 0 explicitly here and on the will power entry, so the tap handler
        // sends these to the test or local-database branch until the server reports otherwise.
        assessmentReport.setCompleted(0);
        assessmentReportList.add(assessmentReport);
        assessmentReport = new AssessmentReport();
        assessmentReport.setTitle("Improve self-discipline and will power");
        assessmentReport.setDescription("Getting high scores in exams takes willpower. To succeed in getting high scores, you must be determined to get it, even in the face of extreme difficulties.");
        assessmentReport.setAssessment_type("ACHIEVE_WILL_POWER");
        assessmentReport.setCompleted(0);
        assessmentReportList.add(assessmentReport);
        // The adapter is built before the network calls below, because their callbacks call
        // adapter.notifyItemChanged and would fail on a null adapter.
        if(assessmentReportList!=null && assessmentReportList.size()>0) {
            adapter();
        }
        // Offline, the list still shows but no completion flags are fetched, so every item keeps
        // its initial completed value.
        if(dataManager.isNetworkAvailable(activity)) {
            checkMultipleIntelligenceStatus();
            checkStudyPlannerStatus();
            checkConcentrationStatus();
            checkWillPowerStatus();
        }else{
            view.internetRequired();
        }
    }

    @Override
    public void adapter() {
        // Fixed size fits here because the list always holds exactly four rows; callbacks change a
        // row's contents, never the count.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        adapter = new AchieveExamCategoryAdapter(activity, assessmentReportList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter calls back with its own list and the tapped position; the handler reads only
        // that list, not assessmentReportList.
        adapter.setRedirectInterface(new JobInterface() {
            @Override
            public void onClickStartListener(List<AssessmentReport> goalAssessmentList, int pos) {
                // The flag starts true and any item with completed 0 clears it. Example: items
                // completed as 1,1,0,1 and a tap on item 0 give false, so no report opens and the
                // "take all assessments" message shows instead.
                allAssessmentCompletedStatus = true;
                // A completed item opens a report, while any other value takes the test-or-pending
                // branch below.
                if (goalAssessmentList.get(pos).getCompleted() == 1) {
                    for (int i = 0; i < goalAssessmentList.size(); i++) {
                        if (goalAssessmentList.get(i).getCompleted() == 0) {
                            allAssessmentCompletedStatus = false;
                        }
                    }

                    if (allAssessmentCompletedStatus) {
                        if (goalAssessmentList.get(pos).getAssessment_type().equalsIgnoreCase("ACHIEVE_MULTIPLE")) {
                            activity.startActivity(new Intent(activity, MultipleReportActivity.class));
                        } else if (goalAssessmentList.get(pos).getAssessment_type().equalsIgnoreCase("ACHIEVE_STUDY_PLANNER")) {
                            activity.startActivity(new Intent(activity, StudyPlannerReportActivity.class));
                        } else if (goalAssessmentList.get(pos).getAssessment_type().equalsIgnoreCase("ACHIEVE_BOOST_CONCENTRATION")) {
                            // Only the concentration and will power reports wait on the
                            // asynchronous payment check; the first two reports open at once.
                            checkAchieveExamPaymentStatus(new AchieveCallBack() {
                                @Override
                                public void onPaymentCompleted() {
                                    activity.startActivity(new Intent(activity, WillPowerConcentrationActivity.class)
                                            .putExtra("from_assessment", goalAssessmentList.get(pos).getAssessment_type()));
                                }

                                @Override
                                public void onPaymentNotCompleted() {
                                    // Without valid days the user goes to SubscriptionActivity
                                    // with the package SKU and the assessment type, and the result
                                    // comes back to the activity's onActivityResult under request
                                    // code 168.
                                    activity.startActivityForResult(new Intent(activity, SubscriptionActivity.class)
                                                    .putExtra("sku_id",
                                                            "com.talvetro.student.performance_booster")
                                                    .putExtra("server_sku_id",
                                                            "com.talvetro.student.performance_booster")
                                                    .putExtra("from_assessment", goalAssessmentList.get(pos).getAssessment_type()),
                                            168);
                                }
                            });
                        } else if (goalAssessmentList.get(pos).getAssessment_type().equalsIgnoreCase("ACHIEVE_WILL_POWER")) {
                            checkAchieveExamPaymentStatus(new AchieveCallBack() {
                                @Override
                                public void onPaymentCompleted() {
                                    activity.startActivity(new Intent(activity, WillPowerConcentrationActivity.class)
                                            .putExtra("from_assessment", goalAssessmentList.get(pos).getAssessment_type()));
                                }

                                @Override
                                public void onPaymentNotCompleted() {
                                    activity.startActivityForResult(new Intent(activity, SubscriptionActivity.class)
                                                    .putExtra("sku_id",
                                                            "com.talvetro.student.performance_booster")
                                                    .putExtra("server_sku_id",
                                                            "com.talvetro.student.performance_booster")
                                                    .putExtra("from_assessment", goalAssessmentList.get(pos).getAssessment_type()),
                                            168);
                                }
                            });
                        }
                    } else {
                        // Reached when the tapped item is done but at least one other is not.
                        view.showErrorMessage("Please take all assessments");
                    }
                }else{

                    // Stored answers mean the test was already taken but not yet sent, so it is
                    // not relaunched; otherwise ExamSuccessActivity starts with request code 220
                    // so the activity can react when it returns.
                    if(!dbEntryExists(goalAssessmentList.get(pos).getAssessment_type())) {
                        activity.startActivityForResult(new Intent(activity, ExamSuccessActivity.class)
                                .putExtra("from_assessment", goalAssessmentList.get(pos).getAssessment_type()), 220);
                    }else{
                        // Finishing the activity drops the user out of the category list, not just
                        // the tapped item.
                        Toast.makeText(activity, "Report will be generated once the network is available!!!", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
            }
        });
    }

    // Checks whether answers for this assessment are already stored locally and waiting to be sent
    private boolean dbEntryExists(String assessmentTable){
        // kind starts as the raw type so that a type outside the four known ones is used in the
        // query unchanged.
        String kind = assessmentTable;
        Log.i("CheckDB", "In checking db assessment name is "+assessmentTable);

        if (assessmentTable.equals("ACHIEVE_MULTIPLE")) {
            // The mapped names include single quotes because they are concatenated straight into
            // the SQL text as string literals.
            kind = "'MULTIPLEINTELLIGENCES'";
        } else if (assessmentTable.equals("ACHIEVE_STUDY_PLANNER")) {
            kind = "'STUDENTSKILLS'";
        } else if (assessmentTable.equals("ACHIEVE_BOOST_CONCENTRATION")) {
            kind = "'CONCENTRATION'";
        } else if (assessmentTable.equals("ACHIEVE_WILL_POWER")) {
            kind = "'WILLPOWER'";
        }

        // Opens the app's local "mydb" database at the version held by Splash_Activity, so schema
        // upgrades follow that value.
        final MySql ms = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase sd = ms.getWritableDatabase();
        Cursor cr = sd.rawQuery("SELECT * FROM Assessment_Answers_Table where ASSESSMENT_NAME = " +
                kind, null);
        // Any matching row counts; how many rows there are does not matter, only whether the count
        // is above zero.
        if (cr.getCount() > 0) {
            cr.close();
            sd.close();
            return true;
        } else {
            cr.close();
            sd.close();
            return false;
        }
    }

    /**
     * Every status method calls showProgress on start and hideProgress in both callbacks, so with
     * four calls in flight the indicator's state depends on how the view handles overlapping show
     * and hide calls.
     */
    @Override
    public void checkMultipleIntelligenceStatus() {
        view.showProgress();
        Subscription subscription = service.getMultipleIntelligenceStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.MultipleIntelligenceStatusCallBack() {
            @Override
            public void onSuccess(MultipleIntelligenceModel multipleIntelligenceModel) {
                // A null model or an exists flag other than 1 leaves the row's completed value
                // unchanged rather than resetting it.
                if (multipleIntelligenceModel != null && multipleIntelligenceModel.getSuccess().getMultipleintelligencesExists() == 1) {
                    // Index 0 relies on multiple intelligences being the first item added in
                    // initData.
                    assessmentReportList.get(0).setCompleted(1);
                    adapter.notifyItemChanged(0);
                }
                view.hideProgress();
            }

            @Override
            public void onError(NetworkError networkError) {
                // Only this status check shows the network error to the user; the other three
                // failures only hide progress.
                view.showErrorMessage(networkError.getMessage());
                view.hideProgress();
            }
        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void checkStudyPlannerStatus() {
        view.showProgress();
        Subscription subscription = service.getStudyPlannerStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.StudyPlannerStatusCallBack() {
            @Override
            public void onSuccess(StudyPlannerModel studyPlannerModel) {
                if (studyPlannerModel != null && studyPlannerModel.getSuccess().getStudentSkillsExists() == 1) {
                    assessmentReportList.get(1).setCompleted(1);
                    adapter.notifyItemChanged(1);
                }
                view.hideProgress();
            }

            @Override
            public void onError(NetworkError networkError) {
                // A failed study planner check is silent and leaves item 1 as it was.
                view.hideProgress();
            }
        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void checkConcentrationStatus() {
        view.showProgress();
        Subscription subscription = service.getConcentrationStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.ConcentrationStatusCallBack() {
            @Override
            public void onSuccess(ConcentrationModel concentrationModel) {
                if (concentrationModel != null && concentrationModel.getSuccess().getConcentrationExists() == 1) {
                    assessmentReportList.get(2).setCompleted(1);
                    // Index 2 is the concentration entry, matching the order in initData.
                    adapter.notifyItemChanged(2);
                }
                view.hideProgress();
            }

            @Override
            public void onError(NetworkError networkError) {
                view.hideProgress();
            }
        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void checkWillPowerStatus() {
        view.showProgress();
        Subscription subscription = service.getWillPowerStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.WillPowerStatusCallBack() {
            @Override
            public void onSuccess(WillPowerModel willPowerModel) {
                if (willPowerModel != null && willPowerModel.getSuccess().getWillpowerExists() == 1) {
                    // Index 3 is the will power entry, the last one added in initData.
                    assessmentReportList.get(3).setCompleted(1);
                    adapter.notifyItemChanged(3);
                }
                view.hideProgress();
            }

            @Override
            public void onError(NetworkError networkError) {
                view.hideProgress();
            }
        });
        compositeSubscription.add(subscription);
    }

    /**
     * Both paid reports use this one check, which asks about the same package, so buying it
     * unlocks both. Offline it only reports that internet is required and never calls the
     * callback.
     */
    @Override
    public void checkAchieveExamPaymentStatus(AchieveCallBack callBack) {
        if (dataManager.isNetworkAvailable(activity)) {
            view.showProgress();
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
            // The package and assessment name sent are the same fixed value for both reports,
            // independent of which item was tapped.
            packageInfo.setPackageName("performanceBooster");
            packageInfo.setAssessment_name("performanceBooster");

            APIProvider.PaymentPackageExpiryDetails paymentPackageExpiryDetails;
            // The response gives the days left on the package; status_code and package_name are
            // ignored here.
            paymentPackageExpiryDetails = new APIProvider.PaymentPackageExpiryDetails(packageInfo, "Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), 1L, null, null, new API_Response_Listener<Integer>() {
                @Override
                public void onComplete(Integer daysLeft, long status_code, String package_name) {
                    // Example: 30 days left opens the report, -2 opens the subscription screen,
                    // and 0 or null falls through to the generic error message without calling
                    // either callback.
                    if (daysLeft != null && daysLeft > 0) {
                        callBack.onPaymentCompleted();
                    } else if (daysLeft != null && daysLeft < 0) {
                        callBack.onPaymentNotCompleted();
                    } else {
                        view.showErrorMessage(activity.getResources().getString(R.string.went_wrong_try_again));
                    }
                    // Progress is hidden after the callback has run, including when it has already
                    // started another activity.
                    view.hideProgress();
                }
            });
            // The request is only sent by call(); building the object alone does not contact the
            // server.
            paymentPackageExpiryDetails.call();
        } else {
            view.internetRequired();
        }
    }

    /**
     * Implemented inline by the tap handler for each paid report; exactly one method runs per
     * successful check, and neither runs on error or when offline.
     */
    public interface AchieveCallBack {
        void onPaymentCompleted();

        void onPaymentNotCompleted();
    }
}

/*
 * Presenter for the job-seeker assessment screen. It builds four fixed assessment cards, binds
 * them to the RecyclerView, and routes each card tap to the test, to a report, or to the
 * subscription flow. Completion status comes from the server in checkAssessmentCompleted and is
 * written back into the same list by index, so initAssessmentData must run first and the card
 * order must stay career, employability, life readiness, multiple intelligences. A tap on a
 * completed card checks the network, then calls checkAssessmentPaymentStatus, whose
 * JobPaymentCallBack chooses between
 * opening the report and starting payment. PDF download and email run through Service as Rx
 * subscriptions collected in one CompositeSubscription that onStop cancels.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.implementation;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.model.PackageInfo;
import com.talvetro.nsmiles.model.SendEmailModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness.LifeReadynessActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.activity.CareerReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.activity.EmployabilityReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.activity.MultipleIntelligencesActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.StudentExamActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.adapter.JobCategoryAdapter;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.redirectinteface.JobInterface;
import com.talvetro.nsmiles.mvp.assessments.student.model.MultipleIntelligenceModel;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.goalcombinedreport.activity.GoalCombinedReportActivity;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class JobCategoryImplementation implements CommonPresenter.JobCategoryPresenter {

    private Activity activity;
    private CommonUtils commonUtils;
    /**
     * Cards shown in the list. Positions 0, 1 and 2 are read back by index in
     * checkAssessmentCompleted, so their order is part of the contract.
     */
    private List<AssessmentReport> goalAssessmentList;
    private RecyclerView redirect_recycle_view;
    /**
     * Created in loadAdapter. checkAssessmentCompleted calls notifyItemChanged on it, so that
     * method must not run before the adapter exists.
     */
    private JobCategoryAdapter jobcategoryAdapter;
    private DataManager dataManager;
    private Service service;
    /**
     * Holds the download and email calls so onStop can cancel them together. onStop only clears
     * it, so a download or email started after onStop on this presenter still runs.
     */
    CompositeSubscription compositeSubscription;
    private CommonView.JobCategoryView view;
    Intent myIntent;
    /**
     * Only stores the collaborators. No list, adapter or network call exists until
     * initAssessmentData or the other methods are called.
     */
    public JobCategoryImplementation(Activity activity, DataManager dataManager, Service service, CommonView.JobCategoryView view , RecyclerView redirect_recycle_view , Intent intent) {
        this.activity = activity;
        this.view = view;
        this.myIntent = intent;
        this.dataManager = dataManager;
        this.service = service;
        this.redirect_recycle_view = redirect_recycle_view;
        commonUtils = new CommonUtils();
        compositeSubscription=new CompositeSubscription();
    }
    @Override
    public void initAssessmentData() {

        // A new list is made on every call, and loadAdapter then makes a new adapter, so calling
        // this again drops any completion flags set earlier by checkAssessmentCompleted.
        goalAssessmentList = new ArrayList<>();
        AssessmentReport assessmentReport = new AssessmentReport();
        assessmentReport.setTitle("Personalised high growth career plan");
        assessmentReport.setDescription("The Interest Survey for college students is a career guidance tool that allows you  to respond to questions and identify the top three Job markets that are of interest to you, based on your responses. Discover your high growth career areas based on your choice of job markets.");
        assessmentReport.setAssessment_type("CAREER_INTEREST");
        assessmentReport.setRedirect_class("PaidAssessment");
        // Every card starts as not completed. Only checkAssessmentCompleted raises the flag to 1.
        assessmentReport.setCompleted(0);
        goalAssessmentList.add(assessmentReport);

        AssessmentReport assessmentReport1 = new AssessmentReport();
        assessmentReport1.setTitle("Measure your competencies");
        assessmentReport1.setDescription("Being successful at a job requires demonstrating certain characteristics and behaviours called competencies. This behaviour based assessment will allow you to measure your strengths and specify targeted areas for academic and professional development.");
        assessmentReport1.setAssessment_type("EMPLOYABILITY");
        assessmentReport1.setCompleted(0);
        assessmentReport1.setRedirect_class("PaidAssessment");
        goalAssessmentList.add(assessmentReport1);

        AssessmentReport assessmentReport2 = new AssessmentReport();
        assessmentReport2.setTitle("Life readiness");
        assessmentReport2.setDescription("Determine your strong and problematic areas to help you make improvement in your quality of life. ");
        assessmentReport2.setAssessment_type("LIFEREADYNESS");
        assessmentReport2.setRedirect_class("PaidAssessment");
        assessmentReport2.setCompleted(0);
        goalAssessmentList.add(assessmentReport2);

        // The card whose type opens the job seeker's multiple intelligences test and report.
        AssessmentReport assessmentReport3 = new AssessmentReport();
        assessmentReport3.setTitle("Multiple Intelligences");
        assessmentReport3.setDescription("According to Dr. Howard Gardner, a Psychologist at Harvard, multiple intelligences are 7-different ways to demonstrate intellectual ability or strength. Get acquainted with your multiple Intelligences and how you can use them for better learning.");
        assessmentReport3.setAssessment_type("multiple_intelligences");
        assessmentReport3.setRedirect_class("PaidAssessment");
        assessmentReport3.setCompleted(0);
        goalAssessmentList.add(assessmentReport3);

        if (goalAssessmentList != null && goalAssessmentList.size() > 0) {

            loadAdapter();
        }
        // Initial heading and subtitle. checkAssessmentCompleted may replace them once the server
        // status arrives.
        view.updateTitle("Personalised high growth\n" +
                "career plan","These 3 un-timed self-reporting tests take approximately 30 minutes to complete");
    }



    @Override
    public void loadAdapter() {
        // Each call replaces the layout manager and adapter, and the click listener below is
        // attached again to the new adapter.
        redirect_recycle_view.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);

        redirect_recycle_view.setLayoutManager(mLayoutManager);
        jobcategoryAdapter = new JobCategoryAdapter(activity, goalAssessmentList);
        redirect_recycle_view.setAdapter(jobcategoryAdapter);

        jobcategoryAdapter.setRedirectInterface(new JobInterface() {
            @Override
            public void onClickStartListener(final List<AssessmentReport> goalAssessmentList, final int position) {
                Log.i("LookingForJob", "In set redirect interface"+goalAssessmentList.get(position).getAssessment_type());
                // Any completed value other than 1, including the initial 0, is treated as not
                // done, and the test is offered.
                if (goalAssessmentList.get(position).getCompleted() != 1) {
                    // If answers for this type are still in the local table, the test is not
                    // started again. The user gets a notice that the report will follow once
                    // online, and the screen closes.
                    if (!checkForDbEntry(goalAssessmentList.get(position).getAssessment_type())) {
                        activity.startActivity(new Intent(activity, JobAssessmentActivity.class).putExtra("from_assessment", goalAssessmentList.get(position).getAssessment_type()));
                    } else {
                        Toast.makeText(activity, "Report will be generated once the internet is available!!!", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                } else if (goalAssessmentList.get(position).getCompleted() == 1) {
                    // Reports need the server payment check, so an offline tap only shows an alert
                    // and opens nothing.
                    if (dataManager.isNetworkAvailable(activity)) {
                        checkAssessmentPaymentStatus(new JobPaymentCallBack() {
                            @Override
                            public void onPaymentCompleted() {
                                // The report screen is chosen by the card's type, compared without
                                // case.
                                if (goalAssessmentList.get(position).getAssessment_type().equalsIgnoreCase("EMPLOYABILITY")) {
                                    activity.startActivity(new Intent(activity, EmployabilityReportActivity.class));
                                } else if (goalAssessmentList.get(position).getAssessment_type().equalsIgnoreCase("CAREER_INTEREST")) {
                                    activity.startActivity(new Intent(activity, CareerReportActivity.class));
                                } else if (goalAssessmentList.get(position).getAssessment_type().equalsIgnoreCase("LIFEREADYNESS")) {
                                    activity.startActivity(new Intent(activity, LifeReadynessActivity.class));
                                } else if(goalAssessmentList.get(position).getAssessment_type().equalsIgnoreCase("multiple_intelligences")){
                                    activity.startActivity(new Intent(activity, MultipleIntelligencesActivity.class));
                                }
                            }

                            @Override
                            public void onPaymentNotCompleted() {
                                // An unpaid user is sent to SubscriptionActivity for a result
                                // under request code 168, with the card's type passed along in
                                // from_assessment.
                                activity.startActivityForResult(new Intent(activity, SubscriptionActivity.class)
                                        .putExtra("sku_id", "com.talvetro.job.career")
                                        .putExtra("server_sku_id","com.talvetro.job.career")
                                        .putExtra("from_assessment", goalAssessmentList.get(position).getAssessment_type()), 168);
                            }
                        });
                    } else {
                        dataManager.alert(activity, "Internet not available!!!", "Please check internet connection", "Ok");

                    }
                }
            }
        });
    }
    // Returns true if answers for the given assessment type are still stored locally
    private boolean checkForDbEntry(String assessment_type) {
        boolean hasEntry = false;
        // Opens the database named mydb at the version held in Splash_Activity.dbVersion. The
        // query is bound on ASSESSMENT_SUB_TYPE, the questionnaire type of the card, so any stored
        // row for this type counts.
        SQLiteDatabase sqLiteDatabase=new MySql(activity,"mydb",null, Splash_Activity.dbVersion).getWritableDatabase();
        String questionnaire_type = assessment_type.equals("CAREER_INTEREST") ? "CORPORATECAREER" : assessment_type.equals("EMPLOYABILITY") ? "CORPORATECAREEREMPLOYABLITYREADINESS" : "CORPORATECAREERPERSONA";
        Cursor cursor=sqLiteDatabase.rawQuery("SELECT * FROM Assessment_Answers_Table where ASSESSMENT_SUB_TYPE = ?", new String[]{questionnaire_type});
        Log.i("LookingForJob", "Cursor count is "+cursor.getCount());
        // Only the row count matters and no column is read. Both branches close the database
        // before the result is returned.
        if(cursor.getCount()>0){
            hasEntry = true;
            sqLiteDatabase.close();
        }
        else{
            hasEntry = false;
            sqLiteDatabase.close();
        }
        cursor.close();
        return hasEntry;
    }


    @Override
    public void startWellBeingAssessment(String from_assessment) {


        // Started for a result under request code 324, so the hosting activity can react when the
        // test returns. from_assessment tells JobAssessmentActivity which test to run.
        activity.startActivityForResult(new Intent(activity, JobAssessmentActivity.class).putExtra("from_assessment", from_assessment), 324);

    }

    @Override
    public void startReportActivity(String from_assessment) {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // The stored profile decides the report. looking_job opens the combined report for any
            // from_assessment. Student opens the exam report only for LEARNINGSTYLE or
            // CAREERINTEREST. Any other profile or type opens nothing.
            if (commonUtils.getPrimaryProfile(activity).equalsIgnoreCase("looking_job")) {
                activity.startActivity(new Intent(activity, GoalCombinedReportActivity.class));
            } else if (commonUtils.getPrimaryProfile(activity).equalsIgnoreCase("Student")) {
                if (from_assessment.equalsIgnoreCase("LEARNINGSTYLE")||from_assessment.equalsIgnoreCase("CAREERINTEREST")) {
                    activity.startActivity(new Intent(activity, StudentExamActivity.class));
                }
            }
        } else {
            // When offline, the view shows its own notice and no screen is opened.
            view.internetRequired();
        }

    }

    @Override
    public void checkAssessmentCompleted() {
        // The request carries a single form-style pair, for example id=42 for user 42.
        String params = "id" + "=" + commonUtils.getUserId(activity);
        APIProvider.CheckAssessmentCompleted checkAssessmentCompleted = new APIProvider.CheckAssessmentCompleted(params, commonUtils.getTokenId(activity), 1L,
                activity, "Loading...", new API_Response_Listener<AssessmentReport>() {
            @Override
            public void onComplete(AssessmentReport assessmentReport, long status_code, String errorMessage) {
                // A null report leaves the list and heading unchanged, whatever the status code or
                // error message.
                if (assessmentReport != null) {
                    int count = 0;
                    // When all three are done, the heading is cleared and the list gives way to the
                    // report panel. count then reaches 3, which matches neither branch below.
                    if (assessmentReport.getCareerStatus() == 1 && assessmentReport.getEmployabilityStatusStatus() == 1 && assessmentReport.getLifeReadingStatus() == 1) {
                        view.updateTitle("","");
                        view.showReportHideAssessment();
                        Toast.makeText(activity, "Assessment completed", Toast.LENGTH_SHORT).show();
                    }
                    // Indexes 0, 1 and 2 assume the card order from initAssessmentData. Each
                    // finished card is flagged, redrawn alone and counted.
                    if (assessmentReport.getCareerStatus() == 1) {
                        goalAssessmentList.get(0).setCompleted(assessmentReport.getCareerStatus());
                        jobcategoryAdapter.notifyItemChanged(0);
                        count = count + 1;
                    }
                    if (assessmentReport.getEmployabilityStatusStatus() == 1) {
                        goalAssessmentList.get(1).setCompleted(assessmentReport.getEmployabilityStatusStatus());
                        jobcategoryAdapter.notifyItemChanged(1);
                        count = count + 1;
                    }

                    if (assessmentReport.getLifeReadingStatus() == 1) {
                        goalAssessmentList.get(2).setCompleted(assessmentReport.getLifeReadingStatus());
                        jobcategoryAdapter.notifyItemChanged(2);
                        count = count + 1;
                    }
                    // Example: career and employability done, life readiness not, gives count 2
                    // and the final-step heading. A count of 0 keeps the heading set in
                    // initAssessmentData.
                    if (count == 1) {
                        view.updateTitle("Good going !", "It is great to learn about your interests and strengths. It is very important to map these interests to market opportunities and understand the current competencies related to the same. Shall we get going.");
                    } else if (count == 2) {
                        view.updateTitle("Great job !", "This is the final step and will help understand your resilience, success attitudes and multiple intelligence to help fast track your employability and life readiness.");
                    }


                }
            }
        });
        checkAssessmentCompleted.call();
        // The multiple intelligences card (index 3) is marked from its own status call.
        compositeSubscription.add(service.getMultipleIntelligenceStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.MultipleIntelligenceStatusCallBack() {
            @Override
            public void onSuccess(MultipleIntelligenceModel multipleIntelligenceModel) {
                if (multipleIntelligenceModel != null && multipleIntelligenceModel.getSuccess().getMultipleintelligencesExists() == 1) {
                    goalAssessmentList.get(3).setCompleted(1);
                    jobcategoryAdapter.notifyItemChanged(3);
                }
            }

            @Override
            public void onError(NetworkError networkError) {
            }
        }));
    }

    @Override
    public void checkAssessmentPaymentStatus(final JobPaymentCallBack paymentCallBack) {

        // When offline, nothing is sent and neither callback runs. The card tap path checks the
        // network before calling, so it never reaches this case silently.
        if (dataManager.isNetworkAvailable(activity)) {
            view.showProgress();
            PackageInfo packageInfo = new PackageInfo();
            // The email comes from stored values, defaulting to empty. The package and assessment
            // names are fixed strings.
            packageInfo.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
            packageInfo.setPackageName("HappyCareer");
            packageInfo.setAssessment_name("HappyCareer");

            APIProvider.PaymentPackageExpiryDetails paymentPackageExpiryDetails = new APIProvider.PaymentPackageExpiryDetails(packageInfo, "Bearer".concat(" ").concat(dataManager.get(AppConstants.HB_USER_TOKEN, "")), 1L, null, null, new API_Response_Listener<Integer>() {
                @Override
                public void onComplete(Integer response, long status_code, String errorMessage) {
                    // The sign of the server answer decides the result. Positive means paid and
                    // negative means not paid. Null or zero shows a generic error and calls
                    // neither callback. Progress is hidden in all three cases.
                    if (response != null && response.intValue() > 0) {
                        paymentCallBack.onPaymentCompleted();
                    } else if (response != null && response.intValue() < 0) {
                        paymentCallBack.onPaymentNotCompleted();
                    } else {
                        view.showErrorMessage(activity.getResources().getString(R.string.went_wrong_try_again));
                    }
                    view.hideProgress();
                }
            });
            paymentPackageExpiryDetails.call();
        }


    }

    @Override
    public void downloadPdf() {
        view.showProgress();
        // The stored user name becomes the file prefix, so user1 gives user1_career_report.pdf.
        // With no stored name, the default string itself becomes the prefix.
        String passwordPDF = dataManager.get(AppConstants.HB_USER_NAME, "career_report.pdf");
        String fileName = passwordPDF.concat("_career_report.pdf");

        // The report is saved under the public Downloads directory. The returned subscription is
        // kept so onStop can cancel a running download.
        Subscription reportCallBack = service.getCareerPDFReport(dataManager.get(AppConstants.HB_USER_ID, ""), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile(), fileName, new Service.CareerDownloadPDFInterface() {
            @Override
            public void onSuccess(String filePath) {
                try {
                    dataManager.toast(activity, "Report available in downloads folder");
                    Log.d("!!!!Tag", "onSuccess");
                    view.hideProgress();
                    // The filePath returned by the service is treated as relative to Downloads and
                    // joined with a slash. The viewer opens only if that file exists.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile() + "/" + filePath);
                    if (file.exists()) {
                        if (activity != null) {
                            Uri path = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenintent.setDataAndType(path, "application/pdf");
                            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // A failure to start the viewer, such as having no app that handles
                            // PDFs, is swallowed. The saved report and the toast already shown are
                            // unaffected.
                            try {
                                activity.startActivity(pdfOpenintent);
                            } catch (Exception e) {
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                Log.d("!!!!Tag", "onError");
                dataManager.toast(activity, activity.getResources().getString(R.string.went_wrong_try_again));
                view.hideProgress();
            }

            @Override
            public void onCatch() {
                Log.d("!!!!Tag", "onCatch");
                view.hideProgress();
            }
        });

        compositeSubscription.add(reportCallBack);
    }

    @Override
    public void emailPdf() {
        view.showProgress();
        // The email request uses the id stored under AppConstants.HB_USER_ID and sends the stored
        // token as a Bearer value. The subscription is kept for cancellation in onStop.
        Subscription email_reportCallBack = service.sendCareerReportEmail(dataManager.get(AppConstants.HB_USER_ID, ""), "Bearer".concat(" ").concat(dataManager.get(AppConstants.HB_USER_TOKEN, "")), new Service.ReportMailCallBack() {
            @Override
            public void onSuccess(SendEmailModel response) {
                view.hideProgress();
                dataManager.toast(activity, "Mail send successfully");
            }

            @Override
            public void onError(String errorMsg) {
                // The error text from the service is shown to the user as given.
                dataManager.toast(activity, errorMsg);
                view.hideProgress();

            }

            @Override
            public void onCatch() {
                dataManager.toast(activity, activity.getResources().getString(R.string.went_wrong_try_again));
                view.hideProgress();
            }
        });

        compositeSubscription.add(email_reportCallBack);
    }

    @Override
    public void onStop() {
        // Clearing cancels running calls but keeps the composite usable for later ones.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.clear();
        }
    }

    /**
     * Result of checkAssessmentPaymentStatus. Exactly one method runs for a signed answer, and
     * none when the answer is null or zero or the device is offline.
     */
    public interface JobPaymentCallBack {
        void onPaymentCompleted();

        void onPaymentNotCompleted();
    }
}

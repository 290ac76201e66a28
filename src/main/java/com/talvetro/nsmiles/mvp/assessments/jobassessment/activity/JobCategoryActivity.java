/*
 * Job category assessment screen that acts as the view for JobCategoryImplementation. onCreate
 * injects DataManager and Service, binds the views, then builds the implementation with the
 * recycler view and intent and calls initAssessmentData. onResume, and a successful result for
 * request code 324, call checkAssessmentCompleted, which calls back through the JobCategoryView
 * methods to set titles, show or hide the progress overlay, show messages, or swap the list for
 * the report panel. The download and email buttons pass straight to the implementation; the
 * panel's text opens the report.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.implementation.JobCategoryImplementation;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class JobCategoryActivity extends AppCompatActivity implements CommonView.JobCategoryView, View.OnClickListener {

    RecyclerView redirect_recycle_view;
    CommonView.JobCategoryView view;
    JobCategoryImplementation lookingForJobImplementation;
    TextView title_tv,sub_title_tv,name_tv;
    Button download_btn,email_btn;
    private View progressOverlay;
    ProgressBar progress;
    LinearLayout report_layout;

    /**
     * Filled by the application component's inject call in onCreate; null until then.
     */
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    Intent myIntent;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_redirect);

        ((BaseApplication)getApplication())
                .getmApplicationApiComponent()
                .inject(this);

        myIntent=getIntent();
        progressOverlay=findViewById(R.id.progress_overlay);
        report_layout=(LinearLayout)findViewById(R.id.report_layout);
        activity=this;
        view=this;
        name_tv=(TextView)findViewById(R.id.name_tv);
        title_tv=(TextView)findViewById(R.id.title);
        sub_title_tv=(TextView)findViewById(R.id.sub_title);
        download_btn=(Button) findViewById(R.id.download_btn);
        email_btn=(Button) findViewById(R.id.email_btn);
        download_btn.setOnClickListener(this);
        email_btn.setOnClickListener(this);
        name_tv.setOnClickListener(this);
        progressOverlay = findViewById(R.id.progress_overlay);
        progress=(ProgressBar)findViewById(R.id.progress);
        redirect_recycle_view=(RecyclerView)findViewById(R.id.redirect_recycle_view);

        // dataManager and service are non-null here only because injection ran earlier in
        // onCreate; building the implementation before that call would pass it nulls.
        lookingForJobImplementation =new JobCategoryImplementation(activity,dataManager,service,view,redirect_recycle_view,myIntent);
        lookingForJobImplementation.initAssessmentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the completion check happens on the first
        // display as well as on every return to this screen.
        lookingForJobImplementation.checkAssessmentCompleted();
    }

    @Override
    public void internetRequired() {
        // The network message string is used as both the alert title and its body.
        dataManager.alert(activity,getResources().getString(R.string.network_message),getResources().getString(R.string.network_message),"Ok");
    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay, View.VISIBLE,0.4f,200);
    }

    @Override
    public void hideProgress() {
        // Hiding passes GONE with zero values, while showProgress passes VISIBLE with 0.4f and 200
        // to the same DataManager method.
        dataManager.progress(progressOverlay, View.GONE,0.0f,0);
    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {
        dataManager.toast(activity,message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 324 triggers a re-check; other codes and cancelled
        // results are ignored. Because onResume follows onActivityResult, a successful result runs
        // the check twice.
        if(requestCode==324 && resultCode==RESULT_OK){
            lookingForJobImplementation.checkAssessmentCompleted();
        }
    }

    @Override
    public void updateTitle(String title, String subTitle) {
        title_tv.setText(title);
        sub_title_tv.setText(subTitle);
    }

    @Override
    public void showReportHideAssessment() {
        // The stored user name defaults to an empty string, in which case the text starts with "
        // 's".
        name_tv.setText(dataManager.get(AppConstants.HB_USER_NAME,"").concat(" 's\nyour detailed assessment\nreport is ready"));
        // Titles are cleared and hidden, the list is hidden and the report panel shown; nothing in
        // this class switches back.
        title_tv.setText("");
        sub_title_tv.setText("");
        title_tv.setVisibility(View.GONE);
        sub_title_tv.setVisibility(View.GONE);
        redirect_recycle_view.setVisibility(View.GONE);
        report_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two buttons fall through and are ignored.
        switch (view.getId()){
            case R.id.download_btn:
                lookingForJobImplementation.downloadPdf();
                break;
            case R.id.email_btn:
                lookingForJobImplementation.emailPdf();
                break;
            // The "report is ready" text of the report panel opens the report.
            case R.id.name_tv:
                lookingForJobImplementation.startReportActivity("CAREERINTEREST");
                break;
        }
    }
}

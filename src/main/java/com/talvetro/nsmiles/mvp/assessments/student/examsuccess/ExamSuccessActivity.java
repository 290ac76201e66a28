package com.talvetro.nsmiles.mvp.assessments.student.examsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

/**
 * Exam success questionnaire named by the "from_assessment" extra, one question a page, laid out
 * like the job seeker questionnaire. The view for ExamSuccessImplementation; once PostAnswerActivity
 * (request code 342) reports the answers sent, this screen closes with RESULT_OK.
 */
public class ExamSuccessActivity extends AppCompatActivity implements CommonView.StudentExamSuccessView, View.OnClickListener {

    RecyclerView recycler_view;
    ProgressBar assessment_progress;
    Button previous_button, submit_button;
    LinearLayout footer_layout;
    private View progressOverlay;
    ExamSuccessImplementation examSuccessImplementation;

    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_assessment);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        recycler_view = findViewById(R.id.recycler_view);
        assessment_progress = findViewById(R.id.assessment_progress);
        previous_button = findViewById(R.id.previous_button);
        submit_button = findViewById(R.id.submit_button);
        footer_layout = findViewById(R.id.footer_layout);
        progressOverlay = findViewById(R.id.progress_overlay);
        previous_button.setOnClickListener(this);
        submit_button.setOnClickListener(this);
        // Built after the views are found: its constructor already hides the previous button and
        // the footer.
        examSuccessImplementation = new ExamSuccessImplementation(this, recycler_view, getIntent(), dataManager, service, this);
        examSuccessImplementation.initAssessmentData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_button:
                examSuccessImplementation.previousButtonClickListener();
                break;
            case R.id.submit_button:
                examSuccessImplementation.validateAssessmentAnswer();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 342 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void networkRequired() {
        dataManager.alert(this, getResources().getString(R.string.network_message), getResources().getString(R.string.network_message), "Ok");
    }

    @Override
    public void hideFooterLayout() {
        footer_layout.setVisibility(View.GONE);
    }

    @Override
    public void showFooterLayout() {
        footer_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePreviousButton() {
        previous_button.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPreviousButton() {
        previous_button.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void assignProgressBar(int progress) {
        assessment_progress.setMax(progress);
    }

    @Override
    public void updateProgressBar(int progress) {
        assessment_progress.setProgress(progress);
    }
}

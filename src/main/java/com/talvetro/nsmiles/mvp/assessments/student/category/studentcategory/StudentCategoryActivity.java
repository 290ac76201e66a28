/*
 * Screen offering two student assessments as cards: one opens a category list, the other opens the
 * exam-pressure assessment or its report, or stops when saved answers are still waiting to be
 * uploaded. On creation it injects its dependencies, builds a StudentCategoryImplementation with
 * itself as the view, and asks it to check the server for a completed exam-pressure result. That
 * check runs again on every resume, on retry, and when the assessment returns RESULT_OK for
 * request 110. The presenter calls back into the view methods here to toggle the progress overlay,
 * the retry overlay and the report label.
 */
package com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.StudentCareerReportActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.exampressure.ExamPressureActivity;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import javax.inject.Inject;

public class StudentCategoryActivity extends AppCompatActivity implements View.OnClickListener,
        CommonView.StudentCategoryView {


    private CardView achieve_exam_card;
    private CardView exam_pressure_card;
    private TextView exam_pressure_report_tv;
    private TextView exam_success_report_tv;
    private Activity activity;
    private CommonView.StudentCategoryView view;
    private View progressOverlay;
    private LinearLayout retry_overlay;
    private TextView retry_tv;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    private StudentCategoryImplementation studentCategoryImplementation;
    private CoordinatorLayout parent_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_category);
        renderView();
    }


    private void renderView() {
        parent_layout = findViewById(R.id.parent_layout);
        activity = this;
        view = this;
        achieve_exam_card = findViewById(R.id.achieve_exam_card);
        exam_pressure_card = findViewById(R.id.exam_pressure_card);
        exam_pressure_report_tv = findViewById(R.id.exam_pressure_report_tv);
        exam_success_report_tv = findViewById(R.id.exam_success_report_tv);
        achieve_exam_card.setOnClickListener(this);
        exam_pressure_card.setOnClickListener(this);
        exam_pressure_report_tv.setOnClickListener(this);
        progressOverlay = findViewById(R.id.progress_overlay);
        retry_overlay = findViewById(R.id.retry_overlay);
        retry_tv = findViewById(R.id.retry_tv);
        retry_tv.setOnClickListener(this);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        studentCategoryImplementation = new StudentCategoryImplementation(activity, view, dataManager, service);
        // onResume, which always follows onCreate, issues the same check again, so a fresh launch
        // sends the status request twice.
        studentCategoryImplementation.checkExamPressureCompleted();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.achieve_exam_card:
                startActivity(new Intent(activity, AchieveExamCategoryActivity.class));
                break;
            case R.id.exam_pressure_card:

                // Answers stored locally mean the report is still waiting to be uploaded
                if (!dbEntryExists()) {
                    // The class argument is passed, but the presenter decides on its own: the
                    // report screen if the server said the assessment is completed, otherwise the
                    // assessment, started for request 110.
                    studentCategoryImplementation.startExamPressureActivity(ExamPressureActivity.class);
                } else {
                    Toast.makeText(activity, "Report will be generated once data network is available!!!", Toast.LENGTH_SHORT).show();
                    // After the toast this screen closes, returning the user to the previous
                    // screen instead of opening any assessment.
                    activity.finish();
                }
                break;
            // The report label, shown once the exam pressure test is done, opens its happy-exams
            // report.
            case R.id.exam_pressure_report_tv:
                startActivity(new Intent(activity, StudentCareerReportActivity.class));
                break;
            case R.id.retry_tv:
                // The overlay is hidden before re-querying; the presenter shows it again only if
                // the request fails with a network error.
                hideRetry();
                studentCategoryImplementation.checkExamPressureCompleted();
                break;
        }
    }

    /**
     * Returns true when Assessment_Answers_Table holds at least one row whose ASSESSMENT_NAME is
     * HAPPYEXAMS and that is not uploaded yet; each call opens a new MySql helper on database mydb at
     * Splash_Activity.dbVersion.
     */
    private boolean dbEntryExists() {
        MySql mySql = new MySql(this, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = mySql.getWritableDatabase();

        String raw_query = "SELECT * FROM Assessment_Answers_Table where ASSESSMENT_NAME = ";

        StringBuilder sb = new StringBuilder(raw_query);

        sb.append("'HAPPYEXAMS' AND UPLOADED_STATUS = 0");

        String query = sb.toString();

        Cursor cursor = db.rawQuery(query, null);

        // Only the row count matters; the row contents are never read.
        if (cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        } else {
            cursor.close();
            db.close();
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        studentCategoryImplementation.checkExamPressureCompleted();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 110 is the request code the presenter uses to launch ExamPressureActivity, so a
        // successful return re-checks the status and can reveal the report label.
        if (requestCode == 110 &&
                resultCode == RESULT_OK) {
            studentCategoryImplementation.checkExamPressureCompleted();

        }

    }

    @Override
    public void internetRequired() {
        dataManager.alert(activity, getResources().getString(R.string.no_internet_connection),
                getResources().getString(R.string.no_network), "OK");
    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0.0f, 0);
    }

    @Override
    public void showErrorMessage(String msg) {
        // The msg argument is ignored; the fixed went_wrong_try_again string is always shown in a
        // snackbar on the parent layout.
        dataManager.showSnackBarError(parent_layout, getResources().getString(R.string.went_wrong_try_again));
    }

    @Override
    public void showSuccessMessage(String msg) {

    }

    @Override
    public void showRetry() {
        retry_overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        retry_overlay.setVisibility(View.GONE);
    }

    @Override
    public void showExamPressureTextView() {
        // Called by the presenter when the server reports a completed exam-pressure assessment;
        // nothing here hides the label again.
        exam_pressure_report_tv.setVisibility(View.VISIBLE);
    }
}

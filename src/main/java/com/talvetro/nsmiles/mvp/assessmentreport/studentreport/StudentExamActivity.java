/*
 * Shows a student's report as a personality summary and a table of themes. onCreate checks the
 * network first. With a connection it starts two requests: the first result of one fills the
 * personality text, and the results of the other are drawn as rows of a TableLayout. Without a
 * connection only an alert appears and nothing is requested. Both requests use the same id query
 * and token, and each callback touches only its own views, so neither depends on the other
 * finishing first.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

public class StudentExamActivity extends AppCompatActivity {

    Context context;
    CommonUtils commonUtils;
    TableLayout table_layout;
    /**
     * Each of these fields holds only the most recently created view, because
     * loadGraphTableReportData replaces them every time it builds a cell; they are not handles to
     * particular table cells.
     */
    TextView noTv, descTv, scoreTv, assessTv, noDataTv, descDataTv, scoreDataTv, assessDataTv, personality_tv, header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam);
        header = findViewById(R.id.header);
        personality_tv = findViewById(R.id.personality_tv);
        context = StudentExamActivity.this;
        table_layout = findViewById(R.id.table_layout);
        commonUtils = new CommonUtils();
        if (CommonUtils.isNetworkAvailable(context)) {
            callPerformanceBoosterCareerApi();
            callStudentReport();
        } else {
            CommonUtils.alertDialog(StudentExamActivity.this, getResources().getString(R.string.network_header), getResources().getString(R.string.network_message), "Ok");
        }
    }

    private void callPerformanceBoosterCareerApi() {
        String query_string = "id=" + commonUtils.getUserId(StudentExamActivity.this);
        new APIProvider.StudentPerformanceCareerReport(query_string, commonUtils.getTokenId(StudentExamActivity.this), 1L, StudentExamActivity.this, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> assessmentReports, long rsp_id, String rsp_message) {
                if (assessmentReports != null) {
                    if (assessmentReports.size() > 0) {
                        if (assessmentReports.size() > 0) {
                            // The header and summary are made visible only when the first entry
                            // has a short description; otherwise they keep the visibility set in
                            // the layout.
                            if (assessmentReports.get(0).getShort_description() != null) {
                                header.setVisibility(View.VISIBLE);
                                personality_tv.setVisibility(View.VISIBLE);
                                personality_tv.setText(assessmentReports.get(0).getShort_description());
                            }
                        }
                    }
                }
            }
        }).call();
    }

    private void callStudentReport() {
        String query_string = "id=" + commonUtils.getUserId(StudentExamActivity.this);
        new APIProvider.StudentPerformanceLearningReport(query_string, commonUtils.getTokenId(StudentExamActivity.this), 1L, StudentExamActivity.this, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> assessmentReports, long rsp_id, String rsp_message) {
                // Null or empty results skip the table entirely, so not even the header row is
                // drawn.
                if (assessmentReports != null) {
                    if (assessmentReports.size() > 0) {
                        loadGraphTableReportData(assessmentReports);
                    }
                }
            }
        }).call();
    }

    /**
     * Builds the table in code: one header row, then one row per report entry in list order. Rows
     * are appended to whatever the table already holds, and nothing is removed first.
     */
    public void loadGraphTableReportData(List<AssessmentReport> mAssessment_report) {

        TableRow row1 = new TableRow(context);

        noTv = new TextView(context);

        noTv.setText("S.No");
        noTv.setBackground(context.getResources().getDrawable(R.drawable.white_outer));
        noTv.setTextColor(context.getResources().getColor(R.color.white));
        noTv.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so this 16 is not scaled by screen density.
        noTv.setPadding(16, 16, 16, 16);
        row1.addView(noTv);

        descTv = new TextView(context);

        descTv.setText("Theme");
        descTv.setBackground(context.getResources().getDrawable(R.drawable.orange_outer));
        descTv.setTextColor(context.getResources().getColor(R.color.white));
        descTv.setGravity(Gravity.CENTER);
        descTv.setPadding(16, 16, 16, 16);
        row1.addView(descTv);

        scoreTv = new TextView(context);

        scoreTv.setText("Range");
        scoreTv.setBackground(context.getResources().getDrawable(R.drawable.orange_outer));
        scoreTv.setTextColor(context.getResources().getColor(R.color.white));
        scoreTv.setGravity(Gravity.CENTER);
        scoreTv.setPadding(16, 16, 16, 16);
        row1.addView(scoreTv);

        assessTv = new TextView(context);

        // The cell labelled Score is held in assessTv and the one labelled Range in scoreTv. The
        // columns line up because of the order of the addView calls, not because of these names.
        assessTv.setText("Score");
        assessTv.setBackground(context.getResources().getDrawable(R.drawable.orange_outer));
        assessTv.setTextColor(context.getResources().getColor(R.color.white));
        assessTv.setGravity(Gravity.CENTER);
        assessTv.setPadding(16, 16, 16, 16);
        row1.addView(assessTv);


        table_layout.addView(row1);

        for (int i = 0; i < mAssessment_report.size(); i++) {

            TableRow row = new TableRow(context);

            noDataTv = new TextView(context);

            // Serial numbers start at 1. The + runs left to right, so for i = 2 it computes 2 + 1
            // first and then turns the result into "3".
            noDataTv.setText(i + 1 + "");
            noDataTv.setBackground(context.getResources().getDrawable(R.drawable.black_outer));
            noDataTv.setTextColor(context.getResources().getColor(R.color.curated));
            noDataTv.setGravity(Gravity.CENTER);
            noDataTv.setPadding(16, 16, 16, 16);
            row.addView(noDataTv);

            descDataTv = new TextView(context);

            descDataTv.setText(mAssessment_report.get(i).getDescription());
            // The theme text is cut to one line, so a long description does not make its row
            // taller.
            descDataTv.setMaxLines(1);
            descDataTv.setBackground(context.getResources().getDrawable(R.drawable.black_outer));
            descDataTv.setTextColor(context.getResources().getColor(R.color.curated));
            descDataTv.setGravity(Gravity.CENTER);
            descDataTv.setPadding(16, 16, 16, 16);
            row.addView(descDataTv);


            assessDataTv = new TextView(context);

            // The range goes into assessDataTv, which is added third, under the Range header; the
            // score is added fourth, under Score.
            assessDataTv.setText(mAssessment_report.get(i).getRange());

            assessDataTv.setBackground(context.getResources().getDrawable(R.drawable.black_outer));
            assessDataTv.setTextColor(context.getResources().getColor(R.color.curated));
            assessDataTv.setGravity(Gravity.CENTER);
            assessDataTv.setPadding(16, 16, 16, 16);
            row.addView(assessDataTv);

            scoreDataTv = new TextView(context);

            scoreDataTv.setText(mAssessment_report.get(i).getScore());
            scoreDataTv.setBackground(context.getResources().getDrawable(R.drawable.black_outer));
            scoreDataTv.setTextColor(context.getResources().getColor(R.color.curated));
            scoreDataTv.setGravity(Gravity.CENTER);
            scoreDataTv.setPadding(16, 16, 16, 16);
            row.addView(scoreDataTv);

            // The row is added only after all four cells are in it, so every data row has the same
            // column count as the header.
            table_layout.addView(row);

        }


    }
}

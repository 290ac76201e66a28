/*
 * onCreate reads the category, stored type, version and report categories from the intent, then
 * loadQuestions reads the matching SQLite row, filters its Gson-parsed questions and wires them to
 * a JobAssessmentAdapter. The adapter's callbacks keep two pieces of state shared with the
 * buttons: adapterPosition, the page previous returns to, and update_progress_count, the number of
 * answered questions shown in the progress bar. Submit checks every question, turns the answers
 * into an AssessmentJsonModel sorted by question number, sets the activity result and passes the
 * model to PostAnswerActivity.postAnswer.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.adapter.JobAssessmentAdapter;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.Answer;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.Answer_;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentData;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentJsonModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Question;
import com.talvetro.nsmiles.mvp.postanswer.PostAnswerActivity;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Questionnaire of one wellbeing category ("from_assessment"): the questions of that category from
 * the stored questionnaire "report_sub_type_url" in Assessments_Table, or, for "General
 * Information", every question stored in Assessments_Table_General. Shown one a page like the job
 * seeker questionnaire; submitted through PostAnswerActivity.postAnswer, which sends the answers (or
 * queues them offline) and opens the category's report.
 */
public class WellBeingAssessmentActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recycler_view;
    ProgressBar assessment_progress;
    Button previous_button, submit_button;
    LinearLayout footer_layout;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    private String from_assessment, ASSESSMENT_TYPE, ASSESSMENT_VERSION;
    private ArrayList<String> access_category;
    private List<Question> questionList = new ArrayList<>();
    /**
     * Page that previous scrolls to next. It is decremented on each press and can reach -1.
     */
    private int adapterPosition;
    /**
     * Answered-question count, moved by one for each add or remove flag the adapter reports.
     */
    private int update_progress_count;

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
        previous_button.setOnClickListener(this);
        submit_button.setOnClickListener(this);
        // Previous stays hidden until a first answer or next press. The footer holding submit
        // stays hidden until the last page reports an answer.
        previous_button.setVisibility(View.INVISIBLE);
        footer_layout.setVisibility(View.GONE);
        from_assessment = getIntent().getStringExtra("from_assessment");
        ASSESSMENT_TYPE = getIntent().getStringExtra("report_sub_type_url");
        ASSESSMENT_VERSION = getIntent().getStringExtra("assessment_version");
        // Sent back in the result and passed on to postAnswer with the answers.
        access_category = getIntent().getStringArrayListExtra("show_all_pregnancy_report");
        loadQuestions();
    }

    private void loadQuestions() {
        // The equals call tolerates a null category, but the filter below calls equalsIgnoreCase
        // on it, so any other category must be non-null.
        boolean general = "General Information".equals(from_assessment);
        // Opens the shared local database at the splash screen's schema version.
        SQLiteDatabase db = new MySql(this, "mydb", null, Splash_Activity.dbVersion).getWritableDatabase();
        // The type is bound as a query argument rather than pasted into the SQL.
        Cursor cursor = general ? db.rawQuery("SELECT * FROM Assessments_Table_General", null)
                : db.rawQuery("SELECT * FROM Assessments_Table WHERE ASSESSMENT_TYPE = ?", new String[]{ASSESSMENT_TYPE});
        String instruction = "";
        // Only the first matching row is read; any further rows are ignored.
        if (cursor.moveToFirst()) {
            instruction = cursor.getString(cursor.getColumnIndex("ASSESSMENT_INSTRUCTION"));
            // The answers name the stored questionnaire's type (the general one is opened as
            // "PERSONALDETAILS", which the server does not know).
            ASSESSMENT_TYPE = cursor.getString(cursor.getColumnIndex("ASSESSMENT_TYPE"));
            // QUESTION_LIST holds a JSON array of questions. A null parse result leaves the list
            // empty, so the not-found path below handles it.
            List<Question> questions = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("QUESTION_LIST")),
                    new TypeToken<ArrayList<Question>>() {
                    }.getType());
            for (int i = 0; questions != null && i < questions.size(); i++) {
                // Questions are matched to the category case-insensitively; the general
                // questionnaire keeps all of them.
                if (general || from_assessment.equalsIgnoreCase(questions.get(i).getCategory())) {
                    questionList.add(questions.get(i));
                }
            }
        }
        cursor.close();
        db.close();
        // Returns before the adapter is set, so an empty questionnaire shows nothing and closes.
        if (questionList.isEmpty()) {
            dataManager.toast(this, "Assessment Not Found");
            finish();
            return;
        }
        // With ten questions the bar runs from 0 to 10, one step per answered question.
        assessment_progress.setMax(questionList.size());
        recycler_view.setHasFixedSize(true);
        // Blocks swiping, so pages change only through the scrollToPosition calls in the callbacks
        // and buttons.
        recycler_view.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The category name serves as the first page's title.
        JobAssessmentAdapter adapter = new JobAssessmentAdapter(this, questionList, from_assessment, instruction);
        recycler_view.setAdapter(adapter);
        adapter.setAssessmentOnClickListener(new JobAssessmentAdapter.JobAssessmentOnClickListener() {
            @Override
            public void saveAssessment(List<Question> questions, final int position, boolean moveOn, boolean addProgress, boolean removeProgress) {
                // With five questions, a radio choice on page 1 records page 1 and turns to page
                // 2. A checkbox change on page 1 does not move on, so it records page 0 and
                // previous leads back one page.
                adapterPosition = questions.size() > position + 1 && moveOn ? position : position - 1;
                previous_button.setVisibility(View.VISIBLE);
                // The footer appears the first time the last page reports an answer and is never
                // hidden again here.
                if (questions.size() == position + 1) {
                    footer_layout.setVisibility(View.VISIBLE);
                }
                update_progress_count += (addProgress ? 1 : 0) - (removeProgress ? 1 : 0);
                assessment_progress.setProgress(update_progress_count);
                if (questions.size() > position + 1 && moveOn) {
                    // The page turns 800 ms after the choice.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recycler_view.scrollToPosition(position + 1);
                        }
                    }, 800);
                }
            }

            @Override
            public void moveToNext(int position) {
                // Records the page being left, so the first previous press returns to it.
                adapterPosition = position;
                recycler_view.scrollToPosition(position + 1);
                previous_button.setVisibility(View.VISIBLE);
            }

            @Override
            public void movetoFirst(int position) {
                // Always goes to the first page, whatever position is passed.
                recycler_view.scrollToPosition(0);
            }

            @Override
            public void hidePrevious() {
                previous_button.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_button:
                // Steps back one page per press, as in the other questionnaires.
                if (adapterPosition >= 0) {
                    recycler_view.scrollToPosition(adapterPosition);
                    if (adapterPosition == 0) {
                        previous_button.setVisibility(View.INVISIBLE);
                    }
                    adapterPosition--;
                } else {
                    previous_button.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.submit_button:
                // Sends nothing unless every question passes the check inside.
                validateAssessmentAnswer();
                break;
        }
    }

    /**
     * Every question needs a first answer name and value; the first one missing is shown and
     * nothing is sent.
     */
    private void validateAssessmentAnswer() {
        // Built in page order; sorted by question number further down.
        List<Answer> answers = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            Question question = questionList.get(i);
            if (question.getUserAnswerNameList() == null || question.getUserAnswerNameList().size() == 0
                    || question.getUserAnswerNameList().get(0).getUserAnswerName() == null
                    || question.getUserAnswerNameList().get(0).getUserAnswerName().length() == 0
                    || question.getUserAnswerValueList() == null || question.getUserAnswerValueList().size() == 0
                    || question.getUserAnswerValueList().get(0).getUserAnswerValue() == null
                    || question.getUserAnswerValueList().get(0).getUserAnswerValue().length() == 0) {
                dataManager.toast(this, "fill all fields");
                recycler_view.scrollToPosition(i);
                return;
            }
            List<Answer_> answerList = new ArrayList<>();
            // Pairs value j with name j, so the name list must be at least as long as the value
            // list.
            for (int j = 0; j < question.getUserAnswerValueList().size(); j++) {
                Answer_ answer_ = new Answer_();
                answer_.setValue(question.getUserAnswerValueList().get(j).getUserAnswerValue());
                answer_.setOption(question.getUserAnswerNameList().get(j).getUserAnswerName());
                answerList.add(answer_);
            }
            Answer answer = new Answer();
            answer.setQNo(question.getQNo());
            answer.setAnswer(answerList);
            answers.add(answer);
        }
        // Answers go out in question-number order whatever the page order was.
        Collections.sort(answers, new Comparator<Answer>() {
            @Override
            public int compare(Answer answer1, Answer answer2) {
                return answer1.getQNo().compareTo(answer2.getQNo());
            }
        });
        List<String> primaryProfile = new ArrayList<>();
        // The primary profile is the literal "user" followed by the stored role. The same role
        // also fills the secondary profile.
        primaryProfile.add("user");
        primaryProfile.add(dataManager.get(AppConstants.ROLE, ""));
        AssessmentData assessmentData = new AssessmentData();
        assessmentData.setName(dataManager.get(AppConstants.HB_USER_NAME, ""));
        assessmentData.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        // Every answer sent from this screen carries the organisation name "WELLBEING".
        assessmentData.setOrgname("WELLBEING");
        assessmentData.setUserId(dataManager.get(AppConstants.HB_USER_ID, ""));
        // No phone number is read here; the mobile field is always 0.
        assessmentData.setMobile(0L);
        assessmentData.setPrimaryProfile(primaryProfile);
        assessmentData.setSecondaryProfile(dataManager.get(AppConstants.ROLE, ""));
        // The sub type names the category taken.
        assessmentData.setAssessmentType(ASSESSMENT_TYPE);
        assessmentData.setAssessmentSubType(from_assessment);
        assessmentData.setVersion(ASSESSMENT_VERSION);
        // The taken date and end time both use the current time in the data manager's format.
        // Start time and duration go out null.
        assessmentData.setAssessmentTakenDate(dataManager.getDD_MM_YYYY_T_Format());
        assessmentData.setAssessmentStartTime(null);
        assessmentData.setAssessmentEndTime(dataManager.getDD_MM_YYYY_T_Format());
        assessmentData.setAssessmentDuration(null);
        assessmentData.setAssessmentOutputType("none");
        assessmentData.setAnswers(answers);
        AssessmentJsonModel assessmentJsonModel = new AssessmentJsonModel();
        assessmentJsonModel.setAssessmentData(assessmentData);
        // Set before posting, so the caller receives the category and its report categories as the
        // result.
        setResult(RESULT_OK, new Intent().putExtra("from_assessment", from_assessment)
                .putStringArrayListExtra("assessment_category", access_category));
        // Sending, offline queuing and opening the report are all left to postAnswer.
        PostAnswerActivity.postAnswer(this, dataManager, service, assessmentJsonModel, from_assessment, ASSESSMENT_TYPE, ASSESSMENT_VERSION, access_category);
    }
}

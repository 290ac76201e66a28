/*
 * Runs one questionnaire screen inside a RecyclerView. The constructor reads the intent's
 * "from_assessment" extra and picks an API path and a quoted assessment type. initAssessmentData
 * loads that type's stored question list from the local SQLite table, or starts a download when no
 * usable row exists. callAssessmentAdapter binds the questions to a non-scrolling list whose
 * callbacks record the answers, the position and the progress. validateAssessmentAnswer checks
 * every question, builds an AssessmentJsonModel sorted by question number and hands it to
 * PostAnswerActivity.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.job.JobSuccess;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.adapter.JobAssessmentAdapter;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.Answer;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.Answer_;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentData;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentJsonModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Option;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Question;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.postanswer.PostAnswerActivity;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class JobAssessmentImplementation implements CommonPresenter.JobAssessmentPresenter, CommonPresenter.APICallBack {
    private Activity activity;
    private JobAssessmentAdapter jobAssessmentAdapter;
    private RecyclerView recyclerView;
    private Context context;
    private DataManager dataManager;
    private Intent myIntent;
    String API_URL;
    private CompositeSubscription compositeSubscription;
    private Service service;
    CommonView.JobAssessmentView view;
    /**
     * Running progress value: each "next" save adds one and each "previous" save takes one away,
     * and the result goes straight to the view's progress bar.
     */
    private int update_progress_count;
    /**
     * Last position reported by saveAssessment; previousButtonClickListener scrolls to it and then
     * lowers it by one on each press.
     */
    private int adapterPosition;
    /**
     * userAnswerList is the adapter's own list passed through saveAnswer, and validation reads
     * answers from it.
     */
    private List<Question> questionList, userAnswerList;
    List<Question> spinnerTypeList, spinnerValueList;
    Question userAnswerAndValue;
    private List<Option> optionList;
    private Question question;
    private Option option;
    private int ques = 0;
    /**
     * nameOfAssessment keeps the single quotes because it is pasted directly into the SQL text in
     * initAssessmentData and compared against quoted literals there. ASSESSMENT_TYPE and
     * ASSESSMENT_VERSION are the unquoted column values from the stored row.
     */
    String nameOfAssessment,ASSESSMENT_VERSION,ASSESSMENT_TYPE;
    private String tag = getClass().getSimpleName();


    /**
     * These stay empty unless a stored row with a parsable question list is found, and they are
     * passed to the adapter as its header text.
     */
    String title_tv="";
    String instruction_tv="";

    public JobAssessmentImplementation(Activity activity, RecyclerView recyclerView, Intent intent, DataManager dataManager2, Service service, CommonView.JobAssessmentView view) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        myIntent = intent;
        dataManager = dataManager2;
        context = dataManager2.getContext();
        this.service = service;
        this.view = view;
        compositeSubscription = new CompositeSubscription();
        // Both controls start hidden; the adapter callbacks show the previous button after the
        // first save and the footer once the last question is reached.
        view.hidePreviousButton();
        view.hideFooterLayout();

        // With no extra, no branch runs and both API_URL and nameOfAssessment stay null.
        if (myIntent != null && myIntent.hasExtra("from_assessment")) {
            // Matching ignores case, so "employability" selects the same branch as
            // "EMPLOYABILITY".
            if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("EMPLOYABILITY")) {
                employabilitySkills();
            } else if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("CAREER_INTEREST")) {
                careerInterest();
            } else if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("multiple_intelligences")) {
                mulipleIntelligences();
            }else if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("LIFEREADYNESS")) {
                lifereadyness();
            } else {
                dataManager.toast(activity, "Assessment Not Found");
            }
        }
    }

    private void employabilitySkills() {
        Log.i("ForUpdatingCode","employabilitySkills");
        API_URL = "questionnaires/employability_skills";
        nameOfAssessment = "'CORPORATECAREEREMPLOYABLITYREADINESS'";
    }

    private void careerInterest() {
        Log.i("ForUpdatingCode","careerInterest");
        nameOfAssessment = "'CORPORATECAREER'";
        API_URL = "questionnaires/strength_finder";
    }

    private void mulipleIntelligences() {

        Log.i("ForUpdatingCode","mulipleIntelligences");
        nameOfAssessment = "'MULTIPLEINTELLIGENCES'";
        API_URL = "questionnaires/multiple_intelligences";
    }

    private void lifereadyness(){
        Log.i("ForUpdatingCode","lifereadyness");
        nameOfAssessment = "'CORPORATECAREERPERSONA'";
        API_URL = "questionnaires/student_wellbeing";
    }

    @Override
    public void initAssessmentData() {

        // Opens the app database "mydb" at Splash_Activity.dbVersion, the same name and version
        // needed to reach Assessments_Table.
        MySql mySql = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase sqLiteDatabase = mySql.getWritableDatabase();

        Log.i("ForUpdatingCode","Name of the assessment is "+nameOfAssessment);

        // Example: for the career interest path the SQL reads SELECT * FROM Assessments_Table
        // where ASSESSMENT_TYPE = 'CORPORATECAREER'.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Assessments_Table where " +"ASSESSMENT_TYPE = "+nameOfAssessment, null);
        Log.i("ForUpdatingCode","Cursor count is "+cursor.getCount());
        if (cursor.getCount() > 0) {
            // Only the first matching row is used, even if several rows share the type.
            cursor.moveToFirst();
            String assessmentName = cursor.getString(cursor.getColumnIndex("ASSESSMENT_TYPE"));
            String assessmentInstruction = cursor.getString(cursor.getColumnIndex("ASSESSMENT_INSTRUCTION"));
            String assessmentData = cursor.getString(cursor.getColumnIndex("QUESTION_LIST"));
            ASSESSMENT_VERSION = cursor.getString(cursor.getColumnIndex("ASSESSMENT_VERSION"));
            Log.i("Job","Assessment name is "+assessmentName);
            ASSESSMENT_TYPE = assessmentName;
            // The TypeToken keeps the generic element type that erasure would lose, so Gson builds
            // Question objects rather than maps. Gson returns null for a null or empty
            // QUESTION_LIST value, which sends control to the download branch.
            Type listdata = new TypeToken<ArrayList<Question>>() {
            }.getType();
            questionList = new Gson().fromJson(assessmentData, listdata);
            if (null != questionList){
                // The progress bar's maximum is the question count, matching the
                // one-step-per-question changes in saveAssessment.
                view.assignProgressBar(questionList.size());
                instruction_tv=assessmentInstruction;
                title_tv=assessmentName;
                callAssessmentAdapter(questionList);

            } else {
                // A row that exists but holds no parsable list is treated like a missing row and
                // downloaded again for the matching type, all tagged "looking_job".
                if (dataManager.isNetworkAvailable(activity)) {

                    if (nameOfAssessment.equals("'CORPORATECAREER'")) {
                        PrimaryImplementation.assesmentDownload("questionnaires/strength_finder", service, activity, "looking_job", this);
                    } else if (nameOfAssessment.equals("'CORPORATECAREERPERSONA'")) {
                        PrimaryImplementation.assesmentDownload("questionnaires/student_wellbeing", service, activity, "looking_job", this);
                    } else if (nameOfAssessment.equals("'CORPORATECAREEREMPLOYABLITYREADINESS'")) {
                        PrimaryImplementation.assesmentDownload("questionnaires/employability_skills", service, activity, "looking_job", this);
                    } else if (nameOfAssessment.equals("'MULTIPLEINTELLIGENCES'")) {
                        PrimaryImplementation.assesmentDownload("questionnaires/multiple_intelligences", service, activity, "looking_job", this);
                    }

                } else {
                    dataManager.alert(activity, "Network not available!!!", "Please check your intenet connection.", "OK");
                }
            }
        }
        else {
            if (dataManager.isNetworkAvailable(activity)) {

                if (nameOfAssessment.equals("'CORPORATECAREER'")) {
                    PrimaryImplementation.assesmentDownload("questionnaires/strength_finder", service, activity, "looking_job", this);
                }  else if (nameOfAssessment.equals("'CORPORATECAREERPERSONA'")) {
                    PrimaryImplementation.assesmentDownload("questionnaires/student_wellbeing", service, activity, "looking_job", this);
                } else if (nameOfAssessment.equals("'CORPORATECAREEREMPLOYABLITYREADINESS'")) {
                    PrimaryImplementation.assesmentDownload("questionnaires/employability_skills", service, activity, "looking_job", this);
                } else if (nameOfAssessment.equals("'MULTIPLEINTELLIGENCES'")) {
                    PrimaryImplementation.assesmentDownload("questionnaires/multiple_intelligences", service, activity, "looking_job", this);
                }

            } else {
                dataManager.alert(activity, "Network not available!!!", "Please check your intenet connection.", "OK");
            }
        }
        cursor.close();
        sqLiteDatabase.close();
    }

    @Override
    public void callAssessmentAdapter(List<Question> questionList) {

        // Vertical scrolling is refused, so the user cannot swipe between questions; the only
        // movement is the scrollToPosition calls made by these callbacks and by the previous
        // button.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        jobAssessmentAdapter = new JobAssessmentAdapter(context, questionList,title_tv,instruction_tv);
        recyclerView.setAdapter(jobAssessmentAdapter);
        jobAssessmentAdapter.setAssessmentOnClickListener(new JobAssessmentAdapter.JobAssessmentOnClickListener() {
            @Override
            public void saveAssessment(List<Question> questionList, final int position, boolean isAccepted, boolean isNext, boolean isPrevious) {
                // Stores the page the previous button goes to (the answered one when the list moves
                // on, else the one before it) and the answer list on every save, so the previous
                // button and validation always see the latest state.
                adapterPosition = questionList.size() > position + 1 && isAccepted ? position : position - 1;
                saveAnswer(questionList);
                if (position >= 0) {
                    view.showPreviousButton();
                }
                // Reaching the last question reveals the footer; with 10 questions this happens
                // when position is 9.
                if (questionList.size() == position + 1) {
                    view.showFooterLayout();
                }
                if (isNext) {
                    update_progress_count = update_progress_count + 1;
                    view.updateProgressBar(update_progress_count);
                }
                if (isPrevious) {
                    update_progress_count = update_progress_count - 1;
                    view.updateProgressBar(update_progress_count);
                }
                // An accepted answer on any question but the last moves on to the next question
                // after 800 ms. For example, position 3 of 10 scrolls to 4; on the last question
                // nothing moves.
                if (questionList.size() > position + 1 && isAccepted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(position + 1);
                        }
                    }, 800);
                }
            }

            @Override
            public void moveToNext(int childLayoutPosition) {
                // Jumps one question ahead; the previous button is shown only when leaving the
                // first question.
                adapterPosition = childLayoutPosition;
                recyclerView.scrollToPosition(childLayoutPosition + 1);
                if (childLayoutPosition == 0) {
                    view.showPreviousButton();
                }
            }

            @Override
            public void movetoFirst(int previous_position) {
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void hidePrevious() {
                // Hiding is posted 2 ms later on the looper of the calling thread, so it runs
                // after the UI work already queued there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.hidePreviousButton();
                    }
                }, 2);
            }
        });
    }

    @Override
    public void saveAnswer(List<Question> questionList) {
        userAnswerList = questionList;
    }

    @Override
    public void validateAssessmentAnswer() {
        try {
            // userAnswerList stays null until the adapter's first save, and then validation does
            // nothing.
            if (null != userAnswerList) {
                int countValidateSize = 0;
                // Questions are checked in order, and the scan stops at the first one whose first
                // name answer or first value answer is missing or empty. The screen then scrolls
                // to that question, and because the count is short of the list size, nothing is
                // submitted.
                for (int i = 0; i < userAnswerList.size(); i++) {
                    if (null == userAnswerList.get(i).getUserAnswerNameList() || userAnswerList.get(i).getUserAnswerNameList().size() == 0 || userAnswerList.get(i).getUserAnswerNameList().get(0).getUserAnswerName() == null || userAnswerList.get(i).getUserAnswerNameList().get(0).getUserAnswerName().length() == 0) {
                        //notify user that this question is not answered
                        dataManager.toast(context, "fill all fields");
                        recyclerView.scrollToPosition(i);
                        break;
                    } else if (null == userAnswerList.get(i).getUserAnswerValueList() || userAnswerList.get(i).getUserAnswerValueList().size() == 0 || userAnswerList.get(i).getUserAnswerValueList().get(0).getUserAnswerValue() == null || userAnswerList.get(i).getUserAnswerValueList().get(0).getUserAnswerValue().length() == 0) {
                        dataManager.toast(context, "fill all fields");
                        recyclerView.scrollToPosition(i);
                        break;
                    } else {
                        countValidateSize++;
                    }
                }
                // Submission goes ahead only when every question passed, so the count equals the
                // list size.
                if (userAnswerList.size() == countValidateSize) {
                    String userNumber = dataManager.get(AppConstants.HB_USER_NUMBER, "");
                    List<String> primaryProfile = new ArrayList<>();
                    // The primary profile is always the two-item list ["user", role].
                    primaryProfile.add(0, "user");
                    primaryProfile.add(1, dataManager.get(AppConstants.ROLE, ""));
                    AssessmentJsonModel assessmentJsonModel = new AssessmentJsonModel();
                    AssessmentData assessmentData = new AssessmentData();
                    List<Answer> answers = new ArrayList<>();
                    for (int p = 0; p < userAnswerList.size(); p++) {
                        List<Answer_> answerList;
                        // Both branches pair the value at index j with the name at index j. The
                        // name list must therefore be at least as long as the value list, or the
                        // index error lands in the catch below and nothing is sent.
                        if (userAnswerList.get(p).getType().equalsIgnoreCase("multi")) {
                            Answer_ answer_ = new Answer_();
                            List<Answer_> answer_List = new ArrayList<>();
                            answerList = new ArrayList<>();
                            for (int j = 0; j < userAnswerList.get(p).getUserAnswerValueList().size(); j++) {
                                answer_  = new Answer_();
                                answer_.setValue(userAnswerList.get(p).getUserAnswerValueList().get(j).getUserAnswerValue());
                                answer_.setOption(userAnswerList.get(p).getUserAnswerNameList().get(j).getUserAnswerName());
                                answerList.add(answer_);
                            }
                            Answer answer = new Answer();
                            answer.setQNo(userAnswerList.get(p).getQNo());
                            answer.setAnswer(answerList);
                            answers.add(answer);
                        } else {
                            answerList = new ArrayList<>();
                            for (int q = 0; q < userAnswerList.get(p).getUserAnswerValueList().size(); q++) {
                                Answer_ answer_ = new Answer_();
                                answer_.setValue(userAnswerList.get(p).getUserAnswerValueList().get(q).getUserAnswerValue());
                                answer_.setOption(userAnswerList.get(p).getUserAnswerNameList().get(q).getUserAnswerName());
                                answerList.add(answer_);
                            }
                            Answer answer = new Answer();
                            answer.setQNo(userAnswerList.get(p).getQNo());
                            answer.setAnswer(answerList);
                            answers.add(answer);
                        }
                    }
                    assessmentData.setName(dataManager.get(AppConstants.HB_USER_NAME, ""));
                    assessmentData.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
                    assessmentData.setOrgname("WELLBEING");
                    assessmentData.setUserId(dataManager.get(AppConstants.HB_USER_ID, ""));
                    // The mobile number is fixed at 0 and the start time and duration are null.
                    // The taken date and end time both come from the same current-date format
                    // call.
                    assessmentData.setMobile(0L);
                    assessmentData.setPrimaryProfile(primaryProfile);
                    assessmentData.setSecondaryProfile(dataManager.get(AppConstants.ROLE, ""));
                    // Type and subtype are both the unquoted ASSESSMENT_TYPE read from the stored
                    // row.
                    assessmentData.setAssessmentType(ASSESSMENT_TYPE);
                    assessmentData.setAssessmentSubType(ASSESSMENT_TYPE);
                    assessmentData.setVersion(ASSESSMENT_VERSION);
                    assessmentData.setAssessmentTakenDate(dataManager.getDD_MM_YYYY_T_Format());
                    assessmentData.setAssessmentStartTime(null);
                    assessmentData.setAssessmentEndTime(dataManager.getDD_MM_YYYY_T_Format());
                    assessmentData.setAssessmentDuration(null);
                    assessmentData.setAssessmentOutputType("none");
                    // Answers are sorted by ascending question number with getQNo's own compareTo,
                    // so a null QNo throws and is caught below.
                    Collections.sort(answers, new Comparator<Answer>() {
                        @Override
                        public int compare(Answer answer1, Answer answer2) {
                            return answer1.getQNo().compareTo(answer2.getQNo());
                        }
                    });
                    assessmentData.setAnswers(answers);
                    assessmentJsonModel.setAssessmentData(assessmentData);

                    // The serialized JSON is only logged; the model object itself is what gets
                    // passed on.
                    String jsonData = new Gson().toJson(assessmentJsonModel);
                    dataManager.infoLog(tag, jsonData);

                    multiple_intelligences_report(assessmentJsonModel);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            dataManager.toast(context, "Unable to submit assessment");
        }

    }

    @Override
    public void previousButtonClickListener() {

        // Each press scrolls to the recorded position and then lowers it by one. From 2, presses
        // scroll to 2, then 1, then 0, at which point the button hides and the value drops to -1;
        // later presses only hide it again.
        if (adapterPosition >= 0) {
            recyclerView.scrollToPosition(adapterPosition);
            if (adapterPosition == 0) {
                view.hidePreviousButton();
            }
            adapterPosition = adapterPosition - 1;
        } else {
            view.hidePreviousButton();
        }
    }

    @Override
    public void callReportGenerateApi(AssessmentJsonModel assessmentJsonModel) {
        view.showProgress();
        // The request carries the stored user token as a Bearer header, and the subscription is
        // kept in compositeSubscription.
        Subscription subscription = service.generateJobAssessmentReportApi("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), assessmentJsonModel, new Service.GenerateJobReportCallBack() {
            @Override
            public void onSuccess(JobSuccess assessmentSuccess) {
                view.hideProgress();
                if (null != assessmentSuccess) {

                    // Server errors are shown as a toast. The activity finishes with RESULT_OK
                    // only when getSuccess() is true.
                    if (null != assessmentSuccess.getErrors()) {
                        dataManager.toast(context, assessmentSuccess.getErrors());
                    }
                    if (null != assessmentSuccess.getSuccess() && assessmentSuccess.getSuccess()) {
                        view.hideProgress();

                        activity.setResult(activity.RESULT_OK);
                        activity.finish();
                    }
                }
            }

            @Override
            public void onSuccessError(String message) {
                view.hideProgress();
                dataManager.toast(context, message);
            }

            @Override
            public void onError(NetworkError error) {
                view.hideProgress();
                dataManager.toast(context, error.getMessage());
            }
        });
        // The composite subscription keeps this request's subscription alongside any earlier ones.
        compositeSubscription.add(subscription);

    }

    private void multiple_intelligences_report(AssessmentJsonModel assessmentJsonModel) {

            // Every type opens PostAnswerActivity with request code 342 and the model as the
            // "post_answer" extra.
                Intent intentAchat_Activity = new Intent(activity, PostAnswerActivity.class);
                intentAchat_Activity.putExtra("post_answer", assessmentJsonModel);
                activity.startActivityForResult(intentAchat_Activity, 342);

    }



    @Override
    public void apiCallingCompleted() {
        initAssessmentData();

    }
}

/*
 * Drives a questionnaire screen for one of four student assessments. The constructor picks the
 * assessment from the launching intent, initAssessmentData loads its questions from the local
 * Assessments_Table or downloads them, and callAssessmentAdapter shows them one per page in a
 * RecyclerView. The adapter reports each answer change through saveAssessment, which keeps the
 * latest answer list and moves the progress bar, previous button and footer.
 * validateAssessmentAnswer then checks every question, builds an AssessmentJsonModel and passes it
 * to callReportGenerateApi. The nameOfAssessment chosen in the constructor is used by every later
 * step.
 */
package com.talvetro.nsmiles.mvp.assessments.student.examsuccess;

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
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ExamSuccessImplementation implements CommonPresenter.StudentExamSuccessPresenter, CommonPresenter.APICallBack {
    /**
     * Index of the last question reported by the adapter; the previous button scrolls to it and
     * then counts it down, reaching -1 after the first question.
     */
    private int adapterPosition;

    /**
     * Number of steps shown on the progress bar; only the adapter's two flags in saveAssessment
     * raise or lower it.
     */
    private int update_progress_count;

    private int ques = 0;

    String API_URL;

    String ASSESSMENT_TYPE;

    String ASSESSMENT_VERSION;

    private Intent myIntent;

    private DataManager dataManager;

    private RecyclerView recyclerView;

    private JobAssessmentAdapter jobAssessmentAdapter;

    private Activity activity;
    List<Question> spinnerTypeList;
    List<Question> spinnerValueList;
    private Context context;
    private Service service;
    private Question question;
    private Option option;
    Question userAnswerAndValue;
    private List<Question> userAnswerList;
    private List<Question> questionList;
    private List<Option> optionList;

    private CompositeSubscription compositeSubscription;
    private String tag = getClass().getSimpleName();
    private CommonView.StudentExamSuccessView view;
    String title_tv = "";
    String instruction_tv = "";
    String nameOfAssessment;

    public ExamSuccessImplementation(Activity activity, RecyclerView recyclerView,
                                     Intent myIntent, DataManager dataManager, Service service, CommonView.StudentExamSuccessView view) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.myIntent = myIntent;
        this.dataManager = dataManager;
        this.service = service;
        this.view = view;
        context = dataManager.getContext();
        compositeSubscription = new CompositeSubscription();
        // Both controls start hidden: previous appears once the adapter reports a position, and
        // the footer only on the last question.
        view.hidePreviousButton();
        view.hideFooterLayout();
      
        // Without this extra no assessment is chosen, and API_URL and nameOfAssessment stay null.
        if (myIntent != null) {
            if (myIntent.hasExtra("from_assessment")) {
                if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("ACHIEVE_MULTIPLE")) {
                    achieveMultiple();
                } else if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("ACHIEVE_STUDY_PLANNER")) {
                    achieveStudyPlanner();
                } else if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("ACHIEVE_BOOST_CONCENTRATION")) {
                    achieveBoostConcentration();
                } else if (myIntent.getStringExtra("from_assessment").equalsIgnoreCase("ACHIEVE_WILL_POWER")) {
                    achieveWillPower();
                } else {
                    // An unrecognised value closes the screen instead of loading anything.
                    dataManager.toast(activity, "Assessment Not Found");
                    activity.finish();
                }
            }
        }
    }

    private void achieveMultiple() {
        // nameOfAssessment keeps its single quotes because initAssessmentData pastes it straight
        // into the SQL as a string literal.
        API_URL = "questionnaires/multiple_intelligences";
        nameOfAssessment = "'MULTIPLEINTELLIGENCES'";
    }

    private void achieveStudyPlanner() {
        API_URL = "questionnaires/study_skills";
        nameOfAssessment = "'STUDENTSKILLS'";
    }

    private void achieveBoostConcentration() {
        API_URL = "questionnaires/measure_your_focus";
        nameOfAssessment = "'CONCENTRATION'";
    }

    private void achieveWillPower() {
        API_URL = "questionnaires/measure_your_attitude";
        nameOfAssessment = "'WILLPOWER'";
    }

    /**
     * CALL API OR GET DATA FROM LOCAL STORAGE
     */
    @Override
    public void initAssessmentData() {

        // Reads the cached questionnaire row for the chosen assessment; when several rows match,
        // only the first is used.
        MySql mySql = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase sql = mySql.getWritableDatabase();
        Cursor cursor = sql.rawQuery("SELECT * FROM Assessments_Table where ASSESSMENT_TYPE = " + nameOfAssessment, null);
        Log.i("ForUpdatingCode", "Cursor count is " + cursor.getCount());
        String assessmentType;
        String instruction;
        String popupData;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            assessmentType = cursor.getString(cursor.getColumnIndex("ASSESSMENT_TYPE"));
            instruction = cursor.getString(cursor.getColumnIndex("ASSESSMENT_INSTRUCTION"));
            popupData = cursor.getString(cursor.getColumnIndex("QUESTION_LIST"));
            // ASSESSMENT_VERSION is only set when a row exists, so without one it keeps its
            // earlier value, which is null on the first load.
            ASSESSMENT_VERSION = cursor.getString(cursor.getColumnIndex("ASSESSMENT_VERSION"));
        } else {
            assessmentType = "";
            instruction = "";
            popupData = "";
        }
        ASSESSMENT_TYPE = assessmentType;

        Type listType = new TypeToken<ArrayList<Question>>() {
        }.getType();


        // questionList is null when no usable JSON is stored, and that is the signal to fetch the
        // questionnaire.
        List<Question> questionList = new Gson().fromJson(popupData, listType);

        if (questionList == null) {
            if (dataManager.isNetworkAvailable(activity)) {
                // Maps the quoted name back to the same endpoint the constructor stored in
                // API_URL, with an empty path for anything else. This object is passed as the
                // callback, so apiCallingCompleted runs initAssessmentData again once the download
                // ends.
                PrimaryImplementation.assesmentDownload(nameOfAssessment
                        .equals("'MULTIPLEINTELLIGENCES'") ? "questionnaires/multiple_intelligences" : nameOfAssessment
                        .equals("'STUDENTSKILLS'") ? "questionnaires/study_skills" : nameOfAssessment
                        .equals("'CONCENTRATION'") ? "questionnaires/measure_your_focus" : nameOfAssessment
                        .equals("'WILLPOWER'") ? "questionnaires/measure_your_attitude" : "", service,
                        activity, "", this);
            } else {
                dataManager.alert(activity, "Network not available!!!", "Please check your intenet connection.", "OK");
            }
        } else {

            // The title and instruction fields must be set before callAssessmentAdapter, because
            // the adapter is built from them.
            this.questionList = questionList;
            // assign to the recycler view
            view.assignProgressBar(questionList.size());
            instruction_tv = instruction;
            title_tv = assessmentType;
            callAssessmentAdapter(this.questionList);
        }
        cursor.close();
        sql.close();
    }


    @Override
    public void callAssessmentAdapter(List<Question> questionList) {
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off so the user cannot swipe between questions; every move
        // goes through scrollToPosition from the callbacks and buttons below.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        jobAssessmentAdapter = new JobAssessmentAdapter(dataManager.getContext(),
                questionList, title_tv, instruction_tv);
        recyclerView.setAdapter(jobAssessmentAdapter);
        jobAssessmentAdapter.setAssessmentOnClickListener(new JobAssessmentAdapter.JobAssessmentOnClickListener() {
            @Override
            public void saveAssessment(List<Question> assessmentData,
                                       final int position, boolean isSwipeUP, boolean isShowProgressUpgrade
                    , boolean isDownPorgressButton) {
                // Recorded so that previousButtonClickListener knows where to step back to.
                adapterPosition = assessmentData.size() > position + 1 && isSwipeUP ? position : position - 1;

                saveAnswer(assessmentData);
                if (position >= 0) {
                    view.showPreviousButton();
                }

                // Example: with 5 questions, position 4 is the last one, so 5 == 4 + 1 and the
                // footer is shown.
                if (assessmentData.size() == position + 1) {
                    view.showFooterLayout();
                }

                // Both flags adjust one shared counter, so the bar can move up or down as answers
                // are set and cleared.
                if (isShowProgressUpgrade) {
                    update_progress_count++;
                    view.updateProgressBar(update_progress_count);
                }


                if (isDownPorgressButton) {
                    --update_progress_count;
                    view.updateProgressBar(update_progress_count);
                }

                // Auto-advance only happens when another question follows. With 5 questions and
                // position 2 it scrolls to 3 after 800 ms, while position 4 never scrolls.
                if (assessmentData.size() > position + 1) {
                    if (isSwipeUP == true) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(position + 1);
                            }
                        }, 800);
                    }
                }
            }

            @Override
            public void moveToNext(final int currentPosition) {
                // Leaving the first question makes going back possible, so the previous button
                // appears.
                adapterPosition = currentPosition;
                recyclerView.scrollToPosition(currentPosition + 1);
                if (currentPosition == 0) {
                    view.showPreviousButton();
                }
            }

            @Override
            public void movetoFirst(int currentPosition) {
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void hidePrevious() {
                // The hide is posted with a 2 ms delay, so it runs later on the handler's looper
                // rather than inside this callback.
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
    public void saveAnswer(List<Question> userAnswerList) {
        // Stores the list reference as given; validateAssessmentAnswer reads whatever list it last
        // received.
        this.userAnswerList = userAnswerList;
    }

    // checks that every question is answered, then builds the answer json
    @Override
    public void validateAssessmentAnswer() {
        try {
            // Nothing has been reported by the adapter yet, so there is nothing to check or
            // submit.
            if (this.userAnswerList == null) {
                return;
            }

            int validQuestion = 0;

            // A question counts as answered only when its first option name and its first value
            // are both non-empty. Example: with 3 questions and the second unanswered,
            // validQuestion stops at 1, the loop breaks, the list scrolls to index 1 and nothing
            // is submitted.
            for (int question = 0; question < userAnswerList.size(); question++) {

                if (userAnswerList != null &&
                        (userAnswerList.get(question).getUserAnswerNameList() != null && userAnswerList.get(question)
                                .getUserAnswerNameList().size() != 0)
                        && (userAnswerList.get(question).getUserAnswerNameList().get(0).getUserAnswerName() != null
                        && userAnswerList.get(question).getUserAnswerNameList().get(0).getUserAnswerName().length() != 0)
                        &&
                        (userAnswerList.get(question).getUserAnswerValueList() != null && userAnswerList.get(question)
                                .getUserAnswerValueList().size() != 0) &&
                        (userAnswerList.get(question).getUserAnswerValueList().get(0).getUserAnswerValue() != null &&
                                userAnswerList.get(question).getUserAnswerValueList().get(0).getUserAnswerValue().length() != 0)
                        ) {
                    validQuestion++;
                } else {
                    dataManager.toast(context, "fill all fields");
                    recyclerView.scrollToPosition(question);
                    break;
                }
            }

            // The two counts are equal only when the loop ran to the end without a break.
            if (userAnswerList.size() == validQuestion) {
                dataManager.get(AppConstants.HB_USER_NUMBER, "");

                // preparing primary_profile according to requirements
                List<String> primaryProfile = new ArrayList<>();
                // The primary profile is always the pair "user" followed by the stored role.
                primaryProfile.add(0, "user");
                primaryProfile.add(1, dataManager.get(AppConstants.ROLE, ""));
                AssessmentJsonModel assessmentJsonModel = new AssessmentJsonModel();
                AssessmentData assessmentData = new AssessmentData();

                // preparing answer list according to requirements

                List<Answer> user_answer = new ArrayList<>();
                // Both branches build the same structure, pairing the j-th value with the j-th
                // option name. Each question therefore needs at least as many names as values. An
                // index error here is caught below, and the submission is then dropped.
                for (int i = 0; i < userAnswerList.size(); i++) {
                    if (userAnswerList.get(i).getType().equalsIgnoreCase("multi")) {
                        Answer answer = new Answer();
                        Answer_ answer_ = new Answer_();
                        List<Answer_> answerValue = new ArrayList<>();
                        for (int j = 0; j < userAnswerList.get(i).getUserAnswerValueList().size(); j++) {
                            Answer_ ansValue = new Answer_();
                            ansValue.setValue(userAnswerList.get(i).getUserAnswerValueList().get(j).getUserAnswerValue());
                            ansValue.setOption(userAnswerList.get(i).getUserAnswerNameList().get(j).getUserAnswerName());

                            answerValue.add(ansValue);
                        }
                        answer.setQNo(userAnswerList.get(i).getQNo());
                        answer.setAnswer(answerValue);
                        user_answer.add(answer);
                    } else {
                        Answer answer = new Answer();
                        List<Answer_> answerValue = new ArrayList<>();
                        for (int j = 0; j < userAnswerList.get(i).getUserAnswerValueList().size(); j++) {
                            Answer_ ansValue = new Answer_();

                            ansValue.setValue(userAnswerList.get(i).getUserAnswerValueList().get(j).getUserAnswerValue());
                            ansValue.setOption(userAnswerList.get(i).getUserAnswerNameList().get(j).getUserAnswerName());

                            answerValue.add(ansValue);
                        }
                        answer.setQNo(userAnswerList.get(i).getQNo());
                        answer.setAnswer(answerValue);
                        user_answer.add(answer);
                    }
                }

                // set all data into assessment data

                assessmentData.setName(dataManager.get(AppConstants.HB_USER_NAME, ""));
                assessmentData.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
                assessmentData.setOrgname("WELLBEING");
                assessmentData.setUserId(dataManager.get(AppConstants.HB_USER_ID, ""));
                // Mobile is always sent as 0, and start time and duration as null; the taken date
                // and the end time both come from the same formatting call.
                assessmentData.setMobile(0L);
                assessmentData.setPrimaryProfile(primaryProfile);
                assessmentData.setSecondaryProfile(dataManager.get(AppConstants.ROLE, ""));
                // Type and sub type both reuse the ASSESSMENT_TYPE read from the local row in
                // initAssessmentData.
                assessmentData.setAssessmentType(ASSESSMENT_TYPE);
                assessmentData.setAssessmentSubType(ASSESSMENT_TYPE);
                assessmentData.setVersion(ASSESSMENT_VERSION);
                assessmentData.setAssessmentTakenDate(dataManager.getDD_MM_YYYY_T_Format());
                assessmentData.setAssessmentStartTime(null);
                assessmentData.setAssessmentEndTime(dataManager.getDD_MM_YYYY_T_Format());
                assessmentData.setAssessmentDuration(null);
                assessmentData.setAssessmentOutputType("none");
                // Answers are ordered by the natural ordering of getQNo, so the payload does not
                // depend on the order the adapter kept.
                Collections.sort(user_answer, new Comparator<Answer>() {
                    @Override
                    public int compare(Answer o1, Answer o2) {
                        return o1.getQNo().compareTo(o2.getQNo());
                    }
                });

                assessmentData.setAnswers(user_answer);
                assessmentJsonModel.setAssessmentData(assessmentData);

                //printing json data
                String data = new Gson().toJson(assessmentJsonModel);
                dataManager.infoLog(tag, data);


                callReportGenerateApi(assessmentJsonModel);


            }


        } catch (Exception e) {
            // Any failure while checking or building the payload is only printed, and the user
            // gets no message.
            e.printStackTrace();
        }
    }

    @Override
    public void previousButtonClickListener() {
        // Example: at adapterPosition 1, the first press scrolls to 1 and leaves 0. The next press
        // scrolls to 0, hides the button and leaves -1. Any later press only hides it.
        if (adapterPosition >= 0) {
            recyclerView.scrollToPosition(adapterPosition);
            if (adapterPosition == 0) {
                view.hidePreviousButton();
            }
            adapterPosition--;
        } else {
            view.hidePreviousButton();
        }

    }

    @Override
    public void callReportGenerateApi(AssessmentJsonModel assessmentJsonModel) {
        // Each assessment leaves this screen through PostAnswerActivity, with the model as an
        // extra and request code 342.
            activity.startActivityForResult(new Intent(activity, PostAnswerActivity.class).putExtra("post_answer", assessmentJsonModel), 342);
    }

    @Override
    public void apiCallingCompleted() {
        // Runs after the download started in initAssessmentData finishes, and reads the local
        // table again to show the questions.
        initAssessmentData();
    }
}

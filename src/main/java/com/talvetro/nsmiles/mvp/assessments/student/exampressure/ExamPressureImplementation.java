/*
 * Runs the competitive-exam pressure questionnaire. It reads the HAPPYEXAMS question list from a
 * local SQLite table and, when no list parses, starts a download instead. It then shows the
 * questions one at a time in a RecyclerView whose adapter callbacks keep the answer list, current
 * position and progress count in step with the view's previous button, footer and progress bar. On
 * submit, validateAssessmentAnswer checks that every question has a first answer name and value,
 * then builds an AssessmentJsonModel with answers sorted by question number. After a download
 * finishes, apiCallingCompleted runs initAssessmentData again so the table is read a second time.
 */
package com.talvetro.nsmiles.mvp.assessments.student.exampressure;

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

/**
 * Serves as the presenter for the exam pressure screen and as the callback that the download
 * routine reports back to.
 */
public class ExamPressureImplementation implements CommonPresenter.StudentExamPressurePresenter, CommonPresenter.APICallBack {
    private Activity activity;
    private RecyclerView recyclerView;
    private Intent myIntent;
    private DataManager dataManager;
    private Context context;
    private CompositeSubscription compositeSubscription;
    private Service service;
    CommonView.StudentExamPressureView view;
    private List<Question> questionList;
    /**
     * Holds the latest list the adapter handed to saveAssessment; it stays null until the first
     * answer, and validation does nothing while it is null.
     */
    private List<Question> userAnswerList;
    private int ques = 0;
    private List<Option> optionList;
    private Option option;
    private Question question;
    private JobAssessmentAdapter jobAssessmentAdapter;
    List<Question> spinnerTypeList;
    List<Question> spinnerValueList;
    /**
     * Set only when a table row is found, so it keeps its earlier value, or null, when the query
     * returns nothing.
     */
    String ASSESSMENT_VERSION;
    /**
     * Both texts are passed to the adapter and stay empty until a question list is loaded.
     */
    String title_tv = "";
    String instruction_tv = "";
    Question userAnswerAndValue;
    String ASSESSMENT_TYPE;
    private String tag = getClass().getSimpleName();
    String API_URL;
    /**
     * Counts answered questions for the progress bar, starting at zero and moved by one for each
     * addProgress or removeProgress flag.
     */
    private int update_progress_count;
    /**
     * Last position reported by saveAssessment; the previous button walks it down one step per
     * press.
     */
    private int adapterPosition;

    /**
     * The previous button and footer start hidden and are shown later by the adapter callbacks.
     */
    public ExamPressureImplementation(Activity activity, RecyclerView recyclerView, Intent myIntent, DataManager dataManager, Service service, CommonView.StudentExamPressureView view) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.myIntent = myIntent;
        this.dataManager = dataManager;
        context = dataManager.getContext();
        this.service = service;
        this.view = view;
        compositeSubscription = new CompositeSubscription();
        view.hidePreviousButton();
        view.hideFooterLayout();
        API_URL="questionnaires/competitive_exams";

    }
    @Override
    public void initAssessmentData() {
        // Opens the local database at the version held by Splash_Activity.dbVersion.
        MySql database = new MySql(activity,"mydb",null,Splash_Activity.dbVersion);

       SQLiteDatabase db = database.getWritableDatabase();
        // Matches only HAPPYEXAMS rows, and only the first row is read if several match.
        String sql="SELECT * FROM Assessments_Table where ASSESSMENT_TYPE = "+"'HAPPYEXAMS'";

        Cursor quiz_cursor=db.rawQuery(sql,null);

        Log.i("ForUpdatingCode","Cursor count is "+quiz_cursor.getCount());

        String Assessment_Type="";
        String Assessment_Instruction="";
        String Question_List="";
        // With no matching row, the three strings stay empty and ASSESSMENT_TYPE becomes empty
        // too.
        if(quiz_cursor.getCount()>0){
            quiz_cursor.moveToFirst();
             Assessment_Type = quiz_cursor.getString(quiz_cursor.getColumnIndex("ASSESSMENT_TYPE"));
             Assessment_Instruction = quiz_cursor.getString(quiz_cursor.getColumnIndex("ASSESSMENT_INSTRUCTION"));
             Question_List= quiz_cursor.getString(quiz_cursor.getColumnIndex("QUESTION_LIST"));
            ASSESSMENT_VERSION= quiz_cursor.getString(quiz_cursor.getColumnIndex("ASSESSMENT_VERSION"));
        }
        quiz_cursor.close();


        ASSESSMENT_TYPE=Assessment_Type;

        // The TypeToken keeps the generic ArrayList<Question> type, so Gson builds Question
        // objects rather than untyped maps.
        Type questionListType = new TypeToken<ArrayList<Question>>() {}.getType();
        List<Question> questions =new Gson().fromJson(Question_List, questionListType);

        // A null list means nothing usable was stored: online, the download is started with this
        // object as the callback, whose apiCallingCompleted reruns this method; offline, only an
        // alert is shown and no adapter is bound.
        if (questions==null){
            if (dataManager.isNetworkAvailable(activity)){

                PrimaryImplementation.assesmentDownload("questionnaires/competitive_exams",service,activity,"",this);

                // Runs right after the download call returns and only logs how many rows the table
                // holds at that moment.
                String abc="SELECT * FROM Assessments_Table where ASSESSMENT_TYPE = "+"'HAPPYEXAMS'";
                Cursor ab=db.rawQuery(abc,null);
                Log.i("ForUpdatingCode","Cursor count is "+ab.getCount());
                ab.close();
                db.close();

            }else {
                dataManager.alert(activity, "Network not available!!!", "Please check your intenet connection.", "OK");
            }
        }else {
            questionList=questions;
            // The progress bar's maximum is the question count, for example 10 for ten questions.
            view.assignProgressBar(questionList.size());
            this.instruction_tv=Assessment_Instruction;
            // The assessment type string doubles as the title shown by the adapter.
            this.title_tv=Assessment_Type;
            callAssessmentAdapter(questionList);
            db.close();
        }

    }

    @Override
    public void callAssessmentAdapter(List<Question> questionList) {
        Log.i("ForUpdatingCode","In exam pressure Implementation "+questionList.size());
        // A new adapter and listener are created on every call, replacing any earlier ones.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            // Returning false stops the user from swiping between questions, so every move goes
            // through the scrollToPosition calls below.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        jobAssessmentAdapter = new JobAssessmentAdapter(context, questionList,title_tv,instruction_tv);
        recyclerView.setAdapter(jobAssessmentAdapter);

        jobAssessmentAdapter.setAssessmentOnClickListener(new JobAssessmentAdapter.JobAssessmentOnClickListener() {
            @Override
            public void saveAssessment(final List<Question> questionList, final int position, boolean isforwardButtonClicked, boolean addProgress, boolean removeProgress) {
                adapterPosition=questionList.size()>position+1 && isforwardButtonClicked ? position : position-1;
                saveAnswer(questionList);

                 // Any real position is zero or more, so every save shows the previous button.
                 if (position>=0){
                        view.showPreviousButton();
                }

                // The footer appears once the last question is saved, for example position 9 of a
                // ten-item list.
                if(questionList.size()==position+1){
                    view.showFooterLayout();
                }

                if (addProgress){
                    update_progress_count=(update_progress_count+1);
                    view.updateProgressBar(update_progress_count);
                }

                if (removeProgress){
                    update_progress_count=(update_progress_count-1);
                    view.updateProgressBar(update_progress_count);
                }

                // Moves forward only when a next question exists; the 800 ms delay keeps the
                // answered question on screen briefly before scrolling.
                if (questionList.size()>position+1 && isforwardButtonClicked){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(position+1);

                        }
                    },800);
                }


            }

            @Override
            public void moveToNext(int position) {
                    adapterPosition=position;
                    recyclerView.scrollToPosition(position+1);

                if (position==0){
                            view.showPreviousButton();
                }

            }

            @Override
            public void movetoFirst(int position) {

                recyclerView.scrollToPosition(0);
            }

            @Override
            public void hidePrevious() {
                // Posted 2 ms later, so it runs after any show call already made in the same pass.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.hidePreviousButton();
                    }
                },2);

            }
        });
    }

    @Override
    public void saveAnswer(List<Question> userAnswerList) {
        this.userAnswerList=userAnswerList;
    }

    @Override
    public void validateAssessmentAnswer() {
        try {
            if (userAnswerList != null) {
                int filledQuestion=0;
                for (int i = 0; i < userAnswerList.size(); i++) {
                    // Only the first entry of each name and value list is checked, and each list
                    // is cast to Question when read.
                    if (userAnswerList.get(i).getUserAnswerNameList()==null || userAnswerList.get(i).getUserAnswerNameList().size()==0 || ((Question) userAnswerList.get(i).getUserAnswerNameList().get(0)).getUserAnswerName()==null || ((Question) userAnswerList.get(i).getUserAnswerNameList().get(0)).getUserAnswerName().length()==0
                            || userAnswerList.get(i).getUserAnswerValueList()==null || userAnswerList.get(i).getUserAnswerValueList().size()==0 || ((Question) userAnswerList.get(i).getUserAnswerValueList().get(0)).getUserAnswerValue()==null || ((Question) userAnswerList.get(i).getUserAnswerValueList().get(0)).getUserAnswerValue().length()==0){
                        dataManager.toast(context,"fill all fields");

                        recyclerView.scrollToPosition(i);
                        break;
                    }
                    filledQuestion++;

                }

                if (userAnswerList.size()==filledQuestion){
                    dataManager.get(AppConstants.HB_USER_NUMBER,"");
                    List<String> primaryProfile=new ArrayList<>();
                    // The primary profile is the fixed pair "user" and the stored role.
                    primaryProfile.add(0,"user");
                    primaryProfile.add(1,dataManager.get(AppConstants.ROLE,""));

                    AssessmentJsonModel assessmentJsonModel=new AssessmentJsonModel();
                    AssessmentData assessmentData=new AssessmentData();
                    List<Answer> finalUserAnswerList=new ArrayList<>();
                    for (int i = 0; i < userAnswerList.size(); i++) {
                        // Both branches pair value j with name j, so the name list must be at
                        // least as long as the value list; a shorter list or a null type throws,
                        // and the outer catch ends the submission.
                        if (userAnswerList.get(i).getType().equalsIgnoreCase("multi")){
                            Answer_ answerDataModel= new Answer_();
                            List<Answer_> finalUserAnswerList1 =new ArrayList<>();

                            for (int j=0;j< userAnswerList.get(i).getUserAnswerValueList().size();j++){
                                 answerDataModel= new Answer_();
                                answerDataModel.setValue(((Question) userAnswerList.get(i).getUserAnswerValueList().get(j)).getUserAnswerValue());
                                answerDataModel.setOption(((Question) userAnswerList.get(i).getUserAnswerNameList().get(j)).getUserAnswerName());
                                finalUserAnswerList1.add(answerDataModel);
                            }
                            Answer answerModel=new Answer();
                            answerModel.setQNo(userAnswerList.get(i).getQNo());
                            answerModel.setAnswer(finalUserAnswerList1);

                            finalUserAnswerList.add(answerModel);
                        } else {

                            List<Answer_> finalUserAnswerList1 =new ArrayList<>();

                            for (int j=0;j< userAnswerList.get(i).getUserAnswerValueList().size();j++){
                                Answer_ answerDataModel= new Answer_();
                                answerDataModel.setValue(((Question) userAnswerList.get(i).getUserAnswerValueList().get(j)).getUserAnswerValue());
                                answerDataModel.setOption(((Question) userAnswerList.get(i).getUserAnswerNameList().get(j)).getUserAnswerName());
                                finalUserAnswerList1.add(answerDataModel);
                            }

                            Answer answerModel=new Answer();
                            answerModel.setQNo(userAnswerList.get(i).getQNo());
                            answerModel.setAnswer(finalUserAnswerList1);

                            finalUserAnswerList.add(answerModel);
                        }
                    }

                    assessmentData.setName(dataManager.get(AppConstants.HB_USER_NAME, ""));
                    assessmentData.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
                    assessmentData.setOrgname("WELLBEING");
                    assessmentData.setUserId(dataManager.get(AppConstants.HB_USER_ID, ""));
                    assessmentData.setMobile(0L);
                    assessmentData.setPrimaryProfile(primaryProfile);
                    assessmentData.setSecondaryProfile(dataManager.get(AppConstants.ROLE, ""));
                    assessmentData.setAssessmentType(ASSESSMENT_TYPE);
                    assessmentData.setAssessmentSubType(ASSESSMENT_TYPE);
                    assessmentData.setVersion(ASSESSMENT_VERSION);
                    // The taken date and end time both come from the same formatter call, while
                    // the start time and duration are left null.
                    assessmentData.setAssessmentTakenDate(dataManager.getDD_MM_YYYY_T_Format());
                    assessmentData.setAssessmentStartTime(null);
                    assessmentData.setAssessmentEndTime(dataManager.getDD_MM_YYYY_T_Format());
                    assessmentData.setAssessmentDuration(null);
                    assessmentData.setAssessmentOutputType("none");

                    // Answers are ordered by the natural ordering of their QNo values, whatever
                    // order the adapter held them in.
                    Collections.sort(finalUserAnswerList, new Comparator<Answer>() {
                        @Override
                        public int compare(final Answer list1, final Answer list2) {


                            return list1.getQNo().compareTo(list2.getQNo());
                        }
                    });

                    assessmentData.setAnswers(finalUserAnswerList);
                    assessmentJsonModel.setAssessmentData(assessmentData);
                    // The JSON string is only logged; the model object itself is what goes to
                    // callReportGenerateApi.
                    String json = new Gson().toJson(assessmentJsonModel);
                    dataManager.infoLog(tag, json);
                      callReportGenerateApi(assessmentJsonModel);
                }

            }
        }catch (Exception e){
            // Any exception during checking or building is printed and swallowed, so the user sees
            // no message.
            e.printStackTrace();
        }
    }

    @Override
    public void previousButtonClickListener() {
        if (adapterPosition >=0){
            recyclerView.scrollToPosition(adapterPosition);
            if (adapterPosition==0){
                        view.hidePreviousButton();
            }
            adapterPosition=adapterPosition-1;
        }else {
            view.hidePreviousButton();
        }
    }

    @Override
    public void callReportGenerateApi(AssessmentJsonModel assessmentJsonModel) {
        activity.startActivityForResult(new Intent(activity, PostAnswerActivity.class).putExtra("post_answer", assessmentJsonModel), 342);
    }
    @Override
    public void apiCallingCompleted() {
        Log.i("ForUpdatingCode","###################In api calling completed#############");
        initAssessmentData();
    }
}

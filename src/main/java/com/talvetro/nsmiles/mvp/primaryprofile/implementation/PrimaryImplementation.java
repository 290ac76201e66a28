/*
 * Runs the primary-profile selection screen and the assessment downloads that follow a choice.
 * primaryProfileList fills a RecyclerView from two parallel arrays and preselects the row index
 * that getProfileSelectedPosition works out in the constructor. A click by a logged-in user logs
 * an analytics event and then opens the student flow or saves the role, locally or through the
 * server, before navigating. downloadAssessmentData and the static download methods clear SQLite
 * tables, fetch questionnaires asynchronously, and store each one as a Gson JSON row. The static
 * methods share the static dbHelper and db fields, and getCatogoriesTile depends on
 * getTheQuestionList having set dbHelper just before.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.implementation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Category;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.CorporateAssessModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Option;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Question;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Result;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.primaryprofile.adapter.PrimaryAdapter;
import com.talvetro.nsmiles.mvp.primaryprofile.model.PrimaryModel;
import com.talvetro.nsmiles.mvp.primaryprofile.presenter.PrimaryPresenter;
import com.talvetro.nsmiles.mvp.primaryprofile.view.PrimaryView;
import com.talvetro.nsmiles.mvp.userauthendication.UserInterface;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Instance members serve one screen through its Activity, view and Bundle. The static members need
 * no instance and can be called from other screens to refresh assessment data.
 */
public class PrimaryImplementation implements PrimaryPresenter
{

    private Activity activity;
    private PrimaryView primaryView;
    private PrimaryAdapter primaryAdapter;
    /**
     * Rebuilt on every primaryProfileList call, with one entry per element of the current profile
     * arrays.
     */
    private List<PrimaryModel> primaryList;
    @Inject
    Service service;
    private PrimaryModel primaryModel;
    private CommonUtils commonUtils;
    /**
     * Shared by every instance and static method, and reassigned before most uses, so whichever
     * call ran last owns it.
     */
    static MySql dbHelper; 
    /**
     * Holds the most recent writable handle. Each writer opens it, uses it and closes it within
     * the same call.
     */
    private static SQLiteDatabase db;
    /**
     * Profile keys that are stored and compared elsewhere. An index here is an adapter position,
     * and the indices set in getProfileSelectedPosition follow this order.
     */
    private String[] primary_profile = {"Student", "looking_job", "employed", "staff", "homemaker","seniorcitizen"};
    /**
     * Display labels matched to primary_profile by index, so both arrays must keep the same length
     * and order.
     */
    private String[] primary_name = {"Student", "Looking for Job", "Employed", "Healthcare Staff", "Home maker","Senior Citizen"};
    /**
     * selected_role is set on each accepted click and read again later inside the asynchronous
     * role-update callback.
     */
    private String selected_role = "", user_id, user_email = "", secondary_profile = "";
    SharedPreferences.Editor editor;
    /**
     * START_DATE marks when the presenter was created, and END_DATE is taken when activityCall
     * runs. Both use df.
     */
    private String START_DATE = "", END_DATE = "";
    /**
     * Produces a date, a time with milliseconds, and a numeric zone offset such as +0530. The
     * English locale keeps the digits independent of the device language.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
    private SharedPreferences prefs;
    @Inject
    DataManager dataManager;
    /**
     * Set by checkIntentDataAvailable when the screen was opened with the FROM_MY_PROFILE_SCREEN
     * extra.
     */
    private boolean finish_Activity = false;
    /**
     * A non-empty "load" string in this Bundle selects the first-time flow, both for Student
     * clicks and in updateRoleProfileDB.
     */
    private Bundle bundle;
    private String profile = "";

    /**
     * Stays -1 when the stored profile matches none of the keys. That value is passed to the
     * adapter as the preselected row.
     */
    private int position = -1;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Stores the collaborators and timestamps the screen visit. It then resolves the preselected
     * row, which has to happen before primaryProfileList builds the adapter.
     */
    public PrimaryImplementation(PrimaryView primaryView, Bundle bundle, Activity activity,
                                 Service service, FirebaseAnalytics
                                         mFirebaseAnalytics)
    {
        this.primaryView = primaryView;
        this.activity = activity;
        this.bundle = bundle;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
        commonUtils = new CommonUtils();
        this.service = service;
        // This start time is written as both date_time and start_date_time by activityCall.
        START_DATE = df.format(Calendar.getInstance().getTime());
        prefs = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);

        // This must run after commonUtils is created above, because it reads the stored profile
        // and gender through it.
        getProfileSelectedPosition();

        // Assigns the shared static helper. Later static calls may replace it with their own
        // instance.
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);

    }

    // Function is used to get the downloaded data for Assessment of General profile,
    // Extract it and do storing into database

    public static void generalassessmentDownload(String generalwellbeingApiUrl, Service service, Activity activity,
                                                 String profile)
    {
        Log.i("ForUpdatingCode","In assessment Download api url is "+generalwellbeingApiUrl);
        // The request is asynchronous. Exactly one of the three callbacks below handles the
        // outcome, and nothing here waits for it.
        service.getNSmilesAssessmentQuestion(generalwellbeingApiUrl,
                new Service.GetNSmilesAssessmentQuestionCallBack()
                {
                    @Override
                    public void onSuccess(CorporateAssessModel corporateAssessModel)
                    {
                        Log.i("ForUpdatingCode","In on success of assessments " +
                                corporateAssessModel.getResult().get(0).getQuestions().size());

                        // Every row of Assessments_Table_General is deleted, not just rows of one
                        // type, so only the questionnaire just received remains. The handle is
                        // closed before getTheGeneralQuestionList opens its own.
                        dbHelper = new MySql(activity, "mydb", null,
                                Splash_Activity.dbVersion);
                        db = dbHelper.getWritableDatabase();
                        db.delete("Assessments_Table_General",null,null);
                        db.close();
                        // A null callback means no completion signal is sent for this download.
                        getTheGeneralQuestionList(activity,corporateAssessModel,null);

                        Log.i("ForUpdatingCode","In on success Profile is "
                                +profile);
                    }

                    @Override
                    public void onError(NetworkError networkError)
                    {
                        // Failures are only logged. The general table is cleared only on success,
                        // so its previous contents survive an error.
                        Log.i("ForUpdatingCode","***On network error ****" + networkError);

                    }

                    @Override
                    public void onSuccessError(String error)
                    {
                        Log.i("ForUpdatingCode","***On error message ****" + error);
                    }
        });
    }


    /**
     * Converts the first result of a questionnaire response into a Question list and writes it as
     * one JSON row in Assessments_Table_General, together with the instructions, report type and
     * version. It mirrors getTheQuestionList apart from the table name.
     */
    private static void getTheGeneralQuestionList(Activity activity,CorporateAssessModel corporateAssessModel, CommonPresenter.APICallBack apiCallBack){

        // Opens a new helper and handle. The caller has already closed its own.
        dbHelper = new MySql(activity, "mydb", null,
                Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();

        // If the response has no questions, this list stays empty and Gson stores "[]", with empty
        // type and version fields.
        List<Question> questionList = new ArrayList<>();
        String reportType = "",reportVersion = "";
        String assessmentInstruction = "";

        // Only the first Result is read. Any further results in the response are ignored.
        if(corporateAssessModel.getResult().get(0).getQuestions() != null &&
                corporateAssessModel.getResult().get(0).getQuestions().size() > 0) {

            // Whenever questions are present, the report object must be present too, because its
            // type and version are read without a null check.
            reportType = corporateAssessModel.getResult().get(0).getReport().getType();
            reportVersion = corporateAssessModel.getResult().get(0).getReport().getVersion();

            // Instructions are optional. Each paragraph is appended followed by a newline, so
            // ["A", "B"] becomes "A\nB\n".
            if(corporateAssessModel.getResult().get(0).getInstructions() != null) {
                String assessmentTitile = corporateAssessModel.getResult().get(0)
                        .getInstructions().getTitle();

                for (int j = 0; j < corporateAssessModel.getResult().get(0)
                        .getInstructions().getParas().size(); j++) {
                    assessmentInstruction += corporateAssessModel.getResult().get(0)
                            .getInstructions().getParas().get(j)
                            .concat("\n");
                }
            }

            questionList = new ArrayList<>();

            // sort list of question

            Collections.sort(corporateAssessModel.getResult().get(0)
                    .getQuestions(), new Comparator<Question>() {

                // This sorts the response's own question list in place, ascending by question
                // number.
                @Override
                public int compare(Question lhs, Question rhs) {
                    // A negative difference puts lhs first. For question numbers 3 and 1 the
                    // result is 2, so question 1 is ordered before question 3.
                    return lhs.getQNo() - rhs.getQNo();
                }
            });

            // Fresh Question objects are built so that the JSON carries only the copied fields and
            // not everything in the response.
            for (int i = 0; i < corporateAssessModel.getResult().get(0)
                    .getQuestions().size(); i++) {

                Question question = new Question();
                question.setQNo(corporateAssessModel.getResult().get(0).getQuestions().get(i).getQNo());
                question.setQuestion(corporateAssessModel.getResult().get(0).getQuestions().get(i).getQuestion());
                question.setCategory(corporateAssessModel.getResult().get(0).getQuestions().get(i).getCategory());

                // A non-null type is copied as received, matching "multi", "checkbox" or "radio"
                // in any letter case. Any other non-null type skips the question, and it is not
                // stored.
                if(corporateAssessModel.getResult().get(0).getQuestions().get(i).getType() != null) {
                    question.setType(corporateAssessModel.getResult().get(0).getQuestions().get(i).getType());
                    // For a multi question, each option copies only its non-null name, value,
                    // hint, type and dropdown options. Two answer lists get one placeholder entry
                    // per option.
                    if (corporateAssessModel.getResult().get(0).getQuestions().get(i).getType().equalsIgnoreCase("multi")) {
                        List<Option> options = new ArrayList<>();
                        List<Question> userAnswerList = new ArrayList<>();
                        List<Question> userAnswerValueList = new ArrayList<>();

                        for (int k = 0; k < corporateAssessModel.getResult().get(0).
                                getQuestions().get(i).getOptions().size(); k++) {
                            Option option = new Option();

                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getName() != null) {
                                option.setName(corporateAssessModel.getResult().get(0)
                                        .getQuestions().get(i).getOptions().get(k).getName());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getValue() != null) {
                                option.setValue(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getValue());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getHint() != null) {
                                option.setHint(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getHint());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getType() != null) {
                                option.setType(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getType());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getDropdownOptions() != null) {
                                option.setDropdownOptions(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getDropdownOptions());
                            }

                            options.add(option);
                            // For handelling the multiple option need to send pure json
                            // Instead of storing question object.
                            //So creating the new question object and storing single  value,set represent
                            // No of selected option.
                            Question optionQuestion = new Question();
                            // Each option adds one name placeholder and one empty value entry, so
                            // three options give two lists of three entries each, aligned by
                            // option index.
                            optionQuestion.setUserAnswerName("@TEXT");
                            userAnswerList.add(optionQuestion);

                            Question questionValueType = new Question();
                            questionValueType.setUserAnswerValue("");
                            userAnswerValueList.add(questionValueType);
                        }

                        question.setOptions(options);
                        question.setUserAnswerNameList(userAnswerList);
                        question.setUserAnswerValueList(userAnswerValueList);
                        questionList.add(question);
                    } else if (corporateAssessModel.getResult().get(0).getQuestions().get(i)
                            .getType().equalsIgnoreCase("checkbox")) {
                        question.setType(corporateAssessModel.getResult().get(0).getQuestions().get(i)
                                .getType());

                        List<Option> options = new ArrayList<>();

                        for (int k = 0; k < corporateAssessModel.getResult().get(0).
                                getQuestions().get(i).getOptions().size(); k++) {
                            Option option = new Option();
                            option.setName(corporateAssessModel.getResult().get(0)
                                    .getQuestions().get(i).getOptions().get(k).getName());
                            option.setValue(corporateAssessModel.getResult().get(0)
                                    .getQuestions().get(i).getOptions().get(k).getValue());
                            options.add(option);
                        }
                        question.setOptions(options);
                        questionList.add(question);
                    } else if (corporateAssessModel.getResult().get(0).getQuestions().get(i)
                            .getType().equalsIgnoreCase("radio")) {
                        // Radio questions are stored with type "single", the same as questions
                        // that arrive without a type.
                        question.setType("single");

                        List<Option> options = new ArrayList<>();

                        for (int k = 0; k < corporateAssessModel.getResult().get(0).
                                getQuestions().get(i).getOptions().size(); k++) {
                            Option option = new Option();
                            option.setName(corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getName());
                            option.setValue(corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getValue());
                            options.add(option);
                        }
                        question.setOptions(options);
                        questionList.add(question);
                    }
                } else {
                    // A question with no type defaults to "single" and copies the name and value
                    // of each option.
                    question.setType("single");

                    List<Option> options = new ArrayList<>();

                    for (int k = 0; k < corporateAssessModel.getResult().get(0).
                            getQuestions().get(i).getOptions().size(); k++) {
                        Option option = new Option();
                        option.setName(corporateAssessModel.getResult().get(0).getQuestions().
                                get(i).getOptions().get(k).getName());
                        option.setValue(corporateAssessModel.getResult().get(0).getQuestions().
                                get(i).getOptions().get(k).getValue());
                        options.add(option);
                    }
                    question.setOptions(options);
                    questionList.add(question);
                }
            }
        }

        Log.i("ForUpdatingCode","Question list is "+questionList.size());

        for(int j = 0;j<questionList.size();j++){

            Log.i("ForUpdatingCode","Ouestion is "+questionList.get(j).getQuestion()+" Category is "
                    +questionList.get(j).getCategory());
        }
        Gson gson = new Gson();

        // The whole ordered list becomes one JSON string in QUESTION_LIST, so readers must parse
        // it back into Question objects.
        String inputString = gson.toJson(questionList);
        System.out.println("inputString= " + inputString);

        // The insert happens only if the handle opened at the start of this method is still open.
        // If it is not, nothing is stored, but the callback below can still fire.
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();

            cv.put("ASSESSMENT_INSTRUCTION", assessmentInstruction);
            cv.put("ASSESSMENT_TYPE", reportType);
            cv.put("ASSESSMENT_VERSION", reportVersion);
            cv.put("QUESTION_LIST", inputString);
            // Each new row starts marked as not completed.
            cv.put("ASSESSMENT_COMPLETED", false);

            // insert returns the new row id, or -1 on failure. The id is only logged.
            long result = db.insert("Assessments_Table_General", null, cv);
            Log.i("ForUpdatingCode", "Inserted successfully" + result + " Entry created for "
                    + reportType);
            db.close();
        }

        // The callback fires only when at least one question was built. A response whose questions
        // are empty or all of an unknown type sends no signal.
        if(apiCallBack != null && !questionList.isEmpty())
            apiCallBack.apiCallingCompleted();
    }

    /**
     * Converts the stored primary profile into its row index in the list. The indices follow the
     * array order after removeHomeMaker has been applied for male users.
     */
    @Override
    public void getProfileSelectedPosition()
    {
        profile = commonUtils.getPrimaryProfile(activity);
        switch (profile)
        {
            case "Student":
                position = 0;
                break;

            case "looking_job":
                position = 1;
                break;

            case "employed":
                position = 2;
                break;

            case "staff":
                position = 3;
                break;

            case "homemaker":
                position = 4;
                break;

            case "seniorcitizen":
                // For male users, homemaker is removed from the list, so seniorcitizen moves from
                // index 5 to index 4.
                position = commonUtils.getGender(activity).equalsIgnoreCase("Male") ? 4 : 5;
                break;
        }
    }

    /**
     * Replaces both arrays with five-element versions that drop homemaker, keeping the keys and
     * labels aligned by index.
     */
    private void removeHomeMaker(){

        primary_profile = new String[]{"Student", "looking_job", "employed", "staff","seniorcitizen"};
        primary_name = new String[]{"Student", "Looking for Job", "Employed", "Healthcare Staff","Senior Citizen"};
    }

    /**
     * Builds one PrimaryModel per profile, attaches a new adapter with the preselected position,
     * and installs the click handlers. It expects getProfileSelectedPosition to have run first.
     */
    @Override
    public void primaryProfileList(RecyclerView primary_rv)
    {
        primaryList = new ArrayList<>();

        // The arrays are replaced for the lifetime of this instance, so repeated calls keep the
        // five-entry lists.
        if(commonUtils.getGender(activity).equalsIgnoreCase("Male"))
           removeHomeMaker();

        for (int i = 0; i < primary_profile.length; i++)
        {
            primaryModel = new PrimaryModel();
            primaryModel.setPrimary_name(primary_name[i]);
            primaryModel.setPrimary_profile(primary_profile[i]);
            // Homemaker rows are clickable unless the user's gender is Male. Every other row is
            // clickable.
            if(primary_profile[i].equalsIgnoreCase("homemaker")) {
                if(commonUtils.getGender(activity).equalsIgnoreCase("Male"))
                    primaryModel.setClickable(false);
                else
                    primaryModel.setClickable(true);
            } else
                primaryModel.setClickable(true);
            primaryList.add(primaryModel);
        }

        // A fixed size lets RecyclerView skip relayout when the item contents change. A vertical
        // LinearLayoutManager stacks the cards.
        primary_rv.setHasFixedSize(true);
        primary_rv.setLayoutManager(new LinearLayoutManager(activity));
        primaryAdapter = new PrimaryAdapter(primaryList, activity,position);
        primary_rv.setAdapter(primaryAdapter);
        primaryAdapter.notifyDataSetChanged();
        primaryAdapter.setOnItemClickListener(new PrimaryAdapter.onRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClickListener(View view, LinearLayout backgroundLinearLayout, int position, List<PrimaryModel> primaryList)
            {
                // Clicks on rows marked unclickable are ignored completely, so the background does
                // not change and no role is recorded.
                if(primaryList.get(position).isClickable())
                {
                    primaryView.cardBackgroundChange(backgroundLinearLayout);
                    prefs = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
                    selected_role = primaryList.get(position).getPrimary_profile();

                    // The login status is compared as the string "true". When the user is not
                    // logged in, the click only changes the background and records selected_role.
                    if (commonUtils.getUserLoginStatus(activity).equals("true")){

                        Bundle params_profile = new Bundle();
                        params_profile.putString("device_id", AppConstants.DEVICE_ID);
                        params_profile.putString("primary_profile", selected_role);
                        // The event name includes the role key. Choosing looking_job, for example,
                        // logs "Profile_looking_job" with the device id and the profile.
                        mFirebaseAnalytics.logEvent("Profile_" + selected_role, params_profile);
                        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
                        // The minimum session length is 20000 ms, which is 20 seconds, and the
                        // session timeout is 1800000 ms, which is 30 minutes.
                        mFirebaseAnalytics.setMinimumSessionDuration(20000L);
                        mFirebaseAnalytics.setSessionTimeoutDuration(1800000L);

                        // Student skips the role update here and goes straight to the student
                        // profile flow. The first-time variant is used when the Bundle has a
                        // non-empty "load" value.
                        if (selected_role.equalsIgnoreCase("Student"))
                        {

                            if (bundle != null && bundle.getString("load", "").length() > 0)
                                ((UserInterface) activity).loadStudentProfileFirstTime();
                            else
                                ((UserInterface) activity).loadStudentProfile();
                        } else
                            updateRoleProfileDB(selected_role);

                        Log.i("PrimaryImplementation", "In profile selected and clicked***"+selected_role);
                    }
                }


            }

            // The adapter calls this for each row. Unclickable rows get clicks and focus turned
            // off and their label tinted with the toast colour resource.
            @Override
            public void disableHomeMakerForMale(List<PrimaryModel> primaryList, TextView primary_name_tv, LinearLayout primary_profile_ll, int position,int age) {

                if(! primaryList.get(position).isClickable()) {

                    primary_profile_ll.setClickable(false);
                    primary_profile_ll.setFocusable(false);
                    primary_name_tv.setTextColor(activity.getResources().getColor(R.color.toast));

                }
            }
        });
    }

    /**
     * Records one visit of the profile screen as a row in New_Activity_Table, using the
     * constructor's start time and the current time as the end. Any exception is printed and
     * discarded.
     */
    @Override
    public void activityCall()
    {
        try
        {

            END_DATE = df.format(Calendar.getInstance().getTime());
            MySql dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();

            // The id is stored in user_id and also used for the column. When it is null, "Unknown"
            // is written instead.
            if ((user_id = commonUtils.getUserId(activity)) != null)
                cv.put("user_id", commonUtils.getUserId(activity));
            else
                cv.put("user_id", "Unknown");

            cv.put("date_time", START_DATE);
            cv.put("device_id", AppConstants.DEVICE_ID);
            cv.put("device_os", CommonUtils.device_info(activity));
            cv.put("feature_name", "PROFILE_SCREEN");
            cv.put("activity_name", "PROFILE_SCREEN");
            cv.put("activity_detail", "PROFILE_SCREEN");
            cv.put("start_date_time", START_DATE);
            cv.put("end_date_time", END_DATE);
            // A sync_flag of "0" marks the row as not yet sent.
            cv.put("sync_flag", "0");


            db.insert("New_Activity_Table", null, cv);
            db.close();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void getFirstName()
    {
        primaryView.showFirstName(commonUtils.getFirstName(activity));
    }

    /**
     * Only the presence of the FROM_MY_PROFILE_SCREEN extra matters, not its value. The flag is
     * never set back to false here.
     */
    @Override
    public void checkIntentDataAvailable(Intent intent)
    {
        if(intent != null && intent.hasExtra("FROM_MY_PROFILE_SCREEN"))
            finish_Activity = true;
    }

    /**
     * In the first-time flow, the role is saved locally and left for the home screens' sync to
     * send, and the assessment download starts, with no network check. Otherwise a network
     * connection is required, the assessment download starts, and the role the server returns is
     * saved before navigating.
     */
    private void updateRoleProfileDB(final String selected_profile)
    {
        try
        {
            // The email falls back to an empty value when none is stored. It is sent with the role
            // only in the online branch.
            prefs = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
            user_email = prefs.getString("user_email", "");

            final UserInformation userInformation = new UserInformation();
            userInformation.setEmailId(user_email);
            userInformation.setRole(selected_profile);

            // The same "load" test as in the click handler decides between the first-time branch
            // and the online branch.
            if (bundle != null && bundle.getString("load", "").length() > 0)
            {
                editor = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).edit();

                Log.e(this.getClass().getSimpleName(), selected_profile);

                // The locally chosen key is written right away, with no server confirmation in
                // this branch.
                editor.putString("user_role", selected_profile);
                // The home screens' sync sends the role (and secondary profile) to the server.
                editor.putBoolean("push_primary_secondary", true);
                // apply writes asynchronously and commit writes synchronously. The same edits go
                // through both.
                editor.apply();
                editor.commit();
                // The download starts before navigation and is not waited for. Its callbacks write
                // the database after this screen may already be gone.
                downloadAssessmentData(service, activity, selected_profile);


                // employed and homemaker continue to the secondary profile screen. Other roles go
                // to the home screen.
                if (selected_role.equalsIgnoreCase("employed") ||
                        selected_role.equalsIgnoreCase("homemaker"))
                    ((UserInterface) activity).loadSecondaryProfileFirstTime();

                else if (selected_role.equalsIgnoreCase("Student")) {

                    ((UserInterface) activity).loadStudentProfileFirstTime();
                }

                else {
                    // finishAffinity closes this activity and the ones below it in the same task,
                    // so back does not return to profile selection.
                    activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                    activity.finishAffinity();
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            } else
            {
                // Without a network connection, the view is asked to show that the internet is
                // required, and no download or role update is attempted.
                if (CommonUtils.isNetworkAvailable(activity)) {

                    // Assessments are cleared and downloaded whether or not the role update below
                    // succeeds.
                    downloadAssessmentData(service, activity,selected_profile);

                    // Sends the email and role with the stored token. The 2L argument and the
                    // progress message are passed to APIProvider as given.
                    new APIProvider.UpdateRole(userInformation,
                            commonUtils.getTokenId(activity),
                            2L, activity, "Updating User...", new API_Response_Listener<UserInformation>() {
                        @Override
                        public void onComplete(UserInformation response_data,
                                               long responseTime_inMS, String responseCode) {

                            // A null response is treated as a lost connection. A toast is shown,
                            // and neither the role nor the navigation changes.
                            if (response_data != null) {

                                try {
                                    editor = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).edit();

                                    Log.e(this.getClass().getSimpleName(), response_data.getRole());

                                    // The role returned by the server is saved. Navigation below
                                    // still branches on the locally selected role.
                                    editor.putString("user_role", response_data.getRole());
                                    editor.apply();
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Same routing as the first-time branch, but it uses the
                                // non-first-time screens of UserInterface.
                                if(selected_role.equalsIgnoreCase("employed") ||
                                        selected_role.equalsIgnoreCase("homemaker"))

                                    ((UserInterface) activity).loadSecondaryProfile();
                                else if(selected_role.equalsIgnoreCase("Student"))
                                    ((UserInterface) activity).loadStudentProfile();
                                else
                                {
                                    activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                                    activity.finishAffinity();
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                }


                            } else {
                                CommonUtils.showToast(activity,"Internet connection lost!");
                            }


                        }
                    }).call();
                } else
                    primaryView.internetRequired();
            }

        } catch (Exception e)
        {
            // Any exception, including a failed cast of the activity to UserInterface, is printed
            // and stops the flow silently.
            e.printStackTrace();
        }
    }

    /**
     * Wipes the assessment tables synchronously, then starts the downloads for the profile. Rows
     * appear later, as each request succeeds.
     */
    public static void downloadAssessmentData(Service service, final Activity activity,
                                              final String profile) {

        Log.i("ForUpdatingCode","In download assessment data Profile is " +
                ""+profile);
        // Reassigns the shared static helper, which later static calls may reuse.
        dbHelper = new MySql(activity, "mydb", null,
                Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();

        // Deleting the older assessments list and tiles.
        db.delete("Assessment_Tiles",null,null);

        // Both tables are emptied completely before any request starts. Profiles without a
        // download branch below, such as employed and homemaker, are left with empty tables by
        // this method.
        db.delete("Assessments_Table",null,null);
        db.close();

        // Downloads the assessments for the selected profile and stores them into the database.
        if(profile.equals("Student")) {
            // Nothing is downloaded here for students.
        }else if (profile.equals("staff") || profile.equals("seniorcitizen")){

            // staff and seniorcitizen both use the homemaker questionnaire. Their profile key is
            // passed through, so tiles are built for them on success.
            assesmentDownload("questionnaires/general_wellbeing_homemaker", service,
                    activity, profile);

        }else if (profile.equals("looking_job")){

            // looking_job starts three requests that run concurrently. Each success handler in
            // assesmentDownload replaces only the questionnaire of its own type, so all three stay.
            assesmentDownload("questionnaires/employability_skills", service,
                    activity, profile);

            assesmentDownload("questionnaires/student_wellbeing",
                    service,activity,profile);

            assesmentDownload("questionnaires/strength_finder",service,activity,
                    profile);
        }
    }

    /**
     * This overload clears the tiles and the earlier row of the same questionnaire type on success,
     * then stores the questions. Tiles are built only for homemaker, employed, staff and
     * seniorcitizen.
     */
    public static void assesmentDownload(String mApiUrl, Service service, Activity activity,
                                         String profile)
    {
        Log.i("ForUpdatingCode","In assessment Download api url is "+mApiUrl);
        // The request runs asynchronously, and onSuccess may run long after the caller returns.
        service.getNSmilesAssessmentQuestion(mApiUrl,
                new Service.GetNSmilesAssessmentQuestionCallBack()
                {
                    @Override
                    public void onSuccess(CorporateAssessModel corporateAssessModel)
                    {
                        Log.i("ForUpdatingCode","In on success of assessments " +
                                corporateAssessModel.getResult().get(0).getQuestions().size());

                        dbHelper = new MySql(activity, "mydb", null,
                                Splash_Activity.dbVersion);
                        // The tiles table is emptied again on each success, so it holds at most
                        // the row from the most recent successful download that builds tiles.
                        db = dbHelper.getWritableDatabase();
                        db.delete("Assessment_Tiles",null,null);

                        // Only rows whose ASSESSMENT_TYPE equals the report type of this response
                        // are removed. A re-downloaded questionnaire therefore replaces its old
                        // row and leaves other types alone.
                        db.delete("Assessments_Table", "ASSESSMENT_TYPE=?",
                                new String[]{corporateAssessModel.getResult().get(0).getReport().getType()});
                        db.close();
                        // A null callback means this overload never signals completion.
                        getTheQuestionList(activity,corporateAssessModel,null);

                        Log.i("ForUpdatingCode","In on success Profile is "
                                +profile);

                        // getCatogoriesTile must run after getTheQuestionList, because it reuses
                        // the static dbHelper that getTheQuestionList assigned.
                        if(profile.equals("homemaker") || profile.equals("employed") ||
                                profile.equals("staff") || profile.equals("seniorcitizen"))
                            getCatogoriesTile(activity,corporateAssessModel,profile);
                    }

                    @Override
                    public void onError(NetworkError networkError)
                    {
                        // Errors are only logged. When the download was started from
                        // downloadAssessmentData, the tables were already cleared, so this
                        // questionnaire has no row until a later success.
                        Log.i("ForUpdatingCode","***On network error ****" + networkError);

                    }

                    @Override
                    public void onSuccessError(String error)
                    {
                        Log.i("ForUpdatingCode","***On error message ****" + error);
                    }
        });
    }


    /**
     * The same download with a completion callback. On success, rows are inserted without deleting
     * any first, so each success adds a row next to any earlier row of the same type and a tiles
     * row next to the existing ones.
     */
    public static void assesmentDownload(String mApiUrl, Service service, Activity activity,
                                         String profile,CommonPresenter.APICallBack apiCallBack)
    {
        Log.i("ForUpdatingCode","In assessment Download api url is "+mApiUrl);
        service.getNSmilesAssessmentQuestion(mApiUrl,
                new Service.GetNSmilesAssessmentQuestionCallBack()
                {
                    @Override
                    public void onSuccess(CorporateAssessModel corporateAssessModel)
                    {
                        Log.i("ForUpdatingCode","In on success of assessments " +
                                corporateAssessModel.getResult().get(0).getQuestions().size());

                       // apiCallBack fires from getTheQuestionList only when at least one question
                       // was built and stored.
                       getTheQuestionList(activity,corporateAssessModel,apiCallBack);

                        Log.i("ForUpdatingCode","In on success Profile is "
                                +profile);

                        // Tile building here follows the same profile rule as the four-argument
                        // overload.
                        if(profile.equals("homemaker") || profile.equals("employed") ||
                                profile.equals("staff") || profile.equals("seniorcitizen"))
                            getCatogoriesTile(activity,corporateAssessModel,profile);
                    }

                    @Override
                    public void onError(NetworkError networkError)
                    {
                        // On failure apiCallBack is never invoked, so callers waiting for it get
                        // no signal.
                        Log.i("ForUpdatingCode","***On network error ****" + networkError);

                    }

                    @Override
                    public void onSuccessError(String error)
                    {
                        Log.i("ForUpdatingCode","***On error message ****" + error);
                    }
                });
    }

    //Getting the download assessments and storing into database

    public static void getTheQuestionList(Activity activity,CorporateAssessModel corporateAssessModel, CommonPresenter.APICallBack apiCallBack){

        // Works the same way as getTheGeneralQuestionList but inserts into Assessments_Table,
        // keyed by report type, which the download callbacks use for their per-type deletes.
        dbHelper = new MySql(activity, "mydb", null,
                Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();

        // With no questions, the row is still inserted, with QUESTION_LIST "[]" and empty type and
        // version fields.
        List<Question> questionList = new ArrayList<>();

        String reportType = "",reportVersion = "";
        String assessmentInstruction = "";

        if(corporateAssessModel.getResult().get(0).getQuestions() != null &&
                corporateAssessModel.getResult().get(0).getQuestions().size() > 0) {

            // The report type becomes ASSESSMENT_TYPE, which the four-argument assesmentDownload
            // uses to replace earlier rows of the same questionnaire.
            reportType = corporateAssessModel.getResult().get(0).getReport().getType();
            reportVersion = corporateAssessModel.getResult().get(0).getReport()
                    .getVersion();

            if(corporateAssessModel.getResult().get(0).getInstructions() != null) {
                String assessmentTitile = corporateAssessModel.getResult().get(0)
                        .getInstructions().getTitle();

                for (int j = 0; j < corporateAssessModel.getResult().get(0)
                        .getInstructions().getParas().size(); j++) {
                    // Paragraphs are concatenated, each ending in a newline, so two paragraphs
                    // give "P1\nP2\n".
                    assessmentInstruction += corporateAssessModel.getResult().get(0)
                            .getInstructions().getParas().get(j)
                            .concat("\n");
                }
            }


            questionList = new ArrayList<>();

            // sort list of question

            Collections.sort(corporateAssessModel.getResult().get(0)
                    .getQuestions(), new Comparator<Question>() {

                @Override
                public int compare(Question lhs, Question rhs) {
                    // Ascending by question number. For numbers 5 and 2 the result is 3, so
                    // question 2 comes first.
                    return lhs.getQNo() - rhs.getQNo();
                }
            });

            // Only question number, text, category, type and options are copied into new Question
            // objects, so the stored JSON has just those fields plus the multi answer lists.
            for (int i = 0; i < corporateAssessModel.getResult().get(0)
                    .getQuestions().size(); i++) {


                Question question = new Question();
                question.setQNo(corporateAssessModel.getResult().get(0).getQuestions().get(i).getQNo());
                question.setQuestion(corporateAssessModel.getResult().get(0).getQuestions().get(i).getQuestion());
                question.setCategory(corporateAssessModel.getResult().get(0).getQuestions().get(i).getCategory());

                if(corporateAssessModel.getResult().get(0).getQuestions().get(i).getType() != null) {
                    question.setType(corporateAssessModel.getResult().get(0).getQuestions().get(i).getType());
                    // The type checks ignore letter case, and a matching type keeps its original
                    // casing when stored.
                    if (corporateAssessModel.getResult().get(0).getQuestions().get(i).getType().equalsIgnoreCase("multi")) {
                        List<Option> options = new ArrayList<>();
                        List<Question> userAnswerList = new ArrayList<>();
                        List<Question> userAnswerValueList = new ArrayList<>();

                        for (int k = 0; k < corporateAssessModel.getResult().get(0).
                                getQuestions().get(i).getOptions().size(); k++) {
                            Option option = new Option();

                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getName() != null) {
                                option.setName(corporateAssessModel.getResult().get(0)
                                        .getQuestions().get(i).getOptions().get(k).getName());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getValue() != null) {
                                option.setValue(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getValue());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getHint() != null) {
                                option.setHint(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getHint());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getType() != null) {
                                option.setType(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getType());
                            }
                            if (corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getDropdownOptions() != null) {
                                option.setDropdownOptions(corporateAssessModel.getResult().get(0).
                                        getQuestions().get(i).getOptions().get(k).getDropdownOptions());
                            }

                            options.add(option);
                            // For handelling the multiple option need to send pure json
                            // Instead of storing question object.
                            //So creating the new question object and storing single  value,set represent
                            // No of selected option.
                            Question optionQuestion = new Question();
                            // One name placeholder and one empty value are added per option, so
                            // the answer lists always match the option count of a multi question.
                            optionQuestion.setUserAnswerName("@TEXT");
                            userAnswerList.add(optionQuestion);

                            Question questionValueType = new Question();
                            questionValueType.setUserAnswerValue("");
                            userAnswerValueList.add(questionValueType);
                        }

                        question.setOptions(options);
                        question.setUserAnswerNameList(userAnswerList);
                        question.setUserAnswerValueList(userAnswerValueList);
                        questionList.add(question);
                    } else if (corporateAssessModel.getResult().get(0).getQuestions().get(i)
                            .getType().equalsIgnoreCase("checkbox")) {
                        // Checkbox options copy only the name and value. Hints, option types and
                        // dropdown options are not kept.
                        question.setType(corporateAssessModel.getResult().get(0).getQuestions().get(i)
                                .getType());

                        List<Option> options = new ArrayList<>();

                        for (int k = 0; k < corporateAssessModel.getResult().get(0).
                                getQuestions().get(i).getOptions().size(); k++) {
                            Option option = new Option();
                            option.setName(corporateAssessModel.getResult().get(0)
                                    .getQuestions().get(i).getOptions().get(k).getName());
                            option.setValue(corporateAssessModel.getResult().get(0)
                                    .getQuestions().get(i).getOptions().get(k).getValue());
                            options.add(option);
                        }
                        question.setOptions(options);
                        questionList.add(question);
                    } else if (corporateAssessModel.getResult().get(0).getQuestions().get(i)
                            .getType().equalsIgnoreCase("radio")) {
                        // Radio is stored as "single", the same as a missing type, so readers see
                        // a single kind for both.
                        question.setType("single");

                        List<Option> options = new ArrayList<>();

                        for (int k = 0; k < corporateAssessModel.getResult().get(0).
                                getQuestions().get(i).getOptions().size(); k++) {
                            Option option = new Option();
                            option.setName(corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getName());
                            option.setValue(corporateAssessModel.getResult().get(0).getQuestions().
                                    get(i).getOptions().get(k).getValue());
                            options.add(option);
                        }
                        question.setOptions(options);
                        questionList.add(question);
                    }
                } else {
                    // A missing type falls back to "single". Questions with other non-null types
                    // are left out of the list.
                    question.setType("single");

                    List<Option> options = new ArrayList<>();

                    for (int k = 0; k < corporateAssessModel.getResult().get(0).
                            getQuestions().get(i).getOptions().size(); k++) {
                        Option option = new Option();
                        option.setName(corporateAssessModel.getResult().get(0).getQuestions().
                                get(i).getOptions().get(k).getName());
                        option.setValue(corporateAssessModel.getResult().get(0).getQuestions().
                                get(i).getOptions().get(k).getValue());
                        options.add(option);
                    }
                    question.setOptions(options);
                    questionList.add(question);
                }
            }
        }

        Log.i("ForUpdatingCode","Question list is "+questionList.size());

        for(int j = 0;j<questionList.size();j++){

            Log.i("ForUpdatingCode","Ouestion is "+questionList.get(j).getQuestion()+" Category is "
                    +questionList.get(j).getCategory());
        }
        Gson gson = new Gson();

        // The list is serialised in sorted order, so readers see questions ordered by question
        // number.
        String inputString = gson.toJson(questionList);
        System.out.println("inputString= " + inputString);

        // The insert runs only while this method's handle is open, and the handle is closed
        // afterwards.
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();

            cv.put("ASSESSMENT_INSTRUCTION", assessmentInstruction);
            cv.put("ASSESSMENT_TYPE", reportType);
            cv.put("ASSESSMENT_VERSION", reportVersion);
            cv.put("QUESTION_LIST", inputString);
            cv.put("ASSESSMENT_COMPLETED", false);

            // The returned row id, or -1 on failure, is only logged. A failed insert does not stop
            // the callback below.
            long result = db.insert("Assessments_Table", null, cv);
            Log.i("ForUpdatingCode", "Inserted successfully" + result + " Entry created for "
                    + reportType);
            db.close();
        }

        // Completion is signalled only when at least one question was stored, which the
        // five-argument overload depends on.
        if(apiCallBack != null && !questionList.isEmpty())
            apiCallBack.apiCallingCompleted();
    }

    /**
     * Builds one tile per category of the first result and stores all tiles as one JSON row in
     * Assessment_Tiles, with the flattened report titles, report type and version. The category
     * list must be non-null, because its size sizes every array.
     */
    private static void getCatogoriesTile(Activity activity, CorporateAssessModel corporateAssessModel,
                                          String profile){
        CorporateModel corporateModel;
        Map<String, ArrayList<String>> list_of_items = new HashMap<>();

        // The report type becomes REPORT_NAME, and the version becomes REPORT_VERSION, in the
        // tiles row.
        String reportType = corporateAssessModel.getResult().get(0).getReport().getType();

        String reportVersion = corporateAssessModel.getResult().get(0).getReport()
                .getVersion();
        // These arrays run parallel to the category order, so index i in each of them describes
        // category i.
        String[] name = new String[corporateAssessModel.getResult().get(0).getCategories().size()];
        Log.i("ForUpdatingCode","In catogories title size "+name);
        String[] title = new String[corporateAssessModel.getResult().get(0).getCategories().size()];
        String[] status_title = new String[corporateAssessModel.getResult().get(0).getCategories().size()];
        String[] description = new String[corporateAssessModel.getResult().get(0).getCategories().size()];
        String[] short_description = new String[corporateAssessModel.getResult().get(0).getCategories().size()];
        String[] image_url = new String[corporateAssessModel.getResult().get(0).getCategories().size()];
        String[] assessment_time = new String[corporateAssessModel.getResult().get(0).getCategories().size()];

        // Reuses the static dbHelper left by the preceding getTheQuestionList call. A closed
        // database is reopened by getWritableDatabase.
        db = dbHelper.getWritableDatabase();
        ArrayList<String> reportTitleArrayList = new ArrayList<String>();

        for (int i = 0; i < title.length; i++)
        {
            name[i] = corporateAssessModel.getResult().get(0).getCategories().get(i).getName();
            title[i] = corporateAssessModel.getResult().get(0).getCategories().get(i).getTitle();
            // The status title is the category's first report title. A category without report
            // titles has no status title.
            if (corporateAssessModel.getResult().get(0).getCategories().get(i).getReportTitles().size() > 0)
                status_title[i] = corporateAssessModel.getResult().get(0).getCategories().
                        get(i).getReportTitles().get(0);
            description[i] = corporateAssessModel.getResult().get(0).getCategories().get(i).getDescription();
            short_description[i] = corporateAssessModel.getResult().get(0).getCategories().get(i).getShort_description();
            Log.i("ForUpdatingCode","In catogories title "+title[i]);
            // Image URL and assessment time are copied as received. Null values stay null in the
            // tile.
            image_url[i] = corporateAssessModel.getResult().get(0).getCategories().get(i).getImageUrl();
            assessment_time[i] = corporateAssessModel.getResult().get(0).getCategories().get(i).getAssessmentTime();
            reportTitleArrayList.addAll(corporateAssessModel.getResult().get(0).getCategories().get(i).getReportTitles());
            list_of_items.put(title[i], reportTitleArrayList);

        }

        List<CorporateModel> corporateModelList = new ArrayList();
        List<String> reportTitlesList = new ArrayList<>();
        // Exactly one CorporateModel is built per category, in the same order as the arrays above.
        for (int i = 0; i < title.length; i++)
        {
            corporateModel = new CorporateModel();
            corporateModel.setTitle(title[i]);
            corporateModel.setDescription(description[i]);
            corporateModel.setShort_description(short_description[i]);
            corporateModel.setArea(name[i]);
            corporateModel.setAssessmentTime(assessment_time[i]);
            corporateModel.setStatus_title(status_title[i]);
            corporateModel.setImage_url(image_url[i]);
            corporateModelList.add(corporateModel);
            // Each category's report titles must be non-null, because their size is read here and
            // in the first loop.
            int size = corporateAssessModel.getResult().get(0).
                    getCategories().get(i).getReportTitles().size();

            // Categories without report titles get no category map, and their status title stays
            // null.
            if(size > 0) {
                ArrayList<String> categoryTitles = new ArrayList<>();
                Map<String, ArrayList<String>> categoryMap = new HashMap<>();
                for (int j=0;j<size;j++){
                    categoryTitles.add(corporateAssessModel.getResult().get(0).getCategories().get(i)
                            .getReportTitles().get(j));
                    reportTitlesList.add(corporateAssessModel.getResult().get(0).getCategories().
                            get(i).getReportTitles().get(j));
                }
                // Each tile's map has a single key, the category name, with its titles. For
                // categories A with [x, y] and B with [z], the tiles get {A: [x, y]} and {B: [z]},
                // and reportTitlesList becomes [x, y, z].
                categoryMap.put(name[i], categoryTitles);
                corporateModel.setCategory(categoryMap);
            }

        }

        if (title.length == corporateModelList.size())
        {
            Gson gson = new Gson();
            // The tiles are serialised in category order as one JSON string for TILES_LIST.
            String inputString = gson.toJson(corporateModelList);
            System.out.println("inputString= " + inputString);

             // This flattened title list, in category order, is serialised into REPORT_CATEGORY.
             String inputTitleString = gson.toJson(reportTitlesList);

            Log.i("WellBeingChanges","Array list size is "+reportTitleArrayList.size());
            for(int j=0;j<reportTitleArrayList.size();j++){
                Log.i("WellBeingChanges","Title string is "+reportTitleArrayList.get(j));

            }

            // The insert runs only if the shared handle is still open, and it is closed
            // afterwards.
            if (db.isOpen())
            {
                ContentValues cv = new ContentValues();

                cv.put("TILES_LIST", inputString);
                cv.put("REPORT_CATEGORY",inputTitleString);
                cv.put("REPORT_NAME", reportType);
                cv.put("REPORT_VERSION",reportVersion);

                // Each call adds one row. The four-argument assesmentDownload deletes all tiles
                // before this runs, while the five-argument overload does not.
                db.insert("Assessment_Tiles", null, cv);
                Log.i("ForUpdatingCode","Inserrted successfully in tiles table...."+reportType);
                db.close();
            }
        }
    }

}

/*
 * Submits the answers of a finished assessment to the report-generation service or, with no
 * network, keeps them as a pending row in a local SQLite table for a later upload. For the
 * activity itself, onCreate inflates the layout, and renderView injects service and dataManager
 * and then reads the answer model from the post_answer extra. Checking the submit radio button
 * runs postAnswer, and checking the question radio button simply finishes. A non-null report
 * starts a six-second countdown that ends with RESULT_OK and finish, while the offline path
 * finishes with RESULT_OK right after the insert. The static overload does the same request or
 * storage for a caller activity and then routes that caller to a next screen chosen by assessment
 * category.
 */
package com.talvetro.nsmiles.mvp.postanswer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CustomToast;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateSuccess;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentJsonModel;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.PersonalInformationActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * The activity listens to its own radio group, so the choice of button, not a click handler,
 * starts the upload or closes the screen.
 */
public class PostAnswerActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    private Activity activity;
    private CompositeSubscription compositeSubscription;
    private View progressOverlay;
    private Intent myIntent;
    private RadioGroup radio_group;
    private TextView seconds_tv;
    private LinearLayout load_layout;
    /**
     * Created only in onSuccess; onDestroy cancels it so that ticks and onFinish stop reaching the
     * views of a destroyed activity.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only when the launching intent has the post_answer extra; it serves both as the request
     * body and as the JSON stored offline.
     */
    AssessmentJsonModel jsonModel;
    private boolean status = false;
    /**
     * Package-private rather than private so that PostAnswerActivity_MembersInjector, in the same
     * package, can assign it; it is null until renderView injects.
     */
    @Inject
    Service service;
    @Inject
    DataManager dataManager;
    ProgressBar progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PostAnswerActivity", "In on create of activity ****" + service);
        setContentView(R.layout.activity_post_answer);
        renderView();
    }

    @Override
    protected void onDestroy() {
        // Null when no report arrived, since the timer is built only on a non-null response.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void renderView() {
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        // Used as the Context for DataManager, the toast and the database helper, and as the
        // target of setResult inside the callbacks.
        activity = this;
        compositeSubscription = new CompositeSubscription();
        progressOverlay = findViewById(R.id.progress_overlay);
        progress = findViewById(R.id.progress);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        seconds_tv = (TextView) findViewById(R.id.seconds_tv);
        load_layout = (LinearLayout) findViewById(R.id.load_layout);
        // The group reports only a change of checked id, so tapping submit again once it is
        // checked does not post a second time.
        radio_group.setOnCheckedChangeListener(this);
        myIntent = getIntent();
        // Without this extra, jsonModel stays null for the rest of the activity's life.
        if (myIntent.hasExtra("post_answer")) {
            jsonModel = (AssessmentJsonModel) myIntent.getSerializableExtra("post_answer");
            dataManager.infoLog("!!!!!!", jsonModel.toString());
        }
        Log.i("PostAnswerActivity", "In on render view of activity ****" + service);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two ids are handled; any other checked id does nothing.
        switch (checkedId) {
            case R.id.submit_radio:
                Log.i("PostAnswerActivity", "In on click of activity ****" + service);
                PostAnswerActivity.this.postAnswer();
                break;

            case R.id.question_radio:
                finish();
                break;
        }
    }

    public void postAnswer() {
        Log.i("PostAnswer", "Service in post answer is " + service);
        dataManager.isNetworkAvailable(activity);
        if (dataManager.isNetworkAvailable(activity)) {

            // Shows the overlay before the request; every callback path below hides it again with
            // View.GONE, 0.0f and 0.
            dataManager.progress(progressOverlay, View.VISIBLE, 0.40f, 200);
            // The stored token, read under HB_USER_TOKEN with an empty default, is sent with a
            // Bearer prefix together with the whole answer model.
            service.generateAssessmentReportApi("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), jsonModel, new Service.GenerateReportCallBack() {

                @Override
                public void onSuccess(CorporateSuccess generateAssessmentReport) {


                    if (generateAssessmentReport != null) {

                        // Errors reported in the body are only toasted here; the countdown and
                        // RESULT_OK still follow, unlike the static postAnswer, which stops on
                        // them.
                        if (generateAssessmentReport.getErrors() != null) {
                            dataManager.toast(activity, generateAssessmentReport.getErrors());
                        }
                        status = true;
                        load_layout.setVisibility(View.VISIBLE);
                        dataManager.progress(progressOverlay, View.GONE, 0.0f, 0);
                        // Six seconds in total with a tick each second, so the user sees the count
                        // before the screen closes.
                        countDownTimer = new CountDownTimer(6000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                // Worked example: millisUntilFinished 4980 gives seconds 4 and
                                // minutes 0, and seconds stays 4 after the modulo; it is logged as
                                // 00:04 and shown as " 4", because %2d pads with a space rather
                                // than a zero.
                                int seconds = (int) (millisUntilFinished / 1000);
                                int minutes = seconds / 60;
                                seconds = seconds % 60;
                                dataManager.infoLog("@@@@", "TIME : " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                                seconds_tv.setText(String.format("%2d", seconds));

                            }

                            public void onFinish() {
                                Log.i("Postnswer", "In on finish***");
                                seconds_tv.setText("0");
                                dataManager.infoLog("@@@", "done");
                                countDownTimer.cancel();

                                // The result is set before finish so that the launching activity
                                // receives RESULT_OK.
                                activity.setResult(RESULT_OK);
                                finish();
                            }
                        };
                        countDownTimer.start();
                    } else {
                        dataManager.progress(progressOverlay, View.GONE, 0.0f, 0);
                    }
                }

                @Override
                public void onSuccessError(String message) {
                    // Both the server's failure message and transport errors only hide the overlay
                    // and toast; the activity stays open.
                    dataManager.progress(progressOverlay, View.GONE, 0.0f, 0);
                    dataManager.toast(activity, message);
                }

                @Override
                public void onError(NetworkError networkError) {
                    dataManager.progress(progressOverlay, View.GONE, 0.0f, 0);
                    dataManager.toast(activity, networkError.getMessage());
                }
            });
        } else {

            PostAnswerActivity.this.getPreferences(Context.MODE_PRIVATE);

            CustomToast.makeText(activity, "Report will be generated once network is available!!!", Toast.LENGTH_SHORT).show();
            // Store the answers locally so they can be uploaded once the network is back
            MySql mySql = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
            // Opens the "mydb" database at Splash_Activity.dbVersion through the MySql helper.
            SQLiteDatabase myDB = mySql.getWritableDatabase();
            Gson gson = new Gson();
            // The whole answer model is kept as one JSON string so that it can be rebuilt and sent
            // later.
            String answers_list = gson.toJson(jsonModel);

            // If the database is not open, nothing is stored, no result is set and the activity
            // stays open.
            if (myDB.isOpen()) {
                ContentValues myCV = new ContentValues();
                // Name and sub-type come from the model's assessment data, and the token is stored
                // with the row as it stands at this moment.
                myCV.put("ASSESSMENT_NAME", jsonModel.getAssessmentData().getAssessmentType());
                myCV.put("ANSWER_LIST", answers_list);
                myCV.put("TOKEN", dataManager.get(AppConstants.HB_USER_TOKEN, ""));
                // 0 marks the row as not yet uploaded.
                myCV.put("UPLOADED_STATUS", 0);
                myCV.put("ASSESSMENT_SUB_TYPE", jsonModel.getAssessmentData().getAssessmentSubType());
                myDB.insert("Assessment_Answers_Table", null, myCV);
                Log.i("ForUpdatingCode", "Inserrted successfully");

                myDB.close();


                activity.setResult(RESULT_OK);
                finish();


            }
        }


    }

    /**
     * Static form for callers that already hold a DataManager and a Service. It shows no progress
     * overlay and no countdown. After a success or offline storage, it finishes the caller and
     * opens PersonalInformationActivity for the General Information category, or otherwise
     * SingleWellBeingReportActivity with the type, version and access list as extras.
     * assessment_category must be non-null, because equals is called on it.
     */
    public static void postAnswer(final Activity activity, final DataManager dataManager, Service service, AssessmentJsonModel jsonModel, final String assessment_category, final String assessment_type, final String assessment_version, final ArrayList<String> access_category) {

        Log.i("PostAnswer", "Service in post answer is " + service);
        if (dataManager.isNetworkAvailable(activity)) {
            service.generateAssessmentReportApi("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), jsonModel, new Service.GenerateReportCallBack() {

                @Override
                public void onSuccess(CorporateSuccess generateAssessmentReport) {


                    // A null report leads nowhere: no toast and no navigation.
                    if (generateAssessmentReport != null) {

                        if (generateAssessmentReport.getErrors() != null) {
                            dataManager.toast(activity, generateAssessmentReport.getErrors());
                            // Returning here leaves the caller on screen with the error toast and
                            // no navigation.
                            return;
                        }
                        if (assessment_category.equals("General Information")) {
                            Intent intent = new Intent(activity, PersonalInformationActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {

                            // assessment_type travels as report_sub_type_url, hide_radar is true,
                            // and TILE_POSITION is the string "1", not an int.
                            activity.startActivity(new Intent(activity, SingleWellBeingReportActivity.class).putExtra("report_sub_type_url", assessment_type).putExtra("assessment_version", assessment_version).putExtra("hide_radar", true).putExtra("TILE_POSITION", "1").putStringArrayListExtra("show_all_pregnancy_report", access_category));
                            activity.finish();
                        }
                    }
                }

                @Override
                public void onSuccessError(String message) {
                    // Failures only toast; the caller activity is neither finished nor navigated
                    // away from.
                    dataManager.toast(activity, message);
                }

                @Override
                public void onError(NetworkError networkError) {
                    dataManager.toast(activity, networkError.getMessage());
                }
            });
        } else {

            activity.getPreferences(Context.MODE_PRIVATE);

            CustomToast.makeText(activity, "Report will be generated once network is available!!!", Toast.LENGTH_SHORT).show();
            // Store the answers locally so they can be uploaded once the network is back
            MySql mySql = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
            SQLiteDatabase myDB = mySql.getWritableDatabase();
            Gson gson = new Gson();
            String answers_list = gson.toJson(jsonModel);

            // Navigation happens only after the database opened and the insert was called; with a
            // closed database the caller stays put.
            if (myDB.isOpen()) {
                ContentValues myCV = new ContentValues();
                myCV.put("ASSESSMENT_NAME", jsonModel.getAssessmentData().getAssessmentType());
                myCV.put("ANSWER_LIST", answers_list);
                myCV.put("TOKEN", dataManager.get(AppConstants.HB_USER_TOKEN, ""));
                myCV.put("UPLOADED_STATUS", 0);
                myCV.put("ASSESSMENT_SUB_TYPE", jsonModel.getAssessmentData().getAssessmentSubType());
                myDB.insert("Assessment_Answers_Table", null, myCV);
                Log.i("ForUpdatingCode", "Inserrted successfully");
                myDB.close();
                // Offline storage routes the same way as an online success, even though no request
                // has been sent.
                if (assessment_category.equals("General Information")) {
                    Intent intent = new Intent(activity, PersonalInformationActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {

                    activity.startActivity(new Intent(activity, SingleWellBeingReportActivity.class).putExtra("report_sub_type_url", assessment_type).putExtra("assessment_version", assessment_version).putExtra("hide_radar", true).putExtra("TILE_POSITION", "1").putStringArrayListExtra("show_all_pregnancy_report", access_category));
                    activity.finish();
                }


            }
        }
    }


}

/*
 * Declares the presenter contracts for the app's screens, each as a nested interface inside an
 * outer interface that only groups them; nested interfaces of an interface are implicitly public
 * and static, so they are referred to as CommonPresenter.X. No behaviour lives here, only
 * signatures that a presenter class must implement. The assessment contracts repeat one set of
 * members: init, validate, previous, save, generate report and load adapter. Three payment checks
 * take callback types declared on implementation classes, so this file compiles only alongside
 * those classes.
 */
package com.talvetro.nsmiles.mvp.commonmvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.mvp.assessments.jobassessment.implementation.JobCategoryImplementation;
import com.talvetro.nsmiles.mvp.assessments.student.category.achievecategory.AchieveExamCategoryImplementation;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.implementation.WellBeingCategoryImplementation;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel.AssessmentJsonModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Question;
import com.talvetro.nsmiles.mvp.registergarden.HBUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no members of its own and serves only as a namespace for the nested contracts below.
 */
public interface CommonPresenter {

    /*****************************************
     * Garden home presenter interface
     */
    interface GardenHomePresenter {
        /**
         * The target is passed as a Class object rather than an Intent, with an int badge count
         * alongside it.
         */
        void loadActivity(Class activityPath, int badgeCount);

        /**
         * Unlike loadDefaultFragment, the caller picks the container view id, an optional Bundle
         * of arguments and whether the transaction goes on the back stack.
         */
        void loadSelectedFragment(Fragment select_fragment, Bundle bundle, int containerId, boolean isBackStack);

        void loadDefaultFragment(Fragment select_Fragment);

        void pushPrimaryProfile();

        void pushSecondaryProfile();

        void getPaymentStatus();

        /**
         * AssessmentType is a plain int code, so caller and implementer must agree on its values.
         */
        void loadAssessmentActivity(int AssessmentType);
    }
    /*****************************************
     * User auth fragment activity
     */
    interface UserAuthPresenter {
        void loadSelectedFragment(Fragment fragment, boolean isBackstack);

        /**
         * Differs from loadSelectedFragment by taking a hidden flag and a Bundle instead of a
         * back-stack flag.
         */
        void loadFragmentWithBunlde(Fragment fragment, boolean isHidden, Bundle bundle);

        void loadDefaultFragment(Fragment fragment);

        /**
         * Takes no argument, so the implementer alone decides which fragment is removed.
         */
        void removeFragment();
    }

    /*****************************************
     * 14 day day plan activity
     */

    interface FourteenDayPresenter {
        void getUserFirstName();

        void getUserContent();

        void beginOnClickListener();

    }
    /*****************************************
     * REGISTER GARDEN PRESENTER
     */
    interface RegisterGardenPresenter {
        void pushAlertSettings();

        void registerOnClickListener(View view);

        /**
         * The only member here that returns a value; the others are void, so any outcome they
         * produce must reach the caller some other way, such as through the view.
         */
        boolean checkValidation();

        /**
         * Receives an HBUser that the caller has already built.
         */
        void registrationApiCalling(HBUser hbUser);
    }

    /*****************************************
     * SIGNIN GARDEN PRESENTER
     */
     interface SignInGardenPresenter {

        void loginOnClickListener(boolean isReset);

        void forgotPasswordOnClickListener();

        boolean checkValidation();

        void loginApiCalling(HBUser hbUser);
    }

    /****************************************
     * User profile presenter
     ***************************************/

    interface UserProfilePresenter {
        void getAllUserDetails();

        void startActivity(Class clsName);
    }

    /****************************************
     * Student exam pressure category activity presenter interface
     * These methods can only be accessed using the presenter class object.
     ***************************************/
    interface StudentCategoryPresenter {
        void startExamPressureActivity(Class className);

        void checkOverComeExamPressurePaymentStatus();

        void checkExamPressureCompleted();
    }

    /*
     * Wellbeing assessment
     **/
    interface WellBeingAssessmentPresenter {
        /* *
         * Initialise global variables
         */
        void initAssessmentData();

        /**
         * Method for validating user answer
         */
        void validateAssessmentAnswer();
        /**
         * Method for next button onClickListener. click on next button and call adapter methods
         */
        void nextButtonClickListener();
        /**
         * Method for previous button onClickListener. click on previous button and call adapter methods
         */
        void previousButtonClickListener();
        /**
         * Method for saving answers
         */
        void saveAnswer(List<Question> questionList);
        /**
         * Method for handling API request response
         */
        void callReportGenerateApi(AssessmentJsonModel assessmentJsonModel);
        /**
         * Method for loading the questions into the assessment adapter
         */
        void callAssessmentAdapter(List<Question> questionList);
    }
    /**
     * Only the payment check takes a callback; the four status checks take nothing and return
     * void.
     */
    interface AchieveExamCategoryPresenter {
        void checkWillPowerStatus();

        void checkStudyPlannerStatus();

        void checkConcentrationStatus();

        void adapter();

        void checkMultipleIntelligenceStatus();

        /**
         * The callback type is nested in AchieveExamCategoryImplementation, so every implementer
         * depends on that class.
         */
        void checkAchieveExamPaymentStatus(AchieveExamCategoryImplementation.AchieveCallBack callBack);

        void initData();
    }

    /****************************************
     * Wellbeing category presenter interface
     * These methods can only be accessed using the presenter class object.
     ***************************************/
    interface WellBeingCategoryPresenter {
        void checkAAssessmentCompletedStatus();

        /**
         * Same pattern as the other payment checks: the callback type belongs to
         * WellBeingCategoryImplementation.
         */
        void checkAssessmentPaymentStatus(WellBeingCategoryImplementation.WellBeingCallBack callBack);

        /**
         * Receives the category names as a concrete ArrayList, not a List.
         */
        void showCategoryReport(ArrayList<String> categoryNameList);

        void viewDetailReport();

        void viewCombinedReport();

        /**
         * categoryReportStatus and categoryReportStatuss are separate methods; an implementer must
         * provide both.
         */
        void categoryReportStatus();

        void categoryReportStatuss();

        void callAdapter();

        /**
         * Shares its name with the lifecycle callback but is a plain interface method; it runs
         * only when some caller invokes it.
         */
        void onDestroy();

        void initCorporateData();
    }

    /**
     * Has the same six members as StudentExamSuccessPresenter and StudentExamPressurePresenter,
     * and matches WellBeingAssessmentPresenter without nextButtonClickListener; the four remain
     * distinct types, so a class serving several must implement each one.
     */
    interface JobAssessmentPresenter {
        void initAssessmentData();

        void validateAssessmentAnswer();

        void previousButtonClickListener();

        void saveAnswer(List<Question> questionList);

        void callReportGenerateApi(AssessmentJsonModel assessmentJsonModel);

        void callAssessmentAdapter(List<Question> questionList);
    }

    interface StudentExamSuccessPresenter {
        void initAssessmentData();

        void validateAssessmentAnswer();

        void previousButtonClickListener();

        void saveAnswer(List<Question> questionList);

        void callReportGenerateApi(AssessmentJsonModel assessmentJsonModel);

        void callAssessmentAdapter(List<Question> questionList);
    }

    interface StudentExamPressurePresenter {
        void initAssessmentData();

        void validateAssessmentAnswer();

        void previousButtonClickListener();

        void saveAnswer(List<Question> questionList);

        void callReportGenerateApi(AssessmentJsonModel assessmentJsonModel);

        void callAssessmentAdapter(List<Question> questionList);
    }
    interface ExamPressureReportPresenter {
       void fetchExamPressureReport();
    }

    interface ReportInterface {
        /**
         * Passes a boolean flag together with the int score in a single call.
         */
        void scoreInfomation(boolean isLow, int score);
    }
    interface APICallBack {
        /**
         * Signals completion only; no result, status or error travels with it, so anything else a
         * receiver needs must come from elsewhere.
         */
        void apiCallingCompleted();
    }
    interface JobCategoryPresenter {
        void startWellBeingAssessment(String code);

        void checkAssessmentCompleted();

        /**
         * The payment callback type here belongs to JobCategoryImplementation.
         */
        void checkAssessmentPaymentStatus(JobCategoryImplementation.JobPaymentCallBack callBack);

        /**
         * Like onDestroy elsewhere, this is an ordinary method and is not called by the Android
         * lifecycle on its own.
         */
        void onStop();

        /**
         * The report is identified by a file name string.
         */
        void startReportActivity(String fileName);

        void loadAdapter();

        void emailPdf();

        void downloadPdf();

        void initAssessmentData();
    }
    interface StudentStudySkillReportPresenter {
        void fetchData();
    }

    interface MultipleReportPresenter {
        void initilizeRadarChartComponent();

        void RadarChart();

        void fetchReportData();

        /**
         * Another plain method that shares a lifecycle name; it does nothing unless a caller
         * invokes it.
         */
        void onDestroy();
    }
    interface DepressionPresenter {
        void initData();
    }
    interface MindSpaPresenter {
        void initData();
        void callAdapter();
    }

}

/*
 * Declares the view contracts that presenters call back into, one nested interface per screen
 * inside an outer interface that only groups them. Many extend HBView, so their implementers must
 * also provide that base set of progress, success, error and no-internet methods. Others, such as
 * JobAssessmentView and WellBeingAssessmentView, stand alone and declare their own showProgress
 * and hideProgress. StudentExamSuccessView and StudentExamPressureView add nothing to
 * JobAssessmentView, and several HBView extensions are empty, so one screen class can satisfy
 * several of them with the same methods.
 */
package com.talvetro.nsmiles.mvp.commonmvp;

import android.widget.Button;
import android.widget.EditText;

import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;

import java.util.List;

public interface CommonView{
    /*****************************************
     * Garden home view interface
     */
    interface GardenHomeView {
        /**
         * Unlike the HBView screens, this view has only an error message and a network prompt.
         */
        void displayErrorMessage(String message);
        void networkRequired();
    }
    /*****************************************
     * 14 day day plan activity
     */
    interface FourteenDaysView {
        void displayFirstName(String firstName);

        void displayElderlyMale();

        void displayElderlyGirl();

        void displayEmployeeMale();

        void displayEmployeeGirl();

        void displayHealthCareMale();

        void displayHealthCareGirl();

        void displayStudentGirl();

        void displayStudentBoy();

        void displayJobGirl();

        void displayJobBoy();
    }
    /*****************************************
     * Register activity interface
     */
    interface RegisterView extends HBView {
        /**
         * RegisterView hands out the EditText widgets themselves, so the presenter works with live
         * views rather than copied strings.
         */
        EditText getEmail();
        EditText getName();
        EditText getPassword();
        EditText getMobileNumber();
        /**
         * A lower-case method name that returns the Button; it is not a field.
         */
        Button register_btn();
        void showHint();
        void hideKeyboard();
        /**
         * Separate from the inherited showErrorMessage; implementers must provide both.
         */
        void registerError(String message);
    }
    /*****************************************
     * SignIn activity interface
     */
    interface SignInView extends HBView {
        EditText getEmail();

        EditText getPassword();

        Button getButton();

        /**
         * Each of these four toggles takes a boolean in one method, rather than the show/hide
         * pairs used elsewhere.
         */
        void showHideNewUserLayout(boolean state);

        void showHideUserNotExistLayout(boolean state);

        void showHideForgotLayout(boolean state);

        void showHideForgotResetLayout(boolean state);

        void reset(String success_message);

        void signError(String message);

        /**
         * showLoader and hideLoader exist next to the inherited showProgress and hideProgress; the
         * two pairs are independent methods.
         */
        void showLoader();

        void hideLoader();

        void hideKeyboard();
    }
    /********************************************
     * Student exam pressure category activity view interface
     */
    interface StudentCategoryView extends HBView {
        void showExamPressureTextView();
        void showRetry();
        void hideRetry();
    }
    /*
     * user profile views
     */
    interface UserProfileView {

        /**
         * All five arguments are positional Strings, so swapping two of them still compiles and
         * shows the wrong values.
         */
        void userData(String name, String email, String mobileNumber, String blockName, String cityName);

        void showAlert();

        void hideSecondaryProfile();

    }
    /****************************************
     * Wellbeing assessment view interface
     * These methods can only be accessed using the view class object.
     **************************************/
    interface WellBeingAssessmentView {
        void hideFooterLayout();

        void showFooterLayout();

        void hidePreviousButton();

        void showPreviousButton();

        void hideNextButton();

        void showNextButton();

        void showProgress();

        void hideProgress();

        void assignProgressBar(int progress);

        void updateProgressBar(int progress);

        void finishActivity();

        void networkRequired();

        void stopBackgroundAnimation();

        void resumeBackgroundAnimation();
    }
    /****************************************
     * Wellbeing category view interface
     * These methods can only be accessed using the view class object.
     ***************************************/

    interface WellBeingCategoryView extends HBView {
        void printTitle(String Title);

        /**
         * Has the same name and signature as GoalsCategoryView.assessmentstatred, so a class
         * implementing both needs only one method.
         */
        void assessmentstatred(List<WellBeingCategoryCategory> dataList);

        void disableCombainedReportButton();
        void showCombinedReportButton();
        void showRetry();
        void hideRetry();
    }
    interface JobCategoryView extends HBView {
        void updateTitle(String Title,String type);

        void showReportHideAssessment();
    }

    /**
     * Empty; every member comes from JobAssessmentView, declared just below, because declaration
     * order does not matter in Java.
     */
    interface StudentExamSuccessView extends JobAssessmentView {

    }

    /**
     * Does not extend HBView, yet its showProgress and hideProgress match HBView's signatures, so
     * a class implementing both needs only one method for each.
     */
    interface JobAssessmentView {
        void networkRequired();

        void hideFooterLayout();

        void showFooterLayout();

        void hidePreviousButton();

        void showPreviousButton();

        void showProgress();

        void hideProgress();

        void finishActivity();

        void assignProgressBar(int progress);

        void updateProgressBar(int progress);
    }
    interface GoalsCategoryView {
        void assessmentstatred(List<WellBeingCategoryCategory> dataList);
    }
    /**
     * Like StudentExamSuccessView, this adds no members to JobAssessmentView.
     */
    interface StudentExamPressureView extends JobAssessmentView{

    }
    interface ExamPressureReportView extends HBView {
        /**
         * The report arrives as a ready title and content string.
         */
        void showReport(String title, String content);
    }


    /**
     * Empty; its whole contract is the five HBView methods, as with the next three HBView
     * extensions.
     */
    interface AchieveExamCategoryView extends HBView {

    }
    interface MultipleReportView extends HBView {

    }
    interface StudentStudySkillReportView extends HBView {

    }
    interface DepressionView extends HBView {

    }
    /**
     * Has no members and extends nothing, so it only marks a type.
     */
    interface MindSpaView {

    }
}

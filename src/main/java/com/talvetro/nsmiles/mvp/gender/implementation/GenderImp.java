/*
 * Presenter for a screen where the user picks a title radio button and enters a first name.
 * Pressing proceed goes through gender(), which checks both inputs, maps the label to "Male" or
 * "Female", saves the pair through CommonUtils, then calls logFirebaseAnalytics to log an event
 * and open the next screen. getGenderDetails restores earlier values from SharedPreferences. The
 * gender and first_name fields are shared between these methods. checkIntentDataAvailable must run
 * before proceed is pressed, because its go_home flag picks the next screen.
 */
package com.talvetro.nsmiles.mvp.gender.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.mvp.gender.presenter.GenderPresenter;
import com.talvetro.nsmiles.mvp.gender.view.GenderView;
import com.talvetro.nsmiles.mvp.userprofile.UserProfileActivity;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.authendication.SignUpActivity;

public class GenderImp implements GenderPresenter {

    private GenderView genderView;
    private Activity activity;
    private Context context = null;
    private SharedPreferences prefs;
    /**
     * After gender() this holds "Male" or "Female"; after getGenderDetails it holds whatever was
     * stored under "hb_gender".
     */
    private String gender;
    /**
     * Sent as email_id in analytics for users who are not signed in, so it is null until gender()
     * or getGenderDetails sets it.
     */
    private String first_name;
    private CommonUtils commonUtils;
    /**
     * Set only by checkIntentDataAvailable; it decides where logFirebaseAnalytics navigates.
     */
    private boolean go_home=false;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The screen name is recorded on the analytics instance as soon as the presenter is built.
     */
    public GenderImp(GenderView genderView, Activity activity,FirebaseAnalytics mFirebaseAnalytics) {
        this.genderView=genderView;
        this.activity=activity;
        this.mFirebaseAnalytics=mFirebaseAnalytics;
        mFirebaseAnalytics.setCurrentScreen(activity, "Gender", "onCreate");
        commonUtils=new CommonUtils();
    }

    @Override
    public void hideErrorMessage() {
        genderView.genderErrorHide();
        genderView.nameErrorHide();
    }

    @Override
    public void gender(RadioGroup genderId,String firstName) {
        genderView.genderErrorHide();
        genderView.nameErrorHide();
        if(genderId.getCheckedRadioButtonId() == -1 && TextUtils.isEmpty(firstName)){
            genderView.genderMandatoryError();
            genderView.genderNameMandatoryError();
        }
        else if (genderId.getCheckedRadioButtonId()==-1) {
            genderView.genderMandatoryError();
        }
        else if (TextUtils.isEmpty(firstName)){
        genderView.genderNameMandatoryError();
       }
        else {
            genderView.genderErrorHide();
            genderView.nameErrorHide();
            int selectId = genderId.getCheckedRadioButtonId();
            // The checked id is looked up in the activity, so the RadioGroup must be part of that
            // activity's layout.
            RadioButton radioButton = activity.findViewById(selectId);
            gender = radioButton.getText().toString();
            // The label comparison ignores case, so "Mr." or "mr." gives "Male"; any other label,
            // for example "Ms.", gives "Female".
            if (gender.equalsIgnoreCase("Mr.")) {
                gender = "Male";
            } else {
                gender = "Female";
            }
            first_name=firstName;
            // Values are saved before logging, because logFirebaseAnalytics also starts the next
            // screen.
            commonUtils.setGenderDetailsAndFirstName(gender, first_name, activity);
            //gender,name Firebase Analytics
            logFirebaseAnalytics();
        }

    }
    @Override
    public void getGenderDetails() {
        prefs = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        gender = prefs.getString("hb_gender", "");
        first_name = prefs.getString("hb_first_name", "");
        // A selection is restored only when both stored values are non-empty. Otherwise only the
        // name is pre-filled from "user_name", and no radio button is checked.
        if (gender.length() > 0 && first_name.length() > 0) {
            genderView.getGenderName(first_name);
            if (gender.equalsIgnoreCase("Male")) {
                genderView.checkMaleRadio();
            } else {
                genderView.checkFemaleRadio();
            }
        }
        else {
            first_name = prefs.getString("user_name", "");
            if (first_name.length() > 0) {
                genderView.getGenderName(first_name);
            }
        }
    }

    @Override
    public void checkIntentDataAvailable(Intent intent_receive) {
        // A null intent is ignored. Both extras are tested by presence only, and their values are
        // never read.
        if(intent_receive!=null){
            if(intent_receive.hasExtra("HIDE_SIGN_IN")){
                genderView.hideSignInLayout();
            }
            if(intent_receive.hasExtra("GO_HOME")){
                go_home=true;
            }
        }
    }
    @Override
    public void redirectToSignInScreen() {
        // Google Analytics events
        Bundle params = new Bundle();
        params.putString("device_id", AppConstants.DEVICE_ID);
        params.putString("operating_system", "ANDROID");
        params.putString("android_os",CommonUtils.device_info(activity));
        params.putString("class_name","Gender");
        params.putString("button_action","Name_Signin");
        // Only a login status equal to "true" (ignoring case) counts as signed in; any other value
        // sends first_name as email_id.
        if(commonUtils.getUserLoginStatus(activity).equalsIgnoreCase("true")){
            params.putString("email_id",commonUtils.getUserEmail(activity));
            params.putString("description","Signed user");
        }
        else {
            params.putString("email_id",first_name);
            params.putString("description","New user");
        }
        mFirebaseAnalytics.logEvent("Name_Signin", params);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // Both durations are in milliseconds: a 20 s minimum session and a 30 min timeout.
        mFirebaseAnalytics.setMinimumSessionDuration(20000);
        mFirebaseAnalytics.setSessionTimeoutDuration(1800000);
        // This activity is not finished, so it stays on the back stack under the sign-up screen.
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }
    @Override
    public void hideSignInLayout() {
        // For users who are not signed in, the sign-in area is left as it is.
        if(commonUtils.getUserLoginStatus(activity).equalsIgnoreCase("true")){
            genderView.hideSignInLayout();
        }
    }
    @Override
    public void logFirebaseAnalytics() {
      try {
            // Google Analytics events
            Bundle params = new Bundle();
            params.putString("device_id", AppConstants.DEVICE_ID);
            params.putString("operating_system", "ANDROID");
            params.putString("android_os", CommonUtils.device_info(activity));
            params.putString("class_name", "Gender");
            // The action joins name and gender, for example the name followed by " Proceed Male".
            params.putString("button_action", first_name + " Proceed " + gender);
            if (commonUtils.getUserLoginStatus(activity).equalsIgnoreCase("true")) {
                params.putString("email_id", commonUtils.getUserEmail(activity));
                params.putString("description", "Signed user");
            } else {
                params.putString("email_id", first_name);
                params.putString("description", "New user");
            }
            // The event name depends on the choice: "Name_proceed_Male" or "Name_proceed_Female".
            String eventName = "Name_proceed_" + gender;
            mFirebaseAnalytics.logEvent(eventName, params);
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            mFirebaseAnalytics.setMinimumSessionDuration(20000);
            mFirebaseAnalytics.setSessionTimeoutDuration(1800000);
            //check whether activity called only to check user sign in or regular.
            if (go_home) {
               // Finishing here keeps Back from returning to this screen after going home; the
               // profile branch leaves this screen open.
               activity.startActivity(new Intent(activity, HomeScreenActivity.class));
               activity.finish();
            } else {
                //create new profile experience.
                activity.startActivity(new Intent(activity, UserProfileActivity.class).putExtra("load", "load"));
            }
       }catch (Exception e){
          // Any failure during logging or navigation is printed and swallowed, so the user stays
          // on this screen with the values already saved.
          e.printStackTrace();
       }
   }
}

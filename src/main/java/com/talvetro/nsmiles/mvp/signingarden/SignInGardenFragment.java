/*
 * Sign-in screen built as an activity: it inflates its layout, gets DataManager and Service
 * injected, prefills the email from stored preferences, and hands the fields and itself to a
 * SignInImplementation that does the login and forgot-password work. Clicks are forwarded to that
 * implementation. It calls back through the CommonView.SignInView methods here to show or hide
 * loaders, snackbars, a dialog and the keyboard. The corporate-user switch only changes the
 * boolean passed to login.
 */
package com.talvetro.nsmiles.mvp.signingarden;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

import javax.inject.Inject;

public class SignInGardenFragment extends AppCompatActivity implements View.OnClickListener, TextWatcher, CommonView.SignInView {

    /**
     * Built in renderView from the injected members, so it must not be created before injection
     * has run.
     */
    private SignInImplementation inImplementation;
    /**
     * Package-private rather than private so the members injector in this package can assign it;
     * null until renderView runs the injection.
     */
    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    private EditText email_et, password_et;
    private Button sign_in_btn;
    private CommonView.SignInView view;
    private View progressOverlay;
    private Activity activity;
    private ScrollView scroll_view;
    private InputMethodManager inputManager;
    private ImageView close_screen;
    private String from_screen;
    private SharedPreferences sharedPreferences;
    FirebaseAnalytics firebaseAnalytics;
    private String preFilledEmail;
    private PreferenceManager preferenceManager;
    private TextView forgotPassword,forgot_password_tv;
    /**
     * Decides the flag passed to login: "Yes" gives true, any other text gives false. Starts as
     * "Yes" and only signInFromCorporateUser changes it.
     */
    private String infoText = "Yes";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before renderView, because every findViewById there looks up
        // views in this content view.
        setContentView(R.layout.activity_sign_in_garden);

        this.activity = this;
        sharedPreferences = getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        renderView();
    }


    /**
     * Runs injection first, since dataManager and service are handed to SignInImplementation below
     * and would be null otherwise; then binds views, prefills the email, reads the caller's
     * FROM_SCREEN extra and builds the implementation.
     */
    private void renderView() {
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(
                this);
        this.view = this;
        progressOverlay = findViewById(R.id.progress_overlay);
        scroll_view = findViewById(R.id.scroll_view);
        close_screen = findViewById(R.id.close_screen);
        email_et = findViewById(R.id.email_et);
        password_et = findViewById(R.id.password_et);
        sign_in_btn = findViewById(R.id.sign_in_btn);
        forgotPassword = findViewById(R.id.forgotPassword);

        preferenceManager = new PreferenceManager(this);
        // Falls back to an empty string when no email has been stored.
        preFilledEmail = preferenceManager.get(AppConstants.HB_USER_EMAIL, "");

        Log.d("preFilledEmail", "check");
        Log.d("preFilledEmail", preFilledEmail);

        Log.d("PreferenceManagerLogin", preferenceManager.get(AppConstants.HB_USER_EMAIL, ""));

        // Puts the stored email into the field so a returning user does not have to type it again.
        if (preFilledEmail != null && preFilledEmail!="")
            email_et.setText(preFilledEmail);
        close_screen.setOnClickListener(this);

        sign_in_btn.setOnClickListener(this);
        email_et.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);

        Intent intent = getIntent();
        // Without this extra, from_screen stays null and is passed to the implementation as null.
        if (intent.hasExtra("FROM_SCREEN"))
            from_screen = intent.getStringExtra("FROM_SCREEN");

        // The same activity is passed as both the Activity and the SignInView, so the
        // implementation's callbacks land on the methods below.
        inImplementation = new SignInImplementation(activity, firebaseAnalytics, from_screen, view, dataManager, service);

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Kept for hideKeyboard, which needs it to close the soft keyboard.
        inputManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Example: true sets infoText to the corporate text, so a later sign-in click calls
     * loginOnClickListener(false); false restores "Yes", and the click then passes true.
     */
    public void signInFromCorporateUser(boolean isCorporateUser){
        if (isCorporateUser){
            infoText = "I'am a corporate user";
        }
        else {
            infoText = "Yes";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_screen:
                // Opens the home screen and finishes this one so Back does not return to sign-in.
                startActivity(new Intent(SignInGardenFragment.this, HomeScreenActivity.class));
                finish();
                break;
            case R.id.sign_in_btn:
                if (infoText.equals("Yes"))
                    inImplementation.loginOnClickListener(true);
                else
                    inImplementation.loginOnClickListener(false);
                break;
            case R.id.forgotPassword:
                inImplementation.forgotPasswordOnClickListener();
                break;
        }


    }

    @Override
    public void internetRequired() {
        // Shows the network message twice: first as a toast, then as an alert that uses the same
        // string for both title and message.
        dataManager.toast(activity, getResources().getString(R.string.network_message));
        dataManager.alert(activity, getResources().getString(R.string.network_message), getResources().getString(R.string.network_message), "Ok");
    }

    @Override
    public void showProgress() {
        // Takes focus away from the sign-in button while the overlay shows, and hideProgress gives
        // it back. showLoader and hideLoader drive the same overlay without touching the button.
        sign_in_btn.setFocusable(false);
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        sign_in_btn.setFocusable(true);
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void showErrorMessage(String message) {
        // The error snackbar is anchored to the window's root view, while success messages and
        // sign-in errors below attach to the scroll view; all of them go through
        // showSnackBarError.
        dataManager.showSnackBarError(activity.findViewById(android.R.id.content).getRootView(), message);
    }

    @Override
    public void showSuccessMessage(String message) {
        dataManager.showSnackBarError(scroll_view, message);
    }


    @Override
    public void signError(String message) {
        dataManager.showSnackBarError(scroll_view, message);
    }

    @Override
    public EditText getEmail() {
        return email_et;
    }

    @Override
    public EditText getPassword() {
        return password_et;
    }

    @Override
    public Button getButton() {
        return sign_in_btn;
    }

    @Override
    public void hideKeyboard() {
        // Only hides the keyboard when some view has focus; with none, getCurrentFocus returns
        // null and there is no window token to pass.
        if (activity.getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showHideUserNotExistLayout(boolean isVisibile) {
        // Only the true case acts: it shows a dialog without buttons that the user closes by
        // touching outside it. False does not dismiss a dialog already shown.
        if (isVisibile) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle("Oops. That didn't match. Did you type your email id wrong?");
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * These three layout toggles do nothing on this screen, so calls to them have no visible
     * effect.
     */
    @Override
    public void showHideForgotLayout(boolean isVisibile) {

    }

    @Override
    public void showHideForgotResetLayout(boolean isVisibile) {

    }

    @Override
    public void showHideNewUserLayout(boolean isVisibile) {

    }


    @Override
    public void reset(String message) {
        // Only clears the password; the message argument is ignored.
        password_et.setText("");
    }

    @Override
    public void showLoader() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideLoader() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    /**
     * These TextWatcher callbacks are empty, so text edits trigger nothing here.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}

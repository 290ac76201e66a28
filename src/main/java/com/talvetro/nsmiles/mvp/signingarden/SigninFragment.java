/*
 * Shows the sign-in form as a fragment and acts as the view for SignInImplementation. onCreateView
 * injects the dependencies, finds the views, pre-fills the last stored e-mail, and builds the
 * presenter with the host activity's FROM_SCREEN extra. Clicks are then forwarded to the
 * presenter. The view callbacks toggle the progress overlay, show messages in a snackbar and clear
 * the password after a refused sign-in.
 */
package com.talvetro.nsmiles.mvp.signingarden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

import javax.inject.Inject;

/**
 * The sign-in tab of RegisterGardenFragment: the Fragment form of SignInGardenFragment, with the
 * same layout and the same presenter.
 */
public class SigninFragment extends Fragment implements View.OnClickListener, CommonView.SignInView {

    /**
     * Both fields are filled by the inject(this) call in onCreateView. They are package-visible so
     * the injector can assign them.
     */
    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    /**
     * Created once per view in onCreateView; onClick relies on it existing.
     */
    private SignInImplementation inImplementation;
    private Activity activity;
    private EditText email_et, password_et;
    private Button sign_in_btn;
    private View progressOverlay, scroll_view;
    private InputMethodManager inputManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sign_in_garden, container, false);
        activity = getActivity();
        // Injection comes first, because the presenter captures dataManager and service.
        ((BaseApplication) activity.getApplication()).getmApplicationApiComponent().inject(this);
        progressOverlay = view.findViewById(R.id.progress_overlay);
        scroll_view = view.findViewById(R.id.scroll_view);
        email_et = view.findViewById(R.id.email_et);
        password_et = view.findViewById(R.id.password_et);
        sign_in_btn = view.findViewById(R.id.sign_in_btn);
        // Pre-filled with the e-mail saveUser last stored, so a returning user types only the
        // password.
        email_et.setText(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        view.findViewById(R.id.close_screen).setOnClickListener(this);
        view.findViewById(R.id.forgotPassword).setOnClickListener(this);
        sign_in_btn.setOnClickListener(this);
        // Kept for hideKeyboard, which needs it on every click.
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // FROM_SCREEN is read from the host activity's intent, not from fragment arguments. When
        // it is absent, openHome adds no extra.
        inImplementation = new SignInImplementation(activity, FirebaseAnalytics.getInstance(activity),
                activity.getIntent().getStringExtra("FROM_SCREEN"), this, dataManager, service);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_screen:
                // Closing goes to home without signing in and finishes the host activity.
                startActivity(new Intent(activity, HomeScreenActivity.class));
                activity.finish();
                break;
            case R.id.sign_in_btn:
                // Passing true makes a refused sign-in clear the password through reset.
                inImplementation.loginOnClickListener(true);
                break;
            case R.id.forgotPassword:
                inImplementation.forgotPasswordOnClickListener();
                break;
        }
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
    public void internetRequired() {
        dataManager.alert(activity, getString(R.string.network_message), getString(R.string.network_message), "Ok");
    }

    @Override
    public void showProgress() {
        // The button is made unfocusable for the request and made focusable again in hideProgress.
        sign_in_btn.setFocusable(false);
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        sign_in_btn.setFocusable(true);
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void showLoader() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideLoader() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void showErrorMessage(String message) {
        dataManager.showSnackBarError(scroll_view, message);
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
    public void reset(String message) {
        // The message is not used; a refusal only empties the password so it can be typed again.
        password_et.setText("");
    }

    @Override
    public void hideKeyboard() {
        // With nothing focused there is no window token and no keyboard to hide.
        if (activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * These four view callbacks are left empty, so calls to them have no effect on this form.
     */
    @Override
    public void showHideUserNotExistLayout(boolean isVisible) {
    }

    @Override
    public void showHideForgotLayout(boolean isVisible) {
    }

    @Override
    public void showHideForgotResetLayout(boolean isVisible) {
    }

    @Override
    public void showHideNewUserLayout(boolean isVisible) {
    }
}

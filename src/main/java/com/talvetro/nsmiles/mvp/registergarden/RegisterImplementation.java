/*
 * Runs the registration form. A click checks the network, then the three fields, builds an HBUser
 * and sends the register request. On success the same HBUser is sent to login, and the result is
 * stored and home is opened through SignInImplementation's static helpers. A failure at either
 * step hides the progress and shows the message. pushAlertSettings is a separate call that sends
 * the stored e-mail and gender with the stored token.
 */
package com.talvetro.nsmiles.mvp.registergarden;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.AlertNotification;
import com.talvetro.nsmiles.model.AlertNotificationSuccess;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.registergarden.model.RegisterSuccess;
import com.talvetro.nsmiles.mvp.signingarden.SignInImplementation;
import com.talvetro.nsmiles.mvp.signingarden.model.LoginSuccess;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

/**
 * Presenter of the registration form: checks the fields, registers the user, signs the new
 * account in and opens the home screen. The profile's first run sends the notification settings
 * once the gender is saved.
 */
public class RegisterImplementation implements CommonPresenter.RegisterGardenPresenter {

    private Activity activity;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Passed to openHome to choose which part of home opens after sign-in.
     */
    private String fromScreen;
    private CommonView.RegisterView view;
    private DataManager dataManager;
    private Service service;

    public RegisterImplementation(Activity activity, FirebaseAnalytics firebaseAnalytics, String fromScreen,
                                  CommonView.RegisterView view, DataManager dataManager, Service service) {
        this.activity = activity;
        this.firebaseAnalytics = firebaseAnalytics;
        this.fromScreen = fromScreen;
        this.view = view;
        this.dataManager = dataManager;
        this.service = service;
    }

    /**
     * Sends the signed-in user's gender for the reminder notifications.
     */
    @Override
    public void pushAlertSettings() {
        AlertNotification alertNotification = new AlertNotification();
        // E-mail and token are the values saveUser stored, so this call relies on an earlier
        // sign-in having stored them.
        alertNotification.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        alertNotification.setGender(new CommonUtils().getGender(activity));
        // The stored token is sent with a "Bearer " prefix.
        service.updateNotificationGender("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), alertNotification,
                new Service.NotificationGenderCallBack() {
                    @Override
                    public void onSuccess(AlertNotificationSuccess alertNotificationSuccess) {
                        // Both outcomes are only logged, and nothing is shown to the user.
                        dataManager.infoLog("Register", "Alert settings saved " + alertNotificationSuccess.getId());
                    }

                    @Override
                    public void onError(NetworkError e) {
                        dataManager.infoLog("Register", "Alert settings not saved " + e.getMessage());
                    }
                });
    }

    @Override
    public void registerOnClickListener(View clicked) {
        view.hideKeyboard();
        // The network check comes first, so an offline click shows the alert without marking any
        // field.
        if (!dataManager.isNetworkAvailable(activity)) {
            view.internetRequired();
        } else if (checkValidation()) {
            HBUser hbUser = new HBUser();
            hbUser.setName(view.getName().getText().toString().trim());
            hbUser.setEmail(view.getEmail().getText().toString().trim());
            hbUser.setPassword(view.getPassword().getText().toString().trim());
            // Uses the role saved under AppConstants.ROLE, which saveUser writes from the user's
            // last role.
            hbUser.setUserRole(dataManager.get(AppConstants.ROLE, ""));
            registrationApiCalling(hbUser);
        }
    }

    @Override
    public boolean checkValidation() {
        // Each field is checked into its own variable before combining, so every bad field gets
        // its message at once. With an empty name and an empty password, both show errors. Within
        // the e-mail check, isValid runs only if hasText passed.
        boolean name = CommonUtils.hasText(view.getName(), "Please enter name");
        boolean email = CommonUtils.hasText(view.getEmail(), "Please enter email id")
                && CommonUtils.isValid(view.getEmail(), "Please enter valid email id");
        boolean password = CommonUtils.hasText(view.getPassword(), "Please enter password");
        return name && email && password;
    }

    /**
     * A new account has no token yet, so it is signed in with the same e-mail and password as soon
     * as the server has registered it.
     */
    @Override
    public void registrationApiCalling(final HBUser hbUser) {
        // The progress stays up until one of the four final callbacks hides it.
        view.showProgress();
        // No token exists before registration, so the auth argument is empty.
        service.UserRegistration("", hbUser, new Service.RegistrationCallBack() {
            @Override
            public void onSuccess(RegisterSuccess response) {
                // The same HBUser, with its name and role, is sent as the login body.
                service.userLoginApi("", hbUser, new Service.LoginCallBack() {
                    @Override
                    public void onSuccess(LoginSuccess loginSuccess) {
                        view.hideProgress();
                        // HBUser has no getters, so the e-mail to store is read again from the
                        // field.
                        SignInImplementation.saveUser(dataManager, loginSuccess, view.getEmail().getText().toString().trim());
                        Bundle bundle = new Bundle();
                        bundle.putString("device_id", AppConstants.DEVICE_ID);
                        firebaseAnalytics.logEvent("registration", bundle);
                        // The sign-in screens are closed by openHome, so back from home does not
                        // return to the form.
                        SignInImplementation.openHome(activity, fromScreen);
                    }

                    @Override
                    public void onSuccessError(String error) {
                        registrationFailed(error);
                    }

                    @Override
                    public void onError(NetworkError e) {
                        registrationFailed(e.getMessage());
                    }
                });
            }

            @Override
            public void onSuccessError(String error) {
                registrationFailed(error);
            }

            @Override
            public void onError(NetworkError e) {
                registrationFailed(e.getMessage());
            }
        });
    }

    /**
     * The shared failure path for both requests: hide the progress, then show the message.
     */
    private void registrationFailed(String message) {
        view.hideProgress();
        view.registerError(message);
    }
}

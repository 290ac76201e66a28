/*
 * Runs sign-in and forgot-password for a sign-in view. A sign-in click checks the network and the
 * fields, then sends the e-mail and password. On success it stores the user with saveUser, logs an
 * analytics event and opens home with openHome; RegisterImplementation also calls both static
 * helpers. On failure the message is shown, and the password is cleared if the click asked for
 * that. isReset is the only state kept from the click until the reply.
 */
package com.talvetro.nsmiles.mvp.signingarden;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.registergarden.HBUser;
import com.talvetro.nsmiles.mvp.signingarden.model.LoginSuccess;
import com.talvetro.nsmiles.mvp.userauthendication.ForgotPasswordModel;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

import java.util.List;

/**
 * Presenter of the sign-in screens (SignInGardenFragment and SigninFragment): checks the fields,
 * signs in through the server, stores the user and opens the home screen.
 */
public class SignInImplementation implements CommonPresenter.SignInGardenPresenter {

    private Activity activity;
    private FirebaseAnalytics firebaseAnalytics;
    private String fromScreen;
    private CommonView.SignInView view;
    private DataManager dataManager;
    private Service service;
    /**
     * Set by each sign-in click and read only when the reply fails.
     */
    private boolean isReset;

    public SignInImplementation(Activity activity, FirebaseAnalytics firebaseAnalytics, String fromScreen,
                                CommonView.SignInView view, DataManager dataManager, Service service) {
        this.activity = activity;
        this.firebaseAnalytics = firebaseAnalytics;
        this.fromScreen = fromScreen;
        this.view = view;
        this.dataManager = dataManager;
        this.service = service;
    }

    /**
     * isReset clears the password field when the server turns the sign-in down.
     */
    @Override
    public void loginOnClickListener(boolean isReset) {
        // Kept in a field because the reply arrives later, in a callback that no longer has the
        // argument.
        this.isReset = isReset;
        view.hideKeyboard();
        if (!dataManager.isNetworkAvailable(activity)) {
            view.internetRequired();
        } else if (checkValidation()) {
            HBUser hbUser = new HBUser();
            hbUser.setEmail(view.getEmail().getText().toString().trim());
            hbUser.setPassword(view.getPassword().getText().toString().trim());
            loginApiCalling(hbUser);
        }
    }

    @Override
    public void forgotPasswordOnClickListener() {
        view.hideKeyboard();
        // Here the e-mail is checked before the network, so a bad address gets its message even
        // offline.
        if (!(CommonUtils.hasText(view.getEmail(), "Please enter email id")
                && CommonUtils.isValid(view.getEmail(), "Please enter valid email id"))) {
            return;
        }
        if (!dataManager.isNetworkAvailable(activity)) {
            view.internetRequired();
            return;
        }
        // showLoader, unlike showProgress, leaves the sign-in button's focus as it is.
        view.showLoader();
        // Sent without a token; only the trimmed e-mail identifies the account.
        service.forgotPassword("", view.getEmail().getText().toString().trim(), new Service.ForgotCallBack() {
            @Override
            public void onSuccess(ForgotPasswordModel result) {
                view.hideLoader();
                view.showSuccessMessage("An email has been sent to your registered id");
            }

            @Override
            public void onSuccessError(String error) {
                view.hideLoader();
                view.signError(error);
            }

            @Override
            public void onError(String e) {
                view.hideLoader();
                view.signError(e);
            }
        });
    }

    @Override
    public boolean checkValidation() {
        // Both checks run before combining, so an invalid e-mail and an empty password show their
        // messages together.
        boolean email = CommonUtils.hasText(view.getEmail(), "Please enter email id")
                && CommonUtils.isValid(view.getEmail(), "Please enter valid email id");
        boolean password = CommonUtils.hasText(view.getPassword(), "Please enter password");
        return email && password;
    }

    @Override
    public void loginApiCalling(final HBUser hbUser) {
        // Stays up until one of the three callbacks hides it.
        view.showProgress();
        service.userLoginApi("", hbUser, new Service.LoginCallBack() {
            @Override
            public void onSuccess(LoginSuccess loginSuccess) {
                view.hideProgress();
                // The e-mail stored is the trimmed field value, the same one that was sent.
                saveUser(dataManager, loginSuccess, view.getEmail().getText().toString().trim());
                Bundle bundle = new Bundle();
                bundle.putString("device_id", AppConstants.DEVICE_ID);
                // The device id goes with the event under "device_id".
                firebaseAnalytics.logEvent("sign_in", bundle);
                openHome(activity, fromScreen);
            }

            @Override
            public void onSuccessError(String error) {
                loginFailed(error);
            }

            @Override
            public void onError(NetworkError e) {
                loginFailed(e.getMessage());
            }
        });
    }

    /**
     * Shared by server refusals and network errors. The password is cleared only when the click
     * passed true.
     */
    private void loginFailed(String message) {
        view.hideProgress();
        view.signError(message);
        if (isReset) {
            view.reset(message);
        }
    }

    /**
     * Stores the signed-in user under the keys the rest of the app reads. As in the server's user
     * record, the last of the user's roles is the primary profile.
     */
    public static void saveUser(DataManager dataManager, LoginSuccess loginSuccess, String email) {
        // Both flags are stored as the string "true".
        dataManager.save(AppConstants.IS_SIGNED_IN, "true");
        dataManager.save(AppConstants.HB_USER_LOGIN_STATUS, "true");
        dataManager.save(AppConstants.HB_USER_EMAIL, email);
        // Token, name and id are read from the reply's success object and its user, so the reply
        // must carry both.
        dataManager.save(AppConstants.HB_USER_TOKEN, loginSuccess.getSuccess().getToken());
        dataManager.save(AppConstants.HB_USER_NAME, loginSuccess.getSuccess().getUser().getName());
        dataManager.save(AppConstants.HB_USER_ID, loginSuccess.getSuccess().getUser().getId());
        // With roles ["student", "employee"], "employee" is saved. A null or empty list leaves the
        // stored role unchanged.
        List<String> roles = loginSuccess.getSuccess().getUser().getRoles();
        if (roles != null && roles.size() > 0) {
            dataManager.save(AppConstants.ROLE, roles.get(roles.size() - 1));
        }
        // An in-memory flag kept apart from the stored ones, so it lasts only while the process
        // runs.
        AppConstants.IS_LOGIN = true;
    }

    /**
     * Opens home on the part the user came from (goals or journal) and closes the sign-in
     * screens.
     */
    public static void openHome(Activity activity, String fromScreen) {
        Intent intent = new Intent(activity, HomeScreenActivity.class);
        // The match ignores case, so "journal" also matches. Any other value, null included, opens
        // home with no extra.
        if ("MY_GOALS".equalsIgnoreCase(fromScreen)) {
            intent.putExtra("GO_GOAL", "GOAL");
        } else if ("JOURNAL".equalsIgnoreCase(fromScreen)) {
            intent.putExtra("FROM_SCREEN", "JOURNAL");
        }
        activity.startActivity(intent);
        // finishAffinity closes this activity and the ones below it in the task, so back from home
        // leaves the app rather than returning to sign-in.
        activity.finishAffinity();
    }
}

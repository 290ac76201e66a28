/*
 * Implements the sign-in page. It reads navigation flags from its arguments, logs a "SIGN IN"
 * usage row to a local SQLite table as soon as the view is built, and wires two buttons. Sign in
 * checks the network, validates email and password, then calls the login API. A successful result
 * is written to the "HAPPY_BEING" shared preferences and a static application field, after which
 * storeToPreferences chooses where to go next from the flags. Forgot password validates only the
 * email, calls a reset API, and reports the outcome in a toast or dialog. Each step catches and
 * prints its own exceptions rather than letting them escape.
 */
package com.talvetro.nsmiles.ui.authendication;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.TalveTroApplicationClass;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.LoginInfo;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Sign_in_fragment extends Fragment {

    EditText email_id, password;
    Button forgot_password, sign_in;
    public String fromScreen, Bearer_token = "Bearer ";
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * Flags copied from the arguments in init_sign_in_fragment and read only by storeToPreferences
     * to choose the post-login destination.
     */
    String user_id, re_launch, from_fragment;
    String redirect_class, close_activity, go_goal;
    CommonUtils commonUtils;
    /**
     * These hold the FROM_START and TRIGGER arguments respectively; from_notification is the one
     * storeToPreferences tests.
     */
    String from_gratitude, from_notification;
    //collecting data
    String START_DATE = "", END_DATE = "";
    /**
     * Timestamps for the activity log carry the date, the time with milliseconds and a numeric
     * zone offset; Locale.ENGLISH keeps the output format independent of the device locale.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_sign_in_fragment, container, false);
        // Arguments are read, views bound, the visit logged and click handlers attached, all
        // before the view is returned.
        init_sign_in_fragment(rootView);

        CommonUtils.setupUI(rootView, getActivity());

        return rootView;
    }

    /**
     * Initialize all xml elements to java
     */
    private void init_sign_in_fragment(View view) {
        try {
            Log.i("Sign_UP", "Sign in Redirect class " + (getArguments() != null ? getArguments().getString("REDIRECT") : null));
            // editor and sharedPreferences both point at the same private preferences file, so
            // values committed through editor are what sharedPreferences reads.
            editor = getActivity().getSharedPreferences("HAPPY_BEING", android.content.Context.MODE_PRIVATE).edit();
            sharedPreferences = getActivity().getSharedPreferences("HAPPY_BEING", android.content.Context.MODE_PRIVATE);
            commonUtils=new CommonUtils();
            //collecting data
            START_DATE = df.format(Calendar.getInstance().getTime());
            // FROM_FRAGMENT is read with a "" default, so it is "" rather than null when absent.
            // The other flags are read without a default and stay null when absent.
            // storeToPreferences depends on this: it tests from_fragment by length but re_launch
            // and from_notification only against null.
            if (getArguments() != null) {
                if (getArguments().getString("FROM_FRAGMENT", "") != null) {
                    from_fragment = getArguments().getString("FROM_FRAGMENT", "");
                }
                if (getArguments().getString("REDIRECT", "") != null) {
                    redirect_class = getArguments().getString("REDIRECT");
                }
                if (getArguments().getString("FROM_START", "") != null) {
                    from_gratitude = getArguments().getString("FROM_START");
                }
                if (getArguments().getString("TRIGGER", "") != null) {
                    from_notification = getArguments().getString("TRIGGER");
                }
                if (getArguments().getString("RE_LAUNCH", "") != null) {
                    re_launch = getArguments().getString("RE_LAUNCH");
                }
                if (getArguments().getString("CLOSE_ACTIVITY", "") != null) {
                    close_activity = getArguments().getString("CLOSE_ACTIVITY");
                }
                if (getArguments().getString("GO_GOAL", "") != null) {
                    go_goal = getArguments().getString("GO_GOAL");
                }
            }
            email_id = (EditText) view.findViewById(R.id.email_id);
            password = (EditText) view.findViewById(R.id.password);
            forgot_password = (Button) view.findViewById(R.id.forgot_password);
            sign_in = (Button) view.findViewById(R.id.sign_in);

            // activityCall runs at view creation, before any login, so its row carries whatever
            // commonUtils.getUserId returns before this sign-in, or "Unknown". START_DATE was
            // taken a few steps earlier and END_DATE is taken inside activityCall, so the logged
            // span covers only this setup.
            activityCall();
            forgot_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked first, so an offline tap shows the network dialog
                    // without validating the fields.
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        if (checkValidationForgot()) {
                            forgotPassword(email_id.getText().toString());
                        }
                    } else {
                        CommonUtils.alertDialog(getActivity(), getResources().getString(R.string.network_header),
                                getResources().getString(R.string.network_message), "Ok");
                    }

                }
            });

            sign_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        if (checkValidation()) {
                            checkLogin();
                        }
                    } else {
                        CommonUtils.alertDialog(getActivity(), getResources().getString(R.string.network_header),
                                getResources().getString(R.string.network_message), "Ok");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return true after successful credentials check
     */
    private boolean checkValidation() {
        // && short-circuits, so isValid runs only on a non-empty email; the password check on the
        // next line runs whatever the email result.
        boolean email = CommonUtils.hasText(email_id, "Please enter email id") &&
                CommonUtils.isValid(email_id, "Please enter valid email id");
        boolean password_check = CommonUtils.hasText(password, "Please enter password");
        if (!email) {
            return false;
        } else if (!password_check) {
            return false;
        } else return true;
    }

    /**
     * @return true after successful credentials check
     */
    private boolean checkValidationForgot() {
        // Same email rule as checkValidation without the password check, since forgotPassword
        // sends only the address.
        boolean email = CommonUtils.hasText(email_id, "Please enter email id") &&
                CommonUtils.isValid(email_id, "Please enter valid email id");
        if (!email) {
            return false;
        } else return true;
    }

    /**
     * check entered password is correct or not
     */
    private void checkLogin() {
        try {
            // Both fields are trimmed before sending, so leading or trailing spaces in the
            // password are removed as well.
            LoginInfo login_info = new LoginInfo(email_id.getText().toString().trim(), password.getText().toString().trim());
            new APIProvider.CheckLogin(login_info,
                    "YOUR_API_TOKEN", 2L, getActivity(), "Signing in....",
                    new API_Response_Listener<UserInformation>() {

                        @Override
                        public void onComplete(UserInformation result, long statusCode, String failureCode) {
                            try {
                                Log.e("failure_code", failureCode);

                                // Known failure codes are matched exactly and case-sensitively,
                                // and take priority over result. Only when none match is a
                                // non-null result treated as success; otherwise a generic error
                                // toast is shown.
                                if (failureCode.equals("invalid credentials")) {
                                    CommonUtils.showToast(getActivity(), "Incorrect password");

                                } else if (failureCode.equals("user not exists")) {
                                    CommonUtils.showToast(getActivity(), "User not exists.");

                                } else if (failureCode.equals("Details Missing")) {
                                    CommonUtils.showToast(getActivity(), "Mandatory details missing.");
                                } else if (result != null) {
                                    CommonUtils.showToast(getActivity(), "Welcome\n " + result.getName());
                                    // Preferences are saved, and storeToPreferences picks the next
                                    // step, before the static userInformation is assigned.
                                    storeToPreferences(result);
                                    TalveTroApplicationClass.userInformation = result;
                                } else {
                                    CommonUtils.showToast(getActivity(), "Error signing in ");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param results store data to preference
     */
    private void storeToPreferences(UserInformation results) {
        Log.i("Sign_IN", "IN store to preference method");
        try {
            // Name, id, email, mobile number and secondary profile are stored twice, under literal
            // keys such as "user_id" and under the matching AppConstants keys.
            editor.putString(AppConstants.IS_SIGNED_IN, "true");

            editor.putString("user_login", "true");
            editor.putString("user_name", results.getName());
            editor.putString("user_email", results.getEmailId());
            editor.putString("user_number", results.getMobileNumber());
            editor.putString("user_id", results.getId());
            editor.putString("user_token", results.getToken_string());
            editor.putString("user_role", results.getRole());
            editor.putString("secondaryValue", results.getSecondary_Profile());
            // Gender is written only when present, so a null gender leaves any previously stored
            // "hb_gender" value in place.
            if (results.getGender() != null) {
                editor.putString("hb_gender", results.getGender());
            }
            Log.d(getClass().getSimpleName(), "user mobile   " + results.getMobileNumber());
            Log.d(getClass().getSimpleName(), "user role    " + results.getRole());
            editor.putString(AppConstants.NAME, results.getName());
            editor.putString(AppConstants.USER_ID, results.getId());
            editor.putString(AppConstants.SCREEN_NAME, results.getScreenName());
            editor.putString(AppConstants.EMAIL_ID, results.getEmailId());
            editor.putString(AppConstants.MOBILE_NUMBER, results.getMobileNumber());
            editor.putString(AppConstants.HB_SECONDARY_VALUE, results.getSecondary_Profile());

            // commit writes synchronously, so the session is on disk before the navigation below;
            // IS_LOGIN is a static in-memory flag set only after that write.
            editor.commit();
            AppConstants.IS_LOGIN = true;

            // Destination priority is FROM_FRAGMENT, CLOSE_ACTIVITY, GO_GOAL, RE_LAUNCH, TRIGGER,
            // then REDIRECT, and the first one set wins. For example, with both GO_GOAL and
            // REDIRECT set, the home screen opens and the REDIRECT class is never loaded. Every
            // branch except GO_GOAL and a loadable REDIRECT ends in defaultRedirect.
            if (from_fragment != null && from_fragment.length() > 0) {

                defaultRedirect();
            } else if (close_activity != null && close_activity.length() > 0) {

                defaultRedirect();
            } else if (go_goal != null && go_goal.length() > 0) {
                // The home screen opens with GO_GOAL set to "GOAL"; finishAffinity then closes
                // this activity and the activities below it in the task that share its affinity.
                Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                intent.putExtra("GO_GOAL", "GOAL");
                startActivity(intent);
                getActivity().finishAffinity();
            } else if (re_launch != null) {
                defaultRedirect();
            } else if (from_notification != null) {
                defaultRedirect();
            } else if (redirect_class != null) {
                if (redirect_class.length() > 0) {
                    if (redirect_class.length() > 0) {
                        try {

                            // REDIRECT must hold a fully qualified class name. The class is loaded
                            // by reflection and started with FROM_START="1", and only the hosting
                            // activity is finished; an unknown name falls back to defaultRedirect.
                            Class<?> c = Class.forName(redirect_class);
                            Log.i("Sign_IN", "Class name is " + c);
                            Intent intent = new Intent(getActivity(), c);
                            intent.putExtra("FROM_START", "1");
                            startActivity(intent);
                            getActivity().finish();

                        } catch (ClassNotFoundException cnf) {
                            defaultRedirect();
                            Log.i("Sign_IN", "Exception occurred" + cnf);

                            cnf.printStackTrace();
                        }
                    }
                } else {
                    // An empty REDIRECT value also takes the default path.
                    defaultRedirect();

                }
            } else {
                defaultRedirect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void defaultRedirect() {
        // On every default path this fragment starts no activity itself and only delegates to
        // CommonUtils.syncCoachDataFromApi.
        commonUtils.syncCoachDataFromApi(getActivity());
    }

    /**
     * @param email reset password and send to email id.
     */
    private void forgotPassword(String email) {
        try {
            // The reply is a plain string: "Invalid email id" and "success" are matched ignoring
            // case, and any other string or a null result shows the same retry toast.
            new APIProvider.ForgotPassword(email, "YOUR_API_TOKEN", 887L, getActivity(), "Sending password..", new API_Response_Listener<String>() {

                @Override
                public void onComplete(String result, long statusCode, String failureCode) {
                    if (result != null) {
                        if (result.equalsIgnoreCase("Invalid email id")) {
                            Toast.makeText(getActivity(), "Invalid email id", Toast.LENGTH_SHORT).show();
                        } else {
                            if (result.equalsIgnoreCase("success")) {
                                CommonUtils.alertDialog(getActivity(), "Forgot password",
                                        "An email has been sent to your registered id", "Ok");
                            } else {
                                CommonUtils.showToast(getActivity(), "Error sending password. Please try again");
                            }
                        }
                    } else {
                        CommonUtils.showToast(getActivity(), "Error sending password. Please try again");
                    }
                }
            }).call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void activityCall() {
        try {
            END_DATE = df.format(Calendar.getInstance().getTime());
            // A new helper is opened on each call with the version from Splash_Activity, and it is
            // closed after the single insert.
            MySql mSQLite = new MySql(getActivity(), "mydb", null, Splash_Activity.dbVersion);
            SQLiteDatabase db = mSQLite.getWritableDatabase();
            ContentValues values = new ContentValues();
            user_id = commonUtils.getUserId(getActivity());
            // The user_id column is always filled: a null or empty stored id is logged as
            // "Unknown".
            if (user_id != null && user_id.length() > 0) {
                values.put("user_id", commonUtils.getUserId(getActivity()));
            } else {
                values.put("user_id", "Unknown");
            }

            values.put("date_time", START_DATE);
            values.put("device_id", AppConstants.DEVICE_ID);
            values.put("device_os", CommonUtils.device_info(getActivity()));
            // The three name columns all carry "SIGN IN" to identify this screen in the log.
            values.put("feature_name", "SIGN IN");
            values.put("activity_name", "SIGN IN");
            values.put("activity_detail", "SIGN IN");
            values.put("start_date_time", START_DATE);
            values.put("end_date_time", END_DATE);
            // sync_flag starts at "0" for every row written here.
            values.put("sync_flag", "0");
            db.insert("New_Activity_Table", null, values);
            mSQLite.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

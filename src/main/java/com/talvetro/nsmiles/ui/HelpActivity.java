/*
 * Lets a signed-in user pick a help topic, type a message and send it to a server as feedback. A
 * send click checks the stored sign-in flag and logs an analytics event with the device id and
 * message. It then calls gatherFeedbackData, which hides the keyboard, checks the network and
 * validation, and builds a FeedBackModel for feedbackApiCalling. A successful reply clears the
 * form and closes the screen. helpOptions is shared state: the spinner listener writes it, and
 * validation and the request read it.
 */
package com.talvetro.nsmiles.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.Feedback.FeedBackModel;
import com.talvetro.nsmiles.Feedback.FeedBackSuccessModel;
import com.talvetro.nsmiles.Feedback.NetworkModule;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.CustomToast;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends AppCompatActivity {
    ArrayList help_List;
    String helpOptions, loginStatus;
    Spinner help_spinner;
    Button send_button;
    private PreferenceManager preferenceManager;
    private EditText help_text;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_help);
        preferenceManager = new PreferenceManager(this);
        // Read once here, so the click handler sees the sign-in flag as it stood when the screen
        // opened; an absent value defaults to an empty string, which counts as not signed in.
        loginStatus = preferenceManager.get(AppConstants.IS_SIGNED_IN, "");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        help_text = findViewById(R.id.help_text);
        help_spinner = (Spinner) findViewById(R.id.help_spinner);
        send_button = findViewById(R.id.send_button);

        help_List = new ArrayList();
        // The first entry is a placeholder that checkValidation rejects, so the user must pick one
        // of the four real topics.
        help_List.add("Choose an option");
        help_List.add("Give suggestions");
        help_List.add("Report error");
        help_List.add("Ask for help");
        help_List.add("Anything else");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, help_List);
        help_spinner.setAdapter(arrayAdapter);

        help_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label text of the chosen item, which later becomes the feedback
                // subject.
                helpOptions = String.valueOf(adapterView.getAdapter().getItem(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "true" counts as signed in; anything else shows a toast
                // and closes the screen without sending.
                if (loginStatus.equals("true")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", AppConstants.DEVICE_ID);
                    EditText edt = (EditText) findViewById(R.id.help_text);
                    String help_text = edt.getText().toString();
                    bundle.putString("HELP_SCREEN_TEXT", help_text);
                    firebaseAnalytics.logEvent("help_screen_send", bundle);
                    // After the event is logged, collection is enabled and the minimum session
                    // length is set to 20000 ms; the timeout below is 1800000 ms, which is thirty
                    // minutes.
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                    firebaseAnalytics.setMinimumSessionDuration(20000);
                    //Setting session timeout duration to 500 milliseconds
                    firebaseAnalytics.setSessionTimeoutDuration(1800000);

                    EditText edt_msg = (EditText) findViewById(R.id.help_text);
                    // Reads the same help_text view again, so the message sent to the server
                    // matches the one just logged.
                    String users_msg = edt_msg.getText().toString();
                    gatherFeedbackData(users_msg);
                } else {
                    CustomToast.makeText(HelpActivity.this, "You are not logged in", 0).show();
                    finish();
                }
            }
        });
    }

    public boolean checkValidation() {
        boolean ret = true;

        // An empty message fails first, so the topic check and its toast run only when text is
        // present.
        if (!CommonUtils.hasText(help_text, "Please write something"))
            ret = false;
        else {
            // Passes only for a real topic: an empty value, which is what a successful send leaves
            // behind, fails with a toast, and so does the placeholder.
            if (!helpOptions.equalsIgnoreCase("") && !helpOptions.equalsIgnoreCase("Choose an option")) {
                ret = true;
            } else {
                ret = false;
                CustomToast.makeText(HelpActivity.this, "Choose an option", 0).show();
            }
        }

        return ret;
    }

    private void gatherFeedbackData(String userFeedback) {
        hideKeyboard();
        if (CommonUtils.isNetworkAvailable(this)) {
            if (checkValidation()) {
                FeedBackModel feedBackModel = new FeedBackModel();

                feedBackModel.setEmail(preferenceManager.get(AppConstants.HB_USER_EMAIL, ""));
                // Phone is always empty; email, name, the chosen topic and the typed message come
                // from the user.
                feedBackModel.setPhone("");
                feedBackModel.setName(preferenceManager.get(AppConstants.HB_USER_NAME, ""));
                feedBackModel.setSubject(helpOptions);
                feedBackModel.setMsg(userFeedback);
                /*send data to server*/
                feedbackApiCalling(feedBackModel);
            }
        } else {
            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.network_message), 0).show();
        }
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        super.onBackPressed();
    }

    public void feedbackApiCalling(FeedBackModel json) {
        // enqueue runs the request off the main thread, and Retrofit delivers these callbacks on
        // the Android main thread, so they can touch views and show toasts.
        NetworkModule.apiInterface.pushFeedBackData(json).enqueue(new Callback<FeedBackSuccessModel>() {
            @Override
            public void onResponse(Call<FeedBackSuccessModel> call, Response<FeedBackSuccessModel> response) {
                // A reply with a non-2xx status only shows a toast; the form and the screen stay
                // as they are, so the user can send again.
                if (!response.isSuccessful()) {
                    CustomToast.makeText(getApplicationContext(), "Something went wrong, Please try again!", 0).show();
                    return;
                }
                CustomToast.makeText(getApplicationContext(), "Your feedback reached us successfully", 0).show();
                help_text.setText("");
                helpOptions = "";
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
            }

            @Override
            public void onFailure(Call<FeedBackSuccessModel> call, Throwable t) {
                // Called when no response arrives, such as on a network or conversion error; the
                // form is kept.
                CustomToast.makeText(getApplicationContext(), "Something went wrong, Please try again!", 0).show();
            }
        });
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

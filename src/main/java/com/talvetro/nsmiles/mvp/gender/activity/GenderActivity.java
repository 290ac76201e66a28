/*
 * Screen that collects the user's name and gender and hands validation and the follow-up actions
 * to GenderImp. The activity binds its views and forwards Next clicks, the keyboard Done action
 * and sign-in taps to GenderImp. GenderImp calls back through the GenderView methods here to show
 * or hide the two error rows, prefill the name, tick a radio button or hide the sign-in row. On
 * each resume it asks GenderImp to clear errors, reload saved details and inspect the launching
 * intent, in that order.
 */
package com.talvetro.nsmiles.mvp.gender.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.mvp.gender.implementation.GenderImp;
import com.talvetro.nsmiles.mvp.gender.view.GenderView;

public class GenderActivity extends AppCompatActivity implements GenderView, View.OnClickListener {
    String className;
    Activity activity;
    CoordinatorLayout gender_layout;
    RadioGroup gender_radio_group;
    RadioButton gender_male_rb, gender_female_rb;
    EditText your_name_et;
    Button gender_next_btn;
    GenderView genderView;
    GenderImp genderImp;
    Intent myIntent;
    LinearLayout sign_in_layout;
    TextView gender_ast_risk_tv, gender_error_tv, name_ast_risk_tv, name_error_tv;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        init();
    }

    private void init() {
        className = this.getClass().getSimpleName();
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Writes the device's Android ID into an app-wide static as soon as this screen is
        // created.
        AppConstants.DEVICE_ID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        gender_layout = (CoordinatorLayout) findViewById(R.id.gender_layout);
        gender_radio_group = (RadioGroup) findViewById(R.id.gender_radio_group);
        gender_male_rb = (RadioButton) findViewById(R.id.gender_male_rb);
        gender_female_rb = (RadioButton) findViewById(R.id.gender_female_rb);
        your_name_et = (EditText) findViewById(R.id.your_name_et);
        gender_next_btn = (Button) findViewById(R.id.gender_next_btn);
        sign_in_layout = (LinearLayout) findViewById(R.id.sign_in_layout);
        gender_ast_risk_tv = findViewById(R.id.gender_ast_risk_tv);
        gender_error_tv = findViewById(R.id.gender_error_tv);
        name_ast_risk_tv = findViewById(R.id.name_ast_risk_tv);
        name_error_tv = findViewById(R.id.name_error_tv);

        gender_next_btn.setOnClickListener(this);
        sign_in_layout.setOnClickListener(this);
        genderView = this;
        // Created after every view is bound, because the GenderView callbacks it may invoke use
        // these fields.
        genderImp = new GenderImp(genderView, activity,mFirebaseAnalytics);
        // Gives the keyboard a Done key, which the listener set in onResume treats the same as the
        // Next button.
        your_name_et.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Captured once here and checked again on every onResume.
        myIntent = getIntent();
        // Keeps the keyboard closed on entry and hides the status bar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gender_next_btn) {
            // Passes the whole RadioGroup and the raw name text; GenderImp decides which error, if
            // any, to show.
            genderImp.gender(gender_radio_group, your_name_et.getText().toString());
        } else if (id == R.id.sign_in_layout) {
            genderImp.redirectToSignInScreen();
        }
    }

    @Override
    protected void onResume() {
        // Errors are hidden first, so any error shown by the later steps is not cleared straight
        // away.
        genderImp.hideErrorMessage();
        genderImp.getGenderDetails();
        genderImp.checkIntentDataAvailable(myIntent);

        // Each resume sets a new listener that replaces the old one, so only one is active;
        // returning false lets the default Done handling run as well.
        your_name_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    genderImp.gender(gender_radio_group, your_name_et.getText().toString());
                }
                return false;
            }
        });
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void genderMandatoryError() {
        gender_ast_risk_tv.setVisibility(View.VISIBLE);
        gender_error_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void genderNameMandatoryError() {
        name_ast_risk_tv.setVisibility(View.VISIBLE);
        name_error_tv.setVisibility(View.VISIBLE);

    }

    @Override
    public void genderErrorHide() {
        gender_ast_risk_tv.setVisibility(View.INVISIBLE);
        gender_error_tv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void nameErrorHide() {

        name_ast_risk_tv.setVisibility(View.INVISIBLE);
        name_error_tv.setVisibility(View.INVISIBLE);

    }

    @Override
    public void getGenderName(String gender_name) {
        your_name_et.setText(gender_name);
    }

    @Override
    public void checkMaleRadio() {
        gender_male_rb.setChecked(true);
    }

    @Override
    public void checkFemaleRadio() {
        gender_female_rb.setChecked(true);
    }

    @Override
    public void hideSignInLayout() {
        sign_in_layout.setVisibility(View.GONE);
    }
}

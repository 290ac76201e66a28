/*
 * Builds the registration form and acts as the view side of a presenter pair. It inflates the
 * layout and has the application component inject DataManager and Service. It then hands itself,
 * the analytics instance and the screen origin to a RegisterImplementation, which does the
 * registration work. That implementation reads the input fields back through the getters and
 * reports progress, keyboard, error and success through the callbacks below. A tap on the register
 * button reaches it only while the terms flag is true.
 */
package com.talvetro.nsmiles.mvp.registergarden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.HappyUtils;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class RegisterFragment extends Fragment implements View.OnClickListener, CommonView.RegisterView, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "Register";

    private View fragment_view;
    private Activity activity;
    private ImageView close_screen;

    @Inject
    DataManager dataManager;
    private RegisterImplementation implementation;

    private EditText name_et, email_et, password_et, mobile_et;
    private TextView login_text;

    private Button register_btn;

    /**
     * Copied from the host activity's "FROM_SCREEN" extra when present, otherwise null; it is
     * passed to the implementation at construction, so it must be read before that point.
     */
    private String fromScreen;
    private RelativeLayout parent_layout;

    private String gender = "";
    private InputMethodManager inputManager;
    private View progressOverlay;
    /**
     * Holds this fragment as its own RegisterView; it is set just before the implementation is
     * built, which receives it.
     */
    private CommonView.RegisterView view;

    /**
     * Gates the register button; renderView sets it true and onCheckedChanged overwrites it with
     * each new checked state.
     */
    private boolean checked_terms_of_policy = false;

    @Inject
    Service service;

    Bundle bundle;
    BillingClient mBillingClient;
    FirebaseAnalytics firebaseAnalytics;

    Typeface typeface;

    TextView terms_text;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register, container, false);

        renderView(view);

        return view;
    }

    @Override
    public void onClick(View view) {

        Log.i(TAG, "In on click");

        // The id check keeps any other view routed here from starting registration.
        if (view.getId() == R.id.register_btn) {

            Log.i(TAG+"1", gender);


            if (checked_terms_of_policy) {
                // The clicked button itself is passed on to the implementation.
                implementation.registerOnClickListener(view);
            } else {
                HappyUtils.ShowSnackBar(view, "Please agree to the terms of services and privacy policy");
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        checked_terms_of_policy = b;
    }

    private void renderView(View view) {

        activity = getActivity();


        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        ((BaseApplication) activity.getApplication()).getmApplicationApiComponent().inject(this);

        close_screen = view.findViewById(R.id.close_screen);

        name_et = view.findViewById(R.id.name_et);
        email_et = view.findViewById(R.id.email_et);
        password_et = view.findViewById(R.id.password_et);

        register_btn = view.findViewById(R.id.register_btn);

        // Starts as agreed, so the register button works unless a later onCheckedChanged reports
        // false.
        checked_terms_of_policy = true;

        progressOverlay = view.findViewById(R.id.progress_overlay);
        parent_layout = view.findViewById(R.id.parent_layout);

        terms_text = view.findViewById(R.id.terms_of_policy);

        typeface = ResourcesCompat.getFont(getActivity(), R.font.roboto_bold);

        terms_text.setMovementMethod(LinkMovementMethod.getInstance());
        terms_text.setLinkTextColor(getResources().getColor(R.color.black));



        // Reads the hosting activity's launch intent, not fragment arguments.
        Intent intent = activity.getIntent();
        if (intent.hasExtra("FROM_SCREEN")) {
            fromScreen = intent.getStringExtra("FROM_SCREEN");
        }
        this.view = this;

        register_btn.setOnClickListener(this);

        // Keeps the soft keyboard hidden when the window first gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Built last because it takes the injected fields, fromScreen and this.view, all assigned
        // above.
        implementation = new RegisterImplementation(activity, firebaseAnalytics, fromScreen, this.view, dataManager, service);

        // Sets the keyboard type without changing how the field displays text, so the keyboard
        // starts each sentence capitalised.
        name_et.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }


    @Override
    public void registerError(String errorMessage) {
        dataManager.showSnackBarError(parent_layout, errorMessage);
    }

    @Override
    public EditText getName() {
        return name_et;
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
    public EditText getMobileNumber() {
        return mobile_et;
    }

    @Override
    public Button register_btn() {
        return register_btn;
    }

    @Override
    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // hide the keyboard from.
        if (activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void internetRequired() {
        dataManager.alert(activity, "Internet connect error", "Please connect to the internet and get access to your personalised content.", "OK");
    }

    @Override
    public void showProgress() {
        // Paired with hideProgress, which makes the button focusable again and hides the overlay;
        // the implementation is expected to call both in turn around a request.
        register_btn.setFocusable(false);
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        register_btn.setFocusable(true);
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void showErrorMessage(String errorMessage) {

    }

    @Override
    public void showSuccessMessage(String successMessage) {
        // Success text goes through the same snackbar helper as errors.
        dataManager.showSnackBarError(parent_layout, successMessage);
    }

    @Override
    public void showHint() {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

/*
 * Hosts the register and sign-in forms in one full-screen activity by swapping a RegisterFragment
 * or SigninFragment into the mainlayout container. On startup it shows the sign-in form if the
 * launch intent has a "SIGNIN" extra, and the register form otherwise. Afterwards the two header
 * texts switch forms, dimming the inactive tab to half opacity and changing the background. The
 * close icon opens the home screen. Despite its name the class is an activity.
 */
package com.talvetro.nsmiles.mvp.registergarden;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.mvp.signingarden.SigninFragment;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

public class RegisterGardenFragment extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "Register";
    private Activity activity;

    ImageView close_screen;

    TextView register_screen;
    TextView login_screen;

    RelativeLayout relativeLayout;

    FirebaseAnalytics firebaseAnalytics;

    /**
     * A transaction commits only once, so each switch begins a new one and overwrites this field.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_garden);
        // Applied after setContentView and hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        renderView();
    }

    private void renderView() {

        activity = this;
        fragmentManager = getSupportFragmentManager();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);

        register_screen = findViewById(R.id.register_screen);
        login_screen = findViewById(R.id.login_screen);
        relativeLayout = findViewById(R.id.parent_layout);
        close_screen = findViewById(R.id.close_screen);

        register_screen.setOnClickListener(this);
        login_screen.setOnClickListener(this);
        close_screen.setOnClickListener(this);



        // Only the presence of the extra matters; its value is never read.
        if (getIntent().hasExtra("SIGNIN")) {

            register_screen.setAlpha(0.5f);
            login_screen.setAlpha(1);
            relativeLayout.setBackground(activity.getResources().getDrawable(R.drawable.intro4));
            SigninFragment fragment = new SigninFragment();
            fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment is in mainlayout; without addToBackStack, Back
            // does not return to the previous form.
            fragmentTransaction.replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commit();

        } else {
            // This branch leaves tab alphas and the background at their layout defaults.
            RegisterFragment fragment = new RegisterFragment();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }


    }

    @Override
    public void onClick(View view) {

        Log.i(TAG, "In on click");

        if (view.getId() == R.id.register_screen) {

            login_screen.setAlpha(0.5f);
            register_screen.setAlpha(1);
            relativeLayout.setBackground(activity.getResources().getDrawable(R.drawable.intro2));

            // A fresh instance is created even if the register form is already shown, so replace
            // discards anything typed so far.
            RegisterFragment fragment = new RegisterFragment();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commit();

        } else if (view.getId() == R.id.login_screen) {

            register_screen.setAlpha(0.5f);
            login_screen.setAlpha(1);
            relativeLayout.setBackground(activity.getResources().getDrawable(R.drawable.intro4));
            SigninFragment fragment = new SigninFragment();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commit();

        } else if (view.getId() == R.id.close_screen) {

            // Starts the home screen without finishing this activity, so it stays on the back
            // stack.
            Intent intent = new Intent(activity, HomeScreenActivity.class);
            activity.startActivity(intent);

        }

    }
}

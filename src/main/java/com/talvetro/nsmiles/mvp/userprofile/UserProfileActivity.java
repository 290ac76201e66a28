package com.talvetro.nsmiles.mvp.userprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.mindfulness.MindfulnessFragment;
import com.talvetro.nsmiles.mvp.primaryprofile.activity.PrimaryProfileFragment;
import com.talvetro.nsmiles.mvp.registergarden.RegisterImplementation;
import com.talvetro.nsmiles.mvp.secondaryprofile.activity.SecondaryProfile;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.activity.StudentProfileFragment;
import com.talvetro.nsmiles.mvp.thirdprofile.DepressionProfileFragment;
import com.talvetro.nsmiles.mvp.userauthendication.UserInterface;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

/**
 * The user's profile: the role (PrimaryProfileFragment) with the meditation question
 * (DepressionProfileFragment) below it. The role leads on to the secondary or student profile,
 * and the meditation answer to the mindfulness screen, each in place of the role list. A "load"
 * extra marks the first-run flow and is passed on to the fragments.
 */
public class UserProfileActivity extends AppCompatActivity implements UserInterface {

    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    private Bundle loadBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        ((TextView) findViewById(R.id.user_name_tv)).setText(dataManager.get(AppConstants.HB_USER_NAME, ""));
        ((TextView) findViewById(R.id.user_email_tv)).setText(dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        loadBundle = new Bundle();
        if (getIntent().hasExtra("load")) {
            loadBundle.putString("load", getIntent().getStringExtra("load"));
            // The gender screen has just saved the gender the reminders are worded for.
            new RegisterImplementation(this, null, null, null, dataManager, service).pushAlertSettings();
        }
        if (savedInstanceState == null) {
            PrimaryProfileFragment primaryProfileFragment = new PrimaryProfileFragment();
            primaryProfileFragment.setServiceObject(service);
            primaryProfileFragment.setArguments(loadBundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.profile_fragment_layout, primaryProfileFragment)
                    .replace(R.id.third_profile_layout, new DepressionProfileFragment())
                    .commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(() -> findViewById(R.id.third_profile_layout)
                .setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

    /**
     * Puts the next step in place of the role list; the meditation question shows only with the
     * role list.
     */
    private void loadStep(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.profile_fragment_layout, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    private StudentProfileFragment studentProfile() {
        StudentProfileFragment fragment = new StudentProfileFragment();
        fragment.setServiceObject(service);
        return fragment;
    }

    private SecondaryProfile secondaryProfile() {
        SecondaryProfile fragment = new SecondaryProfile();
        fragment.setServiceObject(service);
        return fragment;
    }

    @Override
    public void loadStudentProfile() {
        loadStep(studentProfile(), null);
    }

    @Override
    public void loadStudentProfileFirstTime() {
        loadStep(studentProfile(), loadBundle);
    }

    @Override
    public void loadSecondaryProfile() {
        loadStep(secondaryProfile(), null);
    }

    @Override
    public void loadSecondaryProfileFirstTime() {
        loadStep(secondaryProfile(), loadBundle);
    }

    @Override
    public void loadMindfulnessScreen() {
        loadStep(new MindfulnessFragment(), null);
    }
}

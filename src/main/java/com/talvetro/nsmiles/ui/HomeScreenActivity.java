package com.talvetro.nsmiles.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.ImageFilePath;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.HappyUtils;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.SignInOrRegistrationPrompt;
import com.talvetro.nsmiles.fragments.StudentLaunchFragment;
import com.talvetro.nsmiles.fragments.WellnessLaunchFragment;
import com.talvetro.nsmiles.fragments.diaryfragment.fragment.DiaryFragment;
import com.talvetro.nsmiles.fragments.goals.GoalsFragment;
import com.talvetro.nsmiles.fragments.gratitudefragment.fragment.GratitudeTabFragment;
import com.talvetro.nsmiles.fragments.gratitudehomefragment.fragment.GratitudeHomeFragment;
import com.talvetro.nsmiles.fragments.mycoachfragment.CoachFragmentBeforeLogin;
import com.talvetro.nsmiles.fragments.mycoachfragment.coachinterface.HomeInterface;
import com.talvetro.nsmiles.fragments.mycoachfragment.fragment.CoachGratitudeFragment;
import com.talvetro.nsmiles.fragments.profilefragment.ProfileFragment;
import com.talvetro.nsmiles.fragments.progress.ProgressFragment;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.MyGoalTaskFragment;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeImplementation;
import com.talvetro.nsmiles.mvp.gender.activity.GenderActivity;
import com.talvetro.nsmiles.mvp.guideline.AssessmentGuideActivity;
import com.talvetro.nsmiles.mvp.secondaryprofile.activity.SecondaryProfile;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.File;

import javax.inject.Inject;

/**
 * The app's home. A row of tabs swaps the coach, goals, my goals, journal, progress and profile
 * parts into fragment_layout; new_screen_fragment_layout lies over it for screens that other
 * fragments put on top (goal recommendations, the returning-user prompt). The launching intent
 * decides the first part.
 */
public class HomeScreenActivity extends AppCompatActivity implements HomeInterface, View.OnClickListener {

    /**
     * Set by the goal screens just before they put the goal recommendations over the home; back
     * from there then reopens My goals.
     */
    public static boolean myGoalsSelected = false;

    @Inject
    Service service;
    private FragmentManager fragmentManager;
    private PreferenceManager preferenceManager;
    private TextView name_fragment_tv;
    private boolean isLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        fragmentManager = getSupportFragmentManager();
        preferenceManager = new PreferenceManager(this);
        isLoggedIn = preferenceManager.get(AppConstants.IS_SIGNED_IN, "").equals("true");
        if (isLoggedIn && preferenceManager.get("hb_gender", "").isEmpty()) {
            // A new account first gives its name and gender, then its profile, which leads back.
            startActivity(new Intent(this, GenderActivity.class).putExtra("HIDE_SIGN_IN", "1"));
            finish();
            return;
        }
        name_fragment_tv = findViewById(R.id.name_fragment_tv);
        int[] buttons = {R.id.coach_tab, R.id.goals_tab, R.id.my_goals_tab, R.id.journal_tab,
                R.id.progress_tab, R.id.profile_tab, R.id.help_button, R.id.daily_image};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
        Intent intent = getIntent();
        showDailyImage(intent.getStringExtra("File_path"));
        if (intent.hasExtra("UPDATE_AVAILABLE")) {
            new AlertDialog.Builder(this).setTitle("Update available")
                    .setMessage("Version " + intent.getStringExtra("UPDATE_AVAILABLE") + " of the app is available.")
                    .setPositiveButton("Ok", null).show();
        }
        if (savedInstanceState == null) {
            loadFirstFragment(intent);
            // The assessment guide comes up over the home until the user chooses to start.
            if (isLoggedIn && !preferenceManager.get("start_home_assessment", "").equals("start")) {
                startActivity(new Intent(this, AssessmentGuideActivity.class));
            }
        }
        // The role chosen on the first run reaches the server through the garden home's sync.
        new GardenHomeImplementation(this, null, new DataManager(this, new MySql(this, "mydb", null, Splash_Activity.dbVersion),
                preferenceManager, new HappyUtils(this)), service, fragmentManager).pushPrimaryProfile();
    }

    /**
     * GO_GOAL opens My goals; FROM_SCREEN opens the profile or the journal. Otherwise a guest gets
     * the coach with the returning-user prompt over it, and a signed-in student, employed user or
     * home maker the launch screen of their role until they have started it; everyone else the coach.
     */
    private void loadFirstFragment(Intent intent) {
        String fromScreen = intent.getStringExtra("FROM_SCREEN");
        if (intent.hasExtra("GO_GOAL")) {
            goGoalTaskFragment();
        } else if ("PROFILE".equals(fromScreen)) {
            loadFragment(new ProfileFragment(), "Profile");
        } else if ("JOURNAL".equals(fromScreen)) {
            goDiary();
        } else if (!isLoggedIn) {
            goCoachFragment();
            fragmentManager.beginTransaction().add(R.id.new_screen_fragment_layout, new SignInOrRegistrationPrompt()).commit();
        } else if (preferenceManager.get(AppConstants.ROLE, "").equals("Student")) {
            if (preferenceManager.get("student_started", "").equals("clicked")) {
                goCoachFragment();
            } else {
                loadFragment(new StudentLaunchFragment(), "Happy Being");
            }
        } else if (preferenceManager.get("wellness_started", "").equals("clicked")
                || !preferenceManager.get(AppConstants.ROLE, "").matches("employed|homemaker")) {
            goCoachFragment();
        } else {
            loadFragment(new WellnessLaunchFragment(), "Happy Being");
        }
    }

    /**
     * The image of the day that the splash screen downloaded lies over the home until tapped.
     */
    private void showDailyImage(String filePath) {
        if (filePath != null && filePath.length() > 0 && new File(filePath).exists()) {
            ImageView dailyImage = findViewById(R.id.daily_image);
            dailyImage.setImageBitmap(BitmapFactory.decodeFile(filePath));
            dailyImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the part shown in fragment_layout, clearing the back stack and anything lying over
     * it.
     */
    private void loadFragment(Fragment fragment, String title) {
        myGoalsSelected = false;
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment overlay = fragmentManager.findFragmentById(R.id.new_screen_fragment_layout);
        if (overlay != null) {
            transaction.remove(overlay);
        }
        transaction.replace(R.id.fragment_layout, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
        name_fragment_tv.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coach_tab:
                goCoachFragment();
                break;
            case R.id.goals_tab:
                goGoalFragment();
                break;
            case R.id.my_goals_tab:
                goGoalTaskFragment();
                break;
            case R.id.journal_tab:
                loadFragment(new GratitudeHomeFragment(), "Journal");
                break;
            case R.id.progress_tab:
                loadFragment(new ProgressFragment(), "Progress");
                break;
            case R.id.profile_tab:
                loadFragment(new ProfileFragment(), "Profile");
                break;
            case R.id.help_button:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.daily_image:
                view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        Fragment overlay = fragmentManager.findFragmentById(R.id.new_screen_fragment_layout);
        if (overlay != null) {
            if (myGoalsSelected) {
                goGoalTaskFragment();
            } else {
                fragmentManager.beginTransaction().remove(overlay).commit();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setFragmentName(String name) {
        name_fragment_tv.setText(name);
    }

    @Override
    public void goGoalTaskFragment() {
        loadFragment(new MyGoalTaskFragment(), "My Goals");
    }

    @Override
    public void goGoalFragment() {
        loadFragment(new GoalsFragment(), "Goals");
    }

    @Override
    public void goCoachFragment() {
        loadFragment(isLoggedIn ? new CoachGratitudeFragment() : new CoachFragmentBeforeLogin(), "My Coach");
    }

    @Override
    public void goDiary() {
        loadFragment(new DiaryFragment(), "Journal");
    }

    /**
     * Kept on the back stack, so back returns to the launch screen that asked for it.
     */
    @Override
    public void goSecondaryProfileFragment() {
        SecondaryProfile profile = new SecondaryProfile();
        profile.setServiceObject(service);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, profile, profile.getClass().getSimpleName())
                .addToBackStack(profile.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void goGratitude() {
        loadFragment(new GratitudeTabFragment(), "Journal");
    }

    /**
     * The journal screens start the camera (1001) and the gallery (2002) from this activity; the
     * entry screen is built again with the picture under IMAGEPATH.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && (requestCode == 1001 || requestCode == 2002)) {
            Uri uri = requestCode == 1001 ? CommonUtils.getImageUri(this, (Bitmap) data.getExtras().get("data")) : data.getData();
            Bundle bundle = new Bundle();
            bundle.putString("IMAGEPATH", ImageFilePath.getPath(this, uri));
            DiaryFragment diaryFragment = new DiaryFragment();
            diaryFragment.setArguments(bundle);
            loadFragment(diaryFragment, "Journal");
        }
    }
}

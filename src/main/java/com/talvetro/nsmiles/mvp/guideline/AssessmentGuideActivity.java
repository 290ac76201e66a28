/*
 * Shows a guidance screen before an assessment, picks an explanatory text from the stored role and
 * routes the user to a role-specific category screen. renderView injects the DataManager through
 * the application component, wires the listeners and fills elaborate_tv; injection must run before
 * the first dataManager.get call. Both the let_start button and the start radio option open the
 * same destination for a role, save a start flag and close the screen with a slide transition. The
 * not_sure button and the not_now option only close the screen, and the question option makes the
 * text view visible.
 */
package com.talvetro.nsmiles.mvp.guideline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.activity.JobCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;

import javax.inject.Inject;

public class AssessmentGuideActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Holds this same instance, set in renderView; it is used for the startActivity and
     * overridePendingTransition calls.
     */
    private Activity activity;

    /**
     * Filled by the members injector at the start of renderView, so it is null until then and
     * nothing may read it earlier.
     */
    @Inject
    DataManager dataManager;
    private RadioGroup radio_group;
    private TextView elaborate_tv;
    private TextView let_start_tv, not_sure_tv;
    /**
     * Text chosen per role in renderView; it stays null when the role matches no case.
     */
    String content;

    /**
     * renderView must follow setContentView, because findViewById looks up views in the layout
     * that was just set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_guide);
        renderView();
    }

    /**
     * Runs injection first so dataManager is ready, then binds the views and listeners, then
     * chooses and shows the text for the stored role.
     */
    private void renderView() {
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this); // for Dagger 2
        activity = this;
        radio_group = findViewById(R.id.radio_group);
        elaborate_tv = findViewById(R.id.elaborate_tv);
        let_start_tv = findViewById(R.id.let_start_tv);
        not_sure_tv = findViewById(R.id.not_sure_tv);
        radio_group.setOnCheckedChangeListener(this);
        let_start_tv.setOnClickListener(this);
        not_sure_tv.setOnClickListener(this);
        // Read with an empty default, so a missing role reaches the switch as an empty string and
        // matches no case. Matching is case-sensitive: "Student" is capitalised, while every other
        // role key is lowercase.
        String rolee = dataManager.get(AppConstants.ROLE, "");

        switch (rolee) {
            case "Student":
                content = "Every student aspires for academic success. Understanding the current healthy and unhealthy habits and qualities can help students consciously take actions towards academic success.";
                break;
            case "staff":
            // staff and seniorcitizen fall through to share one 8-area text.
            case "seniorcitizen":
                content = "With the everyday life being busy and ever stressful, it's important to measure your health and wellbeing to continue to live a healthier, happier and fuller life.  This assessment can help you measure your health and wellbeing across 8 areas - physical, mental, social, financial, career, family, community and spiritual health and provide personalised recommendations to achieve optimal mind wellness.";
                break;
            case "looking_job":
                content = "With the rapidly evolving job markets,its important to understand current areas of innate talents and competencies to enhance job preparedness. Taking this assessment helps you get your job readiness score.";
                break;
            case "homemaker":
                // The secondary value is compared ignoring case against two keys, and either one
                // selects the pregnancy text; for example, "Pregnant" matches.
                if (dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("pregnant")
                        || dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("conceive")) {
                    content = "Pregnancy can be joyful and memorable experience  by consciously making required life changes to live well, healthy and happy. This assessment can help you measure your health and wellbeing across 8 areas - physical, mental, social, financial, career, family, community and spiritual health and provide desired recommendations to build and maintain a healthy and sound pregnancy while providing optimal prenatal environment for your baby development.\n";
                } else {

                    // Other homemakers get a 7-area text, the only one that leaves out career.
                    content = "With the everyday life being busy and ever stressful, it's important to measure your health and wellbeing to continue to live a healthier, happier and fuller life. This assessment can help you measure your health and wellbeing across 7 areas - physical, mental, social, financial, family, community and spiritual health and provide personalised recommendations to achieve optimal mind wellness.";
                }
                break;
            case "employed":
                // Gender is read under the literal key "hb_gender". Only a value equal to Female,
                // ignoring case, goes on to the pregnancy check.
                if (dataManager.get("hb_gender", "").equalsIgnoreCase("Female")) {
                    if (dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("pregnant")
                            || dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("conceive")) {
                        content = "Pregnancy can be joyful and memorable experience  by consciously making required life changes to live well, healthy and happy. This assessment can help you measure your health and wellbeing across 8 areas - physical, mental, social, financial, career, family, community and spiritual health and provide desired recommendations to build and maintain a healthy and sound pregnancy while providing optimal prenatal environment for your baby development.\n";
                    } else {
                        // A non-pregnant female and any non-female employed user end up with the
                        // same 8-area text.
                        content = "With the everyday life being busy and ever stressful, it's important to measure your health and wellbeing to continue to live a healthier, happier and fuller life.  This assessment can help you measure your health and wellbeing across 8 areas - physical, mental, social, financial, career, family, community and spiritual health and provide personalised recommendations to achieve optimal mind wellness.";
                    }
                } else {
                    content = "With the everyday life being busy and ever stressful, it's important to measure your health and wellbeing to continue to live a healthier, happier and fuller life.  This assessment can help you measure your health and wellbeing across 8 areas - physical, mental, social, financial, career, family, community and spiritual health and provide personalised recommendations to achieve optimal mind wellness.";
                }
                break;
        }

        // Runs for every role; for an unmatched role, setText receives null here.
        elaborate_tv.setText(content);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; only the two views given this listener in renderView
        // lead here.
        switch (v.getId()) {

            case R.id.let_start_tv:
                // The role is read again at click time, so routing follows the stored value as it
                // is now, not the value seen in renderView.
                String rolee = dataManager.get(AppConstants.ROLE, "");

                // An unmatched role starts no screen, yet the flag below is still saved and the
                // screen still closes.
                switch (rolee) {

                    case "Student":
                        activity.startActivity(new Intent(activity, StudentCategoryActivity.class));
                        break;
                    case "staff":
                    case "employed":
                    case "seniorcitizen":
                    case "homemaker":
                        activity.startActivity(new Intent(activity, WellBeingCategoryActivity.class));
                        break;
                    case "looking_job":
                        activity.startActivity(new Intent(activity, JobCategoryActivity.class));
                        break;

                }

                // Saved whichever branch ran, before the screen finishes.
                dataManager.save("start_home_assessment", "start");
                finish();
                // Called after finish so that closing this screen uses the right_in and left_out
                // animations.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            // Closes without saving the start flag or opening another screen.
            case R.id.not_sure_tv:
                finish();
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Reacts to whichever radio option has just become checked.
        switch (checkedId) {
            // Same exit as not_sure_tv: no flag is saved.
            case R.id.not_now_radio:
                finish();
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            // Only reveals the explanation text; the screen stays open.
            case R.id.question_radio:
                elaborate_tv.setVisibility(View.VISIBLE);
                break;
            case R.id.start_radio:
                // Repeats the let_start_tv routing, so both controls lead to the same screen for a
                // given role.
                String rolee = dataManager.get(AppConstants.ROLE, "");

                switch (rolee) {
                    case "Student":
                        activity.startActivity(new Intent(activity, StudentCategoryActivity.class));
                        break;
                    case "staff":
                    case "employed":
                    case "seniorcitizen":
                    case "homemaker":
                        activity.startActivity(new Intent(activity, WellBeingCategoryActivity.class));
                        break;
                    case "looking_job":
                        activity.startActivity(new Intent(activity, JobCategoryActivity.class));
                        break;

                }
                // As in onClick, the flag is saved even when the role opened no screen.
                dataManager.save("start_home_assessment", "start");
                finish();
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
        }

    }
}

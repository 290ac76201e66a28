/*
 * Builds the student's secondary-profile option list and turns a chosen option into a role update.
 * initStudentProfileData fills two parallel arrays, labels to display and role codes at the same
 * indices, and wires up a StudentAdapter whose click listener looks up the role by row. For a
 * logged-in user, updateRoleProfileDB either stores the role locally or sends it to the server. It
 * then calls PrimaryImplementation.assesmentDownload for questionnaire paths chosen by the role
 * and opens GardenHomeActivity, finishing this activity and those below it with the same affinity.
 * The constructor must run before initStudentProfileData, and that method must run before any
 * click.
 */
package com.talvetro.nsmiles.mvp.studentsecondaryprofile.implementation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.adapter.StudentAdapter;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.myinterface.StudentInterface;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.presenter.StudentPresenter;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.view.StudentView;
import com.talvetro.nsmiles.network.Service;

public class StudentImplementation implements StudentPresenter {

    /**
     * Initial highlighted row passed to the adapter; -1 means no option starts out selected.
     */
    int position =-1;
    Activity activity;
    Service service;
    StudentView view;
    /**
     * May be null, in which case updateRoleProfileDB takes the server branch.
     */
    private Bundle bundle;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String[] primary_profile;
    RecyclerView recyclerView;
    /**
     * Refilled from the "user_email" preference in HAPPY_BEING each time a role update runs,
     * defaulting to an empty string.
     */
    String user_email = "";
    String [] studentProfile;
    Intent myIntent;
    CommonUtils commonUtils;
    StudentAdapter studentAdapter;

    public StudentImplementation(Activity activity, Service service, StudentView view, RecyclerView recyclerView, Intent myIntent, Bundle mSaveBundle) {
        this.activity = activity;
        this.service = service;
        this.view = view;
        this.bundle = mSaveBundle;
        this.recyclerView = recyclerView;
        this.myIntent = myIntent;
        commonUtils = new CommonUtils();
    }
    @Override
    public void makeFullScreen() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initStudentProfileData() {
        // Index i of studentProfile is the label shown and index i of primary_profile is the role
        // saved for it, so both arrays must keep the same length and order. For example, tapping
        // row 1, "Getting ready for placements / job", yields "looking_job", while rows 0 and 2
        // both yield "Student".
        studentProfile = new String[]{"Preparing for competitive exams","Getting ready for placements / job","None"};
        primary_profile= new String[]{"Student","looking_job","Student"};
         // Tells RecyclerView that adapter changes do not change its own size, so it can skip
         // re-measuring itself.
         recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // initialize the adapter
        studentAdapter = new StudentAdapter(activity, studentProfile, position);
        // set the view to recyclerview
        recyclerView.setAdapter(studentAdapter);
        studentAdapter.notifyDataSetChanged();

        // implementing the interface for getting the user selected data
        studentAdapter.setStudentInterface(new StudentInterface() {
            @Override
            public void onItemClickListener(View view, LinearLayout complete_layout, int row_index, String[] myPositionOfStudent) {

                // The role is updated only when the stored login status equals "true", ignoring
                // case. Otherwise the click only moves the highlight.
                if (commonUtils.getUserLoginStatus(activity).equalsIgnoreCase("true")){
                    // row_index comes from the adapter's getAdapterPosition after the NO_POSITION
                    // check, so it falls within 0 to 2 for these three rows.
                    updateRoleProfileDB(primary_profile[row_index]);
                }
            }
        });
    }

    /**
     * Sets the user's role in one of two ways. A non-empty "load" entry in the saved bundle stores
     * it locally and leaves it for GardenHomeActivity's sync to send; otherwise it goes to the
     * server first. Both ways end in GardenHomeActivity.
     */
    private void updateRoleProfileDB(String profile) {
        Log.i("ForUpdatingCode","In update role method ****"+profile);
        try {
            // The same "HAPPY_BEING" preference file is read here and written in both branches
            // below.
            prefs = activity.getSharedPreferences(
                    "HAPPY_BEING", activity.MODE_PRIVATE);
            user_email = prefs.getString("user_email", "");
            // userInfo is sent only in the server branch; the local branch writes the role string
            // directly.
            final UserInformation userInfo = new UserInformation();
            userInfo.setEmailId(user_email);
            userInfo.setRole(profile);

            // A null bundle, or a missing or empty "load" value, falls through to the server
            // branch.
            if(bundle !=null && !bundle.getString("load","").equals("") && bundle.getString("load","").length()>0){
                Log.i("ForUpdatingCode","In if loop of bundle");
                editor = activity.getSharedPreferences(
                        "HAPPY_BEING", activity.MODE_PRIVATE).edit();
                Log.e(getClass().getSimpleName(), profile);
                editor.putString("user_role", profile);
                // This branch makes no network call for the role itself; push_primary_secondary
                // records that the role is still waiting to be sent.
                editor.putBoolean("push_primary_secondary", true);
                editor.apply();
                editor.commit();

                // "looking_job" selects the three job-related questionnaires. Every other role,
                // including "Student", selects the five study-related ones.
                if(profile.equals("looking_job")){

                    PrimaryImplementation.assesmentDownload("questionnaires/employability_skills",service,activity,profile);

                    PrimaryImplementation.assesmentDownload("questionnaires/student_wellbeing",service,activity,profile);

                    PrimaryImplementation.assesmentDownload("questionnaires/strength_finder",service,activity,profile);

                }else{

                    PrimaryImplementation.assesmentDownload("questionnaires/competitive_exams",service,activity,profile);

                    PrimaryImplementation.assesmentDownload("questionnaires/multiple_intelligences",service,activity,profile);

                    PrimaryImplementation.assesmentDownload("questionnaires/study_skills",service,activity,profile);

                    PrimaryImplementation.assesmentDownload("questionnaires/measure_your_focus",service,activity,profile);

                    PrimaryImplementation.assesmentDownload("questionnaires/measure_your_attitude",service,activity,profile);

                }
                // startActivity comes before finishAffinity so the new screen is already launched
                // when this activity and those below it with the same affinity are finished.
                activity.startActivity(new Intent(activity, GardenHomeActivity.class));
                activity.finishAffinity();
                // The transition override follows startActivity so that it applies to that launch.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }else {
                Log.i("ForUpdatingCode","In else loop");
                // When offline, nothing is saved and the view is asked to show its
                // internet-required message.
                if (CommonUtils.isNetworkAvailable(activity)) {
                    // The request carries the email and the chosen role in userInfo, plus the
                    // stored token; its result arrives in onComplete.
                    new APIProvider.UpdateRole(userInfo, commonUtils.getTokenId(activity), 2, activity, "Updating User...", new API_Response_Listener<UserInformation>() {
                        @Override
                        public void onComplete(UserInformation response, long count, String message) {
                            // A null response is reported as a lost connection: a toast is shown
                            // and the user stays on this screen.
                            if (response != null) {
                                try {
                                    editor = activity.getSharedPreferences(
                                            "HAPPY_BEING", activity.MODE_PRIVATE).edit();
                                    Log.e(getClass().getSimpleName(), response.getRole());
                                    // The stored role is taken from the server's reply, while the
                                    // downloads below still use the locally chosen profile.
                                    editor.putString("user_role", response.getRole());
                                    editor.apply();
                                    editor.commit();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(profile.equals("looking_job")){
                                    PrimaryImplementation.assesmentDownload("questionnaires/employability_skills",service,activity,profile);

                                    PrimaryImplementation.assesmentDownload("questionnaires/student_wellbeing",service,activity,profile);

                                    PrimaryImplementation.assesmentDownload("questionnaires/strength_finder",service,activity,profile);

                                }else{
                                    PrimaryImplementation.assesmentDownload("questionnaires/competitive_exams",service,activity,profile);

                                    PrimaryImplementation.assesmentDownload("questionnaires/multiple_intelligences",service,activity,profile);

                                    PrimaryImplementation.assesmentDownload("questionnaires/study_skills",service,activity,profile);

                                    PrimaryImplementation.assesmentDownload("questionnaires/measure_your_focus",service,activity,profile);

                                    PrimaryImplementation.assesmentDownload("questionnaires/measure_your_attitude",service,activity,profile);

                                }
                                activity.startActivity(new Intent(activity, GardenHomeActivity.class));
                                activity.finishAffinity();
                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                            } else {
                                CommonUtils.showToast(activity, "Internet connection lost!");
                            }
                        }
                    }).call();
                }else{
                    view.requiredInternetConnection();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

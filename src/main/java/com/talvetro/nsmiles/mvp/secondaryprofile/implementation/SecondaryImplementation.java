/*
 * Drives the secondary-profile screen: it builds an employment list and a life-stage list from the
 * stored gender, binds them to two adapters, and reacts to taps on either list. A tap stores the
 * chosen value in the "HAPPY_BEING" preferences and calls updateSecondaryProfile. That method
 * clears the local assessment tables, starts the questionnaire download that fits the role and
 * choice, and sends the profile to the server. A non-null server reply opens the wellbeing
 * category screen and finishes this activity. The two click handlers share user_role and
 * emp_first_selection_data, so the employment tap must come first for its value to reach the
 * second list.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.implementation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.mvp.secondaryprofile.adapter.SecondaryEmpAdapter;
import com.talvetro.nsmiles.mvp.secondaryprofile.adapter.SecondaryProfileAdapter;
import com.talvetro.nsmiles.mvp.secondaryprofile.model.SecondaryModel;
import com.talvetro.nsmiles.mvp.secondaryprofile.presenter.SecondaryPresenter;
import com.talvetro.nsmiles.mvp.secondaryprofile.secondaryinterface.SecondaryOnRecyclerView;
import com.talvetro.nsmiles.mvp.secondaryprofile.view.SecondaryView;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SecondaryImplementation implements SecondaryPresenter {

    private SecondaryView secondaryView;
    private Service service;
    private Activity activity ;
    private Bundle bundle;
    private FirebaseAnalytics mFirebaseAnalytics;

    private String user_role="";
    private String gender="";
    private CommonUtils commonUtils;

    private boolean ACTIVITY_FINISH = false;

    private SecondaryModel secondaryModel,secondaryModelEmp;
    private List<SecondaryModel> secondaryProfileList,secondaryModelEmpList ;
    private SecondaryProfileAdapter secondaryProfileAdapter;
    private SecondaryEmpAdapter secondaryEmpAdapter;
    /**
     * Each display array pairs by index with its db array: the label at index i is shown and the
     * value at the same index is stored, so each pair must have equal lengths.
     */
    private String[] secondary_display,secondary_db,emp_db,emp_display;

    SharedPreferences.Editor editor;
    /**
     * Not set by the constructor; the members injector assigns it after construction.
     */
    @Inject
    DataManager dataManager;

    /**
     * Starts as "professional", so a "None" tap on the second list before any employment tap still
     * stores "professional".
     */
    String emp_first_selection_data="professional";

    /**
     * Only stores its collaborators; no list or adapter exists until setSecondaryProfileData runs.
     */
    public SecondaryImplementation(SecondaryView secondaryView, Bundle bundle, Activity activity, Service service, FirebaseAnalytics firebaseAnalytics){
        this.secondaryView = secondaryView;
        this.activity = activity;
        this.bundle=bundle;
        this.service = service;
        this.mFirebaseAnalytics = firebaseAnalytics;
        commonUtils = new CommonUtils();
    }

    @Override
    public void setSecondaryProfileData(RecyclerView recyclerView,RecyclerView second){
        Log.i("Secondary","In on set Secondary Profile");
        // Reset to "employed" on every call; the employment click handler may later switch it to
        // "homemaker".
        user_role =  "employed";
        gender=  commonUtils.getGender(activity);

        if(user_role.equalsIgnoreCase("employed")){
            if(gender.equalsIgnoreCase("Male")){
                emp_display = new String[]{"I am employed"};
                emp_db = new String[]{"professional"};
            }else{
                emp_display = new String[]{"I am employed","Home maker"};
                emp_db = new String[]{"professional","home_maker"};
            }

            // For male users the second list is empty and secondary_db stays null; the fill loop
            // below then runs zero times, so the null array is never read.
            if(gender.equalsIgnoreCase("Male")){
                secondary_display= new String[]{};
            }else{
                secondary_display = new String[]{"I am pregnant", "Wanting to-be-mom",  "None"};
                secondary_db = new String[]{"pregnant", "conceive", "none"};
            }
            // The second list starts hidden and is revealed by showSecondaryProfile only after a
            // non-male user taps an employment option.
            secondaryView.hideSecondaryProfile();
        }else{
            secondary_display = new String[]{"I am pregnant", "Wanting to-be-mom", "Undergoing therapy for depression, anxiety or other conditions","Chronic pain/illness","None"};
            secondary_db = new String[]{"pregnant", "conceive", "depression","chronic pain/illness","none"};

            secondaryView.hideEmployeeProfileDetails();
        }

        secondaryProfileList = new ArrayList<>();

        // Pairs the arrays by index, for example for a female user i = 1 gives label "Wanting
        // to-be-mom" with stored value "conceive".
        for (int i = 0; i < secondary_display.length; i++) {
            secondaryModel = new SecondaryModel();
            secondaryModel.setSecondary_profile_display(secondary_display[i]);
            secondaryModel.setSecondary_profile_db(secondary_db[i]);
            secondaryProfileList.add(secondaryModel);
        }

        // The employment arrays are assigned only in the employed branch, so they can still be
        // null here.
        if(emp_db != null && emp_db.length>0) {
            secondaryModelEmpList = new ArrayList<>();

            for (int i = 0; i < emp_db.length; i++) {
                secondaryModelEmp = new SecondaryModel();
                secondaryModelEmp.setEmp_display(emp_display[i]);
                secondaryModelEmp.setEmp_db(emp_db[i]);
                secondaryModelEmp.setSelected(false);
                secondaryModelEmpList.add(secondaryModelEmp);
            }
        }

        if(secondaryModelEmpList != null && secondaryModelEmpList.size()>0){
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            secondaryEmpAdapter = new SecondaryEmpAdapter(secondaryModelEmpList, activity);
            recyclerView.setAdapter(secondaryEmpAdapter);
            secondaryEmpAdapter.notifyDataSetChanged();
            secondaryEmpAdapter.setOnItemClickListener(new SecondaryOnRecyclerView() {
                @Override
                public void onItemClickListener(View view, LinearLayout secondaryProgramLayout, int position, List<SecondaryModel> secondaryModelList) {
                    secondaryView.updateCardColor(secondaryProgramLayout);
                    Log.i("Secondary","In onclick of option 1 ************");
                    Log.i("Secondary","Role is " + secondaryModelList.get(position).getEmp_db());

                    // The stored value, not the label, sets the role: "home_maker" becomes primary
                    // profile "homemaker", and any other value becomes "employed".
                    emp_first_selection_data = secondaryModelList.get(position).getEmp_db();
                    if(emp_first_selection_data.equals("home_maker")){
                        commonUtils.setPrimaryProfile(activity,"homemaker");
                        user_role = "homemaker";
                    }else{
                        commonUtils.setPrimaryProfile(activity,"employed");
                        user_role = "employed";
                    }

                    // Non-male users then wait for a second tap on the life-stage list; male users
                    // go straight to the server update.
                    if (!gender.equalsIgnoreCase("Male")) {
                        secondaryView.showSecondaryProfile();
                    } else {
                        // Male users have no secondary options, so the employment choice is used directly
                        editor = activity.getSharedPreferences("HAPPY_BEING", 0).edit();
                        commonUtils.setWellnessStarted(activity, "clicked");
                        editor.putString(AppConstants.HB_SECONDARY_VALUE, emp_first_selection_data);
                        editor.apply();
                        updateSecondaryProfile(commonUtils.getSecondaryProfile(activity));
                    }
                }

                @Override
                public void onHideViewLine(View view,int position,int pos) {
                    // Hides the divider only when pos is exactly one past position, for example
                    // position 2 with pos 3.
                    if(pos == (position+1)){
                        if(view!=null){
                            secondaryView.hideAdapterViewLine(view);
                        }
                    }
                }
            });
        }

        second.setHasFixedSize(true);
        second.setLayoutManager(new LinearLayoutManager(activity));
        secondaryProfileAdapter = new SecondaryProfileAdapter(secondaryProfileList, activity);
        second.setAdapter(secondaryProfileAdapter);
        secondaryProfileAdapter.notifyDataSetChanged();

        secondaryProfileAdapter.setOnItemClickListener(new SecondaryOnRecyclerView() {
            @Override
            public void onItemClickListener(View view, LinearLayout secondaryProgramLayout, int position, List<SecondaryModel> secondaryModelList) {
                editor = activity.getSharedPreferences("HAPPY_BEING", 0).edit();
                commonUtils.setWellnessStarted(activity, "clicked");
                Log.i("Secondary", "IN on Item click listner&&&&&&&&");

                // An employed user who taps "None" stores the employment value, for example
                // "professional", while any other tap stores its own value, such as "pregnant". A
                // homemaker who taps "None" stores "home_maker" the same way.
                if (user_role.equalsIgnoreCase("employed")) {
                    if (secondaryModelList.get(position).getSecondary_profile_db().equalsIgnoreCase("none")) {
                        editor.putString(AppConstants.HB_SECONDARY_VALUE, emp_first_selection_data);
                    } else {
                        editor.putString(AppConstants.HB_SECONDARY_VALUE, secondaryModelList.get(position).getSecondary_profile_db());
                    }
                } else {
                    editor.putString(AppConstants.HB_SECONDARY_VALUE, secondaryModelList.get(position).getSecondary_profile_db().equalsIgnoreCase("none")
                            ? emp_first_selection_data : secondaryModelList.get(position).getSecondary_profile_db());
                }
                editor.apply();
                editor.commit();

                secondaryView.updateCardColor(secondaryProgramLayout);

                // The value is read back from preferences, and only a non-empty stored value
                // triggers analytics and the server update.
                if(commonUtils.getSecondaryProfile(activity)!=null && commonUtils.getSecondaryProfile(activity).length()>0) {
                    Bundle params = new Bundle();
                    params.putString("device_id", AppConstants.DEVICE_ID);
                    // The event name is the stored value appended to a fixed prefix, for example
                    // "Profile_Secondary_pregnant".
                    mFirebaseAnalytics.logEvent("Profile_Secondary_" + commonUtils.getSecondaryProfile(activity), params);
                    mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
                    // Both session durations are given in milliseconds: 20000 ms minimum and 500
                    // ms timeout.
                    mFirebaseAnalytics.setMinimumSessionDuration(20000);
                    mFirebaseAnalytics.setSessionTimeoutDuration(1800000);

                    updateSecondaryProfile(commonUtils.getSecondaryProfile(activity));
                }
            }

            @Override
            public void onHideViewLine(View view,int position,int pos) {
                if(pos == (position+1)){
                    secondaryView.hideAdapterViewLine(view);
                }
            }
        });
    }

    @Override
    public void checkIntentDataAvailable(Intent intent) {
        if (intent != null && intent.hasExtra("FINISH_ACTIVITY")) {
            ACTIVITY_FINISH = true;
        }
    }

    /**
     * Uses user_role as set by the last employment tap, or "employed" if none came, to choose the
     * questionnaire, and sends the value read from preferences to the server.
     */
    public  void updateSecondaryProfile(String secondaryLocation) {
        // Runs before the network check below, so the tables are cleared and the download started
        // even when the server update is skipped offline.
        downloadDataAfterSecondaryProfileSelection(user_role, secondaryLocation);

        UserInformation userInformation = new UserInformation();

        SharedPreferences sharedPreferences = activity.getSharedPreferences("HAPPY_BEING", 0);

        // Falls back to an empty email when none is stored.
        String userEmail = sharedPreferences.getString("user_email", "");
        userInformation.setEmailId(userEmail);
        userInformation.setSecondary_Profile(secondaryLocation);
        userInformation.setRole(commonUtils.getPrimaryProfile(activity));
        userInformation.setGender(gender);

        if (CommonUtils.isNetworkAvailable(activity)) {
            new APIProvider.UpdateSecondaryProfile(userInformation, commonUtils.getTokenId(activity), 2,
                    activity, "Updating User...", new API_Response_Listener<UserInformation>() {

                @Override
                public void onComplete(UserInformation response, long responseCode, String message) {
                    // A non-null reply counts as success, whatever the response code or message.
                    if (response != null) {
                        Intent mainProgramsIntent = new Intent(activity, WellBeingCategoryActivity.class);
                        mainProgramsIntent.putExtra("From_Screen", "Secondary_profile");
                        activity.startActivity(mainProgramsIntent);
                        activity.finish();
                        // Applied after finish() so the next screen slides in from the right.
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    } else {
                        secondaryView.showErrorApiResponse();
                    }
                }
            }).call();
        } else {
            secondaryView.internetRequired();
        }
    }


    /**
     * Roles are compared case-insensitively, except "Student". Homemaker with pregnant or
     * conceive, and employed with pregnant or conceive, both fetch the pregnancy questionnaire.
     * Other homemaker choices fetch the homemaker questionnaire, and other employed choices fetch
     * the corporate one.
     */
    private void downloadDataAfterSecondaryProfileSelection(String primaryProfile, String secondaryProfile) {
        Log.i("ForUpdatingCode","****In secondary profile download data Primary profile" + primaryProfile + "secondary profile is *******" + secondaryProfile);

        MySql sqLite = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = sqLite.getWritableDatabase();
        // Both tables are emptied on every call before the role is checked, so even a role that
        // starts no download leaves them empty.
        db.delete("Assessment_Tiles",null,null);
        db.delete("Assessments_Table",null,null);
        db.close();

        if (primaryProfile.equalsIgnoreCase("homemaker")) {

            if ((secondaryProfile.equalsIgnoreCase("pregnant") || (secondaryProfile.equalsIgnoreCase("conceive")))) {
                PrimaryImplementation.assesmentDownload("questionnaires/pregnancy_wellbeing", service, activity, primaryProfile);
            } else {
                PrimaryImplementation.assesmentDownload("questionnaires/general_wellbeing_homemaker", service, activity, primaryProfile);
            }
        } else if (primaryProfile.equalsIgnoreCase("employed")){
            if ((secondaryProfile.equalsIgnoreCase("pregnant") || (secondaryProfile.equalsIgnoreCase("conceive")))) {
                PrimaryImplementation.assesmentDownload("questionnaires/pregnancy_wellbeing", service, activity, primaryProfile);
            } else {
                PrimaryImplementation.assesmentDownload("questionnaires/CorporateWellness", service, activity,primaryProfile);
            }
        } else if(primaryProfile.equals("Student")){
            if(secondaryProfile.equals("")){
            }
        }
    }

    /**
     * Sends only email and role; on a non-null reply it stores the role the server returns, not
     * the one passed in.
     */
    private void updateRoleToServer(String primaryProfile){
        final CommonUtils commonUtils=new CommonUtils();
        final UserInformation userInformation = new UserInformation();
        userInformation.setEmailId(commonUtils.getUserEmail(activity));
        userInformation.setRole(primaryProfile);

        new APIProvider.UpdateRole(userInformation, commonUtils.getTokenId(activity), 2,
                activity, "Updating User...", new API_Response_Listener<UserInformation>() {

            @Override
            public void onComplete(UserInformation response, long responseCode, String message) {
                if (response != null) {
                    try {
                        // Any exception while storing the returned role is printed and dropped, so
                        // the callback never throws.
                        commonUtils.setPrimaryProfile(activity, response.getRole());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null reply is always reported as a lost connection, whatever the real
                    // cause.
                    CommonUtils.showToast(activity, "Internet connection lost!");
                }
            }
        }).call();
    }
}

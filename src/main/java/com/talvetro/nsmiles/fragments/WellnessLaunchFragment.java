/*
 * Shows the wellness launch screen, whose three buttons send the user into the wellbeing
 * assessment, to a secondary-profile question, or to a gratitude screen. onCreateView wires the
 * buttons and injects dataManager and service. For a user whose stored gender is "Male", it then
 * at once sets the secondary profile, starts a questionnaire download and sends the "employed"
 * role to the server. The two start buttons read the stored secondary profile: the three
 * recognised values go straight to WellBeingCategoryActivity, and anything else falls to
 * loadTheProfileAskingFragment, which splits again on gender. checkAAssessmentCompletedStatus asks
 * the server for completion flags and relabels both start buttons.
 */
package com.talvetro.nsmiles.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.fragments.mycoachfragment.coachinterface.HomeInterface;
import com.talvetro.nsmiles.fragments.mycoachfragment.fragment.CoachGratitudeFragment;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted.AssessmentCompletedStatus;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class WellnessLaunchFragment extends Fragment implements View.OnClickListener {

    /**
     * start_btn and start_assessment_btn are handled identically in onClick, while do_later_btn
     * opens CoachGratitudeFragment.
     */
    Button startAssessmentButton,continueButton,do_later;
    /**
     * Filled by the application component's inject call in onCreateView;
     * checkAAssessmentCompletedStatus reads the stored user token from it.
     */
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wellness_launch_activity, container, false);
        startAssessmentButton=(Button)view.findViewById(R.id.start_btn);
        do_later=(Button)view.findViewById(R.id.do_later_btn);
        continueButton=(Button)view.findViewById(R.id.start_assessment_btn);
        startAssessmentButton.setOnClickListener(this);
        do_later.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        ((BaseApplication) (getActivity().getApplication())).getmApplicationApiComponent().inject(this);
        // Must run after the inject call above, because downloadAssessmentIfMale hands the
        // injected service to the questionnaire download.
        downloadAssessmentIfMale();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseApplication) (getActivity().getApplication())).getmApplicationApiComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Casts the host activity to HomeInterface to set its fragment title, so the host must
     * implement that interface or a ClassCastException is thrown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeInterface) getActivity()).setFragmentName("Happy Being");
    }
    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        CommonUtils commonUtils=new CommonUtils();
        // The profile is compared case-insensitively, so the "Professional" value stored by
        // downloadAssessmentIfMale matches "professional" below.
        String userprofile=commonUtils.getSecondaryProfile(getActivity());
        switch (v.getId())
        {

            case R.id.start_btn:
                // A recognised profile marks wellness as started and opens
                // WellBeingCategoryActivity tagged as coming from the secondary profile;
                // finishAffinity closes this activity and those below it in the task, so Back does
                // not return here.
                if(userprofile.equalsIgnoreCase("professional")||userprofile.equalsIgnoreCase("pregnant")||userprofile.equalsIgnoreCase("conceive")||userprofile.equalsIgnoreCase("home_maker")) {
                    commonUtils.setWellnessStarted(getActivity(),"clicked");
                    Intent intent = new Intent(getActivity(), WellBeingCategoryActivity.class);
                    intent.putExtra("From_Screen","Secondary_profile");
                    Log.i("Wellness ","loading wellbeing ");
                    getActivity().startActivity(intent);
                    getActivity().finishAffinity();
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    break;
                }
                else {
                    loadTheProfileAskingFragment();
                    break;
                }

            // Same branching as start_btn, so the two buttons behave identically.
            case R.id.start_assessment_btn:
                if(userprofile.equalsIgnoreCase("professional")||userprofile.equalsIgnoreCase("pregnant")||userprofile.equalsIgnoreCase("conceive")||userprofile.equalsIgnoreCase("home_maker")) {
                    commonUtils.setWellnessStarted(getActivity(),"clicked");
                    Intent intent = new Intent(getActivity(), WellBeingCategoryActivity.class);
                    intent.putExtra("From_Screen","Secondary_profile");
                    Log.i("Wellness ","loading wellbeing ");
                    getActivity().startActivity(intent);
                    getActivity().finishAffinity();
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    break;
                }
                else {
                    loadTheProfileAskingFragment();
                    break;
                }
            case R.id.do_later_btn:
                // Adds rather than replaces, so this fragment stays underneath
                // CoachGratitudeFragment and Back pops back to it.
                loadDefaultFragment(new CoachGratitudeFragment());
                break;
        }
    }
    /**
     * Reached when the secondary profile is not one of the four recognised values. A Male user
     * gets the "employed" primary profile locally and is sent on to the assessment; any other
     * gender goes to the host's secondary-profile screen through HomeInterface.
     */
    private void loadTheProfileAskingFragment() {
        CommonUtils commonUtils=new CommonUtils();
        String gender=commonUtils.getGender(getActivity());
        if(gender.equalsIgnoreCase("Male")) {
            commonUtils.setWellnessStarted(getActivity(),"clicked");
            commonUtils.setPrimaryProfile(getActivity(), "employed");
            Intent intent = new Intent(getActivity(), WellBeingCategoryActivity.class);
            intent.putExtra("From_Screen","Secondary_profile");
            Log.i("Wellness ","loading wellbeing ");
            getActivity().startActivity(intent);
            getActivity().finishAffinity();
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else {
            ((HomeInterface) getActivity()).goSecondaryProfileFragment();
        }
    }

    /**
     * Uses the fragment's simple class name as both tag and back-stack name, for example
     * "CoachGratitudeFragment", so a later lookup by that name finds it.
     */
    public void loadDefaultFragment(Fragment fragment)
    {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * Sends the stored token as a Bearer header, with an empty string when none is saved; onError
     * does nothing, so the buttons keep their labels when the request fails.
     */
    public void checkAAssessmentCompletedStatus() {
        service.getWellBeingAllCompletedStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), "v2/user/getCorporateWellbeingV5Status", new Service.WellBeingAllCompeltedCallBack() {
            // Each flag counts as done only when it equals 1, and null or any other value counts
            // as not done. For example, pregnancy null, wellbeing 0 and corporate 1 relabel both
            // buttons, while corporate null leaves them unchanged.
            @Override
            public void onSuccess(AssessmentCompletedStatus assessmentCompletedStatus) {

                // Only the corporate assessment is done: show the report
                if((assessmentCompletedStatus.getSuccess().getPregnancywellbeingExists() == null  ||
                        assessmentCompletedStatus.getSuccess().getPregnancywellbeingExists() != 1) &&
                        (assessmentCompletedStatus.getSuccess().getWellbeingExists() == null  ||
                        assessmentCompletedStatus.getSuccess().getWellbeingExists() != 1) &&
                        assessmentCompletedStatus.getSuccess().getCorporatewellbeingExists() != null  &&
                        assessmentCompletedStatus.getSuccess().getCorporatewellbeingExists() == 1){

                    continueButton.setText("Report");
                    startAssessmentButton.setText("Report");
                }
            }

            @Override
            public void onError(NetworkError networkError) {

            }
        });
    }
    /**
     * Runs on every view creation. A Male user gets the stored secondary profile "Professional", a
     * CorporateWellness questionnaire download with role "employed", and the same role reported to
     * the server; other genders trigger no work.
     */
    private void downloadAssessmentIfMale() {
        CommonUtils commonUtils=new CommonUtils();
        if(commonUtils.getGender(getActivity()).equalsIgnoreCase("Male")) {
            commonUtils.setSecondaryProfile(getActivity(),"Professional");
            PrimaryImplementation.assesmentDownload("questionnaires/CorporateWellness", service, getActivity(),"employed");
            updateRoleToServer("employed");
        }
    }

    /**
     * Builds a UserInformation from the stored email plus fixed Male and Professional values,
     * which match only the male path that calls this method.
     */
    private void updateRoleToServer(String role) {
        CommonUtils commonUtils=new CommonUtils();
        UserInformation information=new UserInformation();
        information.setEmailId(commonUtils.getUserEmail(getActivity()));
        information.setRole(role);
        information.setGender("Male");
        information.setSecondary_Profile("Professional");
        // On completion the listener saves the role the server returns as the primary profile, and
        // a null result shows a connection-lost toast instead; an exception from the save is
        // logged rather than propagated.
        APIProvider.UpdateRole updateRole = new APIProvider.UpdateRole(information, commonUtils.getTokenId(getActivity()), 2L, getActivity(), "Updating User...", new API_Response_Listener<UserInformation>() {
            @Override
            public void onComplete(UserInformation data, long errorCode, String message) {
                if(data!=null) {
                    try {
                        commonUtils.setPrimaryProfile(getActivity(), data.getRole());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else {
                    CommonUtils.showToast(getActivity(),"Internet connection lost!");
                }
            }
        });
        // Sends the request built above; the listener handles its outcome.
        updateRole.call();

    }
}

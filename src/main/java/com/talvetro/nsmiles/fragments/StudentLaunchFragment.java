/*
 * Launch screen for the student flow with three buttons, each of which records a student_started
 * flag through DataManager and opens StudentCategoryActivity. The DataManager field is filled by
 * the application's injection component in onViewCreated. onActivityCreated casts the host
 * activity to HomeInterface to set the title text, which requires the host to implement that
 * interface.
 */
package com.talvetro.nsmiles.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.fragments.mycoachfragment.coachinterface.HomeInterface;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;

import javax.inject.Inject;

/**
 * Purpose: home/launch fragment for Student app
 */
public class StudentLaunchFragment extends Fragment implements View.OnClickListener {

    /**
     * The three buttons differ only in view id, and onClick handles them identically.
     */
    Button stream_selection, continueButton, boost_academic_success;
    /**
     * Assigned by StudentLaunchFragment_MembersInjector during the component's inject call. It is
     * package-visible so that injector can set it directly.
     */
    @Inject
    DataManager dataManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_launch_activity, container, false);
        stream_selection = (Button) view.findViewById(R.id.stream_selection_button);
        boost_academic_success = (Button) view.findViewById(R.id.acedemic_success_button);
        continueButton = (Button) view.findViewById(R.id.start_assessment_btn);
        boost_academic_success.setOnClickListener(this);
        stream_selection.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection follows onCreateView, which has already wired the click listeners, and
        // dataManager stays null until the inject call below runs.
        super.onViewCreated(view, savedInstanceState);
        ((BaseApplication) getActivity().getApplication()).getmApplicationApiComponent().inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement HomeInterface.
        HomeInterface homeInterface =(HomeInterface) getActivity();
        homeInterface.setFragmentName("Happy Being");

    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acedemic_success_button:
                // Each case saves the same key and value, so repeated taps simply rewrite
                // student_started as clicked.
                dataManager.save("student_started", "clicked");
                getActivity().startActivity(new Intent(getActivity(), StudentCategoryActivity.class));
                break;

            case R.id.start_assessment_btn:
                dataManager.save("student_started", "clicked");
                getActivity().startActivity(new Intent(getActivity(), StudentCategoryActivity.class));
                break;

            case R.id.stream_selection_button:
                dataManager.save("student_started", "clicked");
                getActivity().startActivity(new Intent(getActivity(), StudentCategoryActivity.class));
                break;
        }
    }
}

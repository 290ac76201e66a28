package com.talvetro.nsmiles.mvp.studentsecondaryprofile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.implementation.StudentImplementation;
import com.talvetro.nsmiles.mvp.studentsecondaryprofile.view.StudentView;
import com.talvetro.nsmiles.network.Service;

/**
 * The student sub-profile: exam preparation, placement or none. StudentImplementation lists the
 * choices and saves the one picked; a "load" argument marks the first-run flow.
 */
public class StudentProfileFragment extends Fragment implements StudentView {

    private Service service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_profile, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.student_recycle_view);
        if (service == null) {
            // The system recreates the fragment without the setter, on rotation for instance.
            ((BaseApplication) getActivity().getApplication()).getmApplicationApiComponent().inject(this);
        }
        StudentImplementation studentImplementation = new StudentImplementation(getActivity(), service, this,
                recyclerView, getActivity().getIntent(), getArguments());
        studentImplementation.makeFullScreen();
        studentImplementation.initStudentProfileData();
        return view;
    }

    /**
     * Called before the view is created, as the implementation takes the service then; without it
     * the service is injected there.
     */
    public void setServiceObject(Service service) {
        this.service = service;
    }

    @Override
    public void showSuccessErrorMessage() {
        CommonUtils.showToast(getActivity(), "Profile updated");
    }

    @Override
    public void requiredInternetConnection() {
        CommonUtils.alertDialog(getActivity(), getString(R.string.network_header),
                getString(R.string.network_message), "Ok");
    }
}

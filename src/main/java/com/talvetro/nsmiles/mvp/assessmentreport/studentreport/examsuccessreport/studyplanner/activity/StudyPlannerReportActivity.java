/*
 * Screen that shows the study planner report as an expandable list. onCreate sets the layout, then
 * renderView looks up views, injects dependencies and hands them to StudyPlannerImplementation,
 * whose fetchData loads the data and reports back through the
 * CommonView.StudentStudySkillReportView callbacks for progress, errors and the missing-network
 * alert. onGroupExpand keeps at most one group open at a time.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.implementation.StudyPlannerImplementation;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class StudyPlannerReportActivity extends AppCompatActivity implements CommonView.StudentStudySkillReportView, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupCollapseListener {
    private StudyPlannerImplementation studyPlannerImplementation;
    private Activity activity;
    private ExpandableListView expandableListView;
    private View progressOverlay;
    /**
     * -1 means no group has been expanded yet.
     */
    private int lastExpandedPosition = -1;
    private CommonView.StudentStudySkillReportView view;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_skill_report);
        renderView();
    }

    private void renderView() {
        progressOverlay = findViewById(R.id.progress_overlay);
        activity = this;
        view = this;
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        // Injection above must run first: before it dataManager and service are null, and the
        // implementation would keep those nulls.
        studyPlannerImplementation = new StudyPlannerImplementation(activity, view, dataManager, service, expandableListView);
        studyPlannerImplementation.fetchData();

    }

    @Override
    public void internetRequired() {
        // Passes the same string resource as both title and message, with an Ok button.
        dataManager.alert(activity, getResources().getString(R.string.network_message), getResources().getString(R.string.network_message), "Ok");
    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    @Override
    public void showErrorMessage(String message) {
        dataManager.toast(activity, message);
    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once the window gains focus, when the list has been laid out and its sizes are
        // known; for a list 1080 pixels wide at the left edge, the indicator spans 980 to 1080,
        // placing it at the right end of each group row.
        expandableListView.setIndicatorBounds(expandableListView.getRight() - 100, expandableListView.getWidth());
    }

    @Override
    public void onGroupExpand(int i) {

        int newPosition = i;

        // Accordion behavior: with group 2 open, expanding group 4 collapses 2 and records 4.
        // Since onGroupCollapse never resets the field, it may name a group already closed, and
        // collapsing that group again changes nothing.
        if (lastExpandedPosition != -1 && newPosition != lastExpandedPosition) {
            expandableListView.collapseGroup(lastExpandedPosition);
        }

        lastExpandedPosition = newPosition;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView apply its default expand or collapse on the
        // click.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false reports the child click as not handled here.
        return false;
    }
}

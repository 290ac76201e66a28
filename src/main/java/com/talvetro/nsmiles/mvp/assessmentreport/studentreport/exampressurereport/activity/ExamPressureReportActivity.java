/*
 * Shows a student's exam pressure report in a header and an expandable list. On creation it finds
 * its views, has the application component inject dataManager and service, then builds
 * ExamPressureReportImplementation with the list and itself as the view, and starts the fetch. The
 * implementation calls back into showProgress, hideProgress, showErrorMessage and showReport.
 * Injection has to happen before the implementation is built, because that constructor receives
 * the injected objects.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.implementation.ExamPressureReportImplementation;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

/*
 * This Activity is for show the Exam pressure report
 *
 * */
public class ExamPressureReportActivity extends AppCompatActivity implements CommonView.ExamPressureReportView, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupCollapseListener {
    private View progressOverlay;
    private ExpandableListView expandableListView;
    private Activity activity;
    private ExamPressureReportImplementation examPressureReportImplementation;
    private CommonView.ExamPressureReportView view;
    // If block is expanded need to close it
    private int lastExpandedPosition = -1;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    private LinearLayout layout;
    private TextView score_tv,name_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_pressure_report);
        Log.i("ForUpdatingCode", "In on exam pressure report activity");
        renderView();
    }

    /*
     * Initail view components of Xml
     * */
    private void renderView() {

        progressOverlay = findViewById(R.id.progress_overlay);
        activity = this;
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);



        layout=(LinearLayout)findViewById(R.id.layout);
        score_tv=(TextView)findViewById(R.id.score_tv);
        name_tv=(TextView)findViewById(R.id.name_tv);

        // The implementation keeps this reference as its view and calls its callbacks once network
        // results arrive.
        view = this;
        // Init the module
        ((BaseApplication)getApplication()).getmApplicationApiComponent().inject(this);
        examPressureReportImplementation = new ExamPressureReportImplementation(activity, dataManager, service, view,expandableListView);
        // Interface call for fetch exam pressure report
        examPressureReportImplementation.fetchExamPressureReport();
    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay,View.VISIBLE, 0.4f,200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay,View.GONE, 0.0f,0);
    }

    @Override
    public void showErrorMessage(String error) {
        dataManager.toast(activity,error);
    }

    @Override
    public void showSuccessMessage(String success) {

    }

    @Override
    public void internetRequired() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // setIndicatorBounds works in pixels, so the indicator runs from 100 px left of the list's
        // right edge to its full width. It is done on focus change because the list has no width
        // until layout has run.
        expandableListView.setIndicatorBounds(expandableListView.getRight() - 100, expandableListView.getWidth());

    }

    @Override
    public void onGroupCollapse(int i) {

    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        Log.i("ForUpdatingCode","****In on child click listener *****");
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {


        // Returning false lets the list expand or collapse the group as it normally does.
        return false;
    }

    @Override
    public void onGroupExpand(int i) {
        Log.i("ForUpdatingCode","On clicked the item "+i);
        // For example, with group 2 open, expanding group 4 collapses 2 and records 4. Collapsing
        // 4 and expanding it again collapses nothing, because i equals the recorded position.
        if (lastExpandedPosition != -1
                && i != lastExpandedPosition) {
            expandableListView.collapseGroup(lastExpandedPosition);
        }
        lastExpandedPosition = i;


    }
    @Override
    public void showReport(String score,String name) {

        // Called by the implementation after the report arrives, with a score such as "42/60" and
        // a greeting name.
        layout.setVisibility(View.VISIBLE);
        name_tv.setText(name);
        score_tv.setText(score);
    }
}

/*
 * Shows an employability report in a full-screen ExpandableListView. onCreate hides the title and
 * status bars, sets the layout and has the application's component inject dataManager and service;
 * renderView then registers this activity as the list's listeners and passes the activity, the
 * injected objects and the list to EmployabilityImplementation, which fetches the report. The
 * activity itself only keeps one group open at a time and places the group indicator.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.implementation.EmployabilityImplementation;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.view.EmployabilityView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class EmployabilityReportActivity extends AppCompatActivity implements EmployabilityView, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupCollapseListener {

    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    private EmployabilityView view;
    private Activity activity;
    private EmployabilityImplementation employabilityImplementation;
    private ExpandableListView expandableListView;
    int limit = 10;
    /**
     * -1 means no group has been expanded yet; collapsing a group never resets it.
     */
    private int lastExpandedPosition = -1;
    private Context context;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Hiding the Title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  // Hiding the status bar

        setContentView(R.layout.activity_employability_report);

        ((BaseApplication) this.getApplication()).getmApplicationApiComponent().inject(this);

        // Runs after injection so dataManager and service are already set when passed on.
        renderView();

    }

    // Render view
    private void renderView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        activity = this;
        // Listeners are attached before the report is requested, so expansion tracking is in place
        // before any group can appear.
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnGroupExpandListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupCollapseListener(this);

        employabilityImplementation = new EmployabilityImplementation(activity, dataManager, service, this, expandableListView);
        employabilityImplementation.getEmployabilityReport();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Uses sizes known only after layout, which is why it runs here and not in onCreate; e.g.
        // a 1080 px list at left 0 puts the indicator from 980 to 1080.
        expandableListView.setIndicatorBounds(expandableListView.getRight()-100, expandableListView.getWidth());

    }

    @Override
    public void alertMessage() {

    }

    // Keeps only one group expanded at a time
    @Override
    public void onGroupExpand(int groupPosition) {
        // Tracing: expanding 2 sets last to 2; expanding 5 then collapses 2 and sets 5;
        // re-expanding 5 collapses nothing.
        if (lastExpandedPosition != -1
                && groupPosition != lastExpandedPosition) {
            expandableListView.collapseGroup(lastExpandedPosition);
        }
        lastExpandedPosition = groupPosition;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        // Returning false lets ExpandableListView carry out its default expand or collapse.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }
}

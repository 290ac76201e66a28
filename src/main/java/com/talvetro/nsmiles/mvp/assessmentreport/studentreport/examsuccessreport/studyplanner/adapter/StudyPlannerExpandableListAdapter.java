/*
 * Supplies an ExpandableListView with one group row per study-planner datum and exactly one child
 * row under each group. The group row shows the datum's description, its range rendered as HTML,
 * and a bold 1-based area number. The child row shows the datum's Ip title and its message
 * rendered as HTML. While binding each group row, the adapter tells the ReportInterface whether
 * that row's range is "Moderate" or "Weak", so the caller learns a lock flag for a position only
 * once that row is drawn.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model.StudyPlannerTableDatum;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;

import java.util.List;

public class StudyPlannerExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list is held by reference, not copied, so outside edits show only after the
     * list view rebinds its rows.
     */
    public List<StudyPlannerTableDatum> tableDatumList;
    public Activity activity;
    /**
     * These scratch fields are overwritten on every bind and hold only the most recently bound
     * row, so they never carry per-row state.
     */
    private String description;
    String range;
    private String message;
    private String sub_category;
    private String area;
    private TextView description_tv;
    private TextView range_tv;
    private TextView sub_category_tv;
    private TextView area_tv;
    private TextView message_tv;
    /**
     * Receives the lock flag for each group each time getGroupView binds it.
     */
    private CommonPresenter.ReportInterface reportInterface;
    public StudyPlannerExpandableListAdapter(Activity activity, List<StudyPlannerTableDatum> data,CommonPresenter.ReportInterface reportInterface) {
        this.reportInterface  = reportInterface;
        this.activity = activity;
        tableDatumList = data;
    }

    @Override
    public int getGroupCount() {
        // One group per datum, so the constructor must receive a non-null list.
        return tableDatumList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child, and getChildView fills it from the same datum as the
        // group.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return tableDatumList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns the boxed child index, not a data object; the datum comes from getGroup.
        return i1;
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, so with hasStableIds false they are not expected to survive
        // data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int position, boolean b, View view, ViewGroup viewGroup) {

        // For example, position 0 shows area "1" and position 4 shows area "5".
        description = tableDatumList.get(position).getDescription();
        range = tableDatumList.get(position).getRange();
        area = String.valueOf(position+1);

        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A passing null as the parent means the layout's root LayoutParams are not applied.
            view = inflater.inflate(R.layout.study_planner_list_group, null);
        }
        description_tv = view.findViewById(R.id.description_tv);
        description_tv.setText(description);


        range_tv = view.findViewById(R.id.range_tv);
        range_tv.setText(Html.fromHtml(range));
        Log.i("ForUpdatingCode", " Range is "+range);

        // The lock test is an exact, case-sensitive match on the raw range string, so "weak" or
        // markup around the word counts as unlocked.
        boolean isLocked = range.equals("Moderate") ||  range.equals("Weak") ;
        // This runs on every bind, including rebinds caused by scrolling or expanding, so the
        // caller's flag for a position is refreshed each time that row is drawn.
        reportInterface.scoreInfomation(isLocked,position);
        area_tv = view.findViewById(R.id.area_tv);
        area_tv.setTypeface(null, Typeface.BOLD);
        area_tv.setText(area);

        return view;
    }

    @Override
    public View getChildView(int position, int i1, boolean b, View view, ViewGroup viewGroup) {
        // The child takes its title and message from the group's datum; i1 is always 0 because
        // each group has a single child.
        sub_category = tableDatumList.get(position).getIpTitle();
        message = tableDatumList.get(position).getIpMessage();

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.study_planner_list_item, null);
        }
        sub_category_tv = view.findViewById(R.id.sub_category_tv);
        sub_category_tv.setText(sub_category);

        message_tv = view.findViewById(R.id.message_tv);
        message_tv.setText(Html.fromHtml(message));
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}

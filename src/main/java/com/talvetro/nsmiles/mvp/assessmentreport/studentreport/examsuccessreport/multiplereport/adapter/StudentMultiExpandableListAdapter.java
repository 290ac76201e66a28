/*
 * Feeds an ExpandableListView from a list of MultipleReportTableDatum. The group count is the list
 * size, and the group and the child at a position both resolve to the same datum. Group views show
 * the datum's description and percentage, and the single child view shows its message. A view is
 * inflated only when no recycled view is passed in, and it is refilled in every case.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model.MultipleReportTableDatum;

import java.util.List;

/**
 * One group per strongest intelligence, showing its description and rounded percentage, with a
 * single child holding its message rendered as HTML.
 */
public class StudentMultiExpandableListAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    /**
     * The list is stored as given, so the adapter reads the caller's list directly rather than a
     * copy.
     */
    private List<MultipleReportTableDatum> tableDatumList;

    public StudentMultiExpandableListAdapter(Activity activity, List<MultipleReportTableDatum> tableDatumList) {
        this.activity = activity;
        this.tableDatumList = tableDatumList;
    }

    @Override
    public int getGroupCount() {
        return tableDatumList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, whatever the datum holds.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tableDatumList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored, because the child's data is the group's own datum.
        return tableDatumList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position, always 0 here. hasStableIds returns false, so these ids
        // are not relied on across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // A recycled view is reused when one is given. Both texts below are set either way, with
        // Math.round rounding halves up, so 62.5 shows as "63%" and 62.4 as "62%".
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.multiple_report_list_group, parent, false);
        }
        ((TextView) view.findViewById(R.id.description_tv)).setText(tableDatumList.get(groupPosition).getDescription());
        ((TextView) view.findViewById(R.id.percentage_tv)).setText(Math.round(tableDatumList.get(groupPosition).getRangePercentage()) + "%");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.multiple_report_list_item, parent, false);
        }
        // A null message shows as empty text instead of being passed to Html.fromHtml.
        String message = tableDatumList.get(groupPosition).getIpMessage();
        ((TextView) view.findViewById(R.id.message_tv)).setText(message != null ? Html.fromHtml(message) : "");
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so taps on them are delivered to a child-click listener.
        return true;
    }
}

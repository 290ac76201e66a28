/*
 * Backs the report's ExpandableListView. Each PressureData becomes one group row with a
 * description and a colour-coded score label, and exactly one child row shows that item's range,
 * subcontent and message as HTML. Drawing a group also reports its lock state to the presenter
 * through scoreInfomation, so the presenter learns which positions are locked only as rows are
 * rendered. description and score are fields, so their values carry over from one getGroupView
 * call to the next.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.RoundedImageView;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model.PressureData;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;

import java.util.List;

public class ExamPressureReportAdapter extends BaseExpandableListAdapter {

    public Activity activity;
    public List<PressureData> tableDatumList;
    private TextView category_tv, range_tv,message_tv,exp_range_tv,sub_content_tv;
    private RoundedImageView result_img;
    private int score;
    private String description = "", message = "", exp_range = "", sub_content = "";
    private CommonPresenter.ReportInterface examPressureReportPresenter;

    /*Initialize the properties*/
    public ExamPressureReportAdapter(Activity activity, List<PressureData> tableDatumList, CommonPresenter.ReportInterface examPressureReportPresenter) {
        this.activity = activity;
        this.tableDatumList = tableDatumList;
        this.examPressureReportPresenter= examPressureReportPresenter;
    }

    /*return the group count*/
    @Override
    public int getGroupCount() {
        return tableDatumList.size();
    }

    @Override
    public Object getGroup(int i) {
        return tableDatumList.get(i);
    }
    @Override
    public long getGroupId(int i) {
        return i;
    }

    /*Init group view of ExpandableList*/
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        try {
            // If the item's description is null or empty, the text from the last group drawn is
            // kept; a null score likewise keeps the previous score.
            if (tableDatumList.get(i).getDescription() != null && tableDatumList.get(i).getDescription().length() > 0) {
            description = tableDatumList.get(i).getDescription();
             }
            if (tableDatumList.get(i).getScore() != null) {
             score = tableDatumList.get(i).getScore();
             }

            if (view == null) {
                LayoutInflater inf = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflation happens only when no recycled view is passed in; otherwise the old row is
            // refilled.
            view = inf.inflate(R.layout.exam_pressure_list_group, null);
            }

            category_tv = (TextView) view.findViewById(R.id.category_tv);
            range_tv = (TextView) view.findViewById(R.id.range_tv);
            result_img = (RoundedImageView) view.findViewById(R.id.result_img);

            category_tv.setText(description);

        // It starts true so that the OK branch, which never sets it, reports the group as locked.
        boolean lockSection=true;
            // Set the data based on the score
            // Score GOOD
            if (score >= 0 && score < 3) {
            result_img.setBackgroundColor(activity.getResources().getColor(R.color.good));
            range_tv.setText("GOOD");

              lockSection= false;
            }
            // Score OK
            else if (score >= 3 && score < 5) {

                result_img.setBackgroundColor(activity.getResources().getColor(R.color.ok));
                range_tv.setText("OK");

            }
            // Score BAD
            else if (score >= 5) {

                result_img.setBackgroundColor(activity.getResources().getColor(R.color.bad));
                range_tv.setText("BAD");
                lockSection=true;

            }
            else {
                // A negative score sets no colour or label, so a recycled row keeps the previous
                // row's, and the group is reported as unlocked.
                lockSection=false;
            }
            // Passes the group position with the lock state. The presenter stores it in a table
            // indexed by that position, which is read later when the group is expanded.
            examPressureReportPresenter.scoreInfomation(lockSection,i);


        } catch (Exception e) {
            // Any exception is only logged, and whatever view exists at that point is still
            // returned.
            e.printStackTrace();
            Log.d("error", String.valueOf(e.getMessage()), e);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int i) {

        // Every group has exactly one child, which holds that group's details.
        return 1;

    }

    @Override
    public Object getChild(int i, int i1) {
        // The child object is just its index, and getChildView reads the data from the group item.
        return i1;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /*Init the Expandable list view ChildView*/
    @Override
    public View getChildView(int i, int c, boolean b, View view, ViewGroup viewGroup) {
if(view==null) {
    LayoutInflater inf = (LayoutInflater) activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    view = inf.inflate(R.layout.exam_pressure_list_item, null);
}
        exp_range =tableDatumList.get(i).getRange();
        sub_content = tableDatumList.get(i).getSubcontent();
        message = tableDatumList.get(i).getIpMessage();
        if (exp_range == null) exp_range = "";
        if (sub_content == null) sub_content = "";
        if (message == null) message = "";
        message_tv =view. findViewById(R.id.message_tv);
        exp_range_tv = view.findViewById(R.id.exp_range_tv);
        sub_content_tv = view.findViewById(R.id.sub_content_tv);

        // Html.fromHtml renders any markup in the server strings instead of showing the tags.
        exp_range_tv.setText(Html.fromHtml(exp_range));
        sub_content_tv.setText(Html.fromHtml(sub_content));
        message_tv.setText(Html.fromHtml(message));

        return view;
    }
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable when the list changes.
        return false;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}

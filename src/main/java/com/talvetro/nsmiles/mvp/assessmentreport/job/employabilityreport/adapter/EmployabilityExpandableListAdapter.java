/*
 * Backs an ExpandableListView with a list of TableDatum rows. Each row becomes a group showing its
 * category, its 1-based position and a star rating. Each entry of the row's sub-category list
 * becomes a child showing a name, an HTML message and its own rating. Group and child views both
 * tint their rating bar's progress drawable from the same rangesort value the bar displays: red
 * for 1, and colour resources for 2 through 5. Views are inflated only when the list supplies no
 * recycled view, and the shared fields are overwritten on every bind.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model.TableDatum;

import java.util.List;

public class EmployabilityExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Scratch values for whichever row is being bound; each getGroupView or getChildView call
     * overwrites them, so nothing here carries meaning between calls.
     */
    private String category, area, sub_category, message;
    private TextView category_tv, area_tv, sub_category_tv, message_tv;
    public Activity activity;
    public List<TableDatum> tableDatumList;
    private RatingBar ratingBar, subRatingBar;
    /**
     * Progress drawables of the bars bound last; DrawableCompat tints them in place.
     */
    private Drawable progress, sub_progress;



    /**
     * Keeps the list by reference, so group and child counts follow whatever the list holds when
     * the view asks.
     */
    public EmployabilityExpandableListAdapter(Activity activity,List<TableDatum> tableDatumList) {
        this.activity = activity;
        this.tableDatumList = tableDatumList;

    }    @Override
    public int getGroupCount() {
        return tableDatumList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has one child for each entry in its sub-category list.
        return tableDatumList.get(groupPosition).getSubCategory().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tableDatumList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        category = tableDatumList.get(groupPosition).getCategory();
        // The area label is the 1-based position: group 0 shows "1" and group 4 shows "5".
        area = String.valueOf(groupPosition + 1);

        // Inflates only when no recycled view is offered; a recycled view keeps its old text and
        // tint until the lines below overwrite them.
        if (convertView == null) {
           LayoutInflater  inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           convertView = inflater.inflate(R.layout.employability_list_group, null);
        }
        category_tv = (TextView) convertView.findViewById(R.id.category_tv);
        category_tv.setText(category);
        area_tv = (TextView) convertView.findViewById(R.id.area_tv);
        area_tv.setTypeface(null, Typeface.BOLD);
        area_tv.setText(area);
        ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
        // rangesort sets both the star count and, below, the tint; for example, rangesort 3 shows
        // three stars tinted app_second_color.
        ratingBar.setRating(tableDatumList.get(groupPosition).getRangesort());
        progress = ratingBar.getProgressDrawable();
        // Only values 1 to 5 have a case, so any other value sets no tint and a recycled bar keeps
        // the tint of the row it last showed.
        switch (tableDatumList.get(groupPosition).getRangesort()) {
            case 1:
                DrawableCompat.setTint(progress, Color.RED);
                break;
            case 2:
                DrawableCompat.setTint(progress, activity.getResources().getColor(R.color.app_color));
                break;
            case 3:
                DrawableCompat.setTint(progress, activity.getResources().getColor(R.color.app_second_color));
                break;
            case 4:
                DrawableCompat.setTint(progress, activity.getResources().getColor(R.color.four_start));
                break;
            case 5:
                DrawableCompat.setTint(progress, activity.getResources().getColor(R.color.green));
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        sub_category = tableDatumList.get(groupPosition).getSubCategory().get(childPosition).getName();
        message = tableDatumList.get(groupPosition).getSubCategory().get(childPosition).getIpMessage();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.employability_list_item, null);
        }

        sub_category_tv = (TextView) convertView.findViewById(R.id.sub_category_tv);
        sub_category_tv.setText(sub_category);
        message_tv = (TextView) convertView.findViewById(R.id.message_tv);
        // The message is parsed as HTML, so its markup is rendered as styling instead of appearing
        // as literal text.
        message_tv.setText(Html.fromHtml(message));
        subRatingBar = (RatingBar) convertView.findViewById(R.id.subRatingBar);
        subRatingBar.setRating(tableDatumList.get(groupPosition).getSubCategory().get(childPosition).getRangesort());
        sub_progress = subRatingBar.getProgressDrawable();

        // The colour is chosen from the sub-category's own rangesort, so it matches its star count.
        switch (tableDatumList.get(groupPosition).getSubCategory().get(childPosition).getRangesort()) {
            case 1:
                DrawableCompat.setTint(sub_progress, Color.RED);
                break;
            case 2:
                DrawableCompat.setTint(sub_progress, activity.getResources().getColor(R.color.app_color));
                break;
            case 3:
                DrawableCompat.setTint(sub_progress, activity.getResources().getColor(R.color.app_second_color));
                break;
            case 4:
                DrawableCompat.setTint(sub_progress, activity.getResources().getColor(R.color.four_start));
                break;
            case 5:
                DrawableCompat.setTint(sub_progress, activity.getResources().getColor(R.color.green));
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list passes clicks on them through.
        return true;
    }



}

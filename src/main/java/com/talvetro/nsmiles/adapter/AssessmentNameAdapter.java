/*
 * Lists plain strings, one per row, and reports row taps to the listener registered with
 * setOnItemClickListener. Each holder is the click handler for its own row. On a tap it passes the
 * adapter position, the tapped view and that row's title TextView on to the listener.
 */
package com.talvetro.nsmiles.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;

import java.util.List;

public class AssessmentNameAdapter extends RecyclerView.Adapter<AssessmentNameAdapter.DiaryHolder> {
    Typeface typeface_m, typeface_r, typeface_b;
    public Activity activity;
    List<String> action;

    TextView title;
    LinearLayout linear;

    public AssessmentNameAdapter(Activity activity, List<String> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    @Override
    public AssessmentNameAdapter.DiaryHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assessmentname_row, parent, false);
        return new AssessmentNameAdapter.DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssessmentNameAdapter.DiaryHolder holder, final int position) {
        // The string at the position is shown as it is; nothing else in the row changes per item.
        holder.rowTitle.setText(action.get(position));
    }

    @Override
    public int getItemCount () {
        return action.size();
    }

    public class DiaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // title of this row; the adapter's field only keeps the last one created
        TextView rowTitle;

        public DiaryHolder(View v) {
            super(v);
            // The whole row is the click target, not only the title.
            v.setOnClickListener(this);
            title = v.findViewById(R.id.title);
            linear = v.findViewById(R.id.linear);
            rowTitle = title;
        }

        @Override
        public void onClick(View view) {
            // getAbsoluteAdapterPosition gives the item's position at the moment of the tap, not
            // at bind time, so it stays correct after items move. It is RecyclerView.NO_POSITION
            // (-1) while the holder is being removed. A listener must be set before any row can be
            // tapped.
            clickListener.onItemClick(getAbsoluteAdapterPosition(), view, rowTitle);
        }
    }

    @Override
    public void onViewRecycled(@NonNull AssessmentNameAdapter.DiaryHolder holder) {
        super.onViewRecycled(holder);
    }
    /**
     * The callback gets the position, the tapped view and that row's own title, so the caller can
     * change that title directly.
     */
    public interface ClickListener {
        void onItemClick(int position, View v,TextView textView);

    }

    /**
     * Held by this instance, so the taps go to the listener set on this adapter.
     */
    private ClickListener clickListener;
    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

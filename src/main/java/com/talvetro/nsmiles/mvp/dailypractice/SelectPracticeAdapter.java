/*
 * Shows HorizonBox names as a single-choice row of chips. The selected position lives in
 * row_index. A tap stores the new index, redraws every row with notifyDataSetChanged and then
 * reports the list and index to the listener. Binding gives the selected row a filled background
 * with white text and every other row the plain background with black text. Of the three callbacks
 * in SelectPracticeClickLisiner, this adapter calls only actionJournalsOnClickListener.
 */
package com.talvetro.nsmiles.mvp.dailypractice;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.dailypractice.model.HorizonBox;

import java.util.List;

public class SelectPracticeAdapter extends RecyclerView.Adapter<SelectPracticeAdapter.DiaryHolder> {
    public Activity activity;
    List<HorizonBox>  action;
    Typeface typeface_b,typeface_m,typeface_r;
    /**
     * Defaults to 0, so the first row is highlighted before any tap.
     */
    int row_index;
    /**
     * When no listener is set, taps still move the highlight but nobody is told.
     */
    private SelectPracticeAdapter.SelectPracticeClickLisiner expressOnClickListener;


    public SelectPracticeAdapter(Activity activity, List<HorizonBox> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    public void setPracticeOnClickListener(final SelectPracticeClickLisiner expressOnClickListener) {
        this.expressOnClickListener = expressOnClickListener;

    }



    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_practice_row, viewGroup, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryHolder holder, int position) {
        if (action != null) {
           holder.goals_name.setText(action.get(position).getName());
        }

        // A new handler is set on each bind and captures that bind's position.
        // notifyDataSetChanged rebinds every row, so the captured positions stay current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                    // row_index must be set before notifyDataSetChanged, because the rebind reads
                    // it to choose colours. Example: tapping row 2 fills row 2 and resets rows 0
                    // and 1 to the plain background.
                    row_index = position;
                    notifyDataSetChanged();
                    if (expressOnClickListener != null) {
                        row_index = position;
                        expressOnClickListener.actionJournalsOnClickListener(action, row_index);

                    }

            }
        });

        // Both branches set the background and the text colour, so a recycled view never carries
        // over the last row's highlight.
        if (row_index == position) {

            holder.linear.setBackground(activity.getResources().getDrawable(R.drawable.select_prectice_fill));
            holder.goals_name.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.linear.setBackground(activity.getResources().getDrawable(R.drawable.journal_background));
            holder.goals_name.setTextColor(activity.getResources().getColor(R.color.black));
        }


    }

    @Override
    public int getItemCount() {
        return action.size();
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    public class DiaryHolder extends RecyclerView.ViewHolder{
        TextView goals_name;
        LinearLayout linear;



        public DiaryHolder(@NonNull View itemView) {
            super(itemView);

            goals_name=(TextView) itemView.findViewById(R.id.practice_name);
            linear=(LinearLayout) itemView.findViewById(R.id.linear);

        }

    }

    /**
     * Callbacks from this adapter to its host. The last two are declared here, but this adapter
     * only invokes the first.
     */
    public interface SelectPracticeClickLisiner {
        void actionJournalsOnClickListener(List<HorizonBox> items  , int row_index);
        void getFirstCardSize(LinearLayout personalize_images_layout,TextView personalize_des_t,int height);
        void hideLastViewLine(View viewLine, int main_position, int takeActioncount,List<String>goals,ImageView practice_image);
    }
}

/*
 * Shows each daily-practice Result as a grid cell with its heading and a Glide-loaded image. It
 * also decides, per cell, whether to show a premium badge from the payment status stored under
 * PAYMENT_STATUS. That status is read once in the constructor, so every cell reflects whatever was
 * stored when the adapter was built. Taps on a cell go through DiaryHolder to the ClickListener
 * set with setOnItemClickListener, which receives the adapter position, the tapped view, the
 * cell's image view and that same payment status.
 */
package com.talvetro.nsmiles.fragments.goals;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.dailypractice.model.Result;

import java.util.List;

public class GoalsAdapter extends RecyclerView.Adapter<GoalsAdapter.DiaryHolder> {
    public Activity activity;
    List<Result> action;
    String payment_status;
    Typeface typeface_m, typeface_r, typeface_b;
    PreferenceManager preferenceManager;


    public GoalsAdapter(Activity activity, List<Result> action) {
        Log.i("WellbingCategory","in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
        preferenceManager=new PreferenceManager(activity);
        // An empty string comes back when nothing has been stored, and it matches neither EXPIRED
        // nor TRIAL, so every badge stays hidden.
        payment_status=preferenceManager.get("PAYMENT_STATUS","");
    }

    @NonNull
    @Override
    public DiaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goals_list_row, parent, false);
        DiaryHolder viewHolder = new DiaryHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryHolder diaryHolder, int position) {

        // With a null list nothing is bound here, and the cell keeps whatever it last showed.
        if (action != null) {
            diaryHolder.goals_des.setText(action.get(position).getHeadding());
            // DiskCacheStrategy.ALL caches both the source and the resized image on disk, and the
            // placeholder shows until loading finishes.
            Glide.with(activity)
                    .load(action.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()
                    .into(diaryHolder.goals_name);
            // Badge rule: for EXPIRED or TRIAL in any case, every cell except the one headed
            // "Personal relationships" shows the premium icon, and any other status, including
            // PAID or empty, hides all badges. Each branch sets visibility explicitly because
            // holders are reused and would otherwise keep the previous cell's state.
            if(payment_status!=null&&payment_status.equalsIgnoreCase("EXPIRED")||payment_status!=null&&payment_status.equalsIgnoreCase("TRIAL")){
                if(action.get(position).getHeadding().equalsIgnoreCase("Personal relationships")){
                    diaryHolder.premium.setVisibility(View.GONE);
                }else {
                    diaryHolder.premium.setVisibility(View.VISIBLE);
                }
            }else{
                diaryHolder.premium.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given at construction, which the adapter itself never changes.
        return action.size();
    }

    /**
     * Looks up the row's views once per holder and forwards taps on the whole row to the adapter's
     * listener.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView goals_name,premium;
        TextView goals_des;

        public DiaryHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            goals_name = (ImageView) itemView.findViewById(R.id.goals_name);
            goals_des = (TextView) itemView.findViewById(R.id.goals_des);
            premium=(ImageView)  itemView.findViewById(R.id.premium);


        }

        @Override
        public void onClick(View view) {
            // Takes the position at tap time rather than bind time, so it stays right after items
            // move. A listener has to be set before the first tap.
            clickListener.onItemClick(getAbsoluteAdapterPosition(), view, goals_name,payment_status);
        }
    }

    /**
     * Implemented in GoalsImplementations, which opens the tapped practice or the registration
     * screen.
     */
    public interface ClickListener {
        void onItemClick(int position, View v, ImageView assessment_image,String payment_status);
    }

    /**
     * Held by this instance, so each GoalsAdapter calls the listener set on it.
     */
    private GoalsAdapter.ClickListener clickListener;

    public void setOnItemClickListener(GoalsAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

}

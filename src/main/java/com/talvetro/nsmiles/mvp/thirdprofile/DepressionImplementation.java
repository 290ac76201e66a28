/*
 * Fills a RecyclerView with four option pairs, each a label and a stored value, and reacts when
 * one is picked. A pick saves the value at [position][1] under "depression_value" through the
 * DataManager. It then asks the hosting activity, cast to UserInterface, to load the mindfulness
 * screen. The host activity must implement UserInterface, or the cast throws ClassCastException on
 * the first pick.
 */
package com.talvetro.nsmiles.mvp.thirdprofile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.userauthendication.UserInterface;

public class DepressionImplementation implements CommonPresenter.DepressionPresenter {

    private Context context;
    private CommonView.DepressionView view;
    private DepressionAdapter adapter;
    private String[][] depression_list;
    private DataManager dataManager;
    /**
     * Passed to the adapter as its initial row_index; -1 starts the list with nothing highlighted.
     */
    private int position=-1;
    private RecyclerView recyclerView;
    private Activity activity;

    public DepressionImplementation(Context context, Activity activity, CommonView.DepressionView view, DataManager
            dataManager, RecyclerView recyclerView) {
        this.context = context;
        this.view = view;
        this.dataManager = dataManager;
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public void initData() {
        // For example, picking row 1 shows "2-10 Minutes" and saves "2_10_minutes".
        depression_list = new String[][]{{"Yes to Start","yes_to_start"},{"2-10 Minutes","2_10_minutes"},{"10-20 Minutes","10_20_minutes"},{"More than 20 Minutes","more_than_20_minutes"}};

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new DepressionAdapter(context,position, depression_list);
        recyclerView.setAdapter(adapter);

        adapter.setmItemClickListener(new DepressionAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, LinearLayout complete_layout, int position, String[][] depression_title) {
                // The second element of the picked pair is stored, not the label shown on screen.
                dataManager.save("depression_value", depression_title[position][1]);
                // The clicked row's background is also set directly here, in addition to the
                // adapter's redraw.
                complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_selected_blue_border));
                ((UserInterface)activity).loadMindfulnessScreen();
            }
        });
    }
}

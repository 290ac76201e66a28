/*
 * Presenter that fills a ViewPager with four fixed breathing goals and keeps one action button in
 * step with the visible page. The constructor copies the goal titles into activity_list, and
 * loadActivityAdapter must run afterwards to attach a BreathingSubAdapter, a page-change listener
 * and the button's click handler. The listener stores the selected index in positionview and swaps
 * the button background by goal title. A click reads positionview and starts
 * SelectBreathingActivity with that goal's title under the extra key "Breathing relaxation".
 */
package com.talvetro.nsmiles.mvp.breathing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.talvetro.nsmiles.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BreathingImplementation implements BreathingPresenter {

    private Activity activity;
    private List<String> activity_list;
    private BreathingSubAdapter homeActivityAdapter;
    private ViewPager relax_activity_recycle_view;
    /**
     * Array order fixes the page indices: 0 energy, 1 sleep, 2 fear, 3 deep relaxation. The click
     * handler maps indices to these titles by hand, so reordering here means editing it as well.
     */
    private String[] activityData = {"Improve energy and alertness", "Get sleep and curb cravings",
            "Reduce fear and anxiety", "Deep relaxation"};
    private Button button;
    /**
     * Last index reported by onPageSelected. It stays 0 until the user changes page, which matches
     * the first page shown.
     */
    int positionview;
    public BreathingImplementation(Activity activity, ViewPager viewPager, Button button)
    {
        this.activity = activity;
        this.relax_activity_recycle_view = viewPager;
        activity_list = new ArrayList<>();
        // Copying into an ArrayList gives a growable list that does not share storage with the
        // array.
        activity_list.addAll(Arrays.asList(activityData));
        this.button = button;
    }

    @Override
    public void loadActivityAdapter()
    {
        // With an empty list no adapter, page listener or click handler is attached, so the button
        // would do nothing.
        if(activity_list != null && activity_list.size()>0 )
        {
            homeActivityAdapter = new BreathingSubAdapter(activity_list,activity);
            relax_activity_recycle_view.setAdapter(homeActivityAdapter);
            relax_activity_recycle_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    positionview = position;
                    // The drawable is picked by title rather than index. A title outside these
                    // four leaves the background as it was.
                    if(activity_list.get(position).equals("Deep relaxation"))
                    {
                        button.setBackground(activity.getResources().getDrawable(R.drawable.breathing1));
                    }
                    else if(activity_list.get(position).equals("Reduce fear and anxiety"))
                    {
                        button.setBackground(activity.getResources().getDrawable(R.drawable.breathing4));
                    }
                    else if(activity_list.get(position).equals("Get sleep and curb cravings"))
                    {
                        button.setBackground(activity.getResources().getDrawable(R.drawable.breathing2));
                    }
                    else if(activity_list.get(position).equals("Improve energy and alertness"))
                    {
                        button.setBackground(activity.getResources().getDrawable(R.drawable.breathing3));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Launches the selection screen for the goal at positionview, so the extra matches the
            // visible page.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: after a swipe to the third page, onPageSelected stored 2, so a tap
                    // sends "Reduce fear and anxiety".
                    if(positionview == 0)
                    {
                        Intent intent = new Intent(activity, SelectBreathingActivity.class);
                        intent.putExtra("Breathing relaxation","Improve energy and alertness");
                        activity.startActivity(intent);
                    }
                    else if(positionview == 1)
                    {
                        Intent intent = new Intent(activity, SelectBreathingActivity.class);
                        intent.putExtra("Breathing relaxation","Get sleep and curb cravings");
                        activity.startActivity(intent);
                    }
                    else if(positionview == 2)
                    {
                        Intent intent = new Intent(activity, SelectBreathingActivity.class);
                        intent.putExtra("Breathing relaxation","Reduce fear and anxiety");
                        activity.startActivity(intent);
                    }
                    else if(positionview == 3)
                    {
                        Intent intent = new Intent(activity, SelectBreathingActivity.class);
                        intent.putExtra("Breathing relaxation","Deep relaxation");
                        activity.startActivity(intent);
                    }
                    else{
                        // Any index outside 0 to 3 falls back to the first goal's title.
                        Intent intent = new Intent(activity, SelectBreathingActivity.class);
                        intent.putExtra("Breathing relaxation","Improve energy and alertness");
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Sets the drawable that onPageSelected uses for "Improve energy and alertness" on page 0, so
     * the button can match the first page before any page change is reported.
     */
    public void loadbutton_color()
    {
        button.setBackground(activity.getResources().getDrawable(R.drawable.breathing3));
    }
}

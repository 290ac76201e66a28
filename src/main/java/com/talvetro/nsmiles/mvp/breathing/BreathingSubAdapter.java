/*
 * PagerAdapter that builds one breathing-goal card for each entry in a list of goal titles. For
 * each page, instantiateItem inflates breathing_sub_layout and matches the entry against four
 * known titles to set the title, description string and image background. It then adds the view to
 * the container and returns that same view as the page key. isViewFromObject and destroyItem
 * depend on this key being the view, which is how ViewPager matches and removes pages.
 */
package com.talvetro.nsmiles.mvp.breathing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvetro.nsmiles.R;

import java.util.List;

public class BreathingSubAdapter extends PagerAdapter{
    List<String> breathing_list;
    LayoutInflater layoutInflater;
    Context activity;
    public BreathingSubAdapter(List<String> breathing_list, Context activity)
    {
        this.breathing_list = breathing_list;
        this.activity = activity;
        // The inflater is fetched once here and reused for every page created.
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count is the list length, read from the caller's list rather than from a copy.
        return breathing_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views returned by instantiateItem, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Passing false returns the card itself rather than the container. The addView call below
        // then attaches it exactly once.
        View view = layoutInflater.inflate(R.layout.breathing_sub_layout,container,false);
        TextView title, description;
        ImageView image;
        title = (TextView)view.findViewById(R.id.breathing_title);
        description = (TextView)view.findViewById(R.id.breathing_description);
        image = (ImageView)view.findViewById(R.id.breathing_image);
        // An entry that matches none of the four titles leaves the card with its layout defaults.
        if(breathing_list.size()>0)
        {
            if(breathing_list.get(position).equals("Deep relaxation"))
            {
                title.setText("Deep relaxation");
                description.setText(activity.getResources().getString(R.string.to_deeprelax));
                image.setBackground(activity.getResources().getDrawable(R.drawable.green));
            }
            else if(breathing_list.get(position).equals("Reduce fear and anxiety"))
            {
                title.setText("Reduce fear and anxiety");
                description.setText(activity.getResources().getString(R.string.reduce_fear));
                image.setBackground(activity.getResources().getDrawable(R.drawable.violet));
            }
            else if(breathing_list.get(position).equals("Get sleep and curb cravings"))
            {
                title.setText("Get sleep and curb cravings");
                description.setText(activity.getResources().getString(R.string.to_improve_sleep));
                image.setBackground(activity.getResources().getDrawable(R.drawable.blue));
            }
            else if(breathing_list.get(position).equals("Improve energy and alertness"))
            {
                title.setText("Improve energy and alertness");
                description.setText(activity.getResources().getString(R.string.to_improve_energy_instruction));
                image.setBackground(activity.getResources().getDrawable(R.drawable.orange));
            }
        }
        // ViewPager needs the page inside the container, and the same view is returned as the key
        // for later lookups.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View)object);
    }
}

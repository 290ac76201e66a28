/*
 * Runs a four-page intro slider whose final page leads into garden registration. onCreate binds
 * the views, builds the layouts array and attaches both the pager adapter and the page-change
 * listener. The adapter inflates one page per entry of layouts. The listener swaps the background
 * and dot-indicator images and shows the next arrow on the first three pages, or the get-started
 * button on the last one. The next arrow moves forward one page, and the get-started button opens
 * RegisterGardenFragment and closes this activity. The adapter and listener read fields set in
 * onCreate, so those fields must be assigned before the adapter is set.
 */
package com.talvetro.nsmiles.ui;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;

public class IntroSliderActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private Button getStartesButton;
    private int layouts[];
    private PreferenceManager prefManager;
    ImageView dots_image, next_image;
    RelativeLayout background, dummyView;
    public Activity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_slider_layout);
        prefManager = new PreferenceManager(this);
        activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Layout-stable plus layout-fullscreen lets the content draw under the status bar.
            // With the transparent status bar set in changeStatusBarColor, the page background
            // shows through it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        viewPager = findViewById(R.id.view_pager);
        getStartesButton = findViewById(R.id.get_started);
        dots_image = findViewById(R.id.dots_image);
        next_image = findViewById(R.id.next_image);
        background = findViewById(R.id.background);


        // The array order is reversed, so pager position 0 inflates intro_slider_layout4 and
        // position 3 inflates intro_slider_layout1. The array length sets the page count (4), and
        // onPageSelected has one branch per position 0–3, so adding a layout here also needs a new
        // branch there.
        layouts = new int[]{
                R.layout.intro_slider_layout4,
                R.layout.intro_slider_layout3,
                R.layout.intro_slider_layout2,
                R.layout.intro_slider_layout1};


        changeStatusBarColor();

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        getStartesButton.setOnClickListener(this);
        next_image.setOnClickListener(this);


    }

    /**
     * Below Lollipop nothing changes and the system status bar colour stays as it is.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns an index relative to the current page; for example, on page 1 with i = 1 it gives 2.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * finish() removes the slider from the back stack, so pressing back from the started screen
     * does not return here.
     */
    private void launchHomeScreen() {
        startActivity(new Intent(this, RegisterGardenFragment.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_started:
                launchHomeScreen();
                break;
            // The listener hides the next arrow on the last page, so in practice this branch only
            // runs on positions 0–2, moving to 1–3.
            case R.id.next_image:
                if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
        }
    }


    /**
     * Each position sets its own background and dot image, so the indicator always matches the
     * page. Only position 3 swaps the next arrow for the get-started button. A position outside
     * 0–3 leaves every view unchanged.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                background.setBackground(activity.getResources().getDrawable(R.drawable.intro1));
                dots_image.setBackground(activity.getResources().getDrawable(R.drawable.dots1));
                next_image.setVisibility(View.VISIBLE);
                getStartesButton.setVisibility(View.GONE);
            } else if (position == 1) {
                background.setBackground(activity.getResources().getDrawable(R.drawable.intro2));
                dots_image.setBackground(activity.getResources().getDrawable(R.drawable.dots2));
                next_image.setVisibility(View.VISIBLE);
                getStartesButton.setVisibility(View.GONE);
            } else if (position == 2) {
                background.setBackground(activity.getResources().getDrawable(R.drawable.intro3));
                dots_image.setBackground(activity.getResources().getDrawable(R.drawable.dots3));
                next_image.setVisibility(View.VISIBLE);
                getStartesButton.setVisibility(View.GONE);
            } else if (position == 3) {
                background.setBackground(activity.getResources().getDrawable(R.drawable.intro4));
                dots_image.setBackground(activity.getResources().getDrawable(R.drawable.dots4));
                next_image.setVisibility(View.GONE);
                getStartesButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


    /**
     * Each page's inflated View is itself the key object returned to the pager. isViewFromObject
     * therefore compares by identity, and destroyItem casts the key back to a View to remove it.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched again on each call from the enclosing activity's system
            // services.
            layoutInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            Log.i("IntroSlider", "Adding view to container");
            // Inflating with attachToRoot false and then calling addView attaches the page exactly
            // once while keeping the container's layout params.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

}

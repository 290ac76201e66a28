/*
 * Hosts a two-tab authentication screen. A TabLayout with "Sign in" and "Sign up" tabs is linked
 * both ways to a ViewPager, whose adapter builds Sign_in_fragment at position 0 and
 * RegisterFragment at position 1. onCreate builds the tabs and the adapter and keeps the launching
 * Intent. onResume then copies selected Intent extras into two Bundles, one per page, and getItem
 * attaches them as each fragment's arguments. Both bundles receive identical keys, so both pages
 * see the same navigation flags.
 */
package com.talvetro.nsmiles.ui.authendication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.registergarden.RegisterFragment;

public class SignUpActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    /**
     * Raw Intent extras read in onResume; all but get_sign_up are also copied into the page
     * bundles under the same key name.
     */
    String get_trigger, get_close_activity, get_go_goal, get_redirect, get_sign_up, get_start, get_fragment, get_re_launch;
    Intent mGetIntent;
    /**
     * Argument bundle handed to the sign-in page by getItem; it starts empty and is filled only in
     * onResume.
     */
    Bundle signInBundle = new Bundle();
    /**
     * Argument bundle handed to RegisterFragment by getItem; it receives the same keys as
     * signInBundle.
     */
    Bundle signUpBundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main);

        // initTab runs before getIntent, so the pager and adapter exist before any extras are
        // read; the bundles are still empty at this point.
        initTab();
        mGetIntent = getIntent();
        Log.i("Sign_UP","In on create has extra"+mGetIntent.hasExtra("REDIRECT"));

        // Window.setStatusBarColor exists only from API 21, hence the version guard; older devices
        // keep the theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

    }

    private void initTab() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText("Sign in"));
        tabLayout.addTab(tabLayout.newTab().setText("Sign up"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from the tab count, which is 2 after the two addTab calls. Every
        // tab therefore needs a matching case in getItem, which returns null for any other
        // position.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(pagerAdapter);
        // Together with the tab listener below, this keeps tabs and pages in step both ways:
        // swiping updates the selected tab, and tapping a tab moves the pager to the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onResume() {
        // get intent data

        try {
            // Flags are forwarded with two levels of strictness. RE_LAUNCH, FROM_FRAGMENT, TRIGGER
            // and FROM_START are copied only when they equal "1", ignoring case. REDIRECT,
            // CLOSE_ACTIVITY and GO_GOAL are copied for any non-null value. For example,
            // TRIGGER="0" is dropped but GO_GOAL="0" is kept.
            if (mGetIntent != null) {
                get_sign_up = mGetIntent.getStringExtra("FROM_SIGNUP");
                if (get_sign_up != null && get_sign_up.equalsIgnoreCase("1")) {
                    viewPager.setCurrentItem(2);
                }

                get_re_launch = mGetIntent.getStringExtra("RE_LAUNCH");

                if (get_re_launch != null && get_re_launch.equalsIgnoreCase("1")) {
                    signInBundle.putString("RE_LAUNCH", get_re_launch);
                    signUpBundle.putString("RE_LAUNCH", get_re_launch);

                }

                get_fragment  = mGetIntent.getStringExtra("FROM_FRAGMENT");

                if (get_fragment != null && get_fragment.equalsIgnoreCase("1")) {
                    signInBundle.putString("FROM_FRAGMENT", get_fragment);
                    signUpBundle.putString("FROM_FRAGMENT", get_fragment);

                }

                get_redirect = mGetIntent.getStringExtra("REDIRECT");
                if (get_redirect != null) {
                    signInBundle.putString("REDIRECT", get_redirect);
                    signUpBundle.putString("REDIRECT", get_redirect);

                }

                get_trigger = mGetIntent.getStringExtra("TRIGGER");
                if (get_trigger != null && get_trigger.equalsIgnoreCase("1")) {
                    signInBundle.putString("TRIGGER", get_trigger);
                    signUpBundle.putString("TRIGGER", get_trigger);
                }

                get_start = mGetIntent.getStringExtra("FROM_START");
                if (get_start != null && get_start.equalsIgnoreCase("1")) {
                    signInBundle.putString("FROM_START", get_start);
                    signUpBundle.putString("FROM_START", get_start);
                }

                get_close_activity = mGetIntent.getStringExtra("CLOSE_ACTIVITY");
                if (get_close_activity != null) {
                    signInBundle.putString("CLOSE_ACTIVITY", get_close_activity);
                    signUpBundle.putString("CLOSE_ACTIVITY", get_close_activity);
                }
                get_go_goal = mGetIntent.getStringExtra("GO_GOAL");
                if (get_go_goal != null) {
                    signInBundle.putString("GO_GOAL", get_go_goal);
                    signUpBundle.putString("GO_GOAL", get_go_goal);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onResume is called last, after the bundles are filled; an exception while reading
        // extras is only printed and does not skip this call.
        super.onResume();
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {
        int numOfTabs;

        public PagerAdapter(FragmentManager fragmentManager, int numOfTabs) {
            super(fragmentManager);
            this.numOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("Sign_UP","IN get item");
            // Positions follow the tab order set in initTab: 0 is sign in, 1 is sign up.
            switch (position) {
                case 0:
                    Sign_in_fragment signInFragment = new Sign_in_fragment();
                    signInFragment.setArguments(signInBundle);
                    return signInFragment;
                case 1:
                    RegisterFragment signUpFragment = new RegisterFragment();
                    signUpFragment.setArguments(signUpBundle);
                    return signUpFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return numOfTabs;
        }
    }


}

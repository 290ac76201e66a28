/*
 * All set-up happens in the constructor. It adds one tab per gratitude_tabs title, gives the
 * ViewPager a FragmentPagerAdapter with as many pages, links page swipes to the tab strip, and
 * jumps to the requested page. The host then calls displayKitkatIcon and setOnTabSelectedListener,
 * which links tab taps back to the pager. goViewMyDiary opens the saved journal, or registration
 * for a guest.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.fragments.diaryfragment.ViewJournalActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.fragment.DiaryFragment;
import com.talvetro.nsmiles.fragments.gratitudefragment.fragment.ExpressTabFragment;
import com.talvetro.nsmiles.fragments.gratitudefragment.presenter.GratitudePresenter;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.GratitudeView;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;

/**
 * Presenter of the gratitude tabs: tab 0 the express tab, tab 1 the journal entry screen, which
 * gets the screen's arguments. A "move_position" argument opens that tab first.
 */
public class GratitudeImplementation implements GratitudePresenter {
    Bundle bundle;
    Activity activity;
    Context context;
    GratitudeView gratitudeView;
    FragmentManager fm;
    TabLayout tabLayout;
    ViewPager viewPager;
    CommonUtils commonUtils;

    public GratitudeImplementation(final Bundle bundle, Activity activity, Context context, GratitudeView gratitudeView, FragmentManager fm, TabLayout tabLayout, ViewPager viewPager) {
        this.bundle = bundle;
        this.activity = activity;
        this.context = context;
        this.gratitudeView = gratitudeView;
        this.fm = fm;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        commonUtils = new CommonUtils();

        // Tab titles and page count both come from this array, so tabs and pages stay aligned. Any
        // title past the first gets a DiaryFragment page.
        final String[] titles = context.getResources().getStringArray(R.array.gratitude_tabs);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position yet, so each page's arguments are set once.
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ExpressTabFragment();
                }
                DiaryFragment diaryFragment = new DiaryFragment();
                // Every diary page shares the screen's bundle; a null bundle leaves the page
                // without arguments.
                diaryFragment.setArguments(bundle);
                return diaryFragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Links swipes to the tab strip only. Tab taps move the pager only once
        // setOnTabSelectedListener has run.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // For example, a move_position of 1 opens the journal tab instead of the express tab.
        if (bundle != null && bundle.containsKey("move_position")) {
            viewPager.setCurrentItem(bundle.getInt("move_position"));
        }
    }

    @Override
    public void displayKitkatIcon() {
        if (Build.VERSION.SDK_INT < 21) {
            gratitudeView.displayKitkat();
        } else {
            gratitudeView.hideKitkat();
        }
    }

    /**
     * Called on every resume, so the earlier listener is dropped first.
     */
    @Override
    public void setOnTabSelectedListener() {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public void goViewMyDiary() {
        // Same guest rule as the express tab: only "true", in any letter case, opens the journal.
        // Anyone else goes to registration with a slide animation.
        if (commonUtils.getUserLoginStatus(activity).equalsIgnoreCase("true")) {
            activity.startActivity(new Intent(activity, ViewJournalActivity.class));
        } else {
            activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN", "JOURNAL"));
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}

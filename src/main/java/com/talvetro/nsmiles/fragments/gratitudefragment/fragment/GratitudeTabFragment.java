/*
 * Builds the gratitude screen's tab strip and pager, then hands them, the host's fragment manager
 * and this fragment as callback view to a GratitudeImplementation created in onCreateView. On each
 * resume it asks that object to refresh the icon state and attach the tab listener. The object
 * answers through displayKitkat or hideKitkat, which toggle one layout. onCreateView must run
 * before onResume or onClick, since both use the object it creates.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.fragments.gratitudefragment.implementation.GratitudeImplementation;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.GratitudeView;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

public class GratitudeTabFragment extends Fragment implements GratitudeView, View.OnClickListener {


    TabLayout tab_layout;
    ViewPager pager;
    FragmentManager fm;
    GratitudeImplementation gratitudeImplementation;
    Activity activity;
    GratitudeView gratitudeView;
    Context context;
    private LinearLayout nav_kitkat_linear_layout;
    TextView viewDiaryTv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.gratitude_tab_layout, container, false);
        tab_layout = rootView.findViewById(R.id.tab_layout);
        pager = rootView.findViewById(R.id.pager);
        viewDiaryTv = rootView.findViewById(R.id.viewDiaryTv);

        viewDiaryTv.setOnClickListener(this);


        activity = getActivity();
        context = getActivity();

        gratitudeView=this;


        nav_kitkat_linear_layout = rootView.findViewById(R.id.nav_kitkat_linear_layout);
        // GRAVITY_FILL spreads tabs over the strip's full width when the tab mode is fixed.
        tab_layout.setTabGravity(tab_layout.GRAVITY_FILL);

        // The cast requires the host to be HomeScreenActivity; any other host throws
        // ClassCastException here.
        fm = ((HomeScreenActivity) context).getSupportFragmentManager();

       // getArguments() returns null when no arguments were set, and that null is passed on as is.
       gratitudeImplementation = new GratitudeImplementation(getArguments(), activity, context,gratitudeView,fm,tab_layout,pager);

        return rootView;


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the icon state is rechecked after returning
        // to the screen.
        gratitudeImplementation.displayKitkatIcon();
        gratitudeImplementation.setOnTabSelectedListener();


    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.viewDiaryTv){
            gratitudeImplementation.goViewMyDiary();
        }
    }

    @Override
    public void displayKitkat() {
        nav_kitkat_linear_layout.setVisibility(View.VISIBLE);


    }

    @Override
    public void hideKitkat() {
        // GONE frees the layout's space, unlike INVISIBLE, which would keep it.
        nav_kitkat_linear_layout.setVisibility(View.GONE);

    }
}

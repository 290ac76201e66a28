/*
 * Asks whether the user already has an account, revealing its prompt rows in the same timed
 * sequence as CoachDummyFragment. renderView binds the views, attaches the fade-in animation and
 * starts showLayout, which shows ll_2 after 1800 ms and ll_3 another 1800 ms later. Tapping yes_tv
 * starts the sign-in screen with FROM_SCREEN set to MY_COACH. Tapping new_tv replaces the content
 * of new_screen_fragment_layout with a CoachDummyFragment and adds that change to the back stack.
 */
package com.talvetro.nsmiles.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.signingarden.SignInGardenFragment;

public class SignInOrRegistrationPrompt extends Fragment implements View.OnClickListener {

    private TextView yes_tv, new_tv;
    private FragmentManager fragmentManager;
    private View view;
    private Activity activity;
    private Animation animationFadeIn;
    LinearLayout ll_2,ll_3,ll_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_return_back_garden, container, false);
        // Captured once here and used later by onClick for the new_tv transaction.
        fragmentManager = getFragmentManager();
        renderView(view);
        return view;
    }

    private void renderView(View view) {
        activity = getActivity();
        animationFadeIn = AnimationUtils.loadAnimation(activity, R.anim.goal_fade_in);
        yes_tv = (TextView) view.findViewById(R.id.yes_tv);
        new_tv = (TextView) view.findViewById(R.id.new_tv);
        ll_tv = view.findViewById(R.id.ll_tv);
        ll_2=view.findViewById(R.id.ll_2);
        ll_3=view.findViewById(R.id.ll_3);
        // The fade-in is attached to ll_2 and ll_3 up front, and showLayout later starts it on
        // each one as it becomes visible.
        ll_2.setAnimation(animationFadeIn);
        ll_3.setAnimation(animationFadeIn);

        yes_tv.setOnClickListener(this);
        new_tv.setOnClickListener(this);
        ll_tv.startAnimation(animationFadeIn);
        showLayout();
    }

    private void showLayout() {
        ll_2.postDelayed(new Runnable() {

            public void run() {

                ll_2.setVisibility(View.VISIBLE);
                ll_2.startAnimation(animationFadeIn);
                ll_tv.setAnimation(null);
                showLayout1();
            }

        }, 1800);
    }

    private void showLayout1() {
        ll_3.postDelayed(new Runnable() {

            public void run() {

                ll_3.setVisibility(View.VISIBLE);
                ll_3.startAnimation(animationFadeIn);
                ll_2.setAnimation(null);
            }

        }, 1800);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes_tv:
               Intent yes = new Intent(getActivity(), SignInGardenFragment.class);
               yes.putExtra("FROM_SCREEN", "MY_COACH");
               startActivity(yes);
               // Sets the slide transition for the launch just started, so it must come right
               // after startActivity.
               activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
            case R.id.new_tv:
                CoachDummyFragment dummy_coach = new CoachDummyFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
                // The back-stack entry and the fragment tag both use the simple class name, so
                // Back undoes the replace and returns to this prompt.
                fragmentTransaction.addToBackStack(dummy_coach.getClass().getSimpleName());
                fragmentTransaction.replace(R.id.new_screen_fragment_layout, dummy_coach, dummy_coach.getClass().getSimpleName());
                fragmentTransaction.commit();
                activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                break;
        }
    }
}

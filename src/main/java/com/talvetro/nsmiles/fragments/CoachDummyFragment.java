/*
 * Shows a staged intro screen and a list of seven checkboxes, then records which wellbeing areas
 * the user ticked before moving on. onCreateView builds the checkboxes from string resources into
 * checkBoxLayout and attaches listeners that keep list_item and checkAtleastOne in step. It then
 * starts showLayout, which reveals ll_2 and then ll_3 at 1800 ms intervals. A click on get_started
 * needs at least one ticked box. It then logs the selection to Firebase Analytics with the device
 * id, sets analytics session timings, and starts the next screen with FROM_SCREEN set to MY_COACH;
 * with nothing ticked it shows a toast.
 */
package com.talvetro.nsmiles.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CustomToast;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * The fragment is its own click listener, and only get_started is wired to it.
 */
public class CoachDummyFragment extends Fragment implements View.OnClickListener {
    private String[] checkBoxString;
    private View fragment_view;
    private Button get_started;
    private Activity activity;
    private String checkString;
    private Animation animationFadeIn;
    private LinearLayout checkBoxView, ll_tv;
    LinearLayout ll_2, ll_3;
    /**
     * True while list_item is non-empty, and it gates the get_started action.
     */
    private boolean checkAtleastOne = false;

    /**
     * Parallel to checkBoxString: index i holds the checkbox showing label i.
     */
    private CheckBox[] check_box_array;
    String item;
    /**
     * Labels of the ticked checkboxes in tick order. A label is added on tick, and its first equal
     * entry is removed on untick.
     */
    ArrayList<String> list_item;
    FirebaseAnalytics firebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.dummy_coach_screen_fragment, container, false);
        // Crashlytics is initialised through Fabric every time the view is created.
        Fabric.with(getActivity(),
                new Crashlytics());
        activity = getActivity();
        animationFadeIn = AnimationUtils.loadAnimation(activity, R.anim.goal_fade_in);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        list_item = new ArrayList<>();
        get_started = (Button) fragment_view.findViewById(R.id.get_started);
        checkBoxView = (LinearLayout) fragment_view.findViewById(R.id.checkBoxLayout);
        ll_2 = fragment_view.findViewById(R.id.ll_2);
        ll_3 = fragment_view.findViewById(R.id.ll_3);
        ll_tv = fragment_view.findViewById(R.id.ll_tv);
        ll_tv.startAnimation(animationFadeIn);
        // The seven labels come from check_box1 to check_box7, and the checkbox array is sized
        // from this array so the two always have the same length.
        checkBoxString = new String[7];
        check_box_array = new CheckBox[checkBoxString.length];
        checkBoxString[0] = getString(R.string.check_box1);
        checkBoxString[1] = getString(R.string.check_box2);
        checkBoxString[2] = getString(R.string.check_box3);
        checkBoxString[3] = getString(R.string.check_box4);
        checkBoxString[4] = getString(R.string.check_box5);
        checkBoxString[5] = getString(R.string.check_box6);
        checkBoxString[6] = getString(R.string.check_box7);
        for(int i=0; i<checkBoxString.length; i++){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            check_box_array[i] = new CheckBox(getActivity());
            // Margins are in pixels, 2 on every side.
            lp.setMargins(2,2,2,2);
            check_box_array[i].setLayoutParams(lp);
            check_box_array[i].setText(checkBoxString[i]);
            check_box_array[i].setTextSize(16);
            check_box_array[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.app_color)));
            checkBoxView.addView(check_box_array[i]);
            // finalI copies the loop index because the anonymous listener can capture only
            // effectively final locals.
            int finalI = i;
            check_box_array[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking records the label and unticking removes it, so list_item holds the
                    // ticked labels and checkAtleastOne tracks whether any remain.
                    if(check_box_array[finalI].isChecked()){
                        checkAtleastOne = true;
                        item = check_box_array[finalI].getText().toString();
                        list_item.add(item);
                        System.out.println(list_item.toString());
                    } else {
                        list_item.remove(check_box_array[finalI].getText().toString());
                        // E.g. tick A, tick B, untick A leaves [B] and the flag stays true;
                        // unticking B then empties the list and clears the flag.
                        checkAtleastOne = !list_item.isEmpty();
                    }
                }
            });
        }
        get_started.setOnClickListener(this);
        // Starts the timed reveal; each layout keeps its inflated visibility until its delay
        // passes.
        showLayout();
        return fragment_view;
    }

    @Override
    public void onClick(View view) {
    if(view == get_started){
        Log.i("CoachDummy", "String is "+checkString);
        if(checkAtleastOne){
            Bundle bundle = new Bundle();
            bundle.putString("device_id", AppConstants.DEVICE_ID);
            // list_item.toString() sends the labels in bracketed, comma-separated form, e.g. [A,
            // B].
            bundle.putString("wellbeing_area_for_improve_registertion", list_item.toString());
            firebaseAnalytics.logEvent("no_i_am_new_to_you", bundle);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            // Both durations are in milliseconds: a 20 s minimum session and a 30 min timeout.
            firebaseAnalytics.setMinimumSessionDuration(20000);
            firebaseAnalytics.setSessionTimeoutDuration(1800000);
        Intent next = new Intent(getActivity(), RegisterGardenFragment.class);
        next.putExtra("FROM_SCREEN", "MY_COACH");
        startActivity(next);
        }
        else{
            CustomToast.makeText(getActivity(), "Select at least one!!!", 0).show();
        }
    }
    }
    /**
     * Reveals ll_2 1800 ms after the view is created, then chains showLayout1, so ll_3 appears
     * about 3600 ms in.
     */
    private void showLayout() {
        ll_2.postDelayed(new Runnable() {

            public void run() {

                ll_2.setVisibility(View.VISIBLE);
                ll_2.startAnimation(animationFadeIn);
                // Detaches the shared fade-in from the view shown before, leaving it attached only
                // to the newly revealed layout.
                ll_tv.setAnimation(null);
                showLayout1();

            }

        }, 1800);
    }

    /**
     * Second stage of the reveal: ll_3 becomes visible 1800 ms after ll_2, and the same Animation
     * instance is moved from ll_2 to ll_3.
     */
    private void showLayout1() {
        ll_3.postDelayed(new Runnable() {

            public void run() {

                ll_3.setVisibility(View.VISIBLE);
                ll_3.startAnimation(animationFadeIn);
                ll_2.setAnimation(null);
            }

        }, 1800);
    }
}

/*
 * Fragment that presents the goal-choice screen. It sets the prompt text and builds a
 * CategoryImplementation with the recycler view and itself as the CategoryView. It then asks that
 * presenter to load the user's goal data on every resume. The presenter reports back through
 * takeAssessmentOption, which shows or hides the start link. Clicks on the coach description open
 * a web page, and clicks on the start link begin an assessment through the presenter. Both clicks
 * log a Firebase event carrying the device id.
 */
package com.talvetro.nsmiles.fragments.taskfragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.mvp.goalcategoryselection.implementation.CategoryImplementation;
import com.talvetro.nsmiles.mvp.goalcategoryselection.view.CategoryView;
import com.talvetro.nsmiles.ui.WebViewActivity;

/**
 * Despite the name it extends Fragment. TaskImplementation shows it by replacing a container in a
 * fragment transaction, not by starting an activity.
 */
public class GoalsRecommendationActivity extends Fragment implements View.OnClickListener, CategoryView {
    TextView tv_user_message,descriptionOfCoach;
    Activity activity;
    RecyclerView recommend_card_recycler_view;
    private FragmentManager fragmentManager;
    CategoryImplementation categoryImplementation;
    /**
     * Holds this fragment so init can hand it to the presenter as the callback target.
     */
    CategoryView categoryView;
    TextView goals_start_tv;
    FirebaseAnalytics firebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_goals_recommendation,container,false);
        activity=getActivity();
        fragmentManager=getFragmentManager();
        // Must be set before init, which passes categoryView into the CategoryImplementation
        // constructor. Reordering would give the presenter a null view.
        categoryView=this;
        firebaseAnalytics= FirebaseAnalytics.getInstance(getActivity());
        init(view);
        return view;
    }

    private void init(View view) {
        tv_user_message=(TextView)view.findViewById(R.id.tv_user_message);
        recommend_card_recycler_view=(RecyclerView)view.findViewById(R.id.recommend_card_recycler_view);
        goals_start_tv=(TextView)view.findViewById(R.id.goals_start_tv);
        descriptionOfCoach=(TextView)view.findViewById(R.id.descriptionOfCoach);
        goals_start_tv.setOnClickListener(this);
        descriptionOfCoach.setOnClickListener(this);

        tv_user_message.setText(R.string.choose_goal);



        int currentapiVersion = Build.VERSION.SDK_INT;

        // Built once per view creation. onResume calls into it, so onCreateView must have run
        // first.
        categoryImplementation=new CategoryImplementation(activity,fragmentManager,categoryView,recommend_card_recycler_view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the web page or the assessment reloads the goal
        // data.
        categoryImplementation.userGoalData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        int id=view.getId();

            switch (id) {
                case R.id.descriptionOfCoach:
                    // Opens WebViewActivity with a fixed page address under the "PAGE_URL" extra.
                    // The event below is logged after startActivity returns, which only queues the
                    // launch.
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("PAGE_URL", "https://wellness-app.example/goals"));
                    Bundle bundle = new Bundle();
                    // The device id from AppConstants goes into each event bundle so events can be
                    // grouped by device.
                    bundle.putString("device_id", AppConstants.DEVICE_ID);

                    firebaseAnalytics.logEvent("web_link_clicked", bundle);
                    // Collection is re-enabled and the session timings reapplied on every click.
                    // Both values are milliseconds: 20000 is 20 seconds and 1800000 is 30 minutes.
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true);

                    //               Sets the minimum engagement time required before starting a session.
                    firebaseAnalytics.setMinimumSessionDuration(20000);
                    //               Sets the duration of inactivity that terminates the current session.
                    firebaseAnalytics.setSessionTimeoutDuration(1800000);

                    break;
                case R.id.goals_start_tv:
                    // Starting the assessment is left to the presenter. This fragment only records
                    // the click.
                    categoryImplementation.startAssessmentActivity();

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("device_id", AppConstants.DEVICE_ID);

                    firebaseAnalytics.logEvent("goals_start_here", bundle1);
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true);

                    //               Sets the minimum engagement time required before starting a session.
                    firebaseAnalytics.setMinimumSessionDuration(20000);
                    //               Sets the duration of inactivity that terminates the current session.
                    firebaseAnalytics.setSessionTimeoutDuration(1800000);

                    break;

                }
        }



    @Override
    public void takeAssessmentOption(Boolean status) {
        // status must not be null, because unboxing a null Boolean in this test throws
        // NullPointerException.
        if(status){
            goals_start_tv.setVisibility(View.VISIBLE);
        }
        else{
            // GONE, not INVISIBLE, so the hidden link takes no space in the layout.
            goals_start_tv.setVisibility(View.GONE);
        }
    }


}

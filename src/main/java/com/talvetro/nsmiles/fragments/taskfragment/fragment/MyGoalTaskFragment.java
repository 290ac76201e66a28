/*
 * Fragment that lists the user's goal categories. onCreateView reads the stored sign-in flag, and
 * the info text stays visible only for users who are not signed in. Each onResume builds a new
 * TaskImplementation with the current flag, the recycler view and this fragment as TaskView, then
 * loads the categories into the list. A click from a signed-in user on an add view logs an event
 * and asks the presenter to open the recommendation screen. Any click from a user who is not
 * signed in opens registration instead.
 */
package com.talvetro.nsmiles.fragments.taskfragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.taskfragment.implementation.TaskImplementation;
import com.talvetro.nsmiles.fragments.taskfragment.view.TaskView;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;

public class MyGoalTaskFragment extends Fragment implements View.OnClickListener, TaskView {
    RecyclerView area_goal_recycler_view;
    TaskImplementation taskImplementation;
    TaskView taskView;
    Activity activity;
    FragmentManager fragmentManager;
    FirebaseAnalytics firebaseAnalytics;
    TextView info_text;
    /**
     * Starts false and becomes true only in onCreateView. onResume and onClick both read it.
     */
    boolean isLogin=false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_goal_task,container,false);
        area_goal_recycler_view=(RecyclerView)view.findViewById(R.id.area_goal_recycler_view);
        info_text=(TextView)view.findViewById(R.id.info_text);
        activity=getActivity();
        taskView=this;
        fragmentManager=getFragmentManager();
        getArguments();
        PreferenceManager prefs = new PreferenceManager(activity);

        // Only the exact string "true" marks the user as signed in. Any other value, including the
        // empty default, leaves isLogin false.
        String is_login=prefs.get(AppConstants.IS_SIGNED_IN, "");

        if (is_login.equals("true")) {

            isLogin = true;
        }

        firebaseAnalytics= FirebaseAnalytics.getInstance(getActivity());
        if(isLogin)
        {
            // Signed-in users never see the info text. For others it keeps the visibility set in
            // the layout.
            info_text.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showInternetNotAvailable() {
        // Alert text comes from string resources. The button label is the literal "Ok".
        CommonUtils.alertDialog(activity,getResources().getString(R.string.network_header),getResources().getString(R.string.network_message), "Ok");
    }
    @Override
    public void updateTextViewSetGoal(String category_name) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is built on each resume. TaskImplementation creates its task lists in
        // the constructor and appends to them on every load, so reusing one instance would add
        // duplicate entries.
        taskImplementation=new TaskImplementation(activity,fragmentManager,isLogin,taskView,area_goal_recycler_view);
        taskImplementation.loadGoalCategoryData();
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        // When not signed in, the view id is ignored and every click goes to registration.
        if(isLogin) {
            if(id == R.id.add_category || id == R.id.add_card_view) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("device_id", AppConstants.DEVICE_ID);

                firebaseAnalytics.logEvent("new_goals_added", bundle1);
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);

                //               Sets the minimum engagement time required before starting a session.
                firebaseAnalytics.setMinimumSessionDuration(20000);
                //               Sets the duration of inactivity that terminates the current session.
                firebaseAnalytics.setSessionTimeoutDuration(1800000);

                // Relies on onResume having already created taskImplementation.
                taskImplementation.addGoalCategory();
            }

        }
        else{
            // Starts the RegisterGardenFragment class as an activity and tags the launch with
            // FROM_SCREEN set to "MY_GOALS".
            activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN", "MY_GOALS"));
        }


    }

    @Override
    public void hideAddCardView() {

    }
}

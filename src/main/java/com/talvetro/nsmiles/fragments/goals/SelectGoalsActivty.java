/*
 * onCreate does all the work once: it reads the sign-in flag and the cached list, builds the grid
 * adapter and wires the card taps. The back icon only finishes the screen.
 */
package com.talvetro.nsmiles.fragments.goals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.dailypractice.DailyPracticeActivity;
import com.talvetro.nsmiles.mvp.dailypractice.model.Result;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;

import java.io.Serializable;
import java.util.List;

/**
 * "View all" of the goals tab: every practice of the list the goals tab stored under RESULT_LIST,
 * in a two-column grid. A tap opens the practice; guests go to registration.
 */
public class SelectGoalsActivty extends AppCompatActivity {

    Activity activity;
    ImageView back_icon_img;
    RecyclerView goals_list;
    List<Result> result;
    boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goals);
        activity = this;
        back_icon_img = findViewById(R.id.back_icon_img);
        goals_list = findViewById(R.id.goals_list);
        back_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        // Only the exact string "true" counts as signed in, and the "" default makes a missing key
        // a guest. The flag is read once, so signing in elsewhere does not change this screen
        // until it is created again.
        isLogin = preferenceManager.get(AppConstants.IS_SIGNED_IN, "").equals("true");
        goals_list.setLayoutManager(new GridLayoutManager(activity, 2));
        // Gson returns null for the empty default string, which is the case the null check below
        // handles.
        result = new Gson().fromJson(preferenceManager.get("RESULT_LIST", ""), new TypeToken<List<Result>>() {
        }.getType());
        // With no cached list no adapter is set, and the grid stays empty.
        if (result != null) {
            GoalsAdapter goalsAdapter = new GoalsAdapter(activity, result);
            goals_list.setAdapter(goalsAdapter);
            goalsAdapter.setOnItemClickListener(new GoalsAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v, ImageView assessment_image, String payment_status) {
                    if (isLogin) {
                        Intent intent = new Intent(activity, DailyPracticeActivity.class);
                        // Passes the tapped practice's boxes as a Serializable extra, so the
                        // runtime list must be Serializable, and passes its heading under
                        // PRACTICE_NAME. The position indexes the same list the adapter was built
                        // from.
                        intent.putExtra("RESULT_LIST", (Serializable) result.get(position).getHorizonBoxes());
                        intent.putExtra("PRACTICE_NAME", result.get(position).getHeadding());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(activity, RegisterGardenFragment.class));
                    }
                }
            });
        }
    }
}

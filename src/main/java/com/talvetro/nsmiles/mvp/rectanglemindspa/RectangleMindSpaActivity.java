/*
 * Screen that shows the mind spa grid. onCreate sets the layout and then calls renderView, which
 * finds the RecyclerView and has a MindSpaImplementation fill it.
 */
package com.talvetro.nsmiles.mvp.rectanglemindspa;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;

public class RectangleMindSpaActivity extends AppCompatActivity implements CommonView.MindSpaView {
    private Activity activity;
    private CommonView.MindSpaView view;
    private MindSpaImplementation mindSpaImplementation;
    private RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectangle_mind_spa);
        renderView();
    }

    private void renderView() {
        activity = this;
        view = this;
        // This lookup needs the layout to be set first, so renderView runs after setContentView.
        // Before that, findViewById returns null.
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        mindSpaImplementation = new MindSpaImplementation(activity, view, recycler_view);
        mindSpaImplementation.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Builds a fixed set of eight relax categories and shows them in a two-column staggered grid.
 * initData pairs each title with a drawable by index and appends each pair to relaxImageList. It
 * then calls callAdapter, which sets the layout manager and attaches a new MindSpaAdapter over
 * that same list.
 */
package com.talvetro.nsmiles.mvp.rectanglemindspa;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.model.RelaxImage;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;

import java.util.ArrayList;
import java.util.List;

public class MindSpaImplementation implements CommonPresenter.MindSpaPresenter {
    List<RelaxImage> relaxImageList = new ArrayList<>();

    private Activity activity;
    private MindSpaAdapter mindSpaAdapter;
    private RecyclerView recyclerView;
    private CommonView.MindSpaView view;
    RelaxImage relaxImage;
    public MindSpaImplementation(Activity activity, CommonView.MindSpaView view, RecyclerView recyclerView) {
        this.activity = activity;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    @Override
    public void initData() {
        // The arrays are matched by index, so each title must sit at the same position as its
        // image. Both hold eight entries to match the loop bound.
        String[] name = {"Taking a break", "Commute", "Sleep", "At work", "SOS", "Big event", "Bad day", "After work"};
        int[] img = {R.drawable.relaxbreak, R.drawable.relaxcomute, R.drawable.relaxsleep, R.drawable.relaxatwork, R.drawable.relaxsos, R.drawable.relaxbigevent, R.drawable.relaxbadday, R.drawable.relaxafterwork};
        for (int i = 0; i < 8; i++) {
             relaxImage = new RelaxImage();
            relaxImage.setImage_title(name[i]);
            relaxImage.setImage_value(img[i]);
            // relaxImageList is never cleared here, so each initData call appends another eight
            // items.
            relaxImageList.add(relaxImage);
        }
        callAdapter();

    }

    @Override
    public void callAdapter() {
        // Tells RecyclerView that changes to its content will not change its own size, so it can
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        mindSpaAdapter = new MindSpaAdapter(activity, relaxImageList);
        recyclerView.setAdapter(mindSpaAdapter);
    }
}

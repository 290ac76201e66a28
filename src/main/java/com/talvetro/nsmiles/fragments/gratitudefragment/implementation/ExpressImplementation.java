/*
 * loadGratitudeList builds an adapter over the express_gratitude_options string array, and each
 * row tap calls selectOption with the row position. selectOption sends guests to registration. For
 * signed-in users it logs an analytics event, then dispatches by position to the journal, to the
 * view's camera or gallery starter, or to ExpressGratitudeOthers. displayKitkatIcon picks the
 * kitkat bar by API level through the same view.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.implementation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.fragments.gratitudefragment.presenter.ExpressPresenter;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.ExpressView;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.GratitudeView;
import com.talvetro.nsmiles.fragments.mycoachfragment.coachinterface.HomeInterface;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.ui.gratitude.ExpressGratitudeOthers;

/**
 * Presenter of the express tab. It lists the ways to express gratitude: write a happy moment,
 * add a photo from the camera or the gallery, or send gratitude to a friend. Guests are sent to
 * registration.
 */
public class ExpressImplementation implements ExpressPresenter {
    /**
     * These are row positions, so express_gratitude_options must be ordered write, camera,
     * gallery, friend. With five entries, the fifth row (position 4) logs the event and then
     * matches no case.
     */
    private static final int WRITE = 0, CAMERA = 1, GALLERY = 2, FRIEND = 3;

    Activity activity;
    FragmentManager fragmentManager;
    ExpressView expressView;
    RecyclerView recyclerView;
    FirebaseAnalytics firebaseAnalytics;
    CommonUtils commonUtils;

    public ExpressImplementation(Activity activity, FragmentManager fragmentManager, ExpressView expressView, RecyclerView recyclerView, FirebaseAnalytics firebaseAnalytics) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.expressView = expressView;
        this.recyclerView = recyclerView;
        this.firebaseAnalytics = firebaseAnalytics;
        commonUtils = new CommonUtils();
    }

    /**
     * The express tab is also a GratitudeView; only KitKat and older show the kitkat bar.
     */
    @Override
    public void displayKitkatIcon() {
        // Both branches cast expressView to GratitudeView, so the view passed in must implement
        // both interfaces, or a ClassCastException is thrown.
        if (Build.VERSION.SDK_INT < 21) {
            ((GratitudeView) expressView).displayKitkat();
        } else {
            ((GratitudeView) expressView).hideKitkat();
        }
    }

    @Override
    public void loadGratitudeList() {
        // Read once per load; the adapter below closes over this array.
        final String[] options = activity.getResources().getStringArray(R.array.express_gratitude_options);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gratitude_list_row, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.name)).setText(options[position]);
                // The listener is set again on every bind and reads the position at tap time, so a
                // recycled row reports its current position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectOption(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return options.length;
            }
        });
    }

    private void selectOption(int position) {
        // Anything other than "true", in any letter case, counts as a guest. The early return
        // skips the analytics event.
        if (!commonUtils.getUserLoginStatus(activity).equalsIgnoreCase("true")) {
            activity.startActivity(new Intent(activity, RegisterGardenFragment.class).putExtra("FROM_SCREEN", "JOURNAL"));
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AppConstants.DEVICE_ID);
        bundle.putInt("express_option", position);
        // Logs one express_gratitude event per signed-in tap, with the device id and the chosen
        // row number.
        firebaseAnalytics.logEvent("express_gratitude", bundle);
        switch (position) {
            case WRITE:
                ((HomeInterface) activity).goDiary();
                break;
            case CAMERA:
                // Camera and gallery go through the view so the fragment can check the camera
                // permission and start them from its activity.
                expressView.cameraIntent();
                break;
            case GALLERY:
                expressView.galleryIntent();
                break;
            case FRIEND:
                activity.startActivity(new Intent(activity, ExpressGratitudeOthers.class));
                break;
        }
    }
}

/*
 * Hosts the express list. onCreateView inflates the layout and creates an ExpressImplementation
 * with this fragment as its view, and each onResume has it set the kitkat bar and rebuild the
 * list. The presenter calls back into cameraIntent and galleryIntent when the user picks those
 * rows, and into displayKitkat or hideKitkat by API level.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.fragments.gratitudefragment.implementation.ExpressImplementation;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.ExpressView;
import com.talvetro.nsmiles.fragments.gratitudefragment.view.GratitudeView;

/**
 * Journal landing shown while the user has no entry yet: the ways to express gratitude. Camera and
 * gallery are started from the host activity, so their results reach it under 1001 and 2002.
 */
public class ExpressTabFragment extends Fragment implements ExpressView, GratitudeView {
    private static final int REQUEST_CAMERA = 1001;
    private static final int IMAGE_CODE = 2002;

    Activity activity;
    RecyclerView recycle_view;
    LinearLayout nav_kitkat_linear_layout;
    /**
     * Created in onCreateView, which runs before onResume uses it.
     */
    ExpressImplementation expressImplementation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.express_tab_layout, container, false);
        activity = getActivity();
        recycle_view = view.findViewById(R.id.recycle_view);
        nav_kitkat_linear_layout = view.findViewById(R.id.nav_kitkat_linear_layout);
        // Stops the list from taking nested scroll itself, so an enclosing scrolling parent in the
        // layout, if any, scrolls it with the rest of the page.
        recycle_view.setNestedScrollingEnabled(false);
        expressImplementation = new ExpressImplementation(activity, getFragmentManager(), this, recycle_view, FirebaseAnalytics.getInstance(activity));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        expressImplementation.displayKitkatIcon();
        // Runs on every return to the screen, so the list gets a fresh adapter each time.
        expressImplementation.loadGratitudeList();
    }

    @Override
    public void cameraIntent() {
        try {
            // Without the permission this only asks for it; the user taps again once granted.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The grant or denial reaches the activity's onRequestPermissionsResult under
                // 1001, the same code the camera result uses.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the
                // result's "data" extra.
                activity.startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        } catch (Exception e) {
            // Failures here, such as no app to handle the capture intent, are only logged and the
            // user sees nothing.
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    public void galleryIntent() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, "Select File"), IMAGE_CODE);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    public void displayKitkat() {
        nav_kitkat_linear_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKitkat() {
        nav_kitkat_linear_layout.setVisibility(View.GONE);
    }
}

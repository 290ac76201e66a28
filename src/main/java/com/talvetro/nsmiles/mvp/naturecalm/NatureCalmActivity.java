/*
 * Full-screen activity that first gets its Service and DataManager from Dagger. It then hands
 * them, along with its view pager and fragment manager, to a NatureImplementation, which starts
 * the nature-calm content. When the activity is destroyed, that object is told to tear down.
 */
package com.talvetro.nsmiles.mvp.naturecalm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class NatureCalmActivity extends AppCompatActivity implements NatureView {

    @Inject
    Service service;
    @Inject
    DataManager dataManager;
    private NatureImplementation natureImplementation;
    RelativeLayout relativeLayout;
    FragmentManager fm;
    private NatureView natureView;
    private Activity activity;
    private ViewPager myViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        // The fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nature_calm);

        Fabric.with(this, new Crashlytics());
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        // Runs after injection because it passes the injected service and dataManager to
        // NatureImplementation, and before injection both would still be null.
        renderView();
    }

    private void renderView() {
        activity = this;
        myViewPager = (ViewPager) findViewById(R.id.myViewPager);
        relativeLayout = findViewById(R.id.relative);
        natureView = this;
        fm = getSupportFragmentManager();

        // The empty listener makes the layout clickable, so it consumes taps instead of letting
        // them reach views beneath it.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        natureImplementation = new NatureImplementation(activity, natureView, dataManager, service, myViewPager, fm);
        natureImplementation.initNatureCalm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets NatureImplementation release what it holds once the activity is gone.
        natureImplementation.onDestroyView();
    }
}

package com.talvetro.nsmiles.dagger.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talvetro.nsmiles.events.broadcast.NetworkChangeReceiver;
import com.talvetro.nsmiles.network.NetworkModule;

/**
 * The app's Application: builds the injection component once at start.
 */
public class BaseApplication extends Application {

    private Deps mApplicationApiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationApiComponent = DaggerDeps.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule())
                .build();
        // Android 7+ delivers connectivity changes only to receivers registered at run time.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public Deps getmApplicationApiComponent() {
        return mApplicationApiComponent;
    }
}

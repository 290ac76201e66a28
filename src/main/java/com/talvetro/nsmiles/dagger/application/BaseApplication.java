package com.talvetro.nsmiles.dagger.application;

import android.app.Application;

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
    }

    public Deps getmApplicationApiComponent() {
        return mApplicationApiComponent;
    }
}

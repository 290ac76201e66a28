package com.talvetro.nsmiles.dagger.application;

import android.content.Context;

import com.talvetro.nsmiles.Utils.MySql;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application Context and the app's database helper.
 */
@Module
public class ApplicationModule {

    private final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    /** A new helper over "mydb" at the app's database version on every call. */
    @Provides
    MySql provideMyDatabaseContext() {
        return new MySql(context, "mydb", null, MySql.version);
    }
}

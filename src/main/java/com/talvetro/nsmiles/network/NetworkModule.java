/*
 * Three singleton bindings build on each other. The Retrofit instance feeds
 * providesNetworkService, whose implementation feeds providesService, so one Retrofit and one
 * Service serve the whole component.
 */
package com.talvetro.nsmiles.network;

import com.talvetro.nsmiles.Utils.AppConstants;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit chain behind Service: Retrofit on AppConstants.BASE_URL, then
 * NetworkService, then Service.
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    Retrofit provideCall() {
        // Uses a default OkHttpClient with no interceptors, Gson to turn JSON bodies into the
        // model types, and the RxJava adapter so that NetworkService methods can return
        // Observable.
        return new Retrofit.Builder()
                .baseUrl(AppConstants.BASE_URL)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public NetworkService providesNetworkService(Retrofit retrofit) {
        return retrofit.create(NetworkService.class);
    }

    @Provides
    @Singleton
    public Service providesService(NetworkService networkService) {
        return new Service(networkService);
    }
}

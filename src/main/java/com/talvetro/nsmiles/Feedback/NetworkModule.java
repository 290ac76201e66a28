package com.talvetro.nsmiles.Feedback;

import android.os.Handler;
import android.os.Looper;

import com.talvetro.nsmiles.Utils.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The help screen's own Retrofit, on the same base URL as the other network layers. Replies come
 * back on the main thread, as Retrofit delivers them on Android.
 */
public class NetworkModule {

    public static ApiInterface apiInterface = new Retrofit.Builder()
            .baseUrl(AppConstants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(ApiInterface.class);
}

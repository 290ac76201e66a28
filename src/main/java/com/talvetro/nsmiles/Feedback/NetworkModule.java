package com.talvetro.nsmiles.Feedback;

import com.talvetro.nsmiles.Utils.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The help screen's own Retrofit, on the same base URL as the other network layers.
 */
public class NetworkModule {

    public static ApiInterface apiInterface = new Retrofit.Builder()
            .baseUrl(AppConstants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface.class);
}

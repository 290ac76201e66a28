/*
 * Declares the single Retrofit POST that sends a help message as JSON and returns its reply.
 */
package com.talvetro.nsmiles.Feedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("v2/help/feedback")
    Call<FeedBackSuccessModel> pushFeedBackData(@Body FeedBackModel feedBackModel);
}

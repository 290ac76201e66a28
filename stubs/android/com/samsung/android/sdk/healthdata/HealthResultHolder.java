// Stand-in for the Samsung Health SDK's HealthResultHolder (not served here): the pending answer
// of a request, handed to its listener on the request's handler.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

public class HealthResultHolder<T> {

    private final T result;
    private final Handler handler;

    HealthResultHolder(T result, Handler handler) {
        this.result = result;
        this.handler = handler;
    }

    public void setResultListener(final ResultListener<T> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    public interface ResultListener<T> {

        void onResult(T result);
    }
}

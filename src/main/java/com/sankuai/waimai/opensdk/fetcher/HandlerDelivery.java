/*
 * Delivers results on whatever thread runs the Handler's looper. postError wraps the error into
 * Response.error, so both paths share one posted runnable. That runnable picks deliverResponse or
 * deliverError by isSuccess, then runs the optional follow-up.
 */
package com.sankuai.waimai.opensdk.fetcher;

import android.os.Handler;

/**
 * Delivers responses and errors on the thread of the given Handler (the main thread).
 */
public class HandlerDelivery implements ResponseDelivery {

    private final Handler mHandler;

    public HandlerDelivery(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // The cast lets result, typed Object here, reach deliverResponse of a Request<?>.
                // It matches because RequestQueue passes the response built by this same request's
                // parseNetworkResponse.
                if (response.isSuccess()) {
                    ((Request<Object>) request).deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                // The follow-up runs only after the listener has returned, on the same handler
                // thread.
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void postError(Request<?> request, FetcherError error) {
        postResponse(request, Response.error(error));
    }
}

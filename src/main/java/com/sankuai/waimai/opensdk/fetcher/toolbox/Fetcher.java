/*
 * Wires a RequestQueue to a HandlerDelivery on the main looper. Every call builds a new queue with
 * its own four threads, and context goes unused.
 */
package com.sankuai.waimai.opensdk.fetcher.toolbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.waimai.opensdk.fetcher.HandlerDelivery;
import com.sankuai.waimai.opensdk.fetcher.RequestQueue;

/**
 * Builds the request queue: network on worker threads, results on the main thread.
 */
public class Fetcher {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(new HandlerDelivery(new Handler(Looper.getMainLooper())));
    }
}

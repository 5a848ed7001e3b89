/*
 * Base exception of the request layer; it may carry the NetworkResponse that caused it and the
 * time the network call took.
 */
package com.sankuai.waimai.opensdk.fetcher;

/**
 * Base exception for all Fetcher errors.
 *
 */
public class FetcherError extends Exception {

    /**
     * Non-null only when built through the NetworkResponse constructor; every other constructor
     * sets null.
     */
    public final NetworkResponse networkResponse;

    /**
     * Stays 0 until the package-private setter is called.
     */
    private long networkTimeMs;

    public FetcherError() {
        networkResponse = null;
    }

    public FetcherError(NetworkResponse response) {
        networkResponse = response;
    }

    public FetcherError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public FetcherError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public FetcherError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    /* package */ void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }
}

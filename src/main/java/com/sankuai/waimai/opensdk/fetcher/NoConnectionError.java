package com.sankuai.waimai.opensdk.fetcher;

/**
 * Indicates that there was no connection available when initiating a Fetcher transaction.
 */
public class NoConnectionError extends NetworkError {
    /**
     * As a NetworkError subtype, it is also caught by handlers for network errors.
     */
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}

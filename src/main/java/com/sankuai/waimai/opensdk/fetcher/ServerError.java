package com.sankuai.waimai.opensdk.fetcher;

/**
 * Indicates that the server responded with an error response.
 */
public class ServerError extends FetcherError {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    /**
     * With this constructor, networkResponse is null.
     */
    public ServerError() {
        super();
    }
}

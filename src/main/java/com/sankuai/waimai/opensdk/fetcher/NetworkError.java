/*
 * Marks I/O failures other than a refused or unresolved connection; RequestQueue wraps the
 * IOException as the cause.
 */
package com.sankuai.waimai.opensdk.fetcher;

/**
 * Indicates that there was a network error when performing a Fetcher request.
 */
public class NetworkError extends FetcherError {
    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}

package com.sankuai.waimai.opensdk.fetcher;

/**
 * Indicates that the server responded with an error response indicating that the client has erred.
 */
public class ClientError extends ServerError {

    /**
     * As a ServerError subtype, it also reaches handlers that catch ServerError.
     */
    public ClientError(NetworkResponse response) {
        super(response);
    }

    public ClientError() {
        super();
    }
}

/*
 * Carries either a result or a FetcherError, and the private constructor leaves only the two
 * factories. isSuccess decides by the error alone, so success(null) still counts as success and
 * delivers null.
 */
package com.sankuai.waimai.opensdk.fetcher;

/**
 * Encapsulates a parsed response for delivery: either a result or an error.
 */
public class Response<T> {

    /** Callback interface for delivering parsed responses. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Callback interface for delivering error responses. */
    public interface ErrorListener {
        void onErrorResponse(FetcherError error);
    }

    public final T result;

    public final FetcherError error;

    private Response(T result, FetcherError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> error(FetcherError error) {
        return new Response<T>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}

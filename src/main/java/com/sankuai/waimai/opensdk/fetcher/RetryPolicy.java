package com.sankuai.waimai.opensdk.fetcher;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     */
    int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     * @param fetcherError The error from the last attempt.
     * @throws FetcherError In the event that the retry could not be performed.
     */
    public void retry(FetcherError fetcherError) throws FetcherError;
}

/*
 * Base for every request the queue runs. The queue reads the method, URL, body and content type to
 * build the connection and then hands the raw answer to the subclass for parsing. Success goes to
 * the subclass's own delivery, failure to the optional error listener.
 */
package com.sankuai.waimai.opensdk.fetcher;

/**
 * Base class for all network requests. The queue calls parseNetworkResponse on a worker thread,
 * the delivery calls deliverResponse or deliverError on the main thread.
 */
public abstract class Request<T> {

    public static final int METHOD_POST = 1; // 其它值按 GET 处理

    private final int mMethod;
    private final String mUrl;
    /**
     * May be null; deliverError then drops the error without telling anyone.
     */
    private final Response.ErrorListener mErrorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = errorListener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The raw body to send, or null for none.
     */
    public byte[] getBody() {
        return null;
    }

    /**
     * RequestQueue sends this as Content-Type only on a POST whose getBody is non-null.
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * Turns the raw network answer into a result or an error. Called on a worker thread.
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * Hands the parsed result to the listener. Called on the main thread.
     */
    protected abstract void deliverResponse(T response);

    public void deliverError(FetcherError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}

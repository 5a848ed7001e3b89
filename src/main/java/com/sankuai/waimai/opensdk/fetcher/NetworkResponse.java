/*
 * Holds the status code and raw body of one answer. The array is stored as given, and RequestQueue
 * passes an empty array, not null, when there was no stream.
 */
package com.sankuai.waimai.opensdk.fetcher;

/**
 * Status code and body returned from a network request.
 */
public class NetworkResponse {

    /** HTTP 状态码 */
    public final int statusCode;

    /** 响应体 */
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}

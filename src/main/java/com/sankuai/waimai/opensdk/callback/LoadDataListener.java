package com.sankuai.waimai.opensdk.callback;

/**
 * T is the parsed response type. A failure arrives only as a message string.
 */
public interface LoadDataListener<T> {

    /**
     * 数据加载成功
     * @param data
     */
    void onSuccess(T data);

    /**
     * 数据加载失败
     * @param error
     */
    void onError(String error);

}

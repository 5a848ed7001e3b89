/*
 * Holds the SDK-wide state: the app id, the secret and a request queue, in one instance that
 * MTWMApi.initialize installs once. The Builder collects the context, id and secret, and build
 * runs the constructor, which creates the request queue through Fetcher. get returns the installed
 * instance and throws if none has been set.
 */
package com.sankuai.waimai.opensdk;

import android.content.Context;

import com.sankuai.waimai.opensdk.fetcher.RequestQueue;
import com.sankuai.waimai.opensdk.fetcher.toolbox.Fetcher;

public class MTWMSDKManager {

    private Context mContext;
    private RequestQueue mRequestQueue;
    /**
     * volatile lets get read the instance without locking and still see a value written by
     * setSingleonInstance on another thread.
     */
    private static volatile MTWMSDKManager instance = null;

    private String mAppId;// 提供给ISV的接入密钥
    private String mSecret;// 对应接入密钥的密钥

    private MTWMSDKManager(Context context, String appId, String secret) {
        mContext = context;
        mAppId = appId;
        mSecret = secret;

        // 创建请求队列
        mRequestQueue = Fetcher.newRequestQueue(mContext);
    }

    public static MTWMSDKManager get() {
        if (instance == null) {
            throw new NullPointerException("You should call MTWMApi.initialize(context,options) first");
        }

        return instance;
    }

    public static void setSingleonInstance(MTWMSDKManager manager) {
        // The check and the write share one lock, so of two concurrent installs exactly one
        // succeeds and the other throws.
        synchronized (MTWMSDKManager.class) {
            if (instance != null) {
                throw new IllegalArgumentException("Singleton instance already exists");
            } else {
                instance = manager;
            }
        }
    }

    public RequestQueue getRequestQueen() {
        return mRequestQueue;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getSecret() {
        return mSecret;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public void setSecret(String secret) {
        this.mSecret = secret;
    }

    public static class Builder {

        private Context mContext;

        private String mAppId;// 提供给ISV的接入密钥
        private String mSecret;// 对应接入密钥的密钥

        public Builder(Context context) {
            // Only the application context is kept, so the long-lived singleton does not hold on
            // to an Activity or other short-lived context; a null context throws
            // NullPointerException here.
            mContext = context.getApplicationContext();
        }

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder secret(String secret) {
            mSecret = secret;
            return this;
        }

        public MTWMSDKManager build() {
            return new MTWMSDKManager(mContext, mAppId, mSecret);
        }
    }
}

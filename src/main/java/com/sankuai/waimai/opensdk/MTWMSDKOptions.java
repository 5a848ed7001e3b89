/*
 * Carries the settings that MTWMApi.initialize reads, namely app id, secret and the test and log
 * flags, all set through the nested Builder.
 */
package com.sankuai.waimai.opensdk;

import java.io.Serializable;

public class MTWMSDKOptions implements Serializable{

    private String appId;// 提供给ISV的接入密钥

    private String secret;// 对应接入密钥的密钥

    private boolean test; // 是否使用测试数据

    private boolean logEnable; // 是否使用log

    public String getAppId() {
        return appId;
    }

    public String getSecret() {
        return secret;
    }

    public boolean isTest() {
        return test;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public static class Builder {

        /**
         * The Builder fills in one options object in place, and create returns that same object,
         * so setters called after create also change options already handed out.
         */
        private MTWMSDKOptions options;

        public Builder() {
            // Unset fields keep their defaults: null id and secret, and false for both flags.
            options = new MTWMSDKOptions();
        }

        public Builder setAppId(String appId) {
            options.appId = appId;
            return this;
        }

        public Builder setSecret(String secret) {
            options.secret = secret;
            return this;
        }

        public Builder setTest(boolean isTest) {
            options.test = isTest;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            options.logEnable = logEnable;
            return this;
        }

        public MTWMSDKOptions create() {
            return options;
        }
    }


}

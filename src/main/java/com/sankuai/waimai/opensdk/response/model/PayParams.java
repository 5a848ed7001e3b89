/*
 * Parses a JSON object into PayParams, a set of eight string fields such as tokens, a trade number
 * and a cashier URL. The static factory rejects null input and then runs the private parser. The
 * parser reads each key as a string and maps the text "null" back to a Java null.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;

import org.json.JSONObject;

public class PayParams implements Serializable{

    /**
     * 支付 token
     */
    private String token;

    /**
     * 聚合支付 ID
     */
    private String payToken;

    /**
     * 外卖订单 ID
     */
    private String tradeNo;

    /**
     * 是否需要登录
     */
    private String needLogin;

    /**
     * 支付相关
     */
    private String nbPlatform;

    /**
     * 支付相关
     */
    private String nbVersion;

    /**
     * 支付相关
     */
    private String cashierUrl;

    /**
     * 支付相关
     */
    private String auth;

    public String getToken() {
        return token;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public String getNbPlatform() {
        return nbPlatform;
    }

    public String getNbVersion() {
        return nbVersion;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    public String getAuth() {
        return auth;
    }

    /**
     * Has no null check of its own; the factory's guard keeps a null object from reaching these
     * reads.
     */
    private void parseJsonObject(JSONObject jsonObject) {
        token = jsonObject.optString("token");
        // optString turns a JSON null value into the text "null", and this check restores a real
        // null. A key missing altogether still yields an empty string. Example: {"token":null}
        // gives token null, while {} gives token "".
        if ("null".equals(token)) {
            token = null;
        }
        payToken = jsonObject.optString("pay_token");
        if ("null".equals(payToken)) {
            payToken = null;
        }
        tradeNo = jsonObject.optString("tradeno");
        if ("null".equals(tradeNo)) {
            tradeNo = null;
        }
        // needLogin and cashierUrl use camelCase keys while the other fields use snake_case or
        // lowercase keys, so each key must match exactly as written. needLogin stays a string and
        // is not converted to a boolean.
        needLogin = jsonObject.optString("needLogin");
        if ("null".equals(needLogin)) {
            needLogin = null;
        }
        nbPlatform = jsonObject.optString("nb_platform");
        if ("null".equals(nbPlatform)) {
            nbPlatform = null;
        }
        nbVersion = jsonObject.optString("nb_version");
        if ("null".equals(nbVersion)) {
            nbVersion = null;
        }
        cashierUrl = jsonObject.optString("cashierUrl");
        if ("null".equals(cashierUrl)) {
            cashierUrl = null;
        }
        auth = jsonObject.optString("auth");
        if ("null".equals(auth)) {
            auth = null;
        }

    }

    public static PayParams createPayParamsFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PayParams payParams = new PayParams();
        payParams.parseJsonObject(jsonObject);
        return payParams;
    }
}

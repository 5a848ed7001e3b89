/*
 * Serves as the base for the request classes in this package. A subclass supplies the URL, the
 * business parameters and a parser for the reply, and fetch turns these into a signed parameter
 * map and queues a JSON request. fetch adds app_id and a timestamp, computes sign over the URL and
 * those parameters with the SDK secret, and only then adds sign, so the signature never covers
 * itself. Replies come back through two listener fields. A reply whose code passes isSuccess is
 * parsed and sent to onSuccess, while any other code sends the reply's msg to onError, and network
 * or parse failures also end in onError.
 */
package com.sankuai.waimai.opensdk.request;

import android.text.TextUtils;

import com.sankuai.waimai.opensdk.MTWMConstants;
import com.sankuai.waimai.opensdk.MTWMSDKManager;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.fetcher.FetcherError;
import com.sankuai.waimai.opensdk.fetcher.Request;
import com.sankuai.waimai.opensdk.fetcher.Response;
import com.sankuai.waimai.opensdk.util.RequestUtil;
import com.sankuai.waimai.opensdk.util.SignUtil;
import com.sankuai.waimai.opensdk.util.time.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseHunter<T> {

    protected LoadDataListener<T> mLoadDataListener;
    /**
     * Network-level failures from the request queue arrive here. The listener gets the error's own
     * message, or the default network text when that message is empty.
     */
    protected Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(FetcherError error) {
            String errorMsg = getErrorMsg(error);
            mLoadDataListener.onError(errorMsg);
        }
    };

    /**
     * Subclasses can widen what counts as success. The check runs before parsing, so only accepted
     * codes ever reach getDataFromJsonObject.
     */
    protected boolean isSuccess(int code){
        return (MTWMConstants.Code.CODE_SUCCESS == code);
    }

    protected Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // optInt returns 0 when code is missing or not a number, so such a reply is judged
                // as code 0.
                int code = response.optInt("code");
                if (BaseHunter.this.isSuccess(code)) {
                    T data = getDataFromJsonObject(response);
                    mLoadDataListener.onSuccess(data);
                } else {
                    String errorMsg = response.optString("msg");
                    mLoadDataListener.onError(errorMsg);
                }
            } catch (Exception e) {
                String errorMsg = getDataErrorMsg(e);
                mLoadDataListener.onError(errorMsg);
            }
        }
    };

    protected abstract T getDataFromJsonObject(JSONObject jsonObject);

    public BaseHunter(LoadDataListener<T> loadDataListener) {
        this.mLoadDataListener = loadDataListener;
    }

    protected abstract Map<String, String> getParams();

    protected int getMethod(){
        return Request.METHOD_POST;
    }

    protected abstract String getUrl();

    public void fetch() {
        Map<String, String> params = getParams();
        // A subclass may return null here; an empty map is used instead so the common keys can
        // still be added.
        if (params == null) {
            params = new HashMap<>();
        }

        // The common keys go in after the subclass's keys, so a subclass key named app_id or
        // timestamp is overwritten.
        params.put("app_id", MTWMSDKManager.get().getAppId());
        params.put("timestamp",String.valueOf(TimeUtil.getTimeStamp()));
        String url = getUrl();
        // sign is derived from the map as it stands at this moment, so it has to be computed after
        // app_id and timestamp are added and before sign itself is put.
        String sign = SignUtil.genSig(url, params, MTWMSDKManager.get().getSecret());
        params.put("sign", sign);
        realFetch(url, params);
    }


    protected Response.Listener<JSONObject> getListener(){
        return listener;
    }

    public Response.ErrorListener getErrorListener(){
        return errorListener;
    }


    /**
     * RequestUtil encodes the parameters, and the request joins the SDK's shared queue. The reply
     * is delivered later through getListener and getErrorListener.
     */
    private void realFetch(String url, final Map<String, String> params) {
        MTWMJsonObjectRequest request = new MTWMJsonObjectRequest(getMethod(), url, RequestUtil.encodeParameters(params),
                getListener(), getErrorListener());
        MTWMSDKManager.get().getRequestQueen().add(request);
    }

    /**
     * A null error, or an error with an empty message, yields the default network text.
     */
    public String getErrorMsg(FetcherError error) {
        if (error != null) {
            String message = error.getMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }

        return MTWMConstants.Msg.DEFAULT_MSG_NET_ERROR;
    }

    /**
     * This follows the same fallback as getErrorMsg but uses the default data-error text.
     */
    public String getDataErrorMsg(Exception e) {
        if (e != null) {
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }

        return MTWMConstants.Msg.DEFAULT_MSG_DATA_ERROR;
    }
}

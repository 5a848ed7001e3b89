/*
 * Submits an order built from a PayLoad and turns the whole reply, not just its data object, into
 * a SubmitOrder. Two response codes count as success, so a reply with the SMS code reaches
 * onSuccess instead of onError, and the caller has to inspect the result.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.MTWMConstants;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.request.model.PayLoad;
import com.sankuai.waimai.opensdk.response.model.submit.SubmitOrder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderSubmitHunter extends BaseHunter {
    private String mUrl = MTWMApi.getHost() + MTWMApi.URL_ORDER_SUBMIT;

    private PayLoad mPayLoad;

    public OrderSubmitHunter(PayLoad payLoad, LoadDataListener<SubmitOrder> loadDataListener) {
        super(loadDataListener);
        this.mPayLoad = payLoad;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("payload", mPayLoad.toJson());
        return params;
    }

    @Override
    protected boolean isSuccess(int code) {
        if(code == MTWMConstants.Code.CODE_SUCCESS){
            return true;
        }
        if(code == MTWMConstants.Code.CODE_NEED_SMS){
            return true;
        }
        return false;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    @Override
    protected SubmitOrder getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // The full reply object is passed here, while the other classes in this package pass only
        // its data object.
        return SubmitOrder.createSubmitOrderFromObject(jsonObject);
    }

}

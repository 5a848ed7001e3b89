/*
 * Sends an order cancellation with order_id and user_phone. The reply's data is never read, so the
 * listener learns the outcome only through the code check and receives null on success.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderCancelHunter extends BaseHunter{

    private String url = MTWMApi.getHost() + MTWMApi.URL_ORDER_CANCEL;

    private long mOrderId;
    private String mUserPhone;

    public OrderCancelHunter(long orderId, String userPhone, LoadDataListener loadDataListener) {
        super(loadDataListener);
        this.mOrderId = orderId;
        this.mUserPhone = userPhone;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(mOrderId));
        // The phone is put exactly as given; a null phone becomes a null value in the map.
        params.put("user_phone", mUserPhone);
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected Object getDataFromJsonObject(JSONObject jsonObject) {
        return null;
    }
}

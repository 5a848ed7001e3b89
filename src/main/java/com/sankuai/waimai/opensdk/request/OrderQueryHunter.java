/*
 * Looks up one order by order_id, optionally narrowed by user phone and user id. OrderQueryData is
 * built from the reply's data object.
 */
package com.sankuai.waimai.opensdk.request;

import android.text.TextUtils;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.response.model.query.OrderQueryData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderQueryHunter extends BaseHunter {

    private String url = MTWMApi.getHost() + MTWMApi.URL_ORDER_QUERY;

    private long mOrderId;
    private String mUserPhone;
    private long mUserId;

    public OrderQueryHunter(long orderId, String userPhone, long userId, LoadDataListener loadDataListener) {
        super(loadDataListener);
        this.mOrderId = orderId;
        this.mUserPhone = userPhone;
        this.mUserId = userId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(mOrderId));
        // A null or empty phone leaves the user_phone key out entirely rather than sending an
        // empty value.
        if(!TextUtils.isEmpty(mUserPhone)){
            params.put("user_phone", mUserPhone);
        }
        // A user id of 0 means no id, and the key is omitted. For example, new OrderQueryHunter(5,
        // null, 0, l) sends only order_id plus the common signed keys.
        if (mUserId != 0)
        {
            params.put("user_id", String.valueOf(mUserId));
        }
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected OrderQueryData getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // If data is absent, the factory receives null.
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");

        return OrderQueryData.createOrderQueryDataFromJsonObject(dataJsonObject);
    }
}

/*
 * Asks for a preview of the order described by a PayLoad, which is sent serialized as JSON under
 * payload. A PreviewOrder is built from the reply's data object and given to the listener.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.request.model.PayLoad;
import com.sankuai.waimai.opensdk.response.model.preview.PreviewOrder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderPreviewHunter extends BaseHunter {
    private String mUrl = MTWMApi.getHost() + MTWMApi.URL_ORDER_PREVIEW;

    private PayLoad mPayLoad;

    public OrderPreviewHunter(PayLoad payLoad, LoadDataListener<PreviewOrder> loadDataListener) {
        super(loadDataListener);
        this.mPayLoad = payLoad;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // mPayLoad must not be null, because toJson is called on it here. Since this runs at fetch
        // time, changes made to the PayLoad before fetch are included.
        params.put("payload", mPayLoad.toJson());
        return params;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    @Override
    protected PreviewOrder getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // optJSONObject returns null when data is absent, and that null goes to the factory
        // unchanged.
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        return PreviewOrder.createPreviewOrderFromJsonObject(dataJsonObject);
    }
}

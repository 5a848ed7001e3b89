/*
 * Posts a string body as UTF-8 bytes and parses the whole answer as a single JSON object. A body
 * that is not an object becomes a parse FetcherError, delivered to the error listener instead of
 * thrown.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMConstants;
import com.sankuai.waimai.opensdk.fetcher.FetcherError;
import com.sankuai.waimai.opensdk.fetcher.NetworkResponse;
import com.sankuai.waimai.opensdk.fetcher.Request;
import com.sankuai.waimai.opensdk.fetcher.Response;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a form-encoded body and parses the answer as one JSON object.
 */
public class MTWMJsonObjectRequest extends Request<JSONObject> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String mBody;
    private final Response.Listener<JSONObject> mListener;

    public MTWMJsonObjectRequest(int method, String url, String body,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mBody = body;
        mListener = listener;
    }

    @Override
    public byte[] getBody() {
        // A null body gives null, so RequestQueue writes no body and sets no Content-Type.
        return mBody == null ? null : mBody.getBytes(UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoded as UTF-8 whatever charset the server declares. A top-level JSON array or
            // "<html>" throws JSONException too.
            return Response.success(new JSONObject(new String(response.data, UTF_8)));
        } catch (JSONException e) {
            // 非 JSON 的响应体按解析失败交给 onError
            return Response.error(new FetcherError(MTWMConstants.Msg.ERROR_MSG_PARSE, e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // The listener must be non-null whenever a success can arrive; only the error listener is
        // null-checked.
        mListener.onResponse(response);
    }
}

/*
 * Checks that a 200 body which is not JSON becomes an error Response carrying the parse message.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMConstants;
import com.sankuai.waimai.opensdk.fetcher.NetworkResponse;
import com.sankuai.waimai.opensdk.fetcher.Request;
import com.sankuai.waimai.opensdk.fetcher.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MTWMJsonObjectRequestTest {

    @Test
    public void bodyThatIsNotJsonIsAParseError() {
        // Null listeners are fine here, since parseNetworkResponse calls neither. The test shares
        // the package, so the protected method is reachable.
        MTWMJsonObjectRequest request = new MTWMJsonObjectRequest(Request.METHOD_POST, "http://openapi.test.example/openapi/v1/poilist",
                "a=b", null, null);
        Response<JSONObject> response = request.parseNetworkResponse(new NetworkResponse(200, "<html>".getBytes()));
        assertFalse(response.isSuccess());
        assertEquals(MTWMConstants.Msg.ERROR_MSG_PARSE, response.error.getMessage());
    }
}

/*
 * Checks PayLoad.toJson key by key, and that PayLoad serializes with ObjectOutputStream.
 */
package com.sankuai.waimai.opensdk.request.model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayLoadTest {

    @Test
    public void toJsonLeavesOutEmptyStringsAndWritesNestedObjects() throws Exception {
        PayLoad.FoodItem food = new PayLoad.FoodItem();
        food.setWmFoodSkuId(300101);
        food.setCount(2);
        PayLoad.WmOrderingList list = new PayLoad.WmOrderingList();
        list.setWmPoiId(1001);
        list.setFoodList(Collections.singletonList(food));
        PayLoad.WmOrderingUser user = new PayLoad.WmOrderingUser();
        // Empty on purpose: unlike verify_code at the top level, user_name is still written when
        // empty.
        user.setUserName("");
        user.setUserLatitude(39915000);
        PayLoad payLoad = new PayLoad();
        payLoad.setUserPhone("13800000000");
        // Empty on purpose: toJson omits it, as it omits pay_source, which is never set.
        payLoad.setVerifyCode("");
        payLoad.setWmOrderingList(list);
        payLoad.setWmUserInfo(user);

        // Parsed back with JSONObject so keys can be checked, down to the nested food_list
        // entries.
        JSONObject json = new JSONObject(payLoad.toJson());
        assertEquals("13800000000", json.getString("user_phone"));
        assertFalse(json.has("verify_code"));
        assertFalse(json.has("pay_source"));
        JSONObject food0 = json.getJSONObject("wm_ordering_list").getJSONArray("food_list").getJSONObject(0);
        assertEquals(300101, food0.getLong("wm_food_sku_id"));
        assertEquals(2, food0.getInt("count"));
        JSONObject userJson = json.getJSONObject("wm_ordering_user");
        assertTrue(userJson.has("user_name"));
        // user_address was never set, so it is left out.
        assertFalse(userJson.has("user_address"));
        assertEquals(39915000, userJson.getInt("user_latitude"));
        // Throws NotSerializableException unless every nested PayLoad type is Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(payLoad);
    }
}

/*
 * Builds the JSON body of an order request from buyer, order and payment fields. Callers fill a
 * PayLoad through its setters and attach one WmOrderingList of FoodItem entries and one
 * WmOrderingUser. toJson then flattens the whole tree into one JSON string with snake_case keys.
 * The FoodItem used here is PayLoad's own nested class, not the response-model FoodItem of the
 * same name, and it carries only a SKU id and a count. Top-level strings are written only when
 * non-empty, and the two nested objects only when non-null. isSubmit is held on the object but
 * toJson never writes it.
 */
package com.sankuai.waimai.opensdk.request.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable holder with no validation: the setters store whatever they are given, and only toJson
 * decides what reaches the output.
 */
public class PayLoad implements Serializable{


    /**
     * 用户手机号
     */
    private String userPhone;

    /**
     * 订单列表
     */
    private WmOrderingList wmOrderingList;

    /**
     * 用户信息
     */
    private WmOrderingUser wmUserInfo;

    /**
     * 是否已经提交
     */
    private boolean isSubmit;

    /**
     * 支付来源
     */
    private String paySource;

    /**
     * 验证码
     */
    private String verifyCode;

    /**
     * 支付结果展示 url
     */
    private String returnUrl;

    /**
     * Every field starts at its Java default: null strings, null nested objects and false for
     * isSubmit. A fresh instance therefore serializes to "{}".
     */
    public PayLoad() {
    }

    /**
     * Reads the fields at call time, so setters called afterwards do not change a string already
     * produced. Example: userPhone set, verifyCode empty, and a list with poi 10, delivery 0, pay
     * type 1 and one item of SKU 5 with count 2. This yields user_phone plus wm_ordering_list
     * holding wm_poi_id 10, delivery_time 0, pay_type 1 and food_list [{wm_food_sku_id 5, count
     * 2}], and no verify_code key.
     */
    public String toJson() {
        JSONObject payLoadJsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty treats both null and "" as empty, so an unset or blank phone
            // leaves the user_phone key out instead of writing an empty value. The next three
            // checks follow the same rule.
            if (!TextUtils.isEmpty(userPhone)) {
                payLoadJsonObject.put("user_phone", userPhone);
            }
            if (!TextUtils.isEmpty(paySource)) {
                payLoadJsonObject.put("pay_source", paySource);
            }
            if (!TextUtils.isEmpty(verifyCode)) {
                payLoadJsonObject.put("verify_code", verifyCode);
            }
            if (!TextUtils.isEmpty(returnUrl)) {
                payLoadJsonObject.put("return_url", returnUrl);
            }
            // Unlike the top-level strings, the list's numeric fields are written whenever the
            // list object exists, so unset ids and times go out as 0.
            if (wmOrderingList != null) {
                JSONObject wmOrderListJsonObject = new JSONObject();
                // The child object is attached before it is filled. The parent keeps a reference
                // to it, so the later puts still appear in the output, and anything written before
                // an exception stays in the result.
                payLoadJsonObject.put("wm_ordering_list", wmOrderListJsonObject);
                wmOrderListJsonObject.put("wm_poi_id", wmOrderingList.getWmPoiId());
                wmOrderListJsonObject.put("delivery_time", wmOrderingList.getDeliveryTime());
                wmOrderListJsonObject.put("pay_type", wmOrderingList.getPayType());
                // The element type is PayLoad.FoodItem, the nested class below, which holds only a
                // SKU id and a count.
                List<FoodItem> foodItemList = wmOrderingList.getFoodList();
                // A null or empty list omits the food_list key entirely instead of writing an
                // empty array.
                if (foodItemList != null && foodItemList.size() > 0) {
                    JSONArray foodListJsonArray = new JSONArray();
                    wmOrderListJsonObject.put("food_list", foodListJsonArray);
                    for (int i = 0; i < foodItemList.size(); i++) {
                        // Each element is dereferenced without a check, so the list must not
                        // contain null entries.
                        FoodItem foodItem = foodItemList.get(i);
                        JSONObject foodItemJsonObject = new JSONObject();
                        // Uses the same attach-then-fill order as the parent object; the array
                        // keeps the items in list order.
                        foodListJsonArray.put(foodItemJsonObject);
                        foodItemJsonObject.put("wm_food_sku_id", foodItem.getWmFoodSkuId());
                        foodItemJsonObject.put("count", foodItem.getCount());
                    }
                }
            }
            // The buyer block is written whenever wmUserInfo is set, independently of the
            // top-level userPhone, so a user_phone key can appear at both levels with different
            // values.
            if (wmUserInfo != null) {
                JSONObject userInfoJsonObject = new JSONObject();
                payLoadJsonObject.put("wm_ordering_user", userInfoJsonObject);
                // On Android's JSONObject, putting a null value removes the key. Unset buyer
                // strings are therefore absent from wm_ordering_user rather than written as null.
                userInfoJsonObject.put("user_phone", wmUserInfo.getUserPhone());
                userInfoJsonObject.put("user_name", wmUserInfo.getUserName());
                userInfoJsonObject.put("user_address", wmUserInfo.getUserAddress());
                userInfoJsonObject.put("house_number", wmUserInfo.getHouseNumber());
                userInfoJsonObject.put("user_caution", wmUserInfo.getUserCaution());
                userInfoJsonObject.put("user_invoice", wmUserInfo.getUserInvoice());
                userInfoJsonObject.put("invoice_taxpayer_id", wmUserInfo.getInvoiceTaxpayerId());
                // Coordinates are plain ints copied without scaling; unset ones go out as 0.
                userInfoJsonObject.put("user_latitude", wmUserInfo.getUserLatitude());
                // The getter keeps the Longtitude spelling while the JSON key is user_longitude,
                // so renaming the getter does not change the wire key.
                userInfoJsonObject.put("user_longitude", wmUserInfo.getUserLongtitude());
                userInfoJsonObject.put("addr_longitude", wmUserInfo.getAddrLongtitude());
                userInfoJsonObject.put("addr_latitude", wmUserInfo.getAddrLatitude());
            }
        } catch (JSONException e) {
            // 出错时返回已写入的部分
        }
        // Always returns a string, at least "{}", whatever happened inside the try block.
        return payLoadJsonObject.toString();
    }

    /**
     * toJson does not read this flag; its value is reachable only through this getter and the
     * setter below.
     */
    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public String getPaySource() {
        return paySource;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Order block written as wm_ordering_list. Its three scalar fields default to 0 and its food
     * list to null, which toJson treats as no items.
     */
    public static class WmOrderingList implements Serializable {
        /**
         * 外卖商家 ID
         */
        private long wmPoiId;

        /**
         * 送达时间
         */
        private int deliveryTime;

        /**
         * 支付方式
         */
        private int payType;

        /**
         * 商品信息
         */
        private List<FoodItem> foodList;

        public long getWmPoiId() {
            return wmPoiId;
        }

        public void setWmPoiId(long wmPoiId) {
            this.wmPoiId = wmPoiId;
        }

        public int getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(int deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public List<FoodItem> getFoodList() {
            return foodList;
        }

        public void setFoodList(List<FoodItem> foodList) {
            this.foodList = foodList;
        }
    }

    /**
     * A request-side item that is only written out. The response-model FoodItem, by contrast,
     * parses many more fields from JSON.
     */
    public static class FoodItem implements Serializable {

        /**
         * 外卖 food-sku id
         */
        private long wmFoodSkuId;

        /**
         * 购买数量
         */
        private int count;

        public long getWmFoodSkuId() {
            return wmFoodSkuId;
        }

        public void setWmFoodSkuId(long wmFoodSkuId) {
            this.wmFoodSkuId = wmFoodSkuId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Buyer and address data written as wm_ordering_user. Its strings default to null and its four
     * coordinates to 0.
     */
    public static class WmOrderingUser implements Serializable {
        /**
         * 用户手机号
         */
        private String userPhone;

        /**
         * 用户名称
         */
        private String userName;

        /**
         * 用户地址
         */
        private String userAddress;

        /**
         * 门牌号
         */
        private String houseNumber;

        /**
         * 用户诉求 口味要求
         */
        private String userCaution;

        /**
         * 发票抬头
         */
        private String userInvoice;

        /**
         * 纳税人识别号
         */
        private String invoiceTaxpayerId;

        /**
         * 用户地址纬度
         */
        private int userLatitude;

        /**
         * 用户地址经度
         */
        private int userLongtitude;

        /**
         * 地址纬度
         */
        private int addrLatitude;

        /**
         * 地址经度
         */
        private int addrLongtitude;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getUserCaution() {
            return userCaution;
        }

        public void setUserCaution(String userCaution) {
            this.userCaution = userCaution;
        }

        public String getUserInvoice() {
            return userInvoice;
        }

        public void setUserInvoice(String userInvoice) {
            this.userInvoice = userInvoice;
        }

        public int getUserLatitude() {
            return userLatitude;
        }

        public void setUserLatitude(int userLatitude) {
            this.userLatitude = userLatitude;
        }

        public int getUserLongtitude() {
            return userLongtitude;
        }

        public void setUserLongtitude(int userLongtitude) {
            this.userLongtitude = userLongtitude;
        }

        public int getAddrLatitude() {
            return addrLatitude;
        }

        public void setAddrLatitude(int addrLatitude) {
            this.addrLatitude = addrLatitude;
        }

        public int getAddrLongtitude() {
            return addrLongtitude;
        }

        public void setAddrLongtitude(int addrLongtitude) {
            this.addrLongtitude = addrLongtitude;
        }

        public String getInvoiceTaxpayerId() {
            return invoiceTaxpayerId;
        }

        public void setInvoiceTaxpayerId(String invoiceTaxpayerId) {
            this.invoiceTaxpayerId = invoiceTaxpayerId;
        }
    }

    /**
     * Returns the live nested object, so changes made through it affect later toJson output.
     */
    public WmOrderingList getWmOrderingList() {
        return wmOrderingList;
    }

    public void setWmOrderingList(WmOrderingList wmOrderingList) {
        this.wmOrderingList = wmOrderingList;
    }

    public WmOrderingUser getWmUserInfo() {
        return wmUserInfo;
    }

    /**
     * Passing null drops the wm_ordering_user block from the next toJson result.
     */
    public void setWmUserInfo(WmOrderingUser wmUserInfo) {
        this.wmUserInfo = wmUserInfo;
    }
}

/*
 * Converts one order-query JSON object into OrderQueryData: many scalar fields read key by key,
 * plus a list of dish entries built by the nested FoodItem class. Both classes follow the same
 * pattern: a public static factory returns null for null input, and otherwise constructs an
 * instance and runs a private parser; read-only getters expose the result and there are no
 * setters. The parser uses org.json opt accessors throughout, so absent keys produce defaults (an
 * empty string, 0, or NaN for most doubles) instead of exceptions. The dish list stays null when
 * the JSON array is absent or empty.
 */
package com.sankuai.waimai.opensdk.response.model.query;

import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Several field names differ from their JSON keys, so look at parseFromJsonObject rather than at
 * the field name when mapping a server key.
 */
public class OrderQueryData {
    /**
     * Read from "order_id" with optLong, so it is 0 when the key is absent and 0 cannot be told
     * apart from a missing id.
     */
    private long orderId;
    private long orderTime;
    /** 支付类型*/
    private int payType;
    /** 支付状态*/
    private int payStatus;
    /** 订单总计*/
    private double total;
    /** 原始价格*/
    private double originalPrice;
    /** 配送费*/
    private double shippingFee;
    /** 餐盒费*/
    private double boxTotalPrice;
    /** 夜间配送费*/
    private double nightShippingFee;
    /** 订单状态*/
    private int status;
    /** 备注*/
    private String remark;
    /** 是否是预定单*/
    private int isPreOrder;
    /**是否需要开发票*/
    private int needInvoice;
    /** 发票抬头信息*/
    private String invoiceTitle;
    /** 发票纳税人识别号*/
    private String invoiceTaxPayerId;
    /** 订单创建时间*/
    private long ctime;
    /** 订单更新时间*/
    private long utime;
    /** 收货地址经度*/
    private long longitude;
    /** 收货地址纬度*/
    private long latitude;
    /** 收货楼宇经度*/
    private long addressLongitude;
    /** 收货楼宇维度*/
    private long addressLatitude;
    /** 城市Id*/
    private int cityId;
    /** 用户Id*/
    private long userId;
    /**下单用户手机号*/
    private String userPhone;
    /** 送达时间*/
    private long estimateArrivedTime;
    /**
     * Filled from "poi_name"; the id below comes from "poi_id", not from the "wm_poi_id" key that
     * PreviewOrderSummary reads.
     */
    private String poiName;
    private long poiId;
    /** 收货人手机号*/
    private String recipientPhone;
    /** 收货地址*/
    private String recipientAddress;
    /** 收货人*/
    private String recipientName;
    /** 配送员姓名*/
    private String riderName;
    /** 配送员电话*/
    private String riderPhone;
    /** 配送方式*/
    private int deliveryType;
    /** 配送状态*/
    private int deliveryStatus;
    /** 配送渠道*/
    private String channel;
    /** 配送方头像*/
    private String riderAvaIcon;
    /** 骑手经度*/
    private int riderLongitude;
    /** 骑手纬度*/
    private int riderLatitude;
    /** 订单包含菜*/
    private List<FoodItem> foodList;

    public long getOrderId() {
        return orderId;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public double getTotal() {
        return total;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public double getBoxTotalPrice() {
        return boxTotalPrice;
    }

    public double getNightShippingFee() {
        // Returns NaN, not 0, when "night_shipping_fee" was missing, because NaN is optDouble's
        // default.
        return nightShippingFee;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsPreOrder() {
        return isPreOrder;
    }

    public int getNeedInvoice() {
        // Backed by the "has_been_invoiced" key, not by a key named after this getter.
        return needInvoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceTaxPayerId() {
        return invoiceTaxPayerId;
    }

    public long getCtime() {
        return ctime;
    }

    public long getUtime() {
        return utime;
    }

    public long getLongitude() {
        // Coordinates are held as long values from optLong, so a fractional JSON number is
        // truncated toward zero; for example, 116.9 becomes 116.
        return longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public long getAddressLongitude() {
        return addressLongitude;
    }

    public long getAddressLatitude() {
        return addressLatitude;
    }

    public int getCityId() {
        return cityId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public long getEstimateArrivedTime() {
        return estimateArrivedTime;
    }

    public String getPoiName() {
        return poiName;
    }

    public long getPoiId() {
        return poiId;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRiderName() {
        // The rider name, phone and avatar come from the "courier_name", "courier_phone" and
        // "courier_ava" keys.
        return riderName;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getDeliveryStatus() {
        // Taken from the "logistics_status" key.
        return deliveryStatus;
    }

    public String getChannel() {
        return channel;
    }

    public String getRiderAvaIcon() {
        return riderAvaIcon;
    }

    public int getRiderLongitude() {
        // Rider coordinates are ints read from "courier_longitude" and "courier_latitude", a
        // narrower type than the long address coordinates.
        return riderLongitude;
    }

    public int getRiderLatitude() {
        return riderLatitude;
    }

    public List<FoodItem> getFoodList() {
        // Null, not empty, when "food_list" was absent or empty. Entries may themselves be null
        // where an array element was not a JSON object.
        return foodList;
    }

    /**
     * Fills the fields of a freshly constructed instance. It is private and invoked only by
     * createOrderQueryDataFromJsonObject, which already screens out null input.
     */
    private void parseFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        orderId = jsonObject.optLong("order_id");
        orderTime = jsonObject.optLong("order_time");
        payType = jsonObject.optInt("wm_order_pay_type");
        payStatus = jsonObject.optInt("pay_status");
        total = jsonObject.optDouble("total");
        originalPrice = jsonObject.optDouble("original_price");
        shippingFee = jsonObject.optDouble("shipping_fee");
        boxTotalPrice = jsonObject.optDouble("box_total_price");
        nightShippingFee = jsonObject.optDouble("night_shipping_fee");
        status = jsonObject.optInt("status");
        remark = jsonObject.optString("remark");
        isPreOrder = jsonObject.optInt("is_pre_order");
        needInvoice = jsonObject.optInt("has_been_invoiced");
        invoiceTitle = jsonObject.optString("invoice_title");
        invoiceTaxPayerId = jsonObject.optString("invoice_taxpayer_id");
        ctime = jsonObject.optLong("ctime");
        utime = jsonObject.optLong("utime");
        longitude = jsonObject.optLong("longitude");
        latitude = jsonObject.optLong("latitude");
        addressLongitude = jsonObject.optLong("address_longitude");
        addressLatitude = jsonObject.optLong("address_latitude");
        cityId = jsonObject.optInt("city_id");
        userId = jsonObject.optLong("user_id");
        userPhone = jsonObject.optString("user_phone");
        estimateArrivedTime = jsonObject.optLong("estimate_arrival_time");
        poiName = jsonObject.optString("poi_name");
        poiId = jsonObject.optLong("poi_id");
        recipientPhone = jsonObject.optString("recipient_phone");
        recipientAddress = jsonObject.optString("recipient_address");
        recipientName = jsonObject.optString("recipient_name");
        riderName = jsonObject.optString("courier_name");
        riderPhone = jsonObject.optString("courier_phone");
        riderAvaIcon = jsonObject.optString("courier_ava");
        riderLongitude = jsonObject.optInt("courier_longitude");
        riderLatitude = jsonObject.optInt("courier_latitude");
        channel = jsonObject.optString("channel");
        deliveryType = jsonObject.optInt("delivery_type");
        deliveryStatus = jsonObject.optInt("logistics_status");
        // optJSONArray returns null for a missing key or a non-array value; the list is allocated
        // only when JsonUtil.isEmptyJsonArray says the array has elements.
        JSONArray foodListJsonArray = jsonObject.optJSONArray("food_list");
        if (!JsonUtil.isEmptyJsonArray(foodListJsonArray)){
            foodList = new ArrayList<FoodItem>();
            for (int i = 0; i < foodListJsonArray.length(); i++){
                // A non-object element gives null here, and createFoodItemFromJsonObject then
                // returns null. A null entry is therefore appended, and the list length still
                // equals the array length.
                JSONObject foodJsonObject = foodListJsonArray.optJSONObject(i);
                FoodItem foodItem = FoodItem.createFoodItemFromJsonObject(foodJsonObject);
                foodList.add(foodItem);
            }
        }
    }

    /**
     * Entry point for building the object; a non-null argument always yields a new instance, even
     * when it has none of the expected keys.
     */
    public static OrderQueryData createOrderQueryDataFromJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return null;
        }
        OrderQueryData data = new OrderQueryData();
        data.parseFromJsonObject(jsonObject);
        return data;
    }

    /**
     * A dish line inside a queried order, separate from the response.model FoodItem class that
     * PreviewOrder uses.
     */
    public static class FoodItem {
        /** 菜名*/
        private String name;
        /** 菜Id*/
        private long foodId;
        /**
         * Read from "spu_id", and 0 when that key is absent.
         */
        private long spuId;
        /** 商家设置的sku售价*/
        private double price;
        /** 单位*/
        private String unit;
        /** 数量*/
        private int count;
        /** 单个菜的餐盒数量*/
        private double boxNum;
        /** 菜的餐盒费*/
        private double boxPrice;
        /** 菜的原始价格*/
        private double originalPrice;
        /** 图片地址*/
        private String picture;
        /** 规格*/
        private String spec;

        public String getName() {
            return name;
        }

        public long getFoodId() {
            return foodId;
        }

        public long getSpuId() {
            return spuId;
        }

        public double getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns 0 when "box_num" is missing, because the parser passes an explicit default; the
         * other doubles in this class default to NaN.
         */
        public double getBoxNum() {
            return boxNum;
        }

        public double getBoxPrice() {
            return boxPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public String getPicture() {
            return picture;
        }

        public String getSpec() {
            return spec;
        }


        /**
         * Fills the eleven fields from their snake_case keys. For example, an entry {"name":"x"}
         * gives price NaN, originalPrice NaN, boxPrice NaN, boxNum 0, count 0 and empty strings
         * for unit, picture and spec.
         */
        private void parseJsonObject(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            foodId = jsonObject.optLong("food_id");
            spuId = jsonObject.optLong("spu_id");
            name = jsonObject.optString("name");
            price = jsonObject.optDouble("price");
            originalPrice = jsonObject.optDouble("original_price");
            unit = jsonObject.optString("unit");
            count = jsonObject.optInt("count");
            boxNum = jsonObject.optDouble("box_num", 0);
            boxPrice = jsonObject.optDouble("box_price");
            picture = jsonObject.optString("picture");
            spec = jsonObject.optString("spec");
        }

        /**
         * Null in, null out; this is what puts null entries into the outer food list when an array
         * element is not a JSON object.
         */
        public static FoodItem createFoodItemFromJsonObject(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            FoodItem foodItem = new FoodItem();
            foodItem.parseJsonObject(jsonObject);
            return foodItem;
        }
    }
}

#!/usr/bin/env python3
"""Stand-in for the food-delivery open API, for the SDK's tests (the real API can't be reached here).

Serves POST /openapi/<endpoint> on 127.0.0.1:80 (the test host name reaches it through stubs/hosts).
Shops, dishes, comments and ISV credentials come from openapi_data.json beside this file; orders are
kept in memory. Every answer is {"code", "msg", "data"} computed from the request and that file.
"""
import datetime
import hashlib
import json
import math
import os
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "openapi_data.json"),
                      encoding="utf-8"))
SHOPS = {shop["wm_poi_id"]: shop for shop in DATA["shops"]}
SKUS = {}  # sku id -> (shop, spu, sku)
for _shop in DATA["shops"]:
    for _tag in _shop["tags"]:
        for _spu in _tag["spus"]:
            for _sku in _spu["skus"]:
                SKUS[_sku["id"]] = (_shop, _spu, _sku)
BASE_KEYS = ("wm_poi_id", "name", "status", "status_desc", "pic_url", "shipping_fee", "min_price",
             "wm_poi_score", "avg_delivery_time", "latitude", "longitude", "month_sale_num",
             "delivery_type", "invoice_support", "bulletin", "shipping_time", "support_pay", "address",
             "call_center")
ORDERS = {}
LOCK = threading.Lock()
STATUS_SUBMITTED, STATUS_CANCELLED = 1, 9


class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def sign_of(url, params, secret):
    query = "&".join("%s=%s" % (k, params[k]) for k in sorted(params) if k != "sign")
    return hashlib.md5((url + "?" + query + secret).encode("utf-8")).hexdigest()


def int_param(params, name, default=None):
    try:
        return int(params[name]) if name in params else default
    except ValueError:
        raise ApiError(4, "参数 %s 无效" % name)


def shop_of(params):
    shop = SHOPS.get(int_param(params, "wm_poi_id"))
    if shop is None:
        raise ApiError(5, "商家不存在")
    return shop


def distance_m(shop, params):
    """Great-circle distance from the request's point; coordinates are degrees times 10^6."""
    lat1, lon1 = int_param(params, "latitude", 0) / 1e6, int_param(params, "longitude", 0) / 1e6
    lat2, lon2 = shop["latitude"] / 1e6, shop["longitude"] / 1e6
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = (math.sin((p2 - p1) / 2) ** 2
         + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2)
    return 6371000 * 2 * math.asin(math.sqrt(a))


def base_info(shop, params):
    info = {k: shop[k] for k in BASE_KEYS}
    meters = distance_m(shop, params)
    info["distance"] = "%dm" % meters if meters < 1000 else "%.1fkm" % (meters / 1000)
    return info


def poilist(params):
    keyword = params.get("keyword", "")
    shops = sorted((s for s in DATA["shops"] if keyword in s["name"]), key=lambda s: distance_m(s, params))
    index, size = int_param(params, "page_index", 0), int_param(params, "page_size", 20)
    page = shops[index * size:(index + 1) * size] if size > 0 else []
    return {"poi_total_num": len(shops), "have_next_page": int((index + 1) * size < len(shops)),
            "current_page_index": index, "page_size": size,
            "openPoiBaseInfoList": [base_info(s, params) for s in page]}


def poi_food(params):
    shop = shop_of(params)
    tags = []
    for tag in shop["tags"]:
        spus = [dict(spu, tag=tag["tag"],
                     min_price=min(sku["price"] for sku in spu["skus"])) for spu in tag["spus"]]
        tags.append(dict(tag, spus=spus))
    return {"poi_info": base_info(shop, params), "food_spu_tags": tags}


def poi_detail(params):
    shop = shop_of(params)
    return dict(base_info(shop, params), poiUserCommentVOList=shop["comments"])


def suggest(params):
    query = params.get("query", "")
    if not query:
        raise ApiError(4, "参数 query 不能为空")
    items = []
    for shop in DATA["shops"]:
        info = base_info(shop, params)
        if query in shop["name"]:
            items.append({"suggest_query": shop["name"], "type": 1, "poi_addition_info": info})
        for tag in shop["tags"]:
            items.extend({"suggest_query": spu["name"], "type": 2, "poi_addition_info": info}
                         for spu in tag["spus"] if query in spu["name"])
    return {"terms": sorted({item["suggest_query"] for item in items}), "suggest": items}


def arrive_time(params):
    """Today's and tomorrow's quarter-hour slots inside opening hours, from now plus the average
    delivery time."""
    shop = shop_of(params)
    opens, closes = shop["shipping_time"].split("-")
    earliest = datetime.datetime.now() + datetime.timedelta(minutes=shop["avg_delivery_time"])
    days = []
    for offset, tip in ((0, "今天"), (1, "明天")):
        day = datetime.date.today() + datetime.timedelta(days=offset)
        start = datetime.datetime.combine(day, datetime.datetime.strptime(opens, "%H:%M").time())
        end = datetime.datetime.combine(day, datetime.datetime.strptime(closes, "%H:%M").time())
        quarter = datetime.timedelta(minutes=15)
        slot = start + math.ceil(max(datetime.timedelta(0), earliest - start) / quarter) * quarter
        slots = []
        while slot <= end:
            slots.append({"date_type_tip": tip, "view_time": slot.strftime("%H:%M"),
                          "unixtime": int(slot.timestamp()),
                          "view_shipping_fee": "配送费¥%g" % shop["shipping_fee"]})
            slot += quarter
        if slots:
            days.append({"date": day.isoformat(), "timelist": slots})
    return days


def price_order(params):
    """Prices the payload's lines and lists the lines over stock or under their minimum count."""
    try:
        payload = json.loads(params.get("payload", ""))
    except ValueError:
        raise ApiError(4, "参数 payload 无效")
    ordering = payload.get("wm_ordering_list") or {}
    shop = SHOPS.get(ordering.get("wm_poi_id"))
    if shop is None:
        raise ApiError(5, "商家不存在")
    lines, unavailable, under_min = [], [], []
    food_total = original_total = box_total = 0.0
    for food in ordering.get("food_list") or []:
        found = SKUS.get(food.get("wm_food_sku_id"))
        if found is None or found[0] is not shop:
            raise ApiError(6, "商品 %s 不存在" % food.get("wm_food_sku_id"))
        _, spu, sku = found
        count = food.get("count", 0)
        if count > sku["stock"]:
            unavailable.append({"wm_food_sku_id": sku["id"], "wm_food_name": spu["name"], "stock": sku["stock"],
                                "wm_food_spu_id": spu["id"]})
        if count < sku["min_order_count"]:
            under_min.append({"wm_food_sku_id": sku["id"], "wm_food_name": spu["name"], "wm_food_spu_id": spu["id"],
                              "cur_count": count, "min_count": sku["min_order_count"]})
        food_total += sku["price"] * count
        original_total += sku["origin_price"] * count
        box_total += sku["box_price"] * sku["box_num"] * count
        lines.append({"wm_food_sku_id": sku["id"], "wm_food_spu_id": str(spu["id"]), "food_name": spu["name"],
                      "food_price": sku["price"], "origin_food_price": sku["origin_price"], "unit": spu["unit"],
                      "count": count, "box_num": sku["box_num"], "box_price": sku["box_price"],
                      "picture": sku["picture"], "spec": sku["spec"]})
    if not lines:
        raise ApiError(4, "购物车为空")
    user = payload.get("wm_ordering_user") or {}
    delivery_time = ordering.get("delivery_time", 0)
    summary = {
        "recipient_address": "%s %s" % (user.get("user_address", ""), user.get("house_number", "")),
        "recipient_name": user.get("user_name", ""), "recipient_phone": user.get("user_phone", ""),
        "shipping_fee": shop["shipping_fee"],
        "estimate_arrival_time": delivery_time or int(time.time()) + shop["avg_delivery_time"] * 60,
        "caution": user.get("user_caution", ""), "invoice_title": user.get("user_invoice", ""),
        "invoice_taxpayer_id": user.get("invoice_taxpayer_id", ""), "wm_order_pay_type": ordering.get("pay_type", 0),
        "wm_poi_id": shop["wm_poi_id"], "poi_name": shop["name"], "wm_poi_min_fee": shop["min_price"],
        "total": round(food_total + box_total + shop["shipping_fee"], 2),
        "original_price": round(original_total + box_total + shop["shipping_fee"], 2),
        "box_total_price": round(box_total, 2),
        "user_phone": payload.get("user_phone") or user.get("user_phone", ""),
        "is_pre_order": int(delivery_time != 0), "delivery_type": shop["delivery_type"]}
    return payload, shop, summary, lines, unavailable, under_min, food_total


def preview(params):
    _, _, summary, lines, unavailable, under_min, _ = price_order(params)
    return {"code": int(bool(unavailable or under_min)), "wm_ordering_preview_order_vo": summary,
            "wm_ordering_preview_detail_vo_list": lines, "wm_ordering_unavaliable_food_vo_list": unavailable,
            "min_count_foodlist": under_min}


def submit(params):
    payload, shop, summary, lines, unavailable, under_min, food_total = price_order(params)
    if not payload.get("verify_code"):
        raise ApiError(110, "需要短信验证")
    if unavailable or under_min or food_total < shop["min_price"]:
        data = {"code": 1, "wm_ordering_unavaliable_food_vo_list": unavailable, "min_count_foodlist": under_min}
        if food_total < shop["min_price"]:
            data["min_price"] = shop["min_price"]
        return data
    user = payload.get("wm_ordering_user") or {}
    now = int(time.time())
    with LOCK:
        order_id = 1000000001 + len(ORDERS)
        cashier_url = "http://openapi.test.example/cashier?order_id=%d" % order_id
        order = {k: v for k, v in summary.items() if k not in ("caution", "wm_poi_id", "wm_poi_min_fee")}
        ORDERS[order_id] = dict(
            order, order_id=order_id, order_time=now, ctime=now, utime=now, pay_status=0, status=STATUS_SUBMITTED,
            night_shipping_fee=0.0, remark=summary["caution"], has_been_invoiced=int(bool(summary["invoice_title"])),
            longitude=user.get("user_longitude", 0), latitude=user.get("user_latitude", 0),
            address_longitude=user.get("addr_longitude", 0), address_latitude=user.get("addr_latitude", 0),
            poi_id=shop["wm_poi_id"], logistics_status=0,
            food_list=[{"food_id": l["wm_food_sku_id"], "spu_id": int(l["wm_food_spu_id"]), "name": l["food_name"],
                        "price": l["food_price"], "original_price": l["origin_food_price"], "unit": l["unit"],
                        "count": l["count"], "box_num": l["box_num"], "box_price": l["box_price"],
                        "picture": l["picture"], "spec": l["spec"]} for l in lines])
    return {"code": 0, "order_id": order_id, "cashierUrl": cashier_url,
            "payParams": {"token": uuid.uuid4().hex, "pay_token": uuid.uuid4().hex, "tradeno": str(order_id),
                          "cashierUrl": cashier_url}}


def order_of(params, phone_required):
    order = ORDERS.get(int_param(params, "order_id"))
    if order is None:
        raise ApiError(7, "订单不存在")
    if (phone_required or "user_phone" in params) and params.get("user_phone") != order["user_phone"]:
        raise ApiError(8, "手机号与订单不符")
    return order


def cancel(params):
    with LOCK:
        order = order_of(params, True)
        if order["status"] == STATUS_CANCELLED:
            raise ApiError(9, "订单已取消")
        order["status"], order["utime"] = STATUS_CANCELLED, int(time.time())
    return None


def query(params):
    return order_of(params, False)


ENDPOINTS = {"v1/poilist": poilist, "v1/poi/food": poi_food, "v2/poi/detailinfo": poi_detail,
             "v1/suggest": suggest, "v1/poi/arriveTime": arrive_time, "v1/order/preview": preview,
             "v1/order/submit": submit, "v2/order/cancel": cancel, "v1/order/query": query}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path = self.path.split("?")[0]
        endpoint = ENDPOINTS.get(path[len("/openapi/"):]) if path.startswith("/openapi/") else None
        if endpoint is None:
            return self.answer(404, {"code": 404, "msg": "not found"})
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        params = dict(parse_qsl(body, keep_blank_values=True))
        try:
            secret = DATA["isv"].get(params.get("app_id"))
            if secret is None:
                raise ApiError(2, "app_id 无效")
            url = "http://%s%s" % (self.headers.get("Host"), path)
            if params.get("sign") != sign_of(url, params, secret):
                raise ApiError(3, "签名错误")
            answer = {"code": 0, "msg": "ok", "data": endpoint(params)}
        except ApiError as e:
            answer = {"code": e.code, "msg": e.msg, "data": None}
        self.answer(200, answer)

    def answer(self, status, obj):
        data = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()

/*
 * Part of the backend stand-in (see Backend.java): coupons. A seller creates, lists, opens and ends coupons; buyers
 * see a seller's public coupons and those for a product, and apply one at checkout (Orders uses apply and consume).
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.almevo.stubs.backend.Orders.bool;
import static com.almevo.stubs.backend.Orders.error;
import static com.almevo.stubs.backend.Orders.num;
import static com.almevo.stubs.backend.Orders.str;

final class Coupons {

    private Coupons() {
    }

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.route("POST", "coupons", req -> {
            JsonObject body = req.json();
            String sellerId = str(body, "sellerId");
            String code = str(body, "code").trim().toUpperCase();
            String action = str(body, "action");
            double value = num(body, "actionValue");
            if (sellerId.isEmpty() || !sellerId.equals(req.headers.get("userid"))) return error(401, "Sign in to create a coupon");
            if (code.length() < 5) return error(400, "The coupon code needs at least 5 characters");
            if (!("PERCENTAGE".equals(action) && value > 0 && value < 100 || "VALUE".equals(action) && value > 0))
                return error(400, "Enter a valid discount");
            if (num(body, "maxAllowdPerCoupon") <= 0) return error(400, "Enter how many times the coupon can be used");
            for (JsonObject c : store.all("coupons")) {
                if (sellerId.equals(str(c, "sellerId")) && code.equals(str(c, "code")) && bool(c, "isActive"))
                    return error(409, "You already have an active coupon " + code);
            }
            String id = store.newId();
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", id);
            coupon.addProperty("code", code);
            coupon.addProperty("sellerId", sellerId);
            coupon.addProperty("action", action);
            coupon.addProperty("actionValue", String.valueOf((long) value));
            // the discount in words: the seller's coupon list and checkout show it under the code
            String off = "PERCENTAGE".equals(action) ? (long) value + "% off" : "Rs " + (long) value + " off";
            coupon.addProperty("text", off);
            coupon.addProperty("hyperText", off);
            JsonElement rules = body.get("couponRuleVaues");
            coupon.add("couponRules", rules != null && rules.isJsonArray() ? rules : new JsonArray());
            coupon.addProperty("couponConsumedCount", 0);
            coupon.addProperty("maxAllowdPerCoupon", (int) num(body, "maxAllowdPerCoupon"));
            coupon.addProperty("maxAllowdPerUser", (int) Math.max(1, num(body, "maxAllowdPerUser")));
            coupon.addProperty("createAt", Orders.now());
            coupon.add("toDate", null);
            coupon.addProperty("isActive", true);
            coupon.addProperty("isPublic", bool(body, "isPublic"));
            coupon.addProperty("isOnlineOrderOnly", bool(body, "isOnlineOrderOnly"));
            JsonObject seller = store.get("users", sellerId);
            JsonObject sellerDetails = new JsonObject();
            sellerDetails.addProperty("name", seller == null ? "" : str(seller, "name"));
            coupon.add("sellerDetails", sellerDetails);
            String productId = productOf(coupon);
            JsonObject product = productId == null ? null : store.get("products", productId);
            if (product != null) {
                JsonObject dto = new JsonObject();
                dto.addProperty("id", productId);
                dto.addProperty("productName", str(product, "name"));
                dto.addProperty("productPrice", str(product, "applicablePrice"));
                coupon.add("productDetailsDTO", dto);
            }
            store.put("coupons", id, coupon);
            JsonObject reply = new JsonObject();
            reply.add("coupon", coupon);
            return reply;
        });

        backend.route("GET", "coupons/sellers/{myId}", req -> {
            String status = req.query.get("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : store.all("coupons")) {
                if (!req.param("myId").equals(str(c, "sellerId"))) continue;
                if ("ACTIVE".equals(status) && !live(c) || "INACTIVE".equals(status) && live(c)) continue;
                found.add(c);
            }
            return list(found, req.queryInt("page", 0), req.queryInt("size", 10));
        });

        backend.route("GET", "coupons/sellers/{myId}/public", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : store.all("coupons")) {
                if (req.param("myId").equals(str(c, "sellerId")) && live(c) && bool(c, "isPublic")) found.add(c);
            }
            return list(found, req.queryInt("page", 0), req.queryInt("size", 20));
        });

        backend.route("GET", "coupons/sellers/{sellerID}/product/{productID}", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : store.all("coupons")) {
                if (req.param("sellerID").equals(str(c, "sellerId")) && live(c) && bool(c, "isPublic")
                        && covers(c, req.param("productID"))) found.add(c);
            }
            return list(found, 0, found.size());
        });

        backend.route("GET", "coupons/{id}", req -> {
            JsonObject coupon = store.get("coupons", req.param("id"));
            if (coupon == null) return error(404, "Coupon not found");
            JsonObject reply = new JsonObject();
            reply.add("couponDetailResponse", coupon);
            return reply;
        });

        backend.route("PUT", "coupons/{id}", req -> {
            JsonObject coupon = store.get("coupons", req.param("id"));
            if (coupon == null) return error(404, "Coupon not found");
            JsonObject body = req.json();
            if (!str(coupon, "sellerId").equals(req.headers.get("userid")) || !str(coupon, "sellerId").equals(str(body, "sellerId")))
                return error(403, "Only the seller can change this coupon");
            if (body.has("isActive") && !bool(body, "isActive") && bool(coupon, "isActive")) {
                coupon.addProperty("toDate", Orders.now());
                coupon.addProperty("isActive", false);
            }
            return coupon;
        });

        backend.route("POST", "coupons/apply", req -> {
            JsonObject reply = new JsonObject();
            reply.add("appliedCoupon", apply(store, req.json()));
            return reply;
        });
    }

    /** Checks a coupon code for a purchase; the reply is an AppliedCoupon (status SUCCESS or FAILED). */
    static JsonObject apply(Store store, JsonObject request) {
        String code = str(request, "couponCode").trim().toUpperCase();
        JsonObject coupon = null;
        for (JsonObject c : store.all("coupons")) {
            if (code.equals(str(c, "code")) && str(request, "sellerId").equals(str(c, "sellerId")) && bool(c, "isActive")) coupon = c;
        }
        String failure = null;
        if (coupon == null) failure = "Coupon " + code + " is not valid for this shop";
        else if (!live(coupon)) failure = "This coupon has been used up";
        else if (!covers(coupon, str(request, "productId"))) failure = "This coupon is not valid for this product";
        else if (bool(coupon, "isOnlineOrderOnly") && !"ONLINE".equals(str(request, "paymentMode")))
            failure = "This coupon is valid only for online payment";
        else if (usedBy(store, coupon, str(request, "buyerId")) >= Math.max(1, num(coupon, "maxAllowdPerUser")))
            failure = "You have already used this coupon";
        JsonObject applied = new JsonObject();
        if (failure != null) {
            applied.addProperty("couponStatus", "FAILED");
            applied.addProperty("couponMessage", failure);
            return applied;
        }
        JsonObject product = store.get("products", str(request, "productId"));
        double price = product == null ? 0 : num(product, "applicablePrice") * Math.max(1, num(request, "quantity"));
        double value = num(coupon, "actionValue");
        double discount = "PERCENTAGE".equals(str(coupon, "action")) ? Math.floor(price * value / 100) : Math.min(value, price > 0 ? price : value);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", str(coupon, "id"));
        detail.addProperty("couponCode", code);
        detail.addProperty("helpText", str(coupon, "hyperText"));
        detail.addProperty("discountedAmount", String.valueOf((long) discount));
        applied.addProperty("couponStatus", "SUCCESS");
        applied.addProperty("couponMessage", "Coupon " + code + " applied: you save Rs " + (long) discount);
        applied.add("couponDetail", detail);
        return applied;
    }

    /** An order used the coupon. */
    static void consume(Store store, String couponId) {
        JsonObject coupon = store.get("coupons", couponId);
        if (coupon != null) coupon.addProperty("couponConsumedCount", (int) num(coupon, "couponConsumedCount") + 1);
    }

    private static int usedBy(Store store, JsonObject coupon, String buyerId) {
        int n = 0;
        for (JsonObject o : store.all("orders")) {
            JsonObject detail = Orders.obj(o, "couponDetail");
            if (detail != null && str(coupon, "id").equals(str(detail, "id")) && buyerId.equals(str(o, "buyerId"))
                    && !"CANCELLED".equals(str(o, "status"))) n++;
        }
        return n;
    }

    private static boolean live(JsonObject c) {
        return bool(c, "isActive") && num(c, "couponConsumedCount") < num(c, "maxAllowdPerCoupon");
    }

    private static String productOf(JsonObject c) {
        for (JsonElement rule : c.getAsJsonArray("couponRules")) {
            if (rule.isJsonObject() && "SINGLE_PRODUCT".equals(str(rule.getAsJsonObject(), "ruleType")))
                return str(rule.getAsJsonObject(), "value");
        }
        return null;
    }

    private static boolean covers(JsonObject c, String productId) {
        String only = productOf(c);
        return only == null || only.equals(productId);
    }

    private static JsonObject list(List<JsonObject> found, int page, int size) {
        Collections.reverse(found);
        JsonArray coupons = new JsonArray();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) coupons.add(found.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("totalCoupons", found.size());
        reply.add("coupons", coupons);
        return reply;
    }
}

/*
 * Part of the backend stand-in (see Backend.java): checkout and orders. Checkout addresses and payment options,
 * the FreeCharge wallet balance and transaction check, orders and their states, shipping, tracking and ratings.
 * The wallet top-up (add-money) and a card order's payment go to a payment service, which is billing: this stand-in
 * answers them unpaid. Reads what other domains store: "addresses" (owner in "userId"), "paymentPreferences",
 * "delivery" (the seller's courier charge) and "fcUsers" by user id,
 * "products" and "users" by id; coupons through Coupons.discount.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class Orders {

    static final String[] COURIERS = {"Blue Dart", "Delhivery", "DTDC", "Ecom Express", "India Post"};

    private Orders() {
    }

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.route("GET", "users/{userId}/seller/{sellerId}/address", req -> {
            JsonArray serviceable = new JsonArray();
            JsonArray notServiceable = new JsonArray();
            for (JsonObject a : store.all("addresses")) {
                if (!req.param("userId").equals(str(a, "userId"))) continue;
                (str(a, "pin").matches("\\d{6}") ? serviceable : notServiceable).add(a);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 200);
            reply.addProperty("message", serviceable.size() == 0 ? "Add a delivery address" : "");
            reply.add("serviceableAt", serviceable);
            reply.add("notServiceableAt", notServiceable);
            return reply;
        });

        backend.route("GET", "users/seller/{sellerId}/buyer/{userId}/pin/{pin}/checkout-preferences", req -> {
            JsonObject prefs = store.get("paymentPreferences", req.param("sellerId"));
            JsonObject cod = new JsonObject();
            JsonObject fc = new JsonObject();
            boolean codOn = true;
            double codCharges = 0;
            boolean sellerFc = false;
            if (prefs != null) {
                JsonObject codPrefs = obj(prefs, "codDetails");
                codOn = codPrefs != null && bool(codPrefs, "isCashOnDeliverySelected");
                codCharges = codPrefs == null ? 0 : num(codPrefs, "charges");
                JsonObject fcPrefs = obj(prefs, "freeChargeDetails");
                sellerFc = fcPrefs != null && bool(fcPrefs, "isFreeChargeSelected");
            }
            cod.addProperty("enabled", codOn && req.param("pin").matches("\\d{6}"));
            cod.addProperty("codCharges", codCharges);
            fc.addProperty("sellerFCEnabled", sellerFc);
            fc.addProperty("buyerFCEnabled", store.get("fcUsers", req.param("userId")) != null);
            JsonObject online = new JsonObject();
            online.addProperty("enabled", prefs != null && bool(prefs, "isOnlinePayment"));
            JsonObject delivery = store.get("delivery", req.param("sellerId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 200);
            reply.add("codDetails", cod);
            reply.add("fcdetails", fc);
            reply.add("mojoDetails", online);
            reply.addProperty("shippingCharges", delivery == null ? 0 : num(delivery, "courierCharges"));
            reply.addProperty("guaranteeAvailable", sellerFc);
            return reply;
        });

        backend.route("GET", "fc/users/{userId}/balance", req -> {
            JsonObject balance = new JsonObject();
            balance.addProperty("walletBalance", String.valueOf(walletBalance(store, req.param("userId"))));
            JsonObject reply = new JsonObject();
            reply.add("balance", balance);
            return reply;
        });

        backend.route("POST", "fc/transaction", req -> {
            JsonObject body = req.json();
            JsonObject prefs = store.get("paymentPreferences", str(body, "sellerId"));
            JsonObject fcPrefs = prefs == null ? null : obj(prefs, "freeChargeDetails");
            String error = null;
            if (fcPrefs == null || !bool(fcPrefs, "isFreeChargeSelected")) error = "FreeCharge payment is not available for this shop";
            else if (store.get("fcUsers", str(body, "buyerId")) == null) error = "Connect your FreeCharge wallet first";
            else if (num(body, "amount") <= 0) error = "Invalid amount";
            JsonObject validity = new JsonObject();
            validity.addProperty("isTransactionPossible", error == null ? "ALLOW" : "DENY");
            validity.addProperty("errors", error == null ? "" : error);
            JsonObject reply = new JsonObject();
            reply.add("validityResponse", validity);
            return reply;
        });

        // Billing stand-in: the top-up is recorded and answered unpaid; the wallet is not credited.
        backend.route("POST", "fc/users/{userId}/add-money-params", req -> {
            JsonObject request = req.json();
            request.addProperty("userId", req.param("userId"));
            request.addProperty("status", "UNPAID");
            store.put("addMoneyRequests", store.newId(), request);
            return error(402, "Payment not completed: the wallet was not topped up");
        });

        backend.route("POST", "orders", req -> {
            JsonObject body = req.json();
            String buyerId = str(body, "buyerId");
            String sellerId = str(body, "sellerId");
            int quantity = (int) num(body, "quantity");
            if (buyerId.isEmpty() || !buyerId.equals(req.headers.get("userid"))) return error(401, "Sign in to place an order");
            if (sellerId.isEmpty() || str(body, "productId").isEmpty() || quantity <= 0) return error(400, "Product, seller and quantity are required");
            if (sellerId.equals(buyerId)) return error(400, "You cannot buy your own product");
            if (obj(body, "orderAddress") == null) return error(400, "Choose a delivery address");
            double goods = num(body, "totalPrice");
            JsonObject couponDetail = null;
            JsonObject orderCoupon = obj(body, "orderCoupon");
            if (orderCoupon != null) {
                JsonObject apply = new JsonObject();
                apply.addProperty("buyerId", buyerId);
                apply.addProperty("sellerId", sellerId);
                apply.addProperty("productId", str(body, "productId"));
                apply.addProperty("quantity", quantity);
                apply.addProperty("paymentMode", str(body, "paymentMode"));
                apply.addProperty("couponCode", str(orderCoupon, "couponCode"));
                JsonObject applied = Coupons.apply(store, apply);
                if (!"SUCCESS".equals(str(applied, "couponStatus"))) return error(400, str(applied, "couponMessage"));
                couponDetail = applied.getAsJsonObject("couponDetail");
            }
            double total = goods + num(body, "courierCharges") + num(body, "codCharges");
            String id = store.newId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("buyerId", buyerId);
            order.addProperty("sellerId", sellerId);
            order.addProperty("productId", str(body, "productId"));
            order.addProperty("quantity", quantity);
            order.addProperty("status", "PLACED");
            order.addProperty("deliveryStatus", "PENDING");
            order.addProperty("deliveryMode", str(body, "deliveryMode"));
            order.addProperty("paymentMode", str(body, "paymentMode"));
            order.addProperty("orderPrice", String.valueOf(goods));
            order.addProperty("totalPrice", String.valueOf(total));
            order.addProperty("codCharges", String.valueOf(num(body, "codCharges")));
            order.addProperty("courierCharges", String.valueOf(num(body, "courierCharges")));
            order.addProperty("createdAt", now());
            JsonObject address = obj(body, "orderAddress");
            order.addProperty("address", str(address, "name") + ", " + str(address, "street") + ", " + str(address, "city")
                    + ", " + str(address, "state") + " - " + str(address, "pin"));
            order.addProperty("buyerDeliveryPhone", str(address, "phone"));
            JsonObject payment = new JsonObject();
            if ("ONLINE".equals(str(body, "paymentMode"))) {
                String vendor = str(body, "vendorType");
                payment.addProperty("vendorType", vendor);
                if ("FC".equals(vendor)) {
                    double balance = walletBalance(store, buyerId);
                    if (balance < total) return error(400, "Insufficient wallet balance");
                    setWalletBalance(store, buyerId, balance - total);
                }
                // Billing stand-in: a card payment is never made, so the order stays unpaid.
                payment.addProperty("status", "FC".equals(vendor) ? "SUCCESS" : "UNPAID");
                order.addProperty("paymentStatus", "FC".equals(vendor) ? "PAID" : "UNPAID");
            } else {
                payment.addProperty("status", "PENDING");
                order.addProperty("paymentStatus", "PENDING");
            }
            order.add("orderPaymentDetails", payment);
            JsonObject product = store.get("products", str(body, "productId"));
            JsonObject details = new JsonObject();
            details.addProperty("productName", product == null ? "" : str(product, "name"));
            details.addProperty("productPrice", product == null ? "" : str(product, "applicablePrice"));
            if (product != null && product.has("images") && product.get("images").isJsonArray()
                    && product.getAsJsonArray("images").size() > 0 && product.getAsJsonArray("images").get(0).isJsonObject()) {
                details.addProperty("productImage", str(product.getAsJsonArray("images").get(0).getAsJsonObject(), "medium"));
            }
            order.add("orderProductDetails", details);
            if (couponDetail != null) {
                order.add("couponDetail", couponDetail);
                Coupons.consume(store, str(couponDetail, "id"));
            }
            order.add("orderStatus", new JsonArray());
            order.addProperty("isBuyerRated", false);
            order.addProperty("isSellerRated", false);
            order.addProperty("isBuyerRequestedCancellation", false);
            addStep(order, "PLACED", "Order placed");
            store.put("orders", id, order);
            return view(store, order, buyerId);
        });

        backend.route("GET", "orders/{id}", req -> {
            JsonObject order = store.get("orders", req.param("id"));
            if (order == null) return error(404, "Order not found");
            String viewer = req.headers.get("userid");
            JsonObject reply = new JsonObject();
            reply.add("order", view(store, order, viewer));
            String otherId = viewer != null && viewer.equals(str(order, "buyerId")) ? str(order, "sellerId") : str(order, "buyerId");
            JsonObject other = store.get("users", otherId);
            if (other == null) {
                other = new JsonObject();
                other.addProperty("id", otherId);
            }
            reply.add("userInfo", other);
            return reply;
        });

        backend.route("GET", "orders/{id}/track", req -> {
            JsonObject order = store.get("orders", req.param("id"));
            if (order == null) return error(404, "Order not found");
            return view(store, order, req.headers.get("userid"));
        });

        backend.route("PUT", "orders/{id}/status", req -> {
            JsonObject order = store.get("orders", req.param("id"));
            if (order == null) return error(404, "Order not found");
            String user = req.headers.get("userid");
            boolean seller = str(order, "sellerId").equals(user);
            boolean buyer = str(order, "buyerId").equals(user);
            String status = str(order, "status");
            String wanted = str(req.json(), "status");
            String reason = str(req.json(), "reason");
            if ("CONFIRMED".equals(wanted) && seller && "PLACED".equals(status)) {
                order.addProperty("status", "CONFIRMED");
                addStep(order, "CONFIRMED", "Seller confirmed the order");
            } else if ("CANCELLED".equals(wanted) && (seller && ("PLACED".equals(status) || "CONFIRMED".equals(status))
                    || buyer && "PLACED".equals(status))) {
                order.addProperty("status", "CANCELLED");
                order.addProperty("isBuyerRequestedCancellation", false);
                addStep(order, "CANCELLED", (seller ? "Cancelled by the seller: " : "Cancelled by the buyer: ") + reason);
                refund(store, order);
            } else if ("REQUESTFORCANCELLATION".equals(wanted) && buyer && "CONFIRMED".equals(status)
                    && !bool(order, "isBuyerRequestedCancellation")) {
                order.addProperty("isBuyerRequestedCancellation", true);
                order.addProperty("requestForCancellationReason", reason);
                addStep(order, "REQUESTFORCANCELLATION", "Buyer asked to cancel: " + reason);
            } else {
                return error(400, "This order can't be changed to " + wanted.toLowerCase() + " now");
            }
            return view(store, order, user);
        });

        backend.route("PUT", "orders/{id}/ship", req -> {
            JsonObject order = store.get("orders", req.param("id"));
            if (order == null) return error(404, "Order not found");
            String user = req.headers.get("userid");
            JsonObject body = req.json();
            String courier = str(body, "name");
            String tracking = str(body, "trackingId").trim();
            if (!str(order, "sellerId").equals(user) || !"CONFIRMED".equals(str(order, "status")))
                return error(400, "Only a confirmed order can be shipped by its seller");
            if (courier.isEmpty()) return error(400, "Select a courier");
            for (JsonObject other : store.all("orders")) {
                JsonObject ship = obj(other, "shipDetails");
                if (other != order && ship != null && !tracking.isEmpty() && tracking.equalsIgnoreCase(str(ship, "trackingId")))
                    return error(404, "This tracking number is already used for another order");
            }
            if (!bool(body, "skipValidation") && !tracking.isEmpty() && !tracking.matches("[A-Za-z0-9]{8,}")) {
                JsonObject warning = view(store, order, user);
                JsonArray messages = new JsonArray();
                messages.add("The tracking number " + tracking + " does not look like a " + courier + " number");
                warning.add("shippingWarningMessages", messages);
                return warning;
            }
            JsonObject ship = new JsonObject();
            ship.addProperty("trackingId", tracking);
            ship.addProperty("courierName", courier);
            order.add("shipDetails", ship);
            order.addProperty("status", "SHIPPED");
            order.addProperty("deliveryStatus", "SHIPPED");
            addStep(order, "SHIPPED", tracking.isEmpty() ? "Shipped by " + courier : "Shipped by " + courier + ", tracking number " + tracking);
            return view(store, order, user);
        });

        backend.route("PUT", "orders/{id}/delivery-status", req -> {
            JsonObject order = store.get("orders", req.param("id"));
            if (order == null) return error(404, "Order not found");
            String user = req.headers.get("userid");
            String status = str(order, "status");
            if (!str(order, "buyerId").equals(user) || !"CONFIRMED".equals(str(req.json(), "deliveryStatus"))
                    || !("SHIPPED".equals(status) || "CONFIRMED".equals(status)))
                return error(400, "Only the buyer can confirm delivery of a shipped order");
            order.addProperty("status", "DELIVERED");
            order.addProperty("deliveryStatus", "DELIVERED");
            // Cash is paid on delivery; an unpaid card order stays unpaid.
            if (!"UNPAID".equals(str(order, "paymentStatus"))) order.addProperty("paymentStatus", "PAID");
            addStep(order, "DELIVERED", "Buyer confirmed the delivery");
            return view(store, order, user);
        });

        backend.route("PUT", "orders/{id}/return-status", req -> {
            JsonObject order = store.get("orders", req.param("id"));
            if (order == null) return error(404, "Order not found");
            String user = req.headers.get("userid");
            boolean party = str(order, "sellerId").equals(user) || str(order, "buyerId").equals(user);
            if (!party || !"RETURNED".equals(str(req.json(), "status"))
                    || !("SHIPPED".equals(str(order, "status")) || "DELIVERED".equals(str(order, "status"))))
                return error(400, "Only a shipped or delivered order can be returned");
            order.addProperty("status", "RETURNED");
            addStep(order, "RETURNED", "Returned: " + str(req.json(), "reason"));
            refund(store, order);
            return view(store, order, user);
        });

        backend.route("PUT", "orders/{id}/ratings", req -> {
            JsonObject order = store.get("orders", req.param("id"));
            if (order == null) return error(404, "Order not found");
            String user = req.headers.get("userid");
            JsonObject body = req.json();
            double rating = num(body, "rating");
            if (rating < 1 || rating > 5) return error(400, "Choose a rating from 1 to 5");
            boolean seller = str(order, "sellerId").equals(user);
            if (!seller && !str(order, "buyerId").equals(user)) return error(403, "Not your order");
            String flag = seller ? "isSellerRated" : "isBuyerRated";
            if (bool(order, flag)) return error(400, "You have already rated this order");
            JsonObject entry = new JsonObject();
            entry.addProperty("orderId", str(order, "id"));
            entry.addProperty("raterId", user);
            entry.addProperty("ratedUserId", seller ? str(order, "buyerId") : str(order, "sellerId"));
            entry.addProperty("rating", rating);
            entry.addProperty("reason", str(body, "reason"));
            store.put("orderRatings", store.newId(), entry);
            order.addProperty(flag, true);
            return view(store, order, user);
        });

        backend.route("GET", "users/{userId}/bought-orders", req -> {
            JsonObject reply = new JsonObject();
            reply.add("boughtOrders", page(store, "buyerId", req, null));
            reply.add("soldOrders", new JsonArray()); // one reply shape for both lists; the app reads the pair
            return reply;
        });

        backend.route("GET", "users/{userId}/sold-orders", req -> {
            JsonObject reply = new JsonObject();
            reply.add("boughtOrders", new JsonArray());
            reply.add("soldOrders", page(store, "sellerId", req, req.query.get("orderState")));
            return reply;
        });

        backend.route("GET", "courier-vendors", req -> {
            JsonArray names = new JsonArray();
            for (String name : COURIERS) names.add(name);
            JsonObject reply = new JsonObject();
            reply.add("names", names);
            return reply;
        });
    }

    /** Newest first; lastOrderCode is the id of the last order of the previous page. */
    private static JsonArray page(Store store, String role, Backend.Request req, String state) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.all("orders")) {
            if (!req.param("userId").equals(str(o, role))) continue;
            if (state != null && !state.isEmpty() && !state.equalsIgnoreCase(str(o, "status"))) continue;
            mine.add(o);
        }
        Collections.reverse(mine);
        String after = req.query.get("lastOrderCode");
        int size = req.queryInt("size", 20);
        JsonArray out = new JsonArray();
        boolean started = after == null || after.isEmpty();
        for (JsonObject o : mine) {
            if (started && out.size() < size) out.add(view(store, o, req.headers.get("userid")));
            if (!started && str(o, "id").equals(after)) started = true;
        }
        return out;
    }

    /** The order as the given user sees it: the other party's name and the actions now open to that user. */
    static JsonObject view(Store store, JsonObject order, String viewer) {
        JsonObject v = order.deepCopy();
        boolean buyer = viewer != null && viewer.equals(str(order, "buyerId"));
        String status = str(order, "status");
        JsonObject other = store.get("users", buyer ? str(order, "sellerId") : str(order, "buyerId"));
        if (other != null) {
            v.addProperty("userName", str(other, "name"));
            v.addProperty("profileImage", str(other, "profileImageUrl"));
        }
        boolean requested = bool(order, "isBuyerRequestedCancellation");
        v.addProperty("isCancellationAllowed", buyer ? "PLACED".equals(status)
                : "PLACED".equals(status) || "CONFIRMED".equals(status));
        v.addProperty("isRequestCancellationAllowed", buyer && "CONFIRMED".equals(status) && !requested);
        v.addProperty("isRequestShipping", false);
        v.addProperty("isAftershipTrackingAvailbale", !str(obj(order, "shipDetails"), "trackingId").isEmpty());
        String next;
        switch (status) {
            case "PLACED": next = buyer ? "Waiting for the seller to confirm" : "Confirm the order"; break;
            case "CONFIRMED": next = requested ? (buyer ? "Cancellation requested" : "The buyer asked to cancel")
                    : buyer ? "Waiting for the seller to ship" : "Ship the order"; break;
            case "SHIPPED": next = buyer ? "Confirm delivery once you receive it" : "Waiting for the buyer to confirm delivery"; break;
            case "DELIVERED": next = bool(order, buyer ? "isBuyerRated" : "isSellerRated") ? "" : "Rate this order"; break;
            default: next = "";
        }
        v.addProperty("nextState", next);
        return v;
    }

    private static void addStep(JsonObject order, String status, String message) {
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("message", message);
        step.addProperty("timestamp", now());
        order.getAsJsonArray("orderStatus").add(step);
    }

    private static void refund(Store store, JsonObject order) {
        JsonObject payment = obj(order, "orderPaymentDetails");
        if (payment != null && "FC".equals(str(payment, "vendorType")) && "SUCCESS".equals(str(payment, "status"))) {
            setWalletBalance(store, str(order, "buyerId"), walletBalance(store, str(order, "buyerId")) + num(order, "totalPrice"));
            payment.addProperty("status", "REFUNDED");
        }
    }

    static double walletBalance(Store store, String userId) {
        JsonObject wallet = store.get("wallets", userId);
        return wallet == null ? 0 : num(wallet, "walletBalance");
    }

    private static void setWalletBalance(Store store, String userId, double balance) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("walletBalance", balance);
        store.put("wallets", userId, wallet);
    }

    static Backend.Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Backend.Reply(status, body);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date());
    }

    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}

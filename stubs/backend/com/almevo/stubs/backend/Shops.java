/*
 * Part of the backend stand-in (see Backend.java): the shop's routes. Shop details (the user record in "users"),
 * the username check, delivery and payment preferences, courier and COD partners, shop policies, addresses and
 * pin codes, the setup checklist ("what's left") and post analytics. Every reply is computed from what was stored.
 * A city comes as its id in "city"; the user record keeps its name (from the app's res/raw/cities.json) and "cityId".
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Registers the shop routes on the backend, and each route reads or writes JSON objects that the
 * shared in-memory store keeps per user id. breakup scores six setup items weighted 25, 15, 10,
 * 10, 20 and 20, which add up to 100, and sums the weights of the items that are done into
 * percent. userView copies the user record and adds that percent, plus flags for whether delivery,
 * payment and policy records exist. A vendor's id is its position in COURIERS plus one, so a COD
 * partner has the same id as in the delivery list. Saved ids lose a ".0", so a stored 2.0 matches
 * "2". Saving an address stores nothing and returns warnings when the pin's state or city differs
 * from what was sent, unless skipValidation is true. The state comes from the longest PIN_STATES
 * prefix that matches, and the city from an address already stored with that pin.
 */
final class Shops {

    /** The courier companies a seller can pick (delivery) and those that collect cash on delivery. */
    static final String[] COURIERS = {"Blue Dart", "Delhivery", "DTDC", "Ecom Express", "India Post"};
    static final String[] COD_COURIERS = {"Delhivery", "Ecom Express"};

    private Shops() {
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    /** The user record, created empty on first use. */
    static JsonObject user(Store store, String uid) {
        synchronized (store) {
            JsonObject u = store.get("users", uid);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("id", uid);
                store.put("users", uid, u);
            }
            return u;
        }
    }

    /** The object stored under that user in a collection, created empty on first use. */
    static JsonObject of(Store store, String collection, String uid) {
        synchronized (store) {
            JsonObject o = store.get(collection, uid);
            if (o == null) {
                o = new JsonObject();
                store.put(collection, uid, o);
            }
            return o;
        }
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().trim().isEmpty();
    }

    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    static JsonObject item(String label, boolean done, int weightage, String help, String link) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("isSelected", done);
        o.addProperty("weightage", weightage);
        o.addProperty("helpText", help);
        o.addProperty("deepLink", link);
        return o;
    }

    /** The checklist of the shop setup, computed from the user record and the stored preferences. */
    static JsonObject breakup(Store store, String uid) {
        JsonObject u = user(store, uid);
        JsonArray shop = new JsonArray();
        shop.add(item("Basic details", has(u, "name") && has(u, "username") && has(u, "email"), 25,
                "Name, username and email of the shop", "http://marketly.example/setup_shop"));
        shop.add(item("Profile image", has(u, "profileImageUrl"), 15, "A logo or a photo", "http://marketly.example/setup_shop"));
        shop.add(item("About the shop", has(u, "summary"), 10, "Tell buyers what you sell", "http://marketly.example/setup_shop"));
        shop.add(item("Shop policies", store.get("policies", uid) != null, 10, "Delivery, refund and exchange",
                "http://marketly.example/settings/policies"));
        JsonArray pay = new JsonArray();
        pay.add(item("Delivery settings", store.get("delivery", uid) != null, 20, "How you ship your orders",
                "http://marketly.example/settings/courier_delivery"));
        pay.add(item("Payment settings", store.get("paymentPreferences", uid) != null, 20, "How buyers pay you",
                "http://marketly.example/settings/payment_settings"));
        int percent = 0;
        for (JsonArray list : new JsonArray[]{shop, pay})
            for (JsonElement e : list)
                if (e.getAsJsonObject().get("isSelected").getAsBoolean())
                    percent += e.getAsJsonObject().get("weightage").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", 200);
        reply.add("shopDetails", shop);
        reply.add("paymentDeliveryDetails", pay);
        reply.addProperty("percent", percent);
        return reply;
    }

    /** A copy of the user record as the app reads it, with the shop's computed state. */
    static JsonObject userView(Store store, String uid) {
        JsonObject u = user(store, uid).deepCopy();
        JsonObject b = breakup(store, uid);
        u.addProperty("shopCompleteStatus", b.get("percent").getAsInt());
        u.addProperty("isCourierSelected", store.get("delivery", uid) != null);
        u.addProperty("isPaymentSelected", store.get("paymentPreferences", uid) != null);
        u.addProperty("isContainsPolicy", store.get("policies", uid) != null);
        return u;
    }

    /** The partners of that list (their ids are their numbers in COURIERS), marked when their id was saved. */
    static JsonArray vendors(String[] names, JsonElement savedIds, boolean selectedOnly) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            String id = String.valueOf(java.util.Arrays.asList(COURIERS).indexOf(name) + 1);
            boolean on = false;
            if (savedIds != null && savedIds.isJsonArray())
                for (JsonElement saved : savedIds.getAsJsonArray())
                    if (saved.isJsonPrimitive() && saved.getAsString().replace(".0", "").equals(id)) on = true;
            if (selectedOnly && !on) continue;
            JsonObject v = new JsonObject();
            v.addProperty("id", id);
            v.addProperty("name", name);
            v.addProperty("isSelected", on);
            list.add(v);
        }
        return list;
    }

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.route("GET", "users/{uid}", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", 200);
            reply.add("userProfileResponse", userView(store, req.param("uid")));
            return reply;
        });
        // updateUserFields replies with the User, submitUserVerification with {userResponse: User}: both are given.
        backend.route("POST", "users/{uid}", req -> {
            String uid = req.param("uid");
            JsonObject body = req.json();
            if (body.has("username")) {
                String name = body.get("username").getAsString();
                for (JsonObject other : store.all("users"))
                    if (!uid.equals(other.get("id").getAsString()) && other.has("username")
                            && name.equalsIgnoreCase(other.get("username").getAsString()))
                        return new Backend.Reply(409, error("Username " + name + " is taken"));
            }
            String city = has(body, "city") ? cityName(body.get("city").getAsString()) : null;
            if (city != null) {
                body.add("cityId", body.get("city"));
                body.addProperty("city", city);
            }
            merge(user(store, uid), body);
            JsonObject reply = userView(store, uid).deepCopy();
            reply.add("userResponse", userView(store, uid));
            return reply;
        });
        backend.route("GET", "users/verify/user-name/{name}", req -> {
            String name = req.param("name").trim();
            if (!name.matches("^[a-z0-9.]+$")) return new Backend.Reply(400, error("Use lowercase letters, digits and dots"));
            String caller = req.headers.get("userid");
            for (JsonObject u : store.all("users"))
                if (u.has("username") && name.equalsIgnoreCase(u.get("username").getAsString())
                        && !u.get("id").getAsString().equals(caller))
                    return new Backend.Reply(409, error("Username " + name + " is taken"));
            JsonObject free = new JsonObject();
            free.addProperty("username", name);
            JsonObject reply = new JsonObject();
            reply.add("userResponse", free);
            return reply;
        });
        backend.route("DELETE", "users/{uid}/cover-image", req -> {
            user(store, req.param("uid")).remove("coverImageUrl");
            return new JsonObject();
        });
        backend.route("DELETE", "users/{uid}/profile-image", req -> {
            user(store, req.param("uid")).remove("profileImageUrl");
            return new JsonObject();
        });
        backend.route("GET", "users/{uid}//profile-breakup", req -> breakup(store, req.param("uid")));

        backend.route("GET", "users/{uid}/delivery-preferences", req -> {
            JsonObject saved = store.get("delivery", req.param("uid"));
            JsonObject reply = saved == null ? new JsonObject() : saved.deepCopy();
            if (!reply.has("courierCharges")) reply.addProperty("courierCharges", 0);
            JsonObject self = reply.has("selfDeliveryDetails") ? reply.getAsJsonObject("selfDeliveryDetails") : new JsonObject();
            self.addProperty("isSelfDeliveryEnable", true);
            self.add("courierVendorsList", vendors(COURIERS, self.remove("courierVendorList"), true));
            reply.add("selfDeliveryDetails", self);
            return reply;
        });
        backend.route("PUT", "users/{uid}/delivery-preferences", req -> {
            store.put("delivery", req.param("uid"), req.json());
            return new JsonObject();
        });
        backend.route("GET", "users/{uid}/payment-preferences", req -> {
            String uid = req.param("uid");
            JsonObject saved = store.get("paymentPreferences", uid);
            JsonObject reply = saved == null ? new JsonObject() : saved.deepCopy();
            reply.addProperty("isOnlinePaymentEnable", true);
            JsonObject delivery = store.get("delivery", uid);
            JsonObject self = delivery != null && delivery.has("selfDeliveryDetails") ? delivery.getAsJsonObject("selfDeliveryDetails") : null;
            if (self != null && has(self, "serviceAvailability")) reply.add("serviceAbility", self.get("serviceAvailability"));
            JsonObject cod = reply.has("codDetails") ? reply.getAsJsonObject("codDetails") : new JsonObject();
            if (cod.has("isCashOnDeliverySelected")) cod.add("cashOnDeliverySelected", cod.get("isCashOnDeliverySelected"));
            if (cod.has("isLimitEnable")) cod.add("limitEnable", cod.get("isLimitEnable"));
            cod.add("courierVendorsList", vendors(COD_COURIERS, cod.remove("courierVendorList"), true));
            reply.add("codDetails", cod);
            JsonObject fc = reply.has("freeChargeDetails") ? reply.getAsJsonObject("freeChargeDetails") : new JsonObject();
            JsonObject wallet = store.get("fcSellers", uid);
            fc.addProperty("isFreeChargeEnable", true);
            fc.addProperty("isFreeChargeConnected", wallet != null);
            fc.addProperty("isFCPlusEnable", true);
            fc.addProperty("isFCPlusConnected", wallet != null && wallet.has("shopName"));
            if (wallet != null) {
                fc.add("mobileNumber", wallet.get("mobileNumber"));
                fc.add("status", wallet.get("status"));
            }
            reply.add("freeChargeDetails", fc);
            return reply;
        });
        backend.route("PUT", "users/{uid}/payment-preferences", req -> {
            JsonObject body = req.json();
            JsonObject cod = body.has("codDetails") && body.get("codDetails").isJsonObject() ? body.getAsJsonObject("codDetails") : null;
            if (cod != null && cod.has("codMinValue") && cod.has("codMaxValue")
                    && cod.get("codMinValue").getAsDouble() > cod.get("codMaxValue").getAsDouble())
                return new Backend.Reply(400, error("The minimum COD value is above the maximum"));
            store.put("paymentPreferences", req.param("uid"), body);
            return new JsonObject();
        });
        backend.route("GET", "users/{uid}/vendor-list", req -> {
            boolean courier = "true".equals(req.query.get("isCourierVendor"));
            String uid = req.param("uid");
            JsonObject saved = courier ? store.get("delivery", uid) : store.get("paymentPreferences", uid);
            JsonElement chosen = null;
            if (saved != null) {
                JsonObject holder = courier ? (saved.has("selfDeliveryDetails") ? saved.getAsJsonObject("selfDeliveryDetails") : null)
                        : (saved.has("codDetails") ? saved.getAsJsonObject("codDetails") : null);
                if (holder != null) chosen = holder.get("courierVendorList");
            }
            JsonArray all = vendors(courier ? COURIERS : COD_COURIERS, chosen, false);
            JsonArray selected = new JsonArray();
            for (JsonElement v : all) if (v.getAsJsonObject().get("isSelected").getAsBoolean()) selected.add(v);
            JsonObject reply = new JsonObject();
            reply.add("vendorList", all);
            reply.add("selectedVendorList", selected);
            return reply;
        });
        backend.route("GET", "users/{uid}/shop-policies", req -> {
            JsonObject saved = store.get("policies", req.param("uid"));
            JsonObject reply = saved == null ? new JsonObject() : saved.deepCopy();
            reply.addProperty("responseCode", 200);
            return reply;
        });
        backend.route("POST", "users/{uid}/shop-policies", req -> {
            String uid = req.param("uid");
            store.put("policies", uid, req.json());
            JsonObject reply = new JsonObject();
            reply.add("userResponse", userView(store, uid));
            return reply;
        });

        backend.route("GET", "users/{uid}/addresses", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : store.all("addresses"))
                if (req.param("uid").equals(a.get("userId").getAsString())) list.add(a);
            JsonObject reply = new JsonObject();
            reply.add("addressess", list);
            return reply;
        });
        Backend.Route save = req -> {
            String uid = req.param("uid");
            String id = req.param("id");
            JsonObject body = req.json();
            for (String key : new String[]{"name", "street", "city", "state", "pin", "phone"})
                if (!has(body, key)) return new Backend.Reply(400, error("The address has no " + key));
            if (!body.get("pin").getAsString().matches("\\d{6}")) return new Backend.Reply(400, error("A pin code has 6 digits"));
            JsonObject known = pincode(store, body.get("pin").getAsString());
            boolean skip = body.has("skipValidation") && body.get("skipValidation").getAsBoolean();
            // Warnings come back in a 200 with nothing stored; the app sends again with skipValidation once confirmed.
            JsonArray warnings = new JsonArray();
            if (known.has("name") && !known.get("name").getAsString().equalsIgnoreCase(body.get("city").getAsString()))
                warnings.add("Pin code " + body.get("pin").getAsString() + " is in " + known.get("name").getAsString()
                        + ", not in " + body.get("city").getAsString());
            if (known.has("state") && !known.get("state").getAsString().equalsIgnoreCase(body.get("state").getAsString()))
                warnings.add("Pin code " + body.get("pin").getAsString() + " is in " + known.get("state").getAsString()
                        + ", not in " + body.get("state").getAsString());
            if (!skip && warnings.size() > 0) {
                JsonObject reply = new JsonObject();
                reply.add("validationMessages", warnings);
                return reply;
            }
            if (id != null && store.get("addresses", id) == null) return new Backend.Reply(404, error("No address " + id));
            JsonObject a = new JsonObject();
            a.addProperty("id", id != null ? id : store.newId());
            a.addProperty("userId", uid);
            for (String key : new String[]{"name", "street", "streetTwo", "city", "state", "pin", "phone"})
                if (body.has(key)) a.add(key, body.get(key));
            a.addProperty("isServiceable", true);
            store.put("addresses", a.get("id").getAsString(), a);
            return a;
        };
        backend.route("POST", "users/{uid}/addresses", save);
        backend.route("PUT", "users/{uid}/addresses/{id}", save);
        backend.route("DELETE", "users/{uid}/addresses/{id}", req -> {
            JsonObject a = store.get("addresses", req.param("id"));
            if (a == null || !req.param("uid").equals(a.get("userId").getAsString()))
                return new Backend.Reply(404, error("No address " + req.param("id")));
            store.collection("addresses").remove(req.param("id"));
            return new JsonObject();
        });
        backend.route("GET", "cities/pincode/{pin}", req -> {
            String pin = req.param("pin");
            if (!pin.matches("\\d{6}")) return new Backend.Reply(400, error("A pin code has 6 digits"));
            JsonObject known = pincode(store, pin);
            if (!known.has("state")) return new Backend.Reply(404, error("Unknown pin code " + pin));
            return known;
        });

        // The shop's own figures: its products and the orders it received, with the orders per product as a chart.
        backend.route("GET", "users/{uid}/stats", req -> {
            String uid = req.param("uid");
            JsonArray values = new JsonArray();
            int products = 0;
            int orders = 0;
            for (JsonObject p : store.all("products")) {
                if (!p.has("userID") || !uid.equals(p.get("userID").getAsString())) continue;
                products++;
                int sold = 0;
                for (JsonObject o : store.all("orders"))
                    if (o.has("productId") && p.get("id").getAsString().equals(o.get("productId").getAsString())) sold++;
                orders += sold;
                JsonObject point = new JsonObject();
                point.addProperty("x", p.has("name") ? p.get("name").getAsString() : p.get("id").getAsString());
                point.addProperty("y", String.valueOf(sold));
                values.add(point);
            }
            JsonArray rows = new JsonArray();
            JsonArray components = new JsonArray();
            for (Object[] figure : new Object[][]{{"Products", products}, {"Orders", orders}}) {
                JsonObject component = new JsonObject();
                component.addProperty("name", (String) figure[0]);
                component.addProperty("period", "All time");
                component.addProperty("value", String.valueOf(figure[1]));
                components.add(component);
            }
            JsonObject figures = new JsonObject();
            figures.addProperty("type", "DOUBLE");
            figures.add("components", components);
            rows.add(figures);
            JsonObject graph = new JsonObject();
            graph.addProperty("name", "Orders per product");
            graph.addProperty("type", "BAR");
            graph.add("values", values);
            JsonObject chart = new JsonObject();
            chart.addProperty("type", "GRAPH");
            chart.add("graph", graph);
            rows.add(chart);
            JsonObject section = new JsonObject();
            section.addProperty("name", "Your shop");
            section.add("rows", rows);
            JsonArray sections = new JsonArray();
            sections.add(section);
            JsonObject reply = new JsonObject();
            reply.add("sections", sections);
            return reply;
        });
        backend.route("GET", "analytics/posts/{id}", req -> {
            JsonObject post = store.get("stories", req.param("id"));
            if (post == null) post = store.get("products", req.param("id"));
            if (post == null) return new Backend.Reply(404, error("No post " + req.param("id")));
            JsonArray rows = new JsonArray();
            for (String key : new String[]{"likeCount", "commentCount", "shareCount", "viewCount"}) {
                JsonObject component = new JsonObject();
                component.addProperty("name", key.replace("Count", "s"));
                component.addProperty("period", "All time");
                component.addProperty("value", post.has(key) ? post.get(key).getAsString() : "0");
                JsonArray components = new JsonArray();
                components.add(component);
                JsonObject row = new JsonObject();
                row.addProperty("type", "SINGLE");
                row.add("components", components);
                rows.add(row);
            }
            JsonObject section = new JsonObject();
            section.addProperty("name", "Engagement");
            section.add("rows", rows);
            JsonArray sections = new JsonArray();
            sections.add(section);
            JsonObject reply = new JsonObject();
            reply.add("sections", sections);
            return reply;
        });
    }

    /** The name of the city with that id in the app's city list, or null when the id is not there. */
    static String cityName(String id) throws java.io.IOException {
        JsonObject cities = Backend.GSON.fromJson(new String(Files.readAllBytes(Paths.get("src/main/res/raw/cities.json")),
                StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("cities");
        for (JsonElement c : cities.getAsJsonArray("allCities"))
            if (id.equals(c.getAsJsonObject().get("id").getAsString())) return c.getAsJsonObject().get("name").getAsString();
        return null;
    }

    /** The postal circles by the first digits of a pin code; the longest prefix that matches gives the state. */
    static final String[][] PIN_STATES = {
            {"11", "Delhi"}, {"12", "Haryana"}, {"13", "Haryana"}, {"14", "Punjab"}, {"15", "Punjab"}, {"16", "Punjab"},
            {"160", "Chandigarh"}, {"17", "Himachal Pradesh"}, {"18", "Jammu and Kashmir"}, {"19", "Jammu and Kashmir"},
            {"2", "Uttar Pradesh"}, {"246", "Uttarakhand"}, {"247", "Uttarakhand"}, {"248", "Uttarakhand"},
            {"249", "Uttarakhand"}, {"262", "Uttarakhand"}, {"263", "Uttarakhand"},
            {"3", "Rajasthan"}, {"36", "Gujarat"}, {"37", "Gujarat"}, {"38", "Gujarat"}, {"39", "Gujarat"},
            {"4", "Maharashtra"}, {"403", "Goa"}, {"45", "Madhya Pradesh"}, {"46", "Madhya Pradesh"},
            {"47", "Madhya Pradesh"}, {"48", "Madhya Pradesh"}, {"49", "Chhattisgarh"},
            {"50", "Telangana"}, {"51", "Andhra Pradesh"}, {"52", "Andhra Pradesh"}, {"53", "Andhra Pradesh"},
            {"56", "Karnataka"}, {"57", "Karnataka"}, {"58", "Karnataka"}, {"59", "Karnataka"},
            {"6", "Tamil Nadu"}, {"605", "Puducherry"}, {"67", "Kerala"}, {"68", "Kerala"}, {"69", "Kerala"},
            {"7", "West Bengal"}, {"737", "Sikkim"}, {"744", "Andaman and Nicobar Islands"}, {"75", "Odisha"},
            {"76", "Odisha"}, {"77", "Odisha"}, {"78", "Assam"}, {"790", "Arunachal Pradesh"},
            {"791", "Arunachal Pradesh"}, {"792", "Arunachal Pradesh"}, {"793", "Meghalaya"}, {"794", "Meghalaya"},
            {"795", "Manipur"}, {"796", "Mizoram"}, {"797", "Nagaland"}, {"798", "Nagaland"}, {"799", "Tripura"},
            {"8", "Bihar"}, {"814", "Jharkhand"}, {"815", "Jharkhand"}, {"816", "Jharkhand"}, {"82", "Jharkhand"},
            {"83", "Jharkhand"}, {"9", "Army Postal Service"}};

    /** The postal circle of a pin code gives the state; a stored address with that pin gives the city. */
    static JsonObject pincode(Store store, String pin) {
        JsonObject reply = new JsonObject();
        for (JsonObject a : store.all("addresses"))
            if (pin.equals(a.get("pin").getAsString())) {
                reply.add("name", a.get("city"));
                break;
            }
        String state = null;
        int matched = 0;
        for (String[] circle : PIN_STATES)
            if (pin.startsWith(circle[0]) && circle[0].length() > matched) {
                state = circle[1];
                matched = circle[0].length();
            }
        if (state != null) reply.addProperty("state", state);
        return reply;
    }
}

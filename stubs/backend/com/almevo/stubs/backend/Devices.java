/*
 * Part of the backend stand-in (see Backend.java): devices, OTP sign-up and sign-in, the basic user record a device
 * or a sign-up creates, the app's config and the interest topics.
 * Collections: "devices" {deviceId, uuid, pushId, advertisingID, uid, otp, otpMobile}, "users" (the app's User JSON:
 * id, token, name, mobileNumber, gender, email, isIntSelected, topicIds...), "topics" {id, name}, "config" (ConfigData).
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class Devices {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] TOPICS = {"Fashion", "Jewellery", "Home Decor", "Beauty", "Art & Craft", "Books", "Kids", "Electronics"};

    private Devices() {
    }

    static void register(final Backend backend) {
        final Store store = backend.store;
        for (String name : TOPICS) {
            JsonObject topic = new JsonObject();
            topic.addProperty("id", store.newId());
            topic.addProperty("name", name);
            store.put("topics", topic.get("id").getAsString(), topic);
        }
        JsonObject config = new JsonObject();
        config.addProperty("guaranteeAvailable", true);
        config.addProperty("couponOn", true);
        config.addProperty("analyticsEnabled", true);
        config.addProperty("appReferralEnabled", true);
        config.addProperty("checkoutThreeStep", "THREE_STEP");
        store.put("config", "app", config);

        // A new install: the device and an anonymous user (its id and token) that a later OTP sign-up fills in.
        backend.route("POST", "devices", req -> {
            JsonObject body = req.json();
            JsonObject user = store.get("users", str(body, "userId"));
            if (user == null) user = newUser(store);
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", store.newId());
            device.addProperty("uid", user.get("id").getAsString());
            copy(body, device, "uuid", "pushId", "advertisingID");
            store.put("devices", device.get("deviceId").getAsString(), device);
            return deviceReply(device, user);
        });

        // The signed-in user's device gets its new push id; found by the user's headers and the install's uuid.
        backend.route("PUT", "devices", req -> {
            JsonObject user = authorised(store, req);
            if (user == null) return error(401, "Not signed in");
            JsonObject body = req.json();
            JsonObject device = null;
            for (JsonObject d : store.all("devices")) {
                if (user.get("id").getAsString().equals(str(d, "uid")) && String.valueOf(str(body, "uuid")).equals(str(d, "uuid"))) device = d;
            }
            if (device == null) return error(404, "Unknown device");
            copy(body, device, "pushId", "advertisingID");
            return deviceReply(device, user);
        });

        backend.route("POST", "auth/generate-token/", req -> {
            JsonObject user = store.get("users", str(req.json(), "userId"));
            if (user == null) return error(404, "Unknown user");
            giveToken(user);
            JsonObject reply = new JsonObject();
            reply.addProperty("token", user.get("token").getAsString());
            return reply;
        });

        for (final String kind : new String[]{"sign-up", "sign-in", "create-otp", "resend-otp"}) {
            backend.route("POST", "devices/{deviceId}/" + kind, req -> {
                JsonObject device = store.get("devices", req.param("deviceId"));
                if (device == null) return error(404, "Unknown device");
                JsonObject body = req.json();
                String mobile = str(body, "mobileNumber");
                if (mobile == null || !mobile.trim().matches("\\d{10}")) return error(400, "Enter a valid mobile number");
                mobile = mobile.trim();
                if (kind.equals("sign-in") && userByMobile(store, mobile) == null) {
                    return error(404, "No account with this mobile number: sign up first");
                }
                String otp = String.format("%06d", RANDOM.nextInt(1000000));
                device.addProperty("otp", otp);
                device.addProperty("otpMobile", mobile);
                boolean call = body.has("isOTPCall") && body.get("isOTPCall").getAsBoolean();
                store.sendSms(mobile, (call ? "[voice call] " : "") + otp + " is your Almevo verification code");
                JsonObject reply = new JsonObject();
                reply.addProperty("isOTPCall", true);
                reply.addProperty("message", call ? "You will get a call" : "OTP sent");
                return reply;
            });
        }

        // The code sent to this device for this number signs the number's user in, or makes the device's user it
        // (a new user when the device's user already has a number).
        backend.route("POST", "devices/{deviceId}/verify-otp", req -> {
            JsonObject device = store.get("devices", req.param("deviceId"));
            if (device == null) return error(404, "Unknown device");
            JsonObject body = req.json();
            String mobile = String.valueOf(str(body, "mobileNumber")).trim();
            if (!device.has("otp") || !device.get("otp").getAsString().equals(str(body, "otp"))
                    || !mobile.equals(str(device, "otpMobile"))) {
                return error(575, "The OTP is not valid");
            }
            device.remove("otp");
            JsonObject user = userByMobile(store, mobile);
            if (user == null) {
                user = store.get("users", str(device, "uid"));
                if (user.has("mobileNumber")) user = newUser(store);
                user.addProperty("mobileNumber", mobile);
                user.addProperty("createdAt", Backend.now());
            }
            copy(body, user, "name", "gender", "email");
            giveToken(user);
            device.addProperty("uid", user.get("id").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("userResponse", user);
            return reply;
        });

        backend.route("POST", "logout", req -> {
            JsonObject device = store.get("devices", str(req.json(), "deviceId"));
            if (device == null || !String.valueOf(str(req.json(), "userId")).equals(str(device, "uid"))) {
                return error(404, "Unknown device");
            }
            store.collection("devices").remove(device.get("deviceId").getAsString());
            return new JsonObject();
        });

        backend.route("GET", "app/config", req -> {
            JsonObject reply = new JsonObject();
            reply.add("data", store.get("config", "app"));
            return reply;
        });

        // The topics, each marked with whether this user picked it; ordered by name (asc unless "desc").
        backend.route("GET", "topics/users/{uid}", req -> {
            JsonObject user = store.get("users", req.param("uid"));
            if (user == null) return error(404, "Unknown user");
            JsonElement picked = user.get("topicIds");
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject t : store.all("topics")) {
                JsonObject topic = t.deepCopy();
                topic.addProperty("isSelected", picked != null && picked.getAsJsonArray().contains(t.get("id")));
                topics.add(topic);
            }
            Comparator<JsonObject> byName = Comparator.comparing(t -> t.get("name").getAsString());
            topics.sort("desc".equals(req.query.get("asc")) ? byName.reversed() : byName);
            JsonObject reply = new JsonObject();
            reply.add("topics", Backend.GSON.toJsonTree(topics));
            return reply;
        });

        backend.route("POST", "topics/shops/users/{userId}", req -> {
            JsonObject user = store.get("users", req.param("userId"));
            if (user == null) return error(404, "Unknown user");
            JsonArray ids = new JsonArray();
            JsonElement sent = req.json().get("topicIds");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) return error(400, "Pick your interests");
            for (JsonElement id : sent.getAsJsonArray()) {
                if (store.get("topics", id.getAsString()) == null) return error(400, "Unknown topic " + id.getAsString());
                ids.add(id.getAsString());
            }
            user.add("topicIds", ids);
            user.addProperty("isIntSelected", true);
            JsonObject reply = new JsonObject();
            reply.add("topicIds", ids);
            return reply;
        });
    }

    /** The user the request's USERID and userToken headers name, or null. */
    static JsonObject authorised(Store store, Backend.Request req) {
        JsonObject user = store.get("users", req.headers.get("userid"));
        return user != null && user.get("token").getAsString().equals(req.headers.get("usertoken")) ? user : null;
    }

    static JsonObject userByMobile(Store store, String mobile) {
        for (JsonObject u : store.all("users")) {
            if (mobile.equals(str(u, "mobileNumber"))) return u;
        }
        return null;
    }

    /** An anonymous user with its token, stored. */
    private static JsonObject newUser(Store store) {
        JsonObject user = new JsonObject();
        user.addProperty("id", store.newId());
        user.addProperty("isIntSelected", false);
        user.addProperty("isSeller", false);
        giveToken(user);
        store.put("users", user.get("id").getAsString(), user);
        return user;
    }

    /** A fresh token, which is also the user's chat password. */
    private static void giveToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        XmppAccounts.register(user.get("id").getAsString(), token);
    }

    private static JsonObject deviceReply(JsonObject device, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("deviceId", device.get("deviceId").getAsString());
        reply.addProperty("uid", user.get("id").getAsString());
        reply.addProperty("token", user.get("token").getAsString());
        return reply;
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String name : names) {
            String value = str(from, name);
            if (value != null && !value.trim().isEmpty()) to.addProperty(name, value);
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Backend.Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Backend.Reply(status, body);
    }
}

/*
 * Part of the backend stand-in (see Backend.java): the chat history behind the inbox and thread sync.
 * The chat server (stubs/xmpp, mod_chat_archive.lua) posts every chat message an account sends, and every receipt
 * for one, to POST chats/archive. Collections: "chatMessages" {id (the message_id), actorId, targetId, createdAt
 * millis, jsonBody (the stanza body, the app's message JSON), trackingStatus 0 sent, 1 delivered, 2 read} in the
 * order the server saw them, and "chatReceipts" {id, status} for receipts that came before their message.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.almevo.stubs.backend.Devices.authorised;
import static com.almevo.stubs.backend.Devices.error;
import static com.almevo.stubs.backend.Devices.str;

final class Chat {

    private Chat() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        // From the chat server: {from, to, id, body} for a message, {from, received: id} or {from, read: id} for a receipt.
        backend.route("POST", "chats/archive", req -> {
            JsonObject record = req.json();
            if (record.has("body")) {
                JsonObject message;
                try {
                    message = JsonParser.parseString(str(record, "body")).getAsJsonObject();
                } catch (RuntimeException notTheAppsJson) {
                    return error(400, "Not a chat message");
                }
                String id = str(message, "message_id");
                if (id == null || str(message, "actor_id") == null || str(message, "target_id") == null) {
                    return error(400, "Not a chat message");
                }
                if (store.get("chatMessages", id) == null) {
                    JsonObject stored = new JsonObject();
                    stored.addProperty("id", id);
                    stored.addProperty("actorId", str(message, "actor_id"));
                    stored.addProperty("targetId", str(message, "target_id"));
                    stored.addProperty("createdAt", System.currentTimeMillis());
                    stored.addProperty("jsonBody", str(record, "body"));
                    JsonObject early = store.get("chatReceipts", id);
                    stored.addProperty("trackingStatus", early == null ? 0 : early.get("status").getAsInt());
                    store.put("chatMessages", id, stored);
                }
                return null;
            }
            String id = record.has("read") ? str(record, "read") : str(record, "received");
            if (id == null) return error(400, "Nothing to archive");
            int status = record.has("read") ? 2 : 1;
            JsonObject message = store.get("chatMessages", id);
            // only the other party's receipt moves the status, and never backwards
            if (message != null && !str(message, "actorId").equals(str(record, "from"))) {
                message.addProperty("trackingStatus", Math.max(status, message.get("trackingStatus").getAsInt()));
            } else if (message == null) {
                JsonObject receipt = new JsonObject();
                receipt.addProperty("id", id);
                receipt.addProperty("status", status);
                store.put("chatReceipts", id, receipt);
            }
            return null;
        });

        // The inbox: the last message of each conversation of the user that changed after latestSyncTime, newest first.
        backend.route("POST", "chats/{userId}/threads", req -> {
            String uid = req.param("userId");
            if (!isCaller(store, req, uid)) return error(401, "Not signed in");
            JsonObject body = req.json();
            long since = body.has("latestSyncTime") ? Long.parseLong(str(body, "latestSyncTime")) : 0L;
            int size = body.has("size") ? body.get("size").getAsInt() : 20;
            int page = body.has("pageNumber") ? body.get("pageNumber").getAsInt() : 0;
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : store.all("chatMessages")) {
                String other = otherParty(m, uid);
                if (other != null) {
                    last.remove(other);
                    last.put(other, m);
                }
            }
            List<JsonObject> threads = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                if (e.getValue().get("createdAt").getAsLong() > since) threads.add(thread(store, e.getValue(), e.getKey()));
            }
            Collections.reverse(threads);
            JsonObject reply = new JsonObject();
            reply.add("threads", page(threads, page, size));
            reply.addProperty("latestSyncTime", String.valueOf(System.currentTimeMillis()));
            return reply;
        });

        // One conversation, newest first: the page after message idGt (the oldest ones after it), or before idLt, or the newest.
        backend.route("GET", "chats/sync/{myId}/{otherUserId}", req -> {
            String uid = req.param("myId");
            String other = req.param("otherUserId");
            if (!isCaller(store, req, uid)) return error(401, "Not signed in");
            int size = req.queryInt("size", 20);
            int page = req.queryInt("pageNumber", 0);
            List<JsonObject> between = new ArrayList<>();
            for (JsonObject m : store.all("chatMessages")) {
                if (other.equals(otherParty(m, uid))) between.add(m);
            }
            List<JsonObject> messages;
            String idGt = req.query.get("idGt");
            String idLt = req.query.get("idLt");
            if (idGt != null) {
                int from = indexOf(between, idGt) + 1;
                messages = new ArrayList<>(between.subList(Math.min(from + page * size, between.size()), Math.min(from + (page + 1) * size, between.size())));
                Collections.reverse(messages);
            } else {
                int to = idLt != null ? indexOf(between, idLt) : between.size();
                messages = new ArrayList<>(between.subList(0, Math.max(to, 0)));
                Collections.reverse(messages);
                messages = messages.subList(Math.min(page * size, messages.size()), Math.min((page + 1) * size, messages.size()));
            }
            JsonArray threads = new JsonArray();
            for (JsonObject m : messages) threads.add(thread(store, m, other));
            JsonObject reply = new JsonObject();
            reply.add("messages", threads);
            return reply;
        });
    }

    private static boolean isCaller(Store store, Backend.Request req, String uid) {
        JsonObject caller = authorised(store, req);
        return caller != null && str(caller, "id").equals(uid);
    }

    /** The user uid talks to in that message, or null when uid is not in it. */
    private static String otherParty(JsonObject message, String uid) {
        if (uid.equals(str(message, "actorId"))) return str(message, "targetId");
        if (uid.equals(str(message, "targetId"))) return str(message, "actorId");
        return null;
    }

    private static int indexOf(List<JsonObject> messages, String id) {
        for (int i = 0; i < messages.size(); i++) {
            if (id.equals(str(messages.get(i), "id"))) return i;
        }
        return -1;
    }

    /** A message as the app's Thread: its JSON, status, and the name and picture of the other user. */
    private static JsonObject thread(Store store, JsonObject message, String other) {
        JsonObject thread = new JsonObject();
        thread.addProperty("jsonBody", str(message, "jsonBody"));
        thread.addProperty("trackingStatus", message.get("trackingStatus").getAsInt());
        JsonObject user = store.get("users", other);
        if (user != null) {
            thread.addProperty("displayName", str(user, "name"));
            thread.addProperty("profileImage", str(user, "profileImageUrl"));
        }
        return thread;
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(all.get(i));
        return out;
    }
}

/*
 * Part of the backend stand-in (see Backend.java): the routes of one domain. Social: the Facebook account and page
 * a user connected (what the app sent after Facebook's own sign-in), the profile confirmation, the app-referral
 * details and the share events.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonObject;

/**
 * Registers the social routes on the backend's store. The store keeps one Facebook account per
 * user id, and a page can be connected only once an account exists. Disconnecting removes both the
 * account and the page. When no account is linked, these routes answer with status 452. Each share
 * event is saved under a new store id.
 */
final class Social {

    private Social() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        backend.route("POST", "users/{userId}/facebook-connect", req -> {
            JsonObject sent = req.json();
            if (!sent.has("facebookId") || sent.get("facebookId").isJsonNull() || sent.get("facebookId").getAsString().isEmpty())
                return error(400, "facebookId is required");
            JsonObject account = sent.deepCopy();
            account.addProperty("userId", req.param("userId"));
            store.put("facebookAccounts", req.param("userId"), account);
            return account;
        });

        backend.route("PUT", "users/{userId}/facebook-disconnect", req -> {
            // 452: the user has no Facebook account linked (the app clears its own state on it).
            if (store.collection("facebookAccounts").remove(req.param("userId")) == null)
                return error(452, "No Facebook account is connected");
            store.collection("facebookPages").remove(req.param("userId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "Facebook account unlinked");
            return reply;
        });

        backend.route("POST", "users/{userId}/facebook-page-connect", req -> {
            if (store.get("facebookAccounts", req.param("userId")) == null)
                return error(452, "No Facebook account is connected");
            JsonObject page = req.json().deepCopy();
            store.put("facebookPages", req.param("userId"), page);
            return page;
        });

        backend.route("GET", "users/{id}/facebook-save", req -> {
            JsonObject account = store.get("facebookAccounts", req.param("id"));
            if (account == null)
                return error(452, "No Facebook account is connected");
            account.addProperty("profileConfirmed", true);
            return account;
        });

        backend.route("GET", "users/{userId}/app-referral-details", req -> {
            String userId = req.param("userId");
            JsonObject user = store.get("users", userId);
            String name = user != null && user.has("name") && !user.get("name").isJsonNull() ? user.get("name").getAsString() : "";
            JsonObject reply = new JsonObject();
            reply.addProperty("referralLink", "127.0.0.1:" + Backend.DEFAULT_PORT + "/invite/" + userId);
            reply.addProperty("referralText", (name.isEmpty() ? "Your" : name + ", your") + " invite link: friends who join through it are counted for user " + userId);
            // The terms are the help-centre article named "referral-terms" (Help.java), by its id.
            JsonObject terms = Help.articleNamed(store, "referral-terms");
            reply.addProperty("termsAndConditionsLink", terms == null ? null : terms.get("id").getAsString());
            return reply;
        });

        backend.route("POST", "events/share", req -> {
            JsonObject event = req.json().deepCopy();
            if (!event.has("shareMedium") || event.get("shareMedium").isJsonNull())
                return error(400, "shareMedium is required");
            String id = store.newId();
            event.addProperty("id", id);
            store.put("shares", id, event);
            return event;
        });
    }

    static Backend.Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Backend.Reply(status, body);
    }
}

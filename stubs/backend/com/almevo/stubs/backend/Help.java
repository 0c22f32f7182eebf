/*
 * Part of the backend stand-in (see Backend.java): the routes of one domain. Help: the help centre that the Zendesk
 * SDK stand-in (stubs/sdk/com/zendesk) reads under zendesk/ (categories, sections, articles, search, attachment
 * uploads, support requests), the help/<name> pages the app's links open (the article of that name), the delivery
 * vendors of a city, the app versions a release published and each user's notification settings. Help-centre content and vendors are created by POSTs
 * (a help-centre agent's calls); the app only reads them.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Help {

    /** The mediums and events a user can be notified by and of; every one is on until the user turns it off. */
    private static final String[] MEDIUMS = {"Push", "Email", "SMS"};
    private static final String[] EVENTS = {"I get a new order", "An order of mine is updated", "Someone follows me",
            "Someone likes my product or post", "Someone comments on my product or post"};

    private Help() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        backend.route("GET", "zendesk/categories", req -> store.all("hcCategories"));
        backend.route("POST", "zendesk/categories", req -> {
            JsonObject sent = req.json();
            if (blank(sent, "name"))
                return Social.error(400, "name is required");
            return add(store, "hcCategories", named(sent, "name"));
        });

        backend.route("GET", "zendesk/categories/{id}/sections", req -> childrenOf(store, "hcSections", "category_id", req.param("id")));
        backend.route("POST", "zendesk/categories/{id}/sections", req -> {
            if (store.get("hcCategories", req.param("id")) == null)
                return Social.error(404, "no category " + req.param("id"));
            JsonObject sent = req.json();
            if (blank(sent, "name"))
                return Social.error(400, "name is required");
            JsonObject section = named(sent, "name", "description");
            section.addProperty("category_id", Long.parseLong(req.param("id")));
            return add(store, "hcSections", section);
        });

        backend.route("GET", "zendesk/sections/{id}/articles", req -> childrenOf(store, "hcArticles", "section_id", req.param("id")));
        backend.route("POST", "zendesk/sections/{id}/articles", req -> {
            if (store.get("hcSections", req.param("id")) == null)
                return Social.error(404, "no section " + req.param("id"));
            JsonObject sent = req.json();
            if (blank(sent, "title"))
                return Social.error(400, "title is required");
            JsonObject article = named(sent, "title", "name", "body");
            article.addProperty("section_id", Long.parseLong(req.param("id")));
            return add(store, "hcArticles", article);
        });

        // Registered before articles/{id}, so "search" is not taken for an id.
        backend.route("GET", "zendesk/articles/search", req -> {
            String query = req.query.containsKey("query") ? req.query.get("query").toLowerCase(Locale.ROOT).trim() : "";
            List<JsonObject> found = new ArrayList<>();
            if (query.isEmpty())
                return found;
            for (JsonObject article : store.all("hcArticles")) {
                if (!(text(article, "title") + " " + text(article, "body")).toLowerCase(Locale.ROOT).contains(query))
                    continue;
                JsonObject section = store.get("hcSections", article.get("section_id").getAsString());
                JsonObject hit = new JsonObject();
                hit.add("article", article);
                hit.add("section", section);
                hit.add("category", section == null ? null : store.get("hcCategories", section.get("category_id").getAsString()));
                found.add(hit);
            }
            return found;
        });
        backend.route("GET", "zendesk/articles/{id}", req -> {
            JsonObject article = store.get("hcArticles", req.param("id"));
            return article != null ? article : Social.error(404, "no article " + req.param("id"));
        });

        backend.route("POST", "zendesk/uploads", req -> {
            if (req.raw.length == 0)
                return Social.error(400, "the attachment is empty");
            String token = "upload-" + store.newId();
            JsonObject upload = new JsonObject();
            upload.addProperty("token", token);
            upload.addProperty("file_name", req.query.get("filename"));
            upload.addProperty("size", req.raw.length);
            store.put("hcUploads", token, upload);
            return upload;
        });

        backend.route("POST", "zendesk/requests", req -> {
            JsonObject ticket = req.json().deepCopy();
            if (blank(ticket, "subject") || blank(ticket, "description"))
                return Social.error(400, "subject and description are required");
            if (ticket.has("attachments") && ticket.get("attachments").isJsonArray()) {
                for (JsonElement token : ticket.getAsJsonArray("attachments")) {
                    if (store.get("hcUploads", token.getAsString()) == null)
                        return Social.error(400, "unknown attachment " + token.getAsString());
                }
            }
            ticket.addProperty("status", "new");
            return add(store, "hcRequests", ticket);
        });

        backend.route("GET", "help/{name}", req -> {
            JsonObject article = articleNamed(store, req.param("name"));
            if (article == null)
                return new Backend.Reply(404, "<html><body>No help page " + req.param("name") + "</body></html>", "text/html");
            return new Backend.Reply(200, "<html><head><title>" + text(article, "title") + "</title></head><body><h1>"
                    + text(article, "title") + "</h1>" + text(article, "body") + "</body></html>", "text/html");
        });

        backend.route("POST", "cities/{cityId}/delivery-vendors-new", req -> {
            JsonObject vendor = req.json().deepCopy();
            if (blank(vendor, "name"))
                return Social.error(400, "name is required");
            vendor.addProperty("cityId", req.param("cityId"));
            String id = store.newId();
            store.put("deliveryVendors", id, vendor);
            return vendor;
        });
        backend.route("GET", "cities/{cityId}/delivery-vendors-new", req -> {
            // Vendors that serve the whole country ("national": true) are listed for every city, local ones for
            // theirs; sorted by name when asked ("order=name").
            List<JsonObject> national = new ArrayList<>();
            List<JsonObject> local = new ArrayList<>();
            for (JsonObject vendor : store.all("deliveryVendors")) {
                if (vendor.has("national") && vendor.get("national").getAsBoolean())
                    national.add(vendor);
                else if (req.param("cityId").equals(text(vendor, "cityId")))
                    local.add(vendor);
            }
            if ("name".equals(req.query.get("order"))) {
                national.sort((a, b) -> text(a, "name").compareToIgnoreCase(text(b, "name")));
                local.sort((a, b) -> text(a, "name").compareToIgnoreCase(text(b, "name")));
            }
            JsonObject reply = new JsonObject();
            reply.add("national", Backend.GSON.toJsonTree(national));
            reply.add("local", Backend.GSON.toJsonTree(local));
            return reply;
        });

        // The versions a release publishes (POST) are what the app's version check reads; none published: all 0.
        backend.route("POST", "app/check-version/{platform}", req -> {
            JsonObject release = req.json().deepCopy();
            if (!release.has("compulsoryVersion") || !release.has("recommendedVersion"))
                return Social.error(400, "compulsoryVersion and recommendedVersion are required");
            store.put("appVersions", req.param("platform"), release);
            return release;
        });
        backend.route("GET", "app/check-version/{platform}", req -> {
            JsonObject release = store.get("appVersions", req.param("platform"));
            if (release != null)
                return release;
            JsonObject none = new JsonObject();
            none.addProperty("compulsoryVersion", 0);
            none.addProperty("recommendedVersion", 0);
            none.addProperty("chatCompulsoryVersion", 0);
            return none;
        });

        backend.route("GET", "users/{uid}/notification-settings", req -> notificationSettings(store, req.param("uid")));
        backend.route("PUT", "users/{uid}/notification-settings", req -> {
            JsonObject sent = req.json();
            if (!sent.has("settings") || !sent.get("settings").isJsonObject())
                return Social.error(400, "settings are required");
            JsonObject saved = notificationSettings(store, req.param("uid"));
            // Only the known mediums and events are taken over, by their names.
            for (JsonElement mediumSent : sent.getAsJsonObject("settings").getAsJsonArray("notificationMediumSettings")) {
                String medium = mediumSent.getAsJsonObject().getAsJsonObject("notificationMedium").get("text").getAsString();
                for (JsonElement mediumSaved : saved.getAsJsonObject("settings").getAsJsonArray("notificationMediumSettings")) {
                    if (!medium.equals(mediumSaved.getAsJsonObject().getAsJsonObject("notificationMedium").get("text").getAsString()))
                        continue;
                    for (JsonElement eventSent : mediumSent.getAsJsonObject().getAsJsonArray("notificationEventsSetting")) {
                        for (JsonElement eventSaved : mediumSaved.getAsJsonObject().getAsJsonArray("notificationEventsSetting")) {
                            if (text(eventSaved.getAsJsonObject(), "text").equals(text(eventSent.getAsJsonObject(), "text")))
                                eventSaved.getAsJsonObject().addProperty("selected", eventSent.getAsJsonObject().get("selected").getAsBoolean());
                        }
                    }
                }
            }
            return saved;
        });
    }

    /** The help-centre article with that name, or null. */
    static JsonObject articleNamed(Store store, String name) {
        for (JsonObject article : store.all("hcArticles")) {
            if (name.equals(text(article, "name")))
                return article;
        }
        return null;
    }

    /** The user's stored settings; the first read stores every medium and event switched on. */
    private static synchronized JsonObject notificationSettings(Store store, String uid) {
        JsonObject saved = store.get("notificationSettings", uid);
        if (saved != null)
            return saved;
        JsonArray mediums = new JsonArray();
        for (String medium : MEDIUMS) {
            JsonObject mediumObject = new JsonObject();
            JsonObject name = new JsonObject();
            name.addProperty("text", medium);
            mediumObject.add("notificationMedium", name);
            JsonArray events = new JsonArray();
            for (String event : EVENTS) {
                JsonObject eventObject = new JsonObject();
                eventObject.addProperty("text", event);
                eventObject.addProperty("selected", true);
                events.add(eventObject);
            }
            mediumObject.add("notificationEventsSetting", events);
            mediums.add(mediumObject);
        }
        JsonObject settings = new JsonObject();
        settings.add("notificationMediumSettings", mediums);
        saved = new JsonObject();
        saved.add("settings", settings);
        store.put("notificationSettings", uid, saved);
        return saved;
    }

    private static JsonObject add(Store store, String collection, JsonObject value) {
        String id = store.newId();
        value.addProperty("id", Long.parseLong(id));
        store.put(collection, id, value);
        return value;
    }

    private static List<JsonObject> childrenOf(Store store, String collection, String parentKey, String parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject child : store.all(collection)) {
            if (parentId.equals(text(child, parentKey)))
                children.add(child);
        }
        return children;
    }

    private static JsonObject named(JsonObject sent, String... keys) {
        JsonObject value = new JsonObject();
        for (String key : keys) {
            if (sent.has(key))
                value.add(key, sent.get(key));
        }
        return value;
    }

    private static boolean blank(JsonObject object, String key) {
        return text(object, key).trim().isEmpty();
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}

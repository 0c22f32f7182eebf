/*
 * Part of the backend stand-in (see Backend.java): the home feed (each entry under its header row) and its tiles,
 * posts (stories), comments, likes of posts and products, recommended shops, topics, the home groups (explore /
 * our picks) and reports. Collections it keeps:
 * "stories" ({id, userId, text, coverImageURL, coverImageAspectRatio, productIds, topicIds, createdAt}),
 * "storyLikes" ({userId, storyId} by "userId:storyId"), "comments" ({id, entityType story|product, entityId,
 * userId, comment, createdAt}) and "reports". It reads "users", "products", "follows", "favorites",
 * "discardedShops" and "topics", kept by the other domains. Every reply is computed from what the store holds.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.almevo.stubs.backend.Search.str;

final class Feed {

    private static final int FEED_PAGE = 10;

    private Feed() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        // getFeedBefore (idLt: the next older page) / getFeedAfterId (idGt: what is newer than the first post)
        backend.route("GET", "feed/aggregate/{uid}", req -> {
            String uid = req.param("uid");
            long before = number(req.query.get("idLt"), Long.MAX_VALUE);
            long after = number(req.query.get("idGt"), -1);
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject entry : activities(store, uid)) {
                long id = Long.parseLong(str(entry, "activityId"));
                if (id < before && id > after) entries.add(entry);
            }
            // each entry comes under its header row: the author, title and time the list shows (FEED_HEADER)
            JsonArray feeds = new JsonArray();
            for (JsonElement entry : Search.slice(entries, 0, FEED_PAGE)) {
                feeds.add(header(entry.getAsJsonObject()));
                feeds.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.add("feeds", feeds);
            return reply;
        });

        // the feed's tiles: the steps of the signed-in seller's shop setup not done yet, each linking to its step
        backend.route("GET", "dynamic-tiles", req -> {
            String uid = req.headers.get("userid");
            JsonArray tiles = new JsonArray();
            if (store.get("users", uid) != null && Users.isSeller(store, uid)) {
                JsonObject steps = Shops.breakup(store, uid);
                for (String list : new String[]{"shopDetails", "paymentDeliveryDetails"}) {
                    for (JsonElement e : steps.getAsJsonArray(list)) {
                        JsonObject step = e.getAsJsonObject();
                        if (Search.bool(step, "isSelected")) continue;
                        JsonObject tile = new JsonObject();
                        tile.addProperty("cta", str(step, "label") + ": " + str(step, "helpText"));
                        tile.addProperty("resourceId", str(step, "deepLink"));
                        tiles.add(tile);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("dynamicTiles", tiles);
            return reply;
        });

        // shops the user could follow: sellers with products, not the user, not followed, not discarded
        backend.route("GET", "shops/users/{uid}/recommended-shops", req -> {
            String uid = req.param("uid");
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject user : store.all("users")) {
                String id = str(user, "id");
                List<JsonObject> products = Search.productsOf(store, id);
                if (id.equals(uid) || products.isEmpty() || follows(store, uid, id)
                        || store.get("discardedShops", uid + ":" + id) != null) continue;
                JsonObject shop = shop(store, user, uid);
                shop.add("products", Search.slice(products, 0, 4));
                shop.addProperty("totalProducts", products.size());
                shops.add(shop);
            }
            int size = Math.max(req.queryInt("pageSize", 5), 1);
            JsonObject reply = new JsonObject();
            reply.add("shops", Search.slice(shops, req.queryInt("pageNum", 0), size));
            reply.addProperty("totalElements", shops.size());
            reply.addProperty("totalPages", (shops.size() + size - 1) / size);
            return reply;
        });

        // the explore tab's and "our picks" groups: shops to follow and the newest products
        backend.route("GET", "home", req -> {
            JsonArray groups = new JsonArray();
            JsonArray shops = new JsonArray();
            for (JsonObject user : store.all("users")) {
                if (Search.productsOf(store, str(user, "id")).isEmpty()) continue;
                JsonObject shop = new JsonObject();
                shop.addProperty("id", str(user, "id"));
                shop.addProperty("name", str(user, "name"));
                shop.addProperty("image", str(user, "profileImageUrl"));
                shop.addProperty("profileImage", str(user, "profileImageUrl"));
                shops.add(shop);
            }
            if (shops.size() > 0) groups.add(group("Shops to follow", "SHOP", "shops", shops));
            List<JsonObject> newest = new ArrayList<>(store.all("products"));
            Collections.reverse(newest);
            JsonArray products = new JsonArray();
            for (JsonObject p : newest) {
                if (p.has("deleted") || products.size() >= 6) continue;
                JsonObject product = new JsonObject();
                product.addProperty("id", str(p, "id"));
                product.addProperty("name", str(p, "name"));
                product.addProperty("price", str(p, "applicablePrice"));
                product.addProperty("image", str(p, "image"));
                products.add(product);
            }
            if (products.size() > 0) groups.add(group("Fresh in the shops", "PRODUCT", "products", products));
            JsonObject reply = new JsonObject();
            reply.add("groups", groups);
            return reply;
        });

        // posts
        backend.route("POST", "story", req -> {
            JsonObject body = req.json();
            String uid = str(body, "userId");
            if (store.get("users", uid) == null || !uid.equals(req.headers.get("userid"))) return error(401, "Please sign in");
            boolean hasProducts = body.has("productIds") && body.get("productIds").isJsonArray() && body.getAsJsonArray("productIds").size() > 0;
            if (str(body, "text").trim().isEmpty() && str(body, "coverImageURL").isEmpty() && !hasProducts) {
                return error(400, "Write something, add a photo or pick a product");
            }
            JsonObject story = new JsonObject();
            story.addProperty("id", store.newId());
            story.addProperty("userId", uid);
            story.addProperty("text", str(body, "text"));
            story.addProperty("coverImageURL", str(body, "coverImageURL"));
            story.addProperty("coverImageAspectRatio", body.has("coverImageAspectRatio") ? body.get("coverImageAspectRatio").getAsFloat() : 0);
            story.add("productIds", hasProducts ? body.getAsJsonArray("productIds") : new JsonArray());
            story.add("topicIds", body.has("topicIds") && body.get("topicIds").isJsonArray() ? body.getAsJsonArray("topicIds") : new JsonArray());
            story.addProperty("createdAt", Backend.now());
            store.put("stories", str(story, "id"), story);
            return storyView(store, story, uid);
        });
        backend.route("GET", "story/{storyId}", req -> {
            JsonObject story = store.get("stories", req.param("storyId"));
            if (story == null) return error(404, "This post is no longer available");
            return storyEntry(store, story, req.headers.get("userid"));
        });
        backend.route("DELETE", "story/{storyId}", req -> {
            JsonObject story = store.get("stories", req.param("storyId"));
            if (story == null) return error(404, "This post is no longer available");
            if (!str(story, "userId").equals(req.headers.get("userid"))) return error(403, "Only the author can delete this post");
            store.collection("stories").remove(str(story, "id"));
            for (JsonObject c : store.all("comments")) {
                if (isOn(c, "story", str(story, "id"))) store.collection("comments").remove(str(c, "id"));
            }
            for (JsonObject like : store.all("storyLikes")) {
                if (str(story, "id").equals(str(like, "storyId"))) store.collection("storyLikes").remove(str(like, "userId") + ":" + str(like, "storyId"));
            }
            return new JsonObject();
        });
        backend.route("POST", "story/{storyId}/like/users/{userId}", req -> {
            if (store.get("stories", req.param("storyId")) == null) return error(404, "This post is no longer available");
            JsonObject like = new JsonObject();
            like.addProperty("userId", req.param("userId"));
            like.addProperty("storyId", req.param("storyId"));
            store.put("storyLikes", req.param("userId") + ":" + req.param("storyId"), like);
            return new JsonObject();
        });
        backend.route("POST", "story/{storyId}/unlike/users/{userId}", req -> {
            store.collection("storyLikes").remove(req.param("userId") + ":" + req.param("storyId"));
            return new JsonObject();
        });
        // the ids of the posts the user liked, read back at sign-in
        backend.route("GET", "story/users/{userId}/likes", req -> {
            JsonArray ids = new JsonArray();
            for (JsonObject like : store.all("storyLikes")) {
                if (req.param("userId").equals(str(like, "userId"))) ids.add(str(like, "storyId"));
            }
            JsonObject reply = new JsonObject();
            reply.add("ids", ids);
            return reply;
        });
        // posts by hashtag (query) or topic (topicIds)
        backend.route("POST", "story/search", req -> {
            JsonObject body = req.json();
            String query = str(body, "query").replace("#", "").trim().toLowerCase(Locale.ROOT);
            JsonArray topicIds = body.has("topicIds") && body.get("topicIds").isJsonArray() ? body.getAsJsonArray("topicIds") : null;
            String viewer = req.headers.get("userid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject story : newestFirst(store.all("stories"))) {
                boolean match = topicIds != null
                        ? containsAny(story.getAsJsonArray("topicIds"), topicIds)
                        : !query.isEmpty() && str(story, "text").toLowerCase(Locale.ROOT).contains("#" + query);
                if (match) found.add(storyEntry(store, story, viewer));
            }
            JsonObject reply = new JsonObject();
            reply.add("storyResponse", Search.slice(found, body.has("pageNumber") ? body.get("pageNumber").getAsInt() : 0,
                    body.has("size") ? body.get("size").getAsInt() : 20));
            reply.addProperty("totalElements", found.size());
            return reply;
        });

        // who liked a post or a product
        backend.route("GET", "story/{storyId}/likes", req -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject like : store.all("storyLikes")) {
                if (req.param("storyId").equals(str(like, "storyId"))) people.add(like);
            }
            return likers(store, people, req);
        });
        backend.route("GET", "products/{productId}/likes", req -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject like : store.all("favorites")) {
                if (req.param("productId").equals(str(like, "productId"))) people.add(like);
            }
            return likers(store, people, req);
        });

        // comments on a product or a post
        for (final String type : new String[]{"product", "story"}) {
            backend.route("GET", "comments/" + type + "/{entityId}", req -> {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : store.all("comments")) if (isOn(c, type, req.param("entityId"))) list.add(commentView(store, c));
                if (!"ASC".equalsIgnoreCase(req.query.get("sortOrder"))) Collections.reverse(list);
                JsonObject reply = new JsonObject();
                reply.add("comments", Search.slice(list, req.queryInt("page", 0), req.queryInt("size", 20)));
                return reply;
            });
            backend.route("POST", "comments/" + type, req -> {
                JsonObject body = req.json();
                String uid = str(body, "userId"), entityId = str(body, type + "Id");
                if (store.get("users", uid) == null || !uid.equals(req.headers.get("userid"))) return error(401, "Please sign in");
                if (store.get("story".equals(type) ? "stories" : "products", entityId) == null) return error(404, "Not found");
                if (str(body, "comment").trim().isEmpty()) return error(400, "Write a comment");
                JsonObject c = new JsonObject();
                c.addProperty("id", store.newId());
                c.addProperty("entityType", type);
                c.addProperty("entityId", entityId);
                c.addProperty("userId", uid);
                c.addProperty("comment", str(body, "comment"));
                c.addProperty("createdAt", Backend.now());
                store.put("comments", str(c, "id"), c);
                return commentView(store, c);
            });
            backend.route("DELETE", "comments/" + type + "/{commentId}", req -> {
                JsonObject c = store.get("comments", req.param("commentId"));
                if (c == null || !type.equals(str(c, "entityType"))) return error(404, "Comment not found");
                JsonObject entity = store.get("story".equals(type) ? "stories" : "products", str(c, "entityId"));
                String viewer = String.valueOf(req.headers.get("userid"));
                if (!str(c, "userId").equals(viewer) && (entity == null || !viewer.equals(Search.ownerId(entity)))) {
                    return error(403, "You can't delete this comment");
                }
                store.collection("comments").remove(str(c, "id"));
                return new JsonObject();
            });
        }

        // topics for a post
        backend.route("GET", "autosuggest/topics/{query}", req -> {
            String query = req.param("query").trim().toLowerCase(Locale.ROOT);
            JsonArray suggestions = new JsonArray();
            for (JsonObject t : store.all("topics")) {
                if (str(t, "name").toLowerCase(Locale.ROOT).contains(query)) suggestions.add(t.deepCopy());
            }
            JsonObject reply = new JsonObject();
            reply.add("suggestions", suggestions);
            return reply;
        });

        // the picker's filters: the user's featured collection and the categories of the user's products
        backend.route("GET", "users/{userId}/post-filters", req -> {
            JsonArray collections = new JsonArray();
            for (JsonObject c : store.all("collections")) {
                if (!req.param("userId").equals(str(c, "userId"))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("id", str(c, "id"));
                f.addProperty("name", str(c, "name"));
                collections.add(f);
            }
            JsonArray categories = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject p : Search.productsOf(store, req.param("userId"))) {
                if (!p.has("category") || !p.get("category").isJsonObject()) continue;
                JsonObject category = p.getAsJsonObject("category");
                if (seen.contains(str(category, "id"))) continue;
                seen.add(str(category, "id"));
                JsonObject f = new JsonObject();
                f.addProperty("id", str(category, "id"));
                f.addProperty("name", str(category, "name"));
                categories.add(f);
            }
            JsonObject reply = new JsonObject();
            reply.add("collections", collections);
            reply.add("categories", categories);
            return reply;
        });

        // a report of a post, product, comment or user
        backend.route("POST", "report-spam", req -> {
            JsonObject body = req.json();
            if (str(body, "entityId").isEmpty() || str(body, "message").trim().isEmpty()) return error(400, "Pick a reason");
            JsonObject report = body.deepCopy();
            report.addProperty("id", store.newId());
            store.put("reports", str(report, "id"), report);
            return new JsonObject();
        });
    }

    /** The user's feed, newest first: posts and products of the users followed, and the user's own posts. */
    private static List<JsonObject> activities(Store store, String uid) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject story : store.all("stories")) {
            String author = str(story, "userId");
            if (author.equals(uid) || follows(store, uid, author)) entries.add(storyEntry(store, story, uid));
        }
        for (JsonObject p : store.all("products")) {
            String seller = Search.ownerId(p);
            if (p.has("deleted") || !follows(store, uid, seller)) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("activityId", str(p, "id"));
            entry.addProperty("verb", "CREATE_PRODUCT");
            entry.addProperty("verbMain", "CREATE_PRODUCT");
            JsonObject user = user(store, seller, uid);
            entry.add("user", user);
            entry.add("title", title(str(user, "name") + " added a product"));
            entry.addProperty("time", str(p, "createdAt"));
            JsonArray products = new JsonArray();
            products.add(feedProduct(store, p, uid));
            entry.add("products", products);
            entries.add(entry);
        }
        entries.sort((a, b) -> Long.compare(Long.parseLong(str(b, "activityId")), Long.parseLong(str(a, "activityId"))));
        return entries;
    }

    private static JsonObject storyEntry(Store store, JsonObject story, String viewer) {
        JsonObject entry = new JsonObject();
        entry.addProperty("activityId", str(story, "id"));
        entry.addProperty("verb", "POST_STORY");
        entry.addProperty("verbMain", "POST_STORY");
        JsonObject user = user(store, str(story, "userId"), viewer);
        entry.add("user", user);
        entry.add("storyUser", user);
        entry.add("title", title(str(user, "name") + " shared a post"));
        entry.addProperty("time", str(story, "createdAt"));
        entry.add("story", storyView(store, story, viewer));
        return entry;
    }

    /** The header row of a feed entry: its author, title and time, and the entry's verb as the section's (verbMain). */
    private static JsonObject header(JsonObject entry) {
        JsonObject header = new JsonObject();
        header.addProperty("verb", "FEED_HEADER");
        header.add("verbMain", entry.remove("verbMain"));
        for (String field : new String[]{"activityId", "user", "storyUser", "title", "time"}) {
            if (entry.has(field)) header.add(field, entry.get(field));
        }
        return header;
    }

    /** The stored story with its products, topics, counts and last comment filled in. */
    private static JsonObject storyView(Store store, JsonObject story, String viewer) {
        JsonObject view = story.deepCopy();
        JsonArray products = new JsonArray();
        for (JsonElement id : story.getAsJsonArray("productIds")) {
            JsonObject p = store.get("products", id.getAsString());
            if (p != null) products.add(feedProduct(store, p, viewer));
        }
        view.add("products", products);
        JsonArray topics = new JsonArray();
        for (JsonElement id : story.getAsJsonArray("topicIds")) {
            JsonObject t = store.get("topics", id.getAsString());
            if (t != null) topics.add(t.deepCopy());
        }
        view.add("topics", topics);
        int likes = 0;
        for (JsonObject like : store.all("storyLikes")) if (str(story, "id").equals(str(like, "storyId"))) likes++;
        view.addProperty("likes", likes);
        addComments(store, view, "story", str(story, "id"));
        return view;
    }

    private static JsonObject feedProduct(Store store, JsonObject p, String viewer) {
        JsonObject fp = new JsonObject();
        for (String field : new String[]{"id", "name", "image", "applicablePrice"}) fp.addProperty(field, str(p, field));
        fp.addProperty("price", str(p, "applicablePrice"));
        int likes = 0;
        for (JsonObject like : store.all("favorites")) if (str(p, "id").equals(str(like, "productId"))) likes++;
        fp.addProperty("likes", likes);
        addComments(store, fp, "product", str(p, "id"));
        fp.add("seller", user(store, Search.ownerId(p), viewer));
        return fp;
    }

    private static void addComments(Store store, JsonObject view, String type, String id) {
        int count = 0;
        JsonObject last = null;
        for (JsonObject c : store.all("comments")) {
            if (!isOn(c, type, id)) continue;
            count++;
            last = c;
        }
        view.addProperty("comments", count);
        if (last != null) view.add("lastComment", commentView(store, last));
    }

    private static JsonObject commentView(Store store, JsonObject c) {
        JsonObject view = new JsonObject();
        JsonObject author = store.get("users", str(c, "userId"));
        view.addProperty("id", str(c, "id"));
        view.addProperty("userId", str(c, "userId"));
        view.addProperty("username", author == null ? "" : str(author, "username").isEmpty() ? str(author, "name") : str(author, "username"));
        view.addProperty("profileImageUrl", author == null ? "" : str(author, "profileImageUrl"));
        view.addProperty("comment", str(c, "comment"));
        view.addProperty("createdAt", str(c, "createdAt"));
        return view;
    }

    /** A user as the feed shows one, with whether the viewer follows them. */
    private static JsonObject user(Store store, String id, String viewer) {
        JsonObject stored = store.get("users", id);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        for (String field : new String[]{"name", "username", "profileImageUrl"}) user.addProperty(field, str(stored, field));
        user.addProperty("isFollowing", follows(store, viewer, id));
        return user;
    }

    private static JsonObject shop(Store store, JsonObject user, String viewer) {
        JsonObject shop = new JsonObject();
        shop.addProperty("id", str(user, "id"));
        shop.addProperty("shopName", str(user, "name"));
        shop.addProperty("username", str(user, "username").isEmpty() ? str(user, "name") : str(user, "username"));
        shop.addProperty("profileImage", str(user, "profileImageUrl"));
        shop.addProperty("isFollowing", follows(store, viewer, str(user, "id")));
        return shop;
    }

    private static JsonObject likers(Store store, List<JsonObject> likes, Backend.Request req) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject like : likes) {
            JsonObject user = store.get("users", str(like, "userId"));
            if (user != null) people.add(shop(store, user, req.headers.get("userid")));
        }
        JsonObject reply = new JsonObject();
        reply.add("shops", Search.slice(people, req.queryInt("pageNum", 0), req.queryInt("pageSize", 20)));
        return reply;
    }

    private static JsonObject title(String text) {
        JsonObject title = new JsonObject();
        title.addProperty("text", text);
        title.add("targets", new JsonArray());
        return title;
    }

    private static JsonObject group(String title, String type, String field, JsonArray items) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.add(field, items);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.addProperty("trackingId", type.toLowerCase(Locale.ROOT));
        group.add("rows", rows);
        return group;
    }

    private static boolean follows(Store store, String follower, String followee) {
        return follower != null && store.get("follows", follower + ":" + followee) != null;
    }

    private static boolean isOn(JsonObject comment, String type, String entityId) {
        return type.equals(str(comment, "entityType")) && entityId.equals(str(comment, "entityId"));
    }

    private static boolean containsAny(JsonArray have, JsonArray wanted) {
        if (have == null) return false;
        for (JsonElement w : wanted) if (have.contains(w)) return true;
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    private static long number(String s, long def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Backend.Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Backend.Reply(status, body);
    }
}

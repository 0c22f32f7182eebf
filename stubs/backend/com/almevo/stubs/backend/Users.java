/*
 * Part of the backend stand-in (see Backend.java): profiles (the user record that sign-up and the shop routes
 * keep in "users", with counts and whether the user sells computed here), follows, followers, similar shops,
 * favourites, products under moderation, posts, removing products from a collection, the responsiveness badge
 * and reviews. Collections it keeps: "follows" ({followerId, followeeId}), "favorites" ({userId, productId}),
 * "discardedShops", "reviews" (by order id). It reads "users", "products", "orders" (id, buyerId, sellerId,
 * productId, deliveryStatus), "collections" ({id, userId, productIds}), "stories" ({id, userId}), "storyLikes"
 * and "chatMessages".
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.almevo.stubs.backend.Search.str;

final class Users {

    private Users() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        // getUserProfileByName: the same reply for the user who holds that username
        backend.route("GET", "users/profile/{userName}", req -> {
            for (JsonObject user : store.all("users")) {
                if (req.param("userName").equalsIgnoreCase(str(user, "username"))) return profileReply(store, user, req);
            }
            return error(404, "User not found");
        });
        // getUserProfile: the user with counts computed from what the store holds, and the responsiveness scores
        backend.route("GET", "users/{uid}", req -> {
            JsonObject user = store.get("users", req.param("uid"));
            return user == null ? error(404, "User not found") : profileReply(store, user, req);
        });
        // followUser / updateFollowing (unfollow)
        backend.route("POST", "users/{userId}/following", req -> {
            String follower = req.param("userId"), followee = str(req.json(), "followeeId");
            if (store.get("users", followee) == null) return error(404, "User not found");
            if (follower.equals(followee)) return error(400, "You can't follow yourself");
            JsonObject follow = new JsonObject();
            follow.addProperty("followerId", follower);
            follow.addProperty("followeeId", followee);
            store.put("follows", follower + ":" + followee, follow);
            return new JsonObject();
        });
        backend.route("PUT", "users/{userId}/following", req -> {
            store.collection("follows").remove(req.param("userId") + ":" + str(req.json(), "followeeId"));
            return new JsonObject();
        });
        backend.route("GET", "users/{uid}/followers", req -> people(store, req, "followeeId", "followerId"));
        backend.route("GET", "users/{uid}/following", req -> people(store, req, "followerId", "followeeId"));

        // getSimilarShops: other sellers the viewer neither is, follows, nor discarded
        backend.route("GET", "shops/{shopID}/similar-shops", req -> {
            String shop = req.param("shopID"), viewer = req.query.get("userId");
            JsonArray values = new JsonArray();
            for (JsonObject user : store.all("users")) {
                String id = str(user, "id");
                if (id.equals(shop) || id.equals(viewer) || Search.productsOf(store, id).isEmpty()) continue;
                if (viewer != null && (store.get("follows", viewer + ":" + id) != null || store.get("discardedShops", viewer + ":" + id) != null)) continue;
                JsonObject u = new JsonObject();
                u.addProperty("id", id);
                u.addProperty("name", str(user, "name"));
                u.addProperty("username", str(user, "username"));
                u.addProperty("profileImageUrl", str(user, "profileImageUrl"));
                u.addProperty("isFollowing", false);
                values.add(u);
            }
            JsonObject reply = new JsonObject();
            reply.add("values", values);
            return reply;
        });
        backend.route("POST", "shops/users/{userId}/discard-shops", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("userId", req.param("userId"));
            d.addProperty("discardedId", req.query.get("discardedId"));
            store.put("discardedShops", req.param("userId") + ":" + req.query.get("discardedId"), d);
            return new JsonObject();
        });

        // favourites (liked products)
        backend.route("POST", "users/{userId}/favorites", req -> {
            String productId = str(req.json(), "productId");
            if (store.get("products", productId) == null) return error(404, "Product not found");
            JsonObject like = new JsonObject();
            like.addProperty("userId", req.param("userId"));
            like.addProperty("productId", productId);
            store.put("favorites", req.param("userId") + ":" + productId, like);
            return new JsonObject();
        });
        backend.route("DELETE", "users/{userId}/favorites/{productId}", req -> {
            store.collection("favorites").remove(req.param("userId") + ":" + req.param("productId"));
            return new JsonObject();
        });
        backend.route("GET", "users/{userId}/favorites", req -> {
            List<JsonObject> liked = favorites(store, req.param("userId"));
            JsonObject reply = new JsonObject();
            JsonArray page = withSellers(store, Search.slice(liked, req.queryInt("pageNum", 0), req.queryInt("size", 20)));
            reply.add("results", page);
            reply.add("showProductsdto", page);
            reply.addProperty("totalCount", liked.size());
            return reply;
        });
        // the ids of the products the user liked, read back at sign-in
        backend.route("GET", "users/{userId}/product/favorites", req -> {
            JsonArray ids = new JsonArray();
            for (JsonObject p : favorites(store, req.param("userId"))) ids.add(str(p, "id"));
            JsonObject reply = new JsonObject();
            reply.add("productIds", ids);
            return reply;
        });
        // products under moderation: the user's own products whose moderationStatus is not approved
        backend.route("GET", "users/{userId}/pending-products", req -> {
            List<JsonObject> pending = new ArrayList<>();
            for (JsonObject p : Search.productsOf(store, req.param("userId"))) {
                String status = str(p, "moderationStatus");
                if (!status.isEmpty() && !"APPROVED".equalsIgnoreCase(status)) pending.add(p);
            }
            JsonObject reply = new JsonObject();
            reply.add("pendingProducts", withSellers(store, Search.slice(pending, req.queryInt("pageNum", 0), req.queryInt("size", 20))));
            reply.addProperty("totalProducts", pending.size());
            return reply;
        });
        // posts: the user's stories, and the stories the user liked
        backend.route("GET", "users/{userId}/stories", req -> stories(backend, req, false));
        backend.route("GET", "story/like/users/{userId}", req -> stories(backend, req, true));

        // the featured collection (made and filled by the products routes)
        backend.route("PUT", "users/{userId}/collections/{collectionId}/remove-product", req -> {
            JsonObject c = collectionOf(store, req.param("userId"), req.param("collectionId"));
            if (c == null) return error(404, "Collection not found");
            JsonArray kept = new JsonArray();
            JsonElement remove = req.json().get("productIds");
            for (JsonElement id : c.getAsJsonArray("productIds")) {
                boolean drop = false;
                if (remove != null && remove.isJsonArray()) for (JsonElement r : remove.getAsJsonArray()) drop |= r.getAsString().equals(id.getAsString());
                if (!drop) kept.add(id);
            }
            c.add("productIds", kept);
            return c;
        });

        // reviews: the buyer reviews the seller of an order, new or edited (ratings alone: the orders routes)
        backend.route("PUT", "orders/{orderId}/reviews", req -> review(store, req));
        backend.route("GET", "products/{productId}/reviews", req -> reviews(store, req, "productId", req.param("productId")));
        backend.route("GET", "users/{userId}/reviews", req -> reviews(store, req, "sellerId", req.param("userId")));
        backend.route("GET", "users/{userId}/my-reviews", req -> reviews(store, req, "buyerId", req.param("userId")));
        // the order the buyer has not rated yet, for the forced "rate your order" screen
        backend.route("GET", "users/{userId}/unrated-order", req -> {
            for (JsonObject order : store.all("orders")) {
                if (req.param("userId").equals(str(order, "buyerId")) && "DELIVERED".equalsIgnoreCase(str(order, "status"))
                        && !Search.bool(order, "isBuyerRated") && store.get("reviews", str(order, "id")) == null) {
                    JsonObject reply = new JsonObject();
                    reply.add("order", order);
                    reply.add("userInfo", Search.sellerInfo(store, str(order, "sellerId")));
                    return reply;
                }
            }
            return null;
        });
    }

    private static JsonObject profileReply(Store store, JsonObject user, Backend.Request req) {
        String id = str(user, "id"), viewer = req.headers.get("userid");
        JsonObject shown = Shops.userView(store, id);
        if (!id.equals(viewer)) {
            // Anyone else gets the public fields alone: not the token (also the chat password), nor the mobile number.
            JsonObject all = shown;
            shown = new JsonObject();
            for (String key : new String[]{"id", "name", "username", "profileImageUrl", "coverImageUrl", "city", "summary",
                    "createdAt", "isFbConnected", "fbFriendsCount"}) if (all.has(key)) shown.add(key, all.get(key));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", 200);
        reply.add("userProfileResponse", profile(store, shown, viewer));
        reply.add("responsiveScoresResponse", responsiveness(store, user));
        return reply;
    }

    /** A user sells once the store holds their shop (the username its setup gives) or a product of theirs. */
    static boolean isSeller(Store store, String id) {
        return !str(store.get("users", id), "username").isEmpty() || !Search.productsOf(store, id).isEmpty();
    }

    /** Sets isSeller, wherever a reply carries it, on each user (an object with an id) from what the store holds. */
    static void markSellers(Store store, JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) markSellers(store, c);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("isSeller") && o.has("id")) o.addProperty("isSeller", isSeller(store, str(o, "id")));
        for (Map.Entry<String, JsonElement> c : o.entrySet()) markSellers(store, c.getValue());
    }

    /** The stored user with the counts a profile shows, and whether the viewer follows them. */
    static JsonObject profile(Store store, JsonObject user, String viewer) {
        String id = str(user, "id");
        JsonObject u = user.deepCopy();
        int followers = 0, following = 0;
        for (JsonObject f : store.all("follows")) {
            if (id.equals(str(f, "followeeId"))) followers++;
            if (id.equals(str(f, "followerId"))) following++;
        }
        u.addProperty("followersCount", followers);
        u.addProperty("followingCount", following);
        u.addProperty("listingCount", Search.productsOf(store, id).size());
        u.addProperty("favoritesCount", favorites(store, id).size());
        int stories = 0;
        for (JsonObject s : store.all("stories")) if (id.equals(str(s, "userId"))) stories++;
        u.addProperty("storyCount", stories);
        u.addProperty("reviewCount", reviewsOf(store, "sellerId", id).size());
        u.addProperty("ratingCount", reviewsOf(store, "sellerId", id).size());
        u.addProperty("averageRating", averageRating(store, id));
        u.addProperty("isFollowing", viewer != null && store.get("follows", viewer + ":" + id) != null);
        u.addProperty("isSeller", isSeller(store, id));
        return u;
    }

    /** A user as a Shop row: counts, a few products, and whether the viewer follows it. */
    static JsonObject shop(Store store, JsonObject user, String viewer) {
        String id = str(user, "id");
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("shopName", str(user, "name"));
        s.addProperty("username", str(user, "username").isEmpty() ? str(user, "name") : str(user, "username"));
        s.addProperty("profileImage", str(user, "profileImageUrl"));
        s.addProperty("rating", averageRating(store, id));
        List<JsonObject> products = Search.productsOf(store, id);
        s.addProperty("totalProducts", products.size());
        int followers = 0;
        for (JsonObject f : store.all("follows")) if (id.equals(str(f, "followeeId"))) followers++;
        s.addProperty("totalFollowers", followers);
        JsonArray shown = new JsonArray();
        for (int i = 0; i < products.size() && i < 4; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(products.get(i), "id"));
            p.addProperty("name", str(products.get(i), "name"));
            p.addProperty("price", String.valueOf(Search.price(products.get(i))));
            p.addProperty("image", str(products.get(i), "image"));
            shown.add(p);
        }
        s.add("products", shown);
        s.addProperty("isFollowing", viewer != null && store.get("follows", viewer + ":" + id) != null);
        return s;
    }

    static double averageRating(Store store, String sellerId) {
        List<JsonObject> reviews = reviewsOf(store, "sellerId", sellerId);
        double sum = 0;
        for (JsonObject r : reviews) sum += r.get("rating").getAsDouble();
        return reviews.isEmpty() ? 0 : Math.round(sum * 10 / reviews.size()) / 10.0;
    }

    /**
     * The responsiveness badge: the share of chat threads with this user that the user answered (threadScore,
     * percent) and the mean hours to the first answer (timeScore), from the "chatMessages" the stand-in holds
     * ({actorId, targetId, createdAt millis}).
     */
    private static JsonObject responsiveness(Store store, JsonObject user) {
        String id = str(user, "id");
        java.util.Map<String, Long> asked = new java.util.HashMap<>();
        java.util.Map<String, Long> answered = new java.util.HashMap<>();
        for (JsonObject m : store.all("chatMessages")) {
            long at = m.has("createdAt") ? m.get("createdAt").getAsLong() : 0;
            if (id.equals(str(m, "targetId"))) asked.merge(str(m, "actorId"), at, Math::min);
            if (id.equals(str(m, "actorId"))) answered.merge(str(m, "targetId"), at, Math::min);
        }
        int replied = 0;
        double hours = 0;
        for (Map.Entry<String, Long> e : asked.entrySet()) {
            Long reply = answered.get(e.getKey());
            if (reply != null && reply >= e.getValue()) {
                replied++;
                hours += (reply - e.getValue()) / 3600000.0;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", id);
        r.addProperty("threadScore", String.valueOf(asked.isEmpty() ? 0 : replied * 100 / asked.size()));
        r.addProperty("timeScore", String.valueOf(replied == 0 ? 0 : Math.round(hours / replied)));
        return r;
    }

    private static Object people(Store store, Backend.Request req, String mine, String theirs) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject f : store.all("follows")) {
            if (!req.param("uid").equals(str(f, mine))) continue;
            JsonObject user = store.get("users", str(f, theirs));
            if (user != null) shops.add(shop(store, user, req.headers.get("userid")));
        }
        JsonObject reply = new JsonObject();
        reply.add("shops", Search.slice(shops, req.queryInt("pageNum", 0), req.queryInt("pageSize", 20)));
        return reply;
    }

    private static List<JsonObject> favorites(Store store, String userId) {
        List<JsonObject> liked = new ArrayList<>();
        for (JsonObject f : store.all("favorites")) {
            JsonObject p = store.get("products", str(f, "productId"));
            if (userId.equals(str(f, "userId")) && p != null) liked.add(p);
        }
        return liked;
    }

    private static JsonArray withSellers(Store store, JsonArray products) {
        JsonArray out = new JsonArray();
        for (JsonElement p : products) out.add(Search.withSeller(store, p.getAsJsonObject()));
        return out;
    }

    /** Each post as a feed entry {story, user}, in the shape the feed routes give one post (GET story/{id}). */
    private static Object stories(Backend backend, Backend.Request req, boolean liked) throws Exception {
        Store store = backend.store;
        String userId = req.param("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.all("stories")) {
            boolean match = liked ? store.get("storyLikes", userId + ":" + str(s, "id")) != null : userId.equals(str(s, "userId"));
            if (!match) continue;
            Backend.Request one = new Backend.Request();
            one.method = "GET";
            one.path = "story/" + str(s, "id");
            if (req.headers.containsKey("userid")) one.headers.put("userid", req.headers.get("userid"));
            Object entry = backend.dispatch(one);
            if (entry instanceof JsonObject) {
                ((JsonObject) entry).addProperty("activityId", str(s, "id"));
                list.add((JsonObject) entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("usersStoryResponse", Search.slice(list, req.queryInt("pageNum", 0), req.queryInt("pageSize", 20)));
        reply.addProperty("totalStories", list.size());
        return reply;
    }

    private static JsonObject collectionOf(Store store, String userId, String collectionId) {
        JsonObject c = store.get("collections", collectionId);
        return c != null && userId.equals(str(c, "userId")) ? c : null;
    }

    private static Object review(Store store, Backend.Request req) {
        JsonObject order = store.get("orders", req.param("orderId"));
        if (order == null) return error(404, "Order not found");
        String buyer = req.headers.get("userid");
        if (buyer == null || !buyer.equals(str(order, "buyerId"))) return error(403, "Only the buyer can rate this order");
        JsonObject body = req.json();
        double rating = body.has("rating") ? body.get("rating").getAsDouble() : 0;
        if (rating < 1 || rating > 5) return error(400, "Please select a rating");
        JsonObject r = store.get("reviews", str(order, "id"));
        if (r == null) r = new JsonObject();
        r.addProperty("orderId", str(order, "id"));
        r.addProperty("buyerId", buyer);
        r.addProperty("sellerId", str(order, "sellerId"));
        r.addProperty("productId", str(order, "productId"));
        r.addProperty("rating", rating);
        r.addProperty("review", str(body, "review"));
        r.addProperty("updatedAt", Backend.now());
        r.addProperty("totalPrice", str(order, "totalPrice"));
        store.put("reviews", str(order, "id"), r);
        order.addProperty("isBuyerRated", true);
        order.add("review", reviewJson(store, r));
        return order;
    }

    /** The buyers' reviews, and the buyers' bare ratings that the orders routes keep in "orderRatings". */
    static List<JsonObject> reviewsOf(Store store, String field, String value) {
        List<JsonObject> all = store.all("reviews");
        for (JsonObject rating : store.all("orderRatings")) {
            JsonObject order = store.get("orders", str(rating, "orderId"));
            if (order == null || !str(order, "buyerId").equals(str(rating, "raterId")) || store.get("reviews", str(order, "id")) != null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("orderId", str(order, "id"));
            r.addProperty("buyerId", str(order, "buyerId"));
            r.addProperty("sellerId", str(order, "sellerId"));
            r.addProperty("productId", str(order, "productId"));
            r.add("rating", rating.get("rating"));
            r.addProperty("review", str(rating, "reason"));
            r.addProperty("totalPrice", str(order, "totalPrice"));
            all.add(r);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) if (value != null && value.equals(str(r, field))) out.add(r);
        return out;
    }

    private static Object reviews(Store store, Backend.Request req, String field, String value) {
        List<JsonObject> list = reviewsOf(store, field, value);
        JsonArray out = new JsonArray();
        for (JsonElement r : Search.slice(list, req.queryInt("pageNum", 0), req.queryInt("pageSize", 20))) out.add(reviewJson(store, r.getAsJsonObject()));
        JsonObject reply = new JsonObject();
        reply.add("reviews", out);
        reply.addProperty("totalReviews", list.size());
        return reply;
    }

    /** A Review as the app reads it: the buyer as userInfo, the product as productInfo. */
    private static JsonObject reviewJson(Store store, JsonObject r) {
        JsonObject out = r.deepCopy();
        if (store.get("users", str(r, "buyerId")) != null) out.add("userInfo", Search.sellerInfo(store, str(r, "buyerId")));
        JsonObject product = store.get("products", str(r, "productId"));
        if (product != null) {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(product, "id"));
            p.addProperty("name", str(product, "name"));
            p.addProperty("image", str(product, "image"));
            p.addProperty("applicablePrice", String.valueOf(Search.price(product)));
            out.add("productInfo", p);
        }
        return out;
    }

    private static Backend.Reply error(int status, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        return new Backend.Reply(status, e);
    }
}

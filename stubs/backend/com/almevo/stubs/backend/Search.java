/*
 * Part of the backend stand-in (see Backend.java): search, suggestions, trends, filters (the facet) and
 * listings. It searches what the store holds: the "products" collection (as the products routes keep them:
 * id, name, description, applicablePrice, categoryId/parentCategoryId or category/parentCategory objects,
 * userId or userID, attributeList and productSKUs), the "users" collection (shops are users) and the
 * "collections" collection ({id, userId, productIds}). Trends are the queries most often searched here.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Search {

    private Search() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        // searchProducts / searchProductsPaged: POST search/?pageNum=N with a ModalRequestSearch
        backend.route("POST", "search/", req -> {
            JsonObject body = req.json();
            recordQuery(store, str(body, "query"));
            return page(store, matching(store, body, null), body, pageOf(req, body));
        });
        // searchProductsFiltered / searchWithFilters: POST search with a map (query, userId, pageNumber, size)
        backend.route("POST", "search", req -> {
            JsonObject body = req.json();
            return page(store, matching(store, body, str(body, "userId")), body, intOf(body, "pageNumber", 0));
        });
        // searchUserProducts / getUserAllProducts: one user's products, filtered like a search (collectionId keeps
        // a collection's products, filterOutCollectionId leaves them out)
        backend.route("POST", "users/{userId}/all-products", req -> {
            JsonObject body = req.json();
            return page(store, matching(store, body, req.param("userId")), body, pageOf(req, body));
        });
        // searchShops: shops (users who sell) whose name, username or products hold the query
        backend.route("POST", "shops/search/", req -> {
            JsonObject body = req.json();
            String query = str(body, "query"), categoryId = str(body, "categoryId");
            String viewer = req.headers.get("userid");
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject user : store.all("users")) {
                if (!Users.isSeller(store, str(user, "id"))) continue;
                StringBuilder texts = new StringBuilder(str(user, "name") + " " + str(user, "username"));
                boolean inCategory = categoryId.isEmpty();
                for (JsonObject p : productsOf(store, str(user, "id"))) {
                    texts.append(' ').append(str(p, "name"));
                    inCategory |= categoryId.equals(categoryId(p)) || categoryId.equals(parentCategoryId(p));
                }
                if (!inCategory || !hasEachWord(texts.toString(), query)) continue;
                // the rating filter keeps shops rated 4 and above
                if (bool(body, "ratingFilter") && Users.averageRating(store, str(user, "id")) < 4) continue;
                shops.add(Users.shop(store, user, viewer));
            }
            int size = intOf(body, "size", 20);
            int pageNum = pageOf(req, body);
            JsonObject reply = new JsonObject();
            reply.add("shops", slice(shops, pageNum, size));
            reply.addProperty("totalElements", shops.size());
            reply.addProperty("totalPages", (shops.size() + size - 1) / Math.max(size, 1));
            return reply;
        });
        // getSearchSuggestions: queries (product names), categories and shops that hold the typed text
        backend.route("GET", "search/autosuggest/{query}", req -> {
            String query = lower(req.param("query")).trim();
            Map<String, Integer> names = new LinkedHashMap<>();
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            Map<String, Integer> categoryCounts = new LinkedHashMap<>();
            for (JsonObject p : store.all("products")) {
                if (!p.has("deleted") && lower(str(p, "name")).contains(query)) {
                    String name = str(p, "name");
                    names.put(name, names.getOrDefault(name, 0) + 1);
                    String categoryId = categoryId(p);
                    if (!categoryId.isEmpty()) {
                        categoryCounts.put(categoryId, categoryCounts.getOrDefault(categoryId, 0) + 1);
                        categories.put(categoryId, p);
                    }
                }
            }
            JsonArray suggestions = new JsonArray();
            for (Map.Entry<String, Integer> e : names.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("resourceType", "query");
                s.addProperty("text", e.getKey());
                s.addProperty("documentCount", e.getValue());
                suggestions.add(s);
            }
            for (Map.Entry<String, JsonObject> e : categories.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("resourceType", "category");
                s.addProperty("resourceId", e.getKey());
                s.addProperty("text", req.param("query"));
                s.addProperty("title", categoryName(e.getValue()));
                s.addProperty("documentCount", categoryCounts.get(e.getKey()));
                suggestions.add(s);
            }
            for (JsonObject user : store.all("users")) {
                if (!Users.isSeller(store, str(user, "id"))) continue;
                if (!lower(str(user, "name")).contains(query) && !lower(str(user, "username")).contains(query)) continue;
                JsonObject s = new JsonObject();
                s.addProperty("resourceType", "shop");
                s.addProperty("resourceId", str(user, "id"));
                s.addProperty("text", str(user, "name"));
                s.addProperty("title", str(user, "username"));
                s.addProperty("imageUrl", str(user, "profileImageUrl"));
                s.addProperty("rating", String.valueOf(Users.averageRating(store, str(user, "id"))));
                suggestions.add(s);
            }
            JsonObject reply = new JsonObject();
            reply.add("suggestions", suggestions);
            return reply;
        });
        // getSearchTrends: the queries searched most often, most searched first
        backend.route("GET", "search/trends", req -> {
            List<JsonObject> queries = store.all("searchQueries");
            queries.sort(Comparator.comparingInt((JsonObject q) -> q.get("count").getAsInt()).reversed());
            JsonArray trends = new JsonArray();
            for (int i = 0; i < queries.size() && i < 10; i++) trends.add(str(queries.get(i), "query"));
            JsonObject reply = new JsonObject();
            reply.add("trends", trends);
            return reply;
        });
    }

    /** The page asked for: the body's pageNumber (the app keeps its count there), else the pageNum query. */
    private static int pageOf(Backend.Request req, JsonObject body) {
        return body.has("pageNumber") ? intOf(body, "pageNumber", 0) : req.queryInt("pageNum", 0);
    }

    private static void recordQuery(Store store, String query) {
        String key = lower(query).trim();
        if (key.isEmpty()) return;
        synchronized (store) {
            JsonObject q = store.get("searchQueries", key);
            if (q == null) {
                q = new JsonObject();
                q.addProperty("query", query.trim());
                q.addProperty("count", 0);
                store.put("searchQueries", key, q);
            }
            q.addProperty("count", q.get("count").getAsInt() + 1);
        }
    }

    /** The products that pass every filter of a ModalRequestSearch (and belong to userId when given). */
    static List<JsonObject> matching(Store store, JsonObject req, String userId) {
        String query = lower(str(req, "query")).trim();
        if (query.startsWith("#")) query = query.substring(1);
        String categoryId = str(req, "categoryId");
        String collectionId = str(req, "collectionId");
        Double from = num(req, "priceFrom"), to = num(req, "priceTo");
        List<String> attributeValues = new ArrayList<>();
        if (req.has("attributeFilter") && req.get("attributeFilter").isJsonArray()) {
            for (JsonElement f : req.getAsJsonArray("attributeFilter")) {
                if (f.isJsonObject() && f.getAsJsonObject().has("value")) {
                    for (JsonElement v : f.getAsJsonObject().getAsJsonArray("value")) attributeValues.add(v.getAsString());
                }
            }
        }
        JsonObject collection = collectionId.isEmpty() ? null : store.get("collections", collectionId);
        JsonObject filterOut = store.get("collections", str(req, "filterOutCollectionId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.all("products")) {
            if (p.has("deleted")) continue;
            if (filterOut != null && contains(filterOut.getAsJsonArray("productIds"), str(p, "id"))) continue;
            if (userId != null && !userId.isEmpty() && !userId.equals(ownerId(p))) continue;
            if (!hasEachWord(str(p, "name") + " " + str(p, "description"), query)) continue;
            if (!categoryId.isEmpty() && !categoryId.equals(categoryId(p)) && !categoryId.equals(parentCategoryId(p))) continue;
            if (!collectionId.isEmpty() && (collection == null || !contains(collection.getAsJsonArray("productIds"), str(p, "id")))) continue;
            double price = price(p);
            if (from != null && price < from) continue;
            if (to != null && price > to) continue;
            if (!attributeValues.isEmpty()) {
                boolean any = false;
                for (String[] a : attributes(p)) any |= attributeValues.contains(a[1]);
                if (!any) continue;
            }
            out.add(p);
        }
        String sort = str(req, "sort");
        final boolean asc = "ASC".equalsIgnoreCase(str(req, "sortOrder"));
        if ("applicablePrice".equals(sort)) {
            out.sort((a, b) -> asc ? Double.compare(price(a), price(b)) : Double.compare(price(b), price(a)));
        } else if ("createdAt".equals(sort)) {
            List<JsonObject> newest = new ArrayList<>();
            for (int i = out.size() - 1; i >= 0; i--) newest.add(out.get(i));
            out = newest;
        }
        return out;
    }

    /** A Search reply: one page of products with the seller attached, the facet of all matches, and paging. */
    static JsonObject page(Store store, List<JsonObject> products, JsonObject req, int pageNum) {
        int size = intOf(req, "size", 20);
        JsonArray results = new JsonArray();
        for (JsonElement e : slice(products, pageNum, size)) results.add(withSeller(store, e.getAsJsonObject()));
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.add("facet", facet(products));
        reply.addProperty("totalElements", products.size());
        reply.addProperty("numberOfElements", products.size());
        reply.addProperty("last", (long) (pageNum + 1) * size >= products.size());
        return reply;
    }

    private static JsonObject facet(List<JsonObject> products) {
        JsonObject facet = new JsonObject();
        Map<String, JsonObject> parents = new LinkedHashMap<>();
        Map<String, List<String>> attributes = new LinkedHashMap<>();
        double min = 0, max = 0;
        boolean first = true;
        for (JsonObject p : products) {
            double price = price(p);
            min = first ? price : Math.min(min, price);
            max = first ? price : Math.max(max, price);
            first = false;
            String parentId = parentCategoryId(p), id = categoryId(p);
            if (parentId.isEmpty()) parentId = id;
            if (parentId.isEmpty()) continue;
            JsonObject parent = parents.get(parentId);
            if (parent == null) {
                parent = new JsonObject();
                parent.addProperty("id", Integer.parseInt(parentId.replaceAll("\\D", "0")));
                parent.addProperty("name", parentId.equals(id) ? categoryName(p) : parentCategoryName(p));
                parent.add("subCategories", new JsonArray());
                parents.put(parentId, parent);
            }
            if (!parentId.equals(id) && !id.isEmpty()) {
                boolean known = false;
                for (JsonElement s : parent.getAsJsonArray("subCategories")) known |= id.equals(s.getAsJsonObject().get("id").getAsString());
                if (!known) {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("id", Integer.parseInt(id.replaceAll("\\D", "0")));
                    sub.addProperty("name", categoryName(p));
                    sub.add("subCategories", new JsonArray());
                    parent.getAsJsonArray("subCategories").add(sub);
                }
            }
            for (String[] a : attributes(p)) {
                List<String> values = attributes.computeIfAbsent(a[0], k -> new ArrayList<>());
                if (!values.contains(a[1])) values.add(a[1]);
            }
        }
        JsonArray category = new JsonArray();
        for (JsonObject c : parents.values()) category.add(c);
        facet.add("category", category);
        JsonObject price = new JsonObject();
        price.addProperty("min", min);
        price.addProperty("max", max);
        price.addProperty("selectedMin", (int) min);
        price.addProperty("selectedMax", (int) max);
        price.addProperty("isSelected", false);
        facet.add("price", price);
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, List<String>> e : attributes.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("attributeName", e.getKey());
            JsonArray values = new JsonArray();
            for (String v : e.getValue()) {
                JsonObject value = new JsonObject();
                value.addProperty("name", v);
                value.addProperty("isSelected", false);
                values.add(value);
            }
            a.add("values", values);
            attrs.add(a);
        }
        facet.add("attributes", attrs);
        facet.add("discounts", new JsonArray());
        return facet;
    }

    /** The product with "sellerInfo" filled from its owner's user record, when the product lacks it. */
    static JsonObject withSeller(Store store, JsonObject product) {
        JsonObject p = product.deepCopy();
        if (!p.has("sellerInfo") || !p.get("sellerInfo").isJsonObject()) p.add("sellerInfo", sellerInfo(store, ownerId(p)));
        if (!p.has("userID")) p.addProperty("userID", ownerId(p));
        return p;
    }

    /** A seller's public profile fields, as a product carries them. */
    static JsonObject sellerInfo(Store store, String id) {
        JsonObject user = store.get("users", id);
        JsonObject seller = new JsonObject();
        seller.addProperty("id", id);
        seller.addProperty("name", str(user, "name"));
        seller.addProperty("username", str(user, "username"));
        seller.addProperty("profileImageUrl", str(user, "profileImageUrl"));
        return seller;
    }

    static List<JsonObject> productsOf(Store store, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.all("products")) if (!p.has("deleted") && userId != null && userId.equals(ownerId(p))) out.add(p);
        return out;
    }

    static JsonArray slice(List<JsonObject> items, int pageNum, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(pageNum, 0) * size; i < items.size() && i < (Math.max(pageNum, 0) + 1) * size; i++) out.add(items.get(i));
        return out;
    }

    static String ownerId(JsonObject p) {
        String id = str(p, "userId");
        if (id.isEmpty()) id = str(p, "userID");
        if (id.isEmpty() && p.has("sellerInfo") && p.get("sellerInfo").isJsonObject()) id = str(p.getAsJsonObject("sellerInfo"), "id");
        return id;
    }

    static double price(JsonObject p) {
        Double price = num(p, "applicablePrice");
        if (price == null) price = num(p, "price");
        return price == null ? 0 : price;
    }

    private static String categoryId(JsonObject p) {
        String id = str(p, "categoryId");
        return id.isEmpty() && p.has("category") && p.get("category").isJsonObject() ? str(p.getAsJsonObject("category"), "id") : id;
    }

    private static String parentCategoryId(JsonObject p) {
        String id = str(p, "parentCategoryId");
        return id.isEmpty() && p.has("parentCategory") && p.get("parentCategory").isJsonObject() ? str(p.getAsJsonObject("parentCategory"), "id") : id;
    }

    private static String categoryName(JsonObject p) {
        return p.has("category") && p.get("category").isJsonObject() ? str(p.getAsJsonObject("category"), "name") : str(p, "categoryName");
    }

    private static String parentCategoryName(JsonObject p) {
        return p.has("parentCategory") && p.get("parentCategory").isJsonObject() ? str(p.getAsJsonObject("parentCategory"), "name") : str(p, "parentCategoryName");
    }

    /** The product's attributes as {attribute name, value}: the value of each SKU, named by its attributeList. */
    private static List<String[]> attributes(JsonObject p) {
        List<String[]> out = new ArrayList<>();
        JsonElement named = p.get("attributeList");
        String name = named != null && named.isJsonArray() && named.getAsJsonArray().size() > 0
                ? str(named.getAsJsonArray().get(0).getAsJsonObject(), "name") : "";
        if (p.has("productSKUs") && p.get("productSKUs").isJsonArray()) {
            for (JsonElement sku : p.getAsJsonArray("productSKUs")) {
                if (!sku.isJsonObject() || !sku.getAsJsonObject().has("attributeValues")) continue;
                for (JsonElement v : sku.getAsJsonObject().getAsJsonArray("attributeValues")) {
                    out.add(new String[]{name.isEmpty() ? "Attribute" : name, str(v.getAsJsonObject(), "value")});
                }
            }
        }
        return out;
    }

    /** Whether the text holds each word of the query, in any case (an empty query is in every text). */
    private static boolean hasEachWord(String text, String query) {
        for (String word : lower(query).trim().split("\\s+")) if (!lower(text).contains(word)) return false;
        return true;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : "";
    }

    static boolean bool(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonPrimitive() && o.get(name).getAsBoolean();
    }

    static Double num(JsonObject o, String name) {
        try {
            String s = str(o, name);
            return s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int intOf(JsonObject o, String name, int def) {
        Double d = num(o, name);
        return d == null || d <= 0 && !"pageNumber".equals(name) ? def : d.intValue();
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}

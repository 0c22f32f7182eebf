/*
 * Part of the backend stand-in (see Backend.java): categories and their attributes, products and their SKUs,
 * availability, a seller's products (all-products is in Search.java), collections, products viewed, and the
 * image uploads that the app's CloudinaryUploader sends through Cloudinary's SDK (its upload prefix points here):
 * the stand-in checks the signature it gave, keeps the file and serves it back under the URL the SDK builds.
 * The category tree is the stand-in's own small catalogue (the API has no call that creates categories).
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class Products {

    /** The secret the signatures are made with; the app never sees it. */
    static final String UPLOAD_SECRET = "stand-in-secret";

    private Products() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        seedCatalogue(store);

        backend.route("GET", "categories", req -> store.all("categories"));
        backend.route("GET", "categories/{id}/attributes", req -> {
            JsonObject reply = new JsonObject();
            JsonObject attrs = store.get("attributes", req.param("id"));
            reply.add("values", attrs == null ? new JsonArray() : attrs.getAsJsonArray("values"));
            return reply;
        });

        backend.route("POST", "products", req -> {
            String uid = req.headers.get("userid");
            if (uid == null || uid.isEmpty()) return error(401, "Please sign in");
            JsonObject product = new JsonObject();
            product.addProperty("id", store.newId());
            product.addProperty("userID", uid);
            product.addProperty("moderationStatus", "UNDER_REVIEW");
            product.addProperty("createdAt", Backend.now());
            product.add("images", new JsonArray());
            Backend.Reply bad = fill(store, product, req.json());
            if (bad != null) return bad;
            store.put("products", product.get("id").getAsString(), product);
            return wrap(product);
        });

        backend.route("GET", "products/{id}", req -> {
            JsonObject product = live(store, req.param("id"));
            if (product == null) return error(404, "Product not found");
            String viewer = req.headers.get("userid");
            if (viewer != null && !viewer.isEmpty()) {
                JsonObject viewed = store.get("viewed", viewer);
                if (viewed == null) {
                    viewed = new JsonObject();
                    viewed.add("ids", new JsonArray());
                    store.put("viewed", viewer, viewed);
                }
                JsonArray ids = viewed.getAsJsonArray("ids");
                ids.remove(product.get("id"));
                ids.add(product.get("id"));
            }
            JsonObject shown = product.deepCopy();
            shown.addProperty("reviewCount", Users.reviewsOf(store, "productId", req.param("id")).size());
            return wrap(shown);
        });

        // A full edit (a name is sent) or, from the availability screen, only {productSKUs:[{skuId, isSoldOut}]};
        // mark sold out sends every SKU, none for a product without sizes, which is then sold out itself.
        backend.route("PUT", "products/{id}", req -> {
            JsonObject product = live(store, req.param("id"));
            if (product == null) return error(404, "Product not found");
            if (!product.get("userID").getAsString().equals(req.headers.get("userid"))) {
                return error(403, "Only the seller can change this product");
            }
            JsonObject body = req.json();
            if (body.has("name")) {
                JsonObject edited = product.deepCopy();
                Backend.Reply bad = fill(store, edited, body);
                if (bad != null) return bad;
                store.put("products", req.param("id"), edited);
                return wrap(edited);
            } else if (body.has("productSKUs")) {
                for (JsonElement e : body.getAsJsonArray("productSKUs")) {
                    if (sku(product, string(e.getAsJsonObject(), "skuId")) == null) {
                        return error(400, "Unknown SKU " + string(e.getAsJsonObject(), "skuId"));
                    }
                }
                for (JsonElement e : body.getAsJsonArray("productSKUs")) {
                    JsonObject change = e.getAsJsonObject();
                    sku(product, string(change, "skuId")).addProperty("isSoldOut", change.get("isSoldOut").getAsBoolean());
                }
                soldOutFlag(product);
                if (product.getAsJsonArray("productSKUs").size() == 0) product.addProperty("isSoldOut", true);
            } else {
                return error(400, "Nothing to update");
            }
            return wrap(product);
        });

        backend.route("PUT", "products/{id}/delete", req -> {
            JsonObject product = live(store, req.param("id"));
            if (product == null) return error(404, "Product not found");
            if (!product.get("userID").getAsString().equals(req.headers.get("userid"))) {
                return error(403, "Only the seller can delete this product");
            }
            String reason = string(req.json(), "reason");
            if (reason.isEmpty()) return error(400, "A reason is needed");
            product.addProperty("deleted", true);
            product.addProperty("deleteReason", reason);
            return new JsonObject();
        });

        backend.route("DELETE", "products/{id}/images/{imageId}", req -> {
            JsonObject product = live(store, req.param("id"));
            if (product == null) return error(404, "Product not found");
            if (!product.get("userID").getAsString().equals(req.headers.get("userid"))) {
                return error(403, "Only the seller can change this product");
            }
            JsonArray images = product.getAsJsonArray("images");
            for (int i = 0; i < images.size(); i++) {
                if (req.param("imageId").equals(images.get(i).getAsJsonObject().get("id").getAsString())) {
                    if (images.size() == 1) return error(400, "A product keeps at least one image");
                    images.remove(i);
                    product.addProperty("image", images.get(0).getAsJsonObject().get("original").getAsString());
                    return new JsonObject();
                }
            }
            return error(404, "Image not found");
        });

        backend.route("GET", "products/{id}/similar", req -> {
            JsonObject product = live(store, req.param("id"));
            if (product == null) return error(404, "Product not found");
            String category = req.query.containsKey("categories") ? req.query.get("categories")
                    : product.getAsJsonObject("category").get("id").getAsString();
            List<JsonObject> similar = new ArrayList<>();
            for (JsonObject p : liveProducts(store)) {
                if (!p.get("id").equals(product.get("id"))
                        && category.equals(p.getAsJsonObject("category").get("id").getAsString())) {
                    similar.add(p);
                }
            }
            return page(similar, 0, similar.size() + 1);
        });

        backend.route("GET", "users/{uid}/products/active", req ->
                page(productsOf(store, req.param("uid"), null), req.queryInt("pageNumber", 0), req.queryInt("size", 20)));
        backend.route("GET", "users/{uid}/products/suggest/{query}", req ->
                page(productsOf(store, req.param("uid"), req.param("query")), req.queryInt("pageNumber", 0), req.queryInt("size", 20)));
        backend.route("GET", "users/{uid}/recent-products", req -> {
            List<JsonObject> products = productsOf(store, req.param("uid"), null);
            java.util.Collections.reverse(products);
            return page(products, 0, 20);
        });
        backend.route("GET", "users/{uid}/recent-view-products", req -> {
            JsonArray results = new JsonArray();
            JsonObject viewed = store.get("viewed", req.param("uid"));
            if (viewed != null) {
                JsonArray ids = viewed.getAsJsonArray("ids");
                for (int i = ids.size() - 1; i >= 0; i--) {
                    JsonObject p = live(store, ids.get(i).getAsString());
                    if (p != null) results.add(p);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("results", results);
            reply.addProperty("totalCount", results.size());
            return reply;
        });

        backend.route("POST", "users/{uid}/collections", req -> {
            JsonObject body = req.json();
            JsonObject collection = new JsonObject();
            collection.addProperty("id", store.newId());
            collection.addProperty("userId", req.param("uid"));
            collection.addProperty("name", string(body, "name"));
            collection.add("productIds", body.has("productIds") ? body.getAsJsonArray("productIds") : new JsonArray());
            store.put("collections", collection.get("id").getAsString(), collection);
            return collection;
        });
        backend.route("PUT", "users/{uid}/collections/{cid}/add-product", req -> {
            JsonObject collection = store.get("collections", req.param("cid"));
            if (collection == null || !req.param("uid").equals(collection.get("userId").getAsString())) {
                return error(404, "Collection not found");
            }
            JsonArray ids = collection.getAsJsonArray("productIds");
            JsonObject body = req.json();
            if (body.has("productIds")) {
                for (JsonElement id : body.getAsJsonArray("productIds")) {
                    if (!ids.contains(id)) ids.add(id);
                }
            }
            return collection;
        });

        backend.route("GET", "app/cloudinary-signature", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("signature", sign(req.query.get("public_id"), req.query.get("timestamp")));
            return reply;
        });
        backend.route("POST", "cloudinary/v1_1/{cloud}/image/upload", req -> upload(store, req));
        backend.route("GET", "cloudinary/{cloud}/image/upload/{file}", req -> {
            String file = req.param("file");
            JsonObject upload = store.get("uploads", file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file);
            if (upload == null) return error(404, "No such image");
            // Whatever bytes were uploaded are served back labelled image/jpeg, and the extension
            // in the requested file name is only stripped to find the upload. Cloudinary delivers,
            // and can convert to, the format the extension asks for.
            return new Backend.Reply(200, Base64.getDecoder().decode(upload.get("data").getAsString()), "image/jpeg");
        });
    }

    private static void seedCatalogue(Store store) {
        String[][] tree = {
                {"1", "Women", "101", "Kurtas", "102", "Sarees"},
                {"2", "Home", "201", "Cushions", "202", "Lamps"},
                {"3", "Men", "301", "Shirts"},
                {"4", "Kids", "401", "Frocks"},
                {"5", "Jewellery", "501", "Earrings"},
                {"6", "Bags", "601", "Totes"},
                {"7", "Footwear", "701", "Juttis"},
                {"8", "Beauty", "801", "Soaps"},
                {"9", "Art", "901", "Paintings"},
        };
        for (String[] row : tree) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", row[0]);
            parent.addProperty("name", row[1]);
            JsonArray subs = new JsonArray();
            for (int i = 2; i < row.length; i += 2) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", row[i]);
                sub.addProperty("name", row[i + 1]);
                sub.addProperty("parentId", row[0]);
                sub.addProperty("parentName", row[1]);
                subs.add(sub);
            }
            parent.add("subCategories", subs);
            store.put("categories", row[0], parent);
        }
        // Kurtas come in sizes; the other categories have no attributes.
        JsonObject size = new JsonObject();
        size.addProperty("attributeId", 11);
        size.addProperty("displayName", "Size");
        JsonArray values = new JsonArray();
        String[] sizes = {"S", "M", "L", "XL"};
        for (int i = 0; i < sizes.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("id", 1101 + i);
            v.addProperty("value", sizes[i]);
            values.add(v);
        }
        size.add("values", values);
        JsonObject attrs = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(size);
        attrs.add("values", list);
        store.put("attributes", "101", attrs);
    }

    /** Copies a ModalRequestAddProduct body onto the product, after checking it; a reply on a mistake. */
    private static Backend.Reply fill(Store store, JsonObject product, JsonObject body) {
        String name = string(body, "name").trim();
        if (name.length() < 10) return error(400, "The name needs at least 10 characters");
        int price;
        try {
            price = (int) Double.parseDouble(string(body, "applicablePrice"));
        } catch (NumberFormatException e) {
            return error(400, "The price is not a number");
        }
        if (price < 10 || price > 200000) return error(400, "The price must be from 10 to 200000");
        JsonObject parent = store.get("categories", string(body, "parentCategoryId"));
        JsonObject category = null;
        if (parent != null) {
            for (JsonElement sub : parent.getAsJsonArray("subCategories")) {
                if (sub.getAsJsonObject().get("id").getAsString().equals(string(body, "categoryId"))) {
                    category = sub.getAsJsonObject();
                }
            }
        }
        if (category == null) return error(400, "Unknown category");

        product.addProperty("name", name);
        product.addProperty("description", string(body, "description"));
        product.addProperty("applicablePrice", String.valueOf(price));
        product.addProperty("mrp", string(body, "price"));
        product.addProperty("urlSlug", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        product.add("category", category.deepCopy());
        JsonObject parentRef = new JsonObject();
        parentRef.addProperty("id", Integer.parseInt(parent.get("id").getAsString()));
        parentRef.addProperty("name", parent.get("name").getAsString());
        product.add("parentCategory", parentRef);
        product.add("sellerInfo", Search.sellerInfo(store, product.get("userID").getAsString()));

        // New images are added to those the product has; the app deletes old ones one by one.
        JsonArray images = product.getAsJsonArray("images");
        if (body.has("images") && body.get("images").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("images")) {
                JsonObject image = e.getAsJsonObject().deepCopy();
                image.addProperty("id", Integer.parseInt(store.newId()));
                String url = string(image, "original");
                image.addProperty("medium", url);
                image.addProperty("thumb", url);
                images.add(image);
            }
        }
        if (images.size() == 0) return error(400, "Add at least one image");
        product.addProperty("image", images.get(0).getAsJsonObject().get("original").getAsString());

        // One SKU per attribute value of the category (the app sends the value ids); a SKU for a value the
        // product had keeps its id and stock.
        JsonArray old = product.has("productSKUs") ? product.getAsJsonArray("productSKUs") : new JsonArray();
        JsonArray skus = new JsonArray();
        JsonArray attributeList = new JsonArray();
        JsonObject attrs = store.get("attributes", category.get("id").getAsString());
        if (attrs != null && body.has("productSKUs") && body.get("productSKUs").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("productSKUs")) {
                JsonObject in = e.getAsJsonObject();
                if (!in.has("attributeValues") || in.getAsJsonArray("attributeValues").size() == 0) continue;
                String valueId = string(in.getAsJsonArray("attributeValues").get(0).getAsJsonObject(), "id");
                JsonObject value = null;
                for (JsonElement v : attrs.getAsJsonArray("values").get(0).getAsJsonObject().getAsJsonArray("values")) {
                    if (string(v.getAsJsonObject(), "id").equals(valueId)) value = v.getAsJsonObject();
                }
                if (value == null) return error(400, "Unknown attribute value " + valueId);
                JsonArray values = new JsonArray();
                JsonObject named = new JsonObject();
                named.addProperty("id", valueId);
                named.addProperty("value", string(value, "value"));
                values.add(named);
                JsonObject sku = new JsonObject();
                JsonObject before = null;
                for (JsonElement o : old) {
                    if (o.getAsJsonObject().getAsJsonArray("attributeValues").equals(values)) before = o.getAsJsonObject();
                }
                sku.addProperty("skuId", before != null ? before.get("skuId").getAsString() : store.newId());
                sku.add("attributeValues", values);
                sku.addProperty("isSoldOut", before != null && before.get("isSoldOut").getAsBoolean());
                skus.add(sku);
            }
            if (skus.size() > 0) {
                JsonObject a = attrs.getAsJsonArray("values").get(0).getAsJsonObject();
                JsonObject ref = new JsonObject();
                ref.addProperty("id", a.get("attributeId").getAsInt());
                ref.addProperty("name", a.get("displayName").getAsString());
                attributeList.add(ref);
            }
        }
        product.add("productSKUs", skus);
        product.add("attributeList", attributeList);
        soldOutFlag(product);
        return null;
    }

    /** A product with SKUs is sold out when every SKU is. */
    private static void soldOutFlag(JsonObject product) {
        JsonArray skus = product.getAsJsonArray("productSKUs");
        boolean all = skus.size() > 0;
        for (JsonElement e : skus) all &= e.getAsJsonObject().get("isSoldOut").getAsBoolean();
        product.addProperty("isSoldOut", all);
    }

    private static JsonObject sku(JsonObject product, String skuId) {
        for (JsonElement e : product.getAsJsonArray("productSKUs")) {
            if (skuId.equals(e.getAsJsonObject().get("skuId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject live(Store store, String id) {
        JsonObject p = store.get("products", id);
        return p == null || p.has("deleted") ? null : p;
    }

    private static List<JsonObject> liveProducts(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.all("products")) {
            if (!p.has("deleted")) list.add(p);
        }
        return list;
    }

    /** A seller's products, with the query in the name if one is given. */
    private static List<JsonObject> productsOf(Store store, String uid, String query) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : liveProducts(store)) {
            if (!uid.equals(p.get("userID").getAsString())) continue;
            if (query != null && !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) continue;
            list.add(p);
        }
        return list;
    }

    private static JsonObject page(List<JsonObject> all, int pageNumber, int size) {
        JsonArray results = new JsonArray();
        int from = Math.min(all.size(), pageNumber * size);
        int to = Math.min(all.size(), from + size);
        for (JsonObject p : all.subList(from, to)) results.add(p);
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.addProperty("last", to >= all.size());
        return reply;
    }

    private static JsonObject wrap(JsonObject product) {
        JsonObject reply = new JsonObject();
        reply.add("product", product);
        return reply;
    }

    /** Cloudinary's upload call: a multipart form with file, public_id, timestamp, signature and api_key. */
    private static Object upload(Store store, Backend.Request req) throws Exception {
        String type = req.headers.get("content-type");
        if (type == null || !type.contains("boundary=")) return error(400, "Expected a multipart form");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        byte[] file = null;
        byte[] raw = req.raw;
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(raw, boundary, headerStart);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] value = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            if (headers.contains("filename=")) {
                file = value;
            } else {
                fields.addProperty(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next;
        }
        // When the form has no public_id, the stub keeps the upload under whatever string()
        // returns for the missing key. Cloudinary instead gives such an upload a public_id it
        // generates itself.
        String publicId = string(fields, "public_id");
        if (file == null || file.length == 0) return error(400, "No file");
        // Only public_id and timestamp are signed and checked here. Cloudinary signs every
        // parameter sent except file, api_key, resource_type and cloud_name, so any extra signed
        // parameter the SDK adds would fail here even though Cloudinary accepts it. Cloudinary
        // also rejects a request whose timestamp is more than an hour old, and this stub never
        // checks the timestamp's age. The api_key field is parsed but never checked.
        if (!sign(publicId, string(fields, "timestamp")).equals(string(fields, "signature"))) {
            return error(401, "Invalid Signature");
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("public_id", publicId);
        upload.addProperty("bytes", file.length);
        upload.addProperty("data", Base64.getEncoder().encodeToString(file));
        store.put("uploads", publicId, upload);
        JsonObject reply = new JsonObject();
        reply.addProperty("public_id", publicId);
        // The format is always reported as jpg, whatever bytes were sent. Cloudinary reports the
        // format it detects in the file and also returns fields this reply lacks, such as
        // secure_url, width and height.
        reply.addProperty("format", "jpg");
        reply.addProperty("bytes", file.length);
        reply.addProperty("url", "http://" + req.headers.get("host") + "/cloudinary/" + req.param("cloud") + "/image/upload/" + publicId + ".jpg");
        return reply;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Cloudinary's signature: SHA-1 of the sorted parameters followed by the secret. */
    static String sign(String publicId, String timestamp) throws Exception {
        String text = "public_id=" + publicId + "&timestamp=" + timestamp + UPLOAD_SECRET;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Backend.Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Backend.Reply(status, body);
    }
}

/*
 * Part of the backend stand-in (see Backend.java): KYC and the FreeCharge wallet. The proof options, the
 * uploaded documents, the bank details and the banks list, the wallets ("fcWallets", by mobile), the seller account
 * linked to a wallet ("fcSellers", per user; a merchant once its shop name is given), its OTP
 * (sent to the store's SMS outbox), its KYC status (from the documents held) and its limit. A connected wallet
 * is also marked in "fcUsers" (read by Orders, which serves the balance). The wallet's web sign-up is a sign-in service that
 * can't be had: a plain stand-in page (GET fc/signup) whose form creates the account and hands the app an auth code
 * through the callback URL.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

final class Kyc {

    static final String[] BANKS = {"Axis Bank", "Bank of Baroda", "Canara Bank", "HDFC Bank", "ICICI Bank",
            "Punjab National Bank", "State Bank of India"};
    /** A wallet without KYC may hold this much; after KYC it may hold LIMIT_KYC. */
    static final int LIMIT_MIN = 10000;
    static final int LIMIT_KYC = 100000;

    private static final Random RANDOM = new Random();

    private Kyc() {
    }

    static String base(Backend.Request req) {
        return "http://" + req.headers.getOrDefault("host", "127.0.0.1:" + Backend.DEFAULT_PORT) + "/";
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    static JsonArray list(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /** The wallet with that mobile number, or null. */
    static JsonObject walletOf(Store store, String mobile) {
        return store.get("fcWallets", mobile);
    }

    static JsonObject details(Store store, String uid) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", 200);
        JsonObject seller = store.get("fcSellers", uid);
        // "user" is the connected wallet; "seller" only once the merchant details were given.
        if (seller != null) {
            JsonObject user = new JsonObject();
            user.add("mobileNumber", seller.get("mobileNumber"));
            user.add("emailId", seller.get("email"));
            reply.add("user", user);
            if (seller.has("shopName")) reply.add("seller", seller);
        }
        return reply;
    }

    /**
     * The KYC status follows from the documents held: none INACTIVE, all approved ACTIVE, else (submitted or
     * rejected) PENDING. Bank details and KYC both done: the wallet's limit is raised.
     */
    static void updateStatus(Store store, String uid) {
        JsonObject seller = store.get("fcSellers", uid);
        if (seller == null) return;
        JsonObject kyc = store.get("kyc", uid);
        boolean bank = seller.has("bankAccount");
        boolean docs = kyc != null && kyc.getAsJsonArray("documents").size() > 0;
        boolean approved = docs;
        if (docs) for (JsonElement d : kyc.getAsJsonArray("documents"))
            if (!"Approved".equalsIgnoreCase(str(d.getAsJsonObject(), "docStatus"))) approved = false;
        seller.addProperty("status", !docs ? "INACTIVE" : approved ? "ACTIVE" : "PENDING");
        seller.addProperty("FCKYCBankDone", bank && docs);
        seller.addProperty("limit", bank && docs ? LIMIT_KYC : LIMIT_MIN);
    }

    /** The wallet is connected: checkout may use it. */
    static void link(Store store, String uid) {
        updateStatus(store, uid);
        JsonObject user = new JsonObject();
        user.add("mobileNumber", store.get("fcSellers", uid).get("mobileNumber"));
        store.put("fcUsers", uid, user);
    }

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.route("GET", "fc/proof", req -> {
            JsonObject options = new JsonObject();
            options.add("PROOF_OF_IDENTITY", list("PAN Card", "Passport", "Voter ID", "Driving Licence"));
            options.add("COMPANY_ADDRESS_PROOF_1", list("GST Certificate", "Shop Licence", "Electricity Bill"));
            options.add("COMPANY_ADDRESS_PROOF_2", list("Telephone Bill", "Rent Agreement", "Bank Statement"));
            options.add("BANK_PROOF", list("Cancelled Cheque", "Bank Statement", "Passbook"));
            options.add("PHOTOGRAPH", list("Photograph"));
            JsonObject reply = new JsonObject();
            reply.add("response", options);
            return reply;
        });
        backend.route("GET", "fc/banks", req -> {
            JsonArray banks = new JsonArray();
            for (String b : BANKS) {
                JsonObject o = new JsonObject();
                o.addProperty("name", b);
                banks.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("banks", banks);
            return reply;
        });
        backend.route("GET", "fc/business-category", req -> {
            JsonArray categories = new JsonArray();
            for (String c : new String[]{"Apparel", "Electronics", "Food", "Handicrafts", "Home Decor", "Jewellery"}) {
                JsonObject o = new JsonObject();
                o.addProperty("key", c.toUpperCase().replace(' ', '_'));
                o.addProperty("value", c);
                categories.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.add("response", categories);
            return reply;
        });

        // OTP: a known wallet mobile gets an OTP by SMS (VERIFY); a new one goes to the web sign-up (REDIRECT).
        backend.route("POST", "fc/user/generate-otp", req -> {
            String mobile = str(req.json(), "mobile");
            if (!mobile.matches("\\d{10}")) return new Backend.Reply(400, Shops.error("Enter a 10 digit mobile number"));
            JsonObject otp = new JsonObject();
            String otpId = store.newId();
            otp.addProperty("otpId", otpId);
            otp.addProperty("mobile", mobile);
            otp.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
            store.put("fcOtps", otpId, otp);
            JsonObject reply = new JsonObject();
            reply.addProperty("otpId", otpId);
            if (walletOf(store, mobile) != null) {
                reply.addProperty("status", "VERIFY");
                store.sendSms(mobile, "Your FreeCharge OTP is " + otp.get("code").getAsString());
            } else {
                reply.addProperty("status", "REDIRECT");
                reply.addProperty("redirectUrl", base(req) + "fc/signup");
                reply.addProperty("callbackUrl", base(req) + "fc/signup/done");
                JsonObject post = new JsonObject();
                post.addProperty("mobile", mobile);
                post.addProperty("otpId", otpId);
                reply.add("postData", post);
            }
            return reply;
        });
        backend.route("POST", "fc/user/resend-otp", req -> {
            JsonObject otp = store.get("fcOtps", str(req.json(), "otpId"));
            if (otp == null) return new Backend.Reply(404, Shops.error("Request a new OTP"));
            otp.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
            store.sendSms(str(otp, "mobile"), "Your FreeCharge OTP is " + otp.get("code").getAsString());
            return new JsonObject();
        });
        backend.route("POST", "fc/users/{uid}/verify-otp", req -> {
            JsonObject body = req.json();
            JsonObject otp = store.get("fcOtps", str(body, "otpId"));
            if (otp == null || !str(otp, "code").equals(str(body, "otp")))
                return new Backend.Reply(400, Shops.error("The OTP is not right"));
            store.collection("fcOtps").remove(str(body, "otpId"));
            JsonObject wallet = walletOf(store, str(otp, "mobile"));
            if (wallet == null) return new Backend.Reply(400, Shops.error("Sign up with FreeCharge first"));
            String uid = req.param("uid");
            JsonObject seller = store.get("fcSellers", uid);
            if (seller == null) {
                seller = new JsonObject();
                seller.addProperty("currentBalance", "0");
                store.put("fcSellers", uid, seller);
            }
            seller.add("mobileNumber", wallet.get("mobileNumber"));
            seller.add("email", wallet.get("email"));
            link(store, uid);
            return details(store, uid);
        });
        // The web sign-up: a plain page standing in for the wallet's own; its form creates the wallet account.
        backend.route("POST", "fc/signup", req -> {
            String form = new String(req.raw, StandardCharsets.US_ASCII);
            String mobile = "";
            String otpId = "";
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length < 2) continue;
                if (kv[0].equals("mobile")) mobile = URLDecoder.decode(kv[1], "UTF-8");
                if (kv[0].equals("otpId")) otpId = URLDecoder.decode(kv[1], "UTF-8");
            }
            String page = "<html><body><h3>FreeCharge sign-up (stand-in)</h3><form method=\"GET\" action=\"signup/create\">"
                    + "<input name=\"mobile\" value=\"" + mobile + "\"/><input name=\"otpId\" type=\"hidden\" value=\"" + otpId + "\"/>"
                    + "<input name=\"email\" placeholder=\"Email\"/><button type=\"submit\">Create wallet</button></form></body></html>";
            return new Backend.Reply(200, page, "text/html");
        });
        backend.route("GET", "fc/signup/create", req -> {
            JsonObject otp = store.get("fcOtps", req.query.get("otpId"));
            if (otp == null) return new Backend.Reply(400, "Start the sign-up again", "text/plain");
            String code = "AC" + store.newId();
            otp.addProperty("authCode", code);
            otp.addProperty("email", req.query.getOrDefault("email", ""));
            String back = base(req) + "fc/signup/done?authCode=" + code;
            return new Backend.Reply(200, "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back
                    + "\"/></head><body><a href=\"" + back + "\">Back to the app</a></body></html>", "text/html");
        });
        backend.route("POST", "fc/users/{uid}/register", req -> {
            String code = str(req.json(), "authCode");
            JsonObject otp = null;
            for (JsonObject o : store.all("fcOtps")) if (code.equals(str(o, "authCode"))) otp = o;
            if (otp == null) return new Backend.Reply(400, Shops.error("The sign-up did not finish"));
            store.collection("fcOtps").remove(str(otp, "otpId"));
            JsonObject wallet = new JsonObject();
            wallet.addProperty("mobileNumber", str(otp, "mobile"));
            wallet.addProperty("email", str(otp, "email"));
            store.put("fcWallets", str(otp, "mobile"), wallet);
            String uid = req.param("uid");
            JsonObject seller = new JsonObject();
            seller.addProperty("mobileNumber", str(otp, "mobile"));
            seller.addProperty("email", str(otp, "email"));
            seller.addProperty("currentBalance", "0");
            store.put("fcSellers", uid, seller);
            link(store, uid);
            return details(store, uid);
        });
        // Merchant details (FC Plus) and bank details both go to the seller record.
        backend.route("POST", "fc/users/{uid}/seller", req -> {
            String uid = req.param("uid");
            JsonObject seller = store.get("fcSellers", uid);
            if (seller == null) return new Backend.Reply(404, Shops.error("Connect a FreeCharge wallet first"));
            JsonObject body = req.json();
            if (body.has("bankAccountDetailsDTO")) {
                JsonObject bank = body.getAsJsonObject("bankAccountDetailsDTO");
                if (!str(bank, "accountNumber").matches("\\d{9,18}")) return new Backend.Reply(400, Shops.error("Invalid account number"));
                if (!str(bank, "IFSCCode").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return new Backend.Reply(400, Shops.error("Invalid IFSC code"));
                seller.add("bankAccount", bank);
            } else {
                for (String key : new String[]{"shopName", "merchantName", "paytag"})
                    if (str(body, key).isEmpty()) return new Backend.Reply(400, Shops.error("Enter the " + key));
                for (JsonObject other : store.all("fcSellers"))
                    if (other != seller && str(body, "paytag").equalsIgnoreCase(str(other, "paytag")))
                        return new Backend.Reply(409, Shops.error("Pay tag " + str(body, "paytag") + " is taken"));
                seller.add("shopName", body.get("shopName"));
                seller.add("merchantName", body.get("merchantName"));
                seller.add("paytag", body.get("paytag"));
                seller.add("category", body.get("businessCategory"));
                if (body.has("address") && body.get("address").isJsonObject()) seller.add("address", body.get("address"));
            }
            updateStatus(store, uid);
            return details(store, uid);
        });
        backend.route("GET", "users/{uid}/freecharge-details", req -> {
            JsonObject seller = store.get("fcSellers", req.param("uid"));
            if (seller == null) return new Backend.Reply(404, Shops.error("No FreeCharge wallet connected"));
            return seller;
        });
        backend.route("GET", "fc/users/{uid}/kyc-details", req -> {
            JsonObject kyc = store.get("kyc", req.param("uid"));
            JsonObject reply = kyc == null ? new JsonObject() : kyc.deepCopy();
            if (!reply.has("documents")) reply.add("documents", new JsonArray());
            reply.addProperty("responseCode", 200);
            return reply;
        });
        backend.route("POST", "fc/users/{uid}/upload", req -> {
            JsonObject body = req.json();
            JsonArray docs = body.has("docs") ? body.getAsJsonArray("docs") : new JsonArray();
            if (docs.size() == 0) return new Backend.Reply(400, Shops.error("No documents"));
            for (JsonElement e : docs) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "docType").isEmpty() || str(d, "imageURL").isEmpty())
                    return new Backend.Reply(400, Shops.error("Each document needs a type and a photo"));
                if (!d.has("id") || d.get("id").isJsonNull()) d.addProperty("id", store.newId());
                d.addProperty("docStatus", "PENDING");
            }
            String uid = req.param("uid");
            JsonObject kyc = store.get("kyc", uid);
            if (kyc == null) {
                kyc = new JsonObject();
                kyc.add("documents", new JsonArray());
                store.put("kyc", uid, kyc);
            }
            // A resubmission replaces the held document of each category it sends; the others stay.
            JsonArray held = kyc.getAsJsonArray("documents");
            for (JsonElement e : docs)
                for (int i = held.size() - 1; i >= 0; i--)
                    if (str(held.get(i).getAsJsonObject(), "docCategory").equals(str(e.getAsJsonObject(), "docCategory"))) held.remove(i);
            held.addAll(docs);
            if (body.has("address") && body.get("address").isJsonObject()) kyc.add("address", body.get("address"));
            updateStatus(store, uid);
            return new JsonObject();
        });
        backend.route("POST", "users/{uid}/preferences/bank-details", req -> {
            JsonObject body = req.json();
            if (str(body, "name").isEmpty() || !str(body, "accountNumber").matches("\\d{9,18}"))
                return new Backend.Reply(400, Shops.error("Invalid account number"));
            if (!str(body, "ifsc").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}"))
                return new Backend.Reply(400, Shops.error("Invalid IFSC code"));
            store.put("bankDetails", req.param("uid"), body);
            return new JsonObject();
        });
    }
}

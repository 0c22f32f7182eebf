/*
 * Part of the backend stand-in (see Backend.java): the in-memory state. Named collections of JSON objects keyed
 * by id, and the outbox of SMS messages the stand-in "sends" (OTP codes), which a test or the start runner reads.
 */
package com.almevo.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** An SMS the stand-in sent: to whom, and its text. */
    public static class Sms {
        public final String mobile;
        public final String text;

        Sms(String mobile, String text) {
            this.mobile = mobile;
            this.text = text;
        }
    }

    private final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();
    private final List<Sms> outbox = Collections.synchronizedList(new ArrayList<Sms>());
    private final AtomicLong ids = new AtomicLong(1000);

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The collection of that name (created empty on first use); keep its iteration order. */
    public synchronized Map<String, JsonObject> collection(String name) {
        Map<String, JsonObject> c = collections.get(name);
        if (c == null) {
            c = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
            collections.put(name, c);
        }
        return c;
    }

    public JsonObject get(String collection, String id) {
        return id == null ? null : collection(collection).get(id);
    }

    public void put(String collection, String id, JsonObject value) {
        collection(collection).put(id, value);
    }

    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(collection(collection).values());
    }

    public void sendSms(String mobile, String text) {
        outbox.add(new Sms(mobile, text));
    }

    public List<Sms> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }
}

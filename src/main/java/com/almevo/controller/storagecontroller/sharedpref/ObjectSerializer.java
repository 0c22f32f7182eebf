package com.almevo.controller.storagecontroller.sharedpref;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stores a Serializable object in a preference string: Java serialization written as hex text.
 */
public class ObjectSerializer {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String serialize(Serializable obj) {
        if (obj == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            byte[] data = bytes.toByteArray();
            char[] text = new char[data.length * 2];
            for (int i = 0; i < data.length; i++) {
                text[2 * i] = HEX[(data[i] >> 4) & 0xF];
                text[2 * i + 1] = HEX[data[i] & 0xF];
            }
            return new String(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null for null or empty text.
     */
    public static Object deserialize(String str) throws IOException, ClassNotFoundException {
        if (str == null || str.length() == 0) {
            return null;
        }
        byte[] data = new byte[str.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}

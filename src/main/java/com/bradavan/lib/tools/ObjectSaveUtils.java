/*
 * saveObject writes the object with Java serialization, Base64-encodes the bytes and stores the
 * text under the key in the "objects" preferences; getObject reverses those steps. The object and
 * everything it references must be Serializable; otherwise writeObject throws
 * NotSerializableException, which the catch swallows, so nothing is saved.
 */
package com.bradavan.lib.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps a Serializable object across runs, serialized into SharedPreferences.
 */
public class ObjectSaveUtils {

    private static final String NAME = "objects";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // An existing value under the same key is replaced, so only the latest object per key
            // is kept.
            getPreferences(context).edit().putString(key, value).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the object saved under key, or null when none is saved.
     */
    public static Object getObject(Context context, String key) {
        String value = getPreferences(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // Decodes with the same DEFAULT flag used when saving; a class changed since saving
            // can fail here, and then null is returned.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

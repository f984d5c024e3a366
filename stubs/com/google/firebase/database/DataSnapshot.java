// Stands in for Firebase Realtime Database (not served on Maven Central): a value of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value under the key; its value is null where there is no such key. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    /** The value as the given type; null where there is no such key. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}

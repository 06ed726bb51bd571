package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot: one node of the local JSON tree.
 * getValue(Class) makes an instance with the no-argument constructor and fills its public
 * fields (boolean, int, long, double, String) from the node's keys of the same names; other
 * fields and absent keys keep their defaults.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject node = (JSONObject) value;
        try {
            T result = valueType.getConstructor().newInstance();
            for (Field field : valueType.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !node.has(field.getName())) {
                    continue;
                }
                String name = field.getName();
                Class<?> type = field.getType();
                if (type == boolean.class) {
                    field.setBoolean(result, node.optBoolean(name));
                } else if (type == int.class) {
                    field.setInt(result, node.optInt(name));
                } else if (type == long.class) {
                    field.setLong(result, node.optLong(name));
                } else if (type == double.class) {
                    field.setDouble(result, node.optDouble(name));
                } else if (type == String.class) {
                    field.set(result, node.isNull(name) ? null : node.optString(name));
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot fill " + valueType.getName(), e);
        }
    }
}

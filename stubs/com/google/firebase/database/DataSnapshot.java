// Stand-in for com.google.firebase:firebase-database (see FirebaseDatabase): a node's value as read.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** The last part of the path, or null at the root. */
    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The leaf value, or for a node a map of its children. */
    public Object getValue() {
        return value;
    }

    /**
     * A leaf as the given type, or a node as a new object of it (no-arg constructor) with each
     * child set through its setter or public field of that name; unknown children are ignored.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            return valueType.cast(value);
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                set(object, (String) child.getKey(), child.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert " + ref.path + " to " + valueType.getName(), e);
        }
    }

    private static void set(Object object, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                method.invoke(object, value);
                return;
            }
        }
        try {
            object.getClass().getField(name).set(object, value);
        } catch (NoSuchFieldException unknown) {
            // no such property: Firebase skips it too
        }
    }
}

/*
 * Stand-in for the Firebase Realtime Database client (not served here): an unchanging copy of
 * one node of the in-memory tree.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        List<String> names = FirebaseDatabase.split(path);
        return new DataSnapshot(names.get(names.size() - 1), FirebaseDatabase.valueAt(value, names));
    }

    /** The children in key order; a leaf or an empty node has none. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Keys come in plain string order from the TreeMap, so "10" precedes "9"; the real client
        // puts integer-like keys first, in numeric order.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The node as the given type: a leaf as itself, a node as a bean filled through its setters. */
    public <T> T getValue(Class<T> valueType) {
        return convert(value, valueType);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object node, Class<T> type) {
        if (node == null) {
            return null;
        }
        if (type.isInstance(node)) {
            return (T) node;
        }
        // A Long leaf read for an int or Integer setter fails here with IllegalStateException; the
        // real mapper converts between number types and throws DatabaseException on a true
        // mismatch.
        if (!(node instanceof Map) || type == String.class) {
            throw new IllegalStateException("cannot make a " + type.getName() + " from " + node);
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Method method : type.getMethods()) {
                String property = FirebaseDatabase.property(method, "set");
                Class<?>[] parameters = method.getParameterTypes();
                if (property != null && parameters.length == 1) {
                    Object child = ((Map<?, ?>) node).get(property);
                    if (child != null) {
                        method.invoke(bean, convert(child, parameters[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + type.getName(), e);
        }
    }
}

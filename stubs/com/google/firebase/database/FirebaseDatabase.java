/*
 * Stand-in for the Firebase Realtime Database client and its server, which are not served here:
 * one in-memory JSON tree per process. Written for this app from its callers.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The tree holds maps (sorted by key) and leaves (strings, numbers, booleans). A write builds
 * new maps along its path and shares the rest, so a snapshot is a reference that never changes.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private Object root;
    private final List<Watch> watches = new ArrayList<>();
    private long lastPushTime;
    private int pushesThisTime;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> names = new ArrayList<>();
        // No check of characters here; the real client throws DatabaseException for a path with
        // '.', '#', '$', '[' or ']'.
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /** A new key that sorts after every key this database pushed before. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            pushesThisTime = 0;
        }
        // Decimal digits here, ordered by time and then a counter; real push keys use a
        // 64-character alphabet with random trailing characters.
        return String.format(Locale.US, "-%013d%06d", lastPushTime, pushesThisTime++);
    }

    static Object valueAt(Object node, List<String> path) {
        for (String name : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(name);
        }
        return node;
    }

    /** Writes the value (null deletes it) and tells every listener whose node it changed. */
    synchronized Task<Void> set(List<String> path, Object value) {
        Object before = root;
        root = with(root, path, 0, toTree(value));
        for (Watch watch : watches) {
            Object now = valueAt(root, watch.path);
            if (!Objects.equals(valueAt(before, watch.path), now)) {
                deliver(watch, now);
            }
        }
        return Tasks.forResult(null);
    }

    synchronized void watch(List<String> path, ValueEventListener listener) {
        Watch watch = new Watch(path, listener);
        watches.add(watch);
        deliver(watch, valueAt(root, path));
    }

    synchronized void read(List<String> path, ValueEventListener listener) {
        deliver(new Watch(path, listener), valueAt(root, path));
    }

    synchronized void unwatch(List<String> path, ValueEventListener listener) {
        for (Iterator<Watch> it = watches.iterator(); it.hasNext(); ) {
            Watch watch = it.next();
            if (watch.path.equals(path) && watch.listener == listener) {
                it.remove();
            }
        }
    }

    /** Like the real client, listeners hear of a change on the main thread, after the write. */
    private static void deliver(final Watch watch, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(
                watch.path.isEmpty() ? null : watch.path.get(watch.path.size() - 1), value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                watch.listener.onDataChange(snapshot);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        String name = path.get(depth);
        Object child = with(copy.get(name), path, depth + 1, value);
        if (child == null) {
            copy.remove(name);
        } else {
            copy.put(name, child);
        }
        return copy.isEmpty() ? null : Collections.unmodifiableSortedMap(copy);
    }

    /** Turns a value into tree form: a bean becomes a map of its getters (getTitle gives "title"). */
    static Object toTree(Object value) {
        // Numbers keep their own type here, so a stored Integer reads back as Integer; the real
        // client gives whole numbers back as Long and fractions as Double.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            // Only get-prefixed methods count here; the real mapper also reads public fields and
            // isX boolean getters, and it honours @Exclude.
            for (Method method : value.getClass().getMethods()) {
                String property = property(method, "get");
                if (property != null && method.getParameterTypes().length == 0
                        && method.getDeclaringClass() != Object.class) {
                    putIfPresent(map, property, toTree(method.invoke(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
        }
        return map.isEmpty() ? null : Collections.unmodifiableSortedMap(map);
    }

    private static void putIfPresent(Map<String, Object> map, String name, Object value) {
        if (value != null) {
            map.put(name, value);
        }
    }

    /** "getTitle" with prefix "get" gives "title"; a method that does not fit gives null. */
    static String property(Method method, String prefix) {
        String name = method.getName();
        if (!name.startsWith(prefix) || name.length() == prefix.length()) {
            return null;
        }
        String rest = name.substring(prefix.length());
        return rest.substring(0, 1).toLowerCase(Locale.US) + rest.substring(1);
    }

    private static final class Watch {
        final List<String> path;
        final ValueEventListener listener;

        Watch(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}

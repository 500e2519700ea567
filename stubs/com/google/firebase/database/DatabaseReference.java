/*
 * Stand-in for the Firebase Realtime Database client (not served here): a path into the in-memory
 * tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new unique key; keys pushed later sort later. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** The last name of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores a bean, string, number or boolean here; null removes the node. */
    public Task<Void> setValue(Object value) {
        // A Map or List has no getters beyond getClass, so toTree makes it null and this removes
        // the node; the real client stores its entries.
        return database.set(path, value);
    }

    /** The listener hears the current value at once, then again whenever it changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(path, listener);
        return listener;
    }

    /** The listener hears the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.read(path, listener);
    }

    /** The listener, added here before, hears no more changes. */
    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(path, listener);
    }
}

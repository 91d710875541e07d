// Stand-in for com.google.firebase:firebase-database (see FirebaseDatabase): a node's location.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference extends Query {

    private static final AtomicLong lastPush = new AtomicLong();

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null, null);
    }

    /** The node at the slash-separated path below this one; a key may not hold '.', '#', '$', '[' or ']'. */
    public DatabaseReference child(String pathString) {
        if (pathString.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid path: " + pathString, null);
        }
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A new child whose key sorts after every key pushed before it; nothing is written yet. */
    public DatabaseReference push() {
        long key = lastPush.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        return child(String.format("-%013d", key));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Replaces each given child of this node with its value (null removes it); others stay. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(child(entry.getKey()).path, entry.getValue());
        }
        TaskCompletionSource<Void> written = new TaskCompletionSource<>();
        written.setResult(null);
        return written.getTask();
    }
}

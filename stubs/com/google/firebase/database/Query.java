// Stand-in for com.google.firebase:firebase-database (see FirebaseDatabase): a read of one node's
// children, optionally ordered by a child's value and kept to a range of that value.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseDatabase database;
    final String path;
    private final String orderBy, start, end;

    Query(FirebaseDatabase database, String path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Answers once, on the main thread, with this query's current value. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = snapshot();
        post(() -> listener.onDataChange(snapshot));
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        database.listeners.add(listener);
        final DataSnapshot snapshot = snapshot();
        // Delivers the current value once only; later writes never call it again, unlike Firebase,
        // which calls onDataChange on every change.
        post(() -> {
            if (database.listeners.contains(listener)) {
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    /** Hands over the current children in order, each with the key of the child before it. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        database.listeners.add(listener);
        final List<DataSnapshot> children = children();
        // Only onChildAdded for the children present now; later additions, changes, removals and
        // moves send nothing, unlike Firebase.
        post(() -> {
            String previous = null;
            for (DataSnapshot child : children) {
                if (!database.listeners.contains(listener)) {
                    return;
                }
                listener.onChildAdded(child, previous);
                previous = child.getKey();
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.listeners.remove(listener);
    }

    private static void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    private DataSnapshot snapshot() {
        if (orderBy == null && start == null && end == null) {
            return new DataSnapshot(getRef(), database.read(path));
        }
        Map<String, Object> value = new LinkedHashMap<>();
        for (DataSnapshot child : children()) {
            value.put(child.getKey(), child.getValue());
        }
        return new DataSnapshot(getRef(), value);
    }

    /** Children in key order, or by the ordering child's value (missing values first, ties in key order). */
    private List<DataSnapshot> children() {
        List<DataSnapshot> children = new ArrayList<>();
        Object node = database.read(path);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                DataSnapshot child = new DataSnapshot(getRef().child((String) entry.getKey()), entry.getValue());
                String value = orderValue(child);
                if (start == null && end == null
                        || value != null && (start == null || value.compareTo(start) >= 0)
                        && (end == null || value.compareTo(end) <= 0)) {
                    children.add(child);
                }
            }
        }
        children.sort(Comparator.comparing(this::orderValue, Comparator.nullsFirst(Comparator.<String>naturalOrder())));
        return children;
    }

    private String orderValue(DataSnapshot child) {
        if (orderBy == null) {
            return child.getKey();
        }
        Object value = child.getValue();
        // Every value is compared as its string form, so 10 sorts before 9 and numbers mix with
        // strings, unlike Firebase, which orders numbers numerically before strings.
        return value instanceof Map ? Objects.toString(((Map<?, ?>) value).get(orderBy), null) : null;
    }
}

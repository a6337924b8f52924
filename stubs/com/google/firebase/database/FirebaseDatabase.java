// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): one in-memory tree of values per process.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** The written values by slash-separated path. */
    final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    /** The value listeners by the path they listen on. */
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    /** The database's own thread: listener registration and events run on it, in order. */
    private final ExecutorService runLoop = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FirebaseDatabaseWorker");
        thread.setDaemon(true);
        return thread;
    });

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Runs the task on the database's thread. */
    public void schedule(Runnable task) {
        runLoop.execute(task);
    }

    /** The value at the path: the value written there, or the map of the values written below it, or null. */
    Object valueAt(String path) {
        Object value = values.get(path);
        if (value != null) return value;
        String prefix = path.isEmpty() ? "" : path + "/";
        Map<String, Object> children = new HashMap<>();
        for (String key : values.keySet()) {
            if (!key.startsWith(prefix) || key.equals(path)) continue;
            String name = key.substring(prefix.length()).split("/", 2)[0];
            if (!children.containsKey(name)) children.put(name, valueAt(prefix + name));
        }
        return children.isEmpty() ? null : children;
    }

    void addListener(DatabaseReference ref, ValueEventListener listener) {
        synchronized (listeners) {
            List<ValueEventListener> list = listeners.get(ref.getPath());
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(ref.getPath(), list);
            }
            list.add(listener);
        }
        // A new listener gets the current value first.
        schedule(() -> listener.onDataChange(snapshotOf(ref)));
    }

    void removeListener(DatabaseReference ref, ValueEventListener listener) {
        synchronized (listeners) {
            List<ValueEventListener> list = listeners.get(ref.getPath());
            if (list != null) list.remove(listener);
        }
    }

    /** Tells the listeners on the changed path, on the paths above it and on the paths below it. */
    void changed(String path) {
        List<ValueEventListener> toCall = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        synchronized (listeners) {
            for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
                String at = entry.getKey();
                boolean related = at.equals(path) || at.isEmpty() || path.isEmpty()
                        || path.startsWith(at + "/") || at.startsWith(path + "/");
                if (!related) continue;
                for (ValueEventListener listener : entry.getValue()) {
                    toCall.add(listener);
                    paths.add(at);
                }
            }
        }
        for (int i = 0; i < toCall.size(); i++) {
            ValueEventListener listener = toCall.get(i);
            DatabaseReference ref = new DatabaseReference(this, paths.get(i));
            schedule(() -> listener.onDataChange(snapshotOf(ref)));
        }
    }

    private DataSnapshot snapshotOf(DatabaseReference ref) {
        return new DataSnapshot(ref, new IndexedNode(new Node(valueAt(ref.getPath()))));
    }
}

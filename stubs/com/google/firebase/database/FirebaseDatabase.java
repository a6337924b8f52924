// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): one in-memory tree of values per process.
package com.google.firebase.database;

import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** The written values by slash-separated path. */
    final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}

// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): the value read at a path.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;

public final class DataSnapshot {
    private final DatabaseReference ref;
    private final IndexedNode indexedNode;

    public DataSnapshot(DatabaseReference ref, IndexedNode indexedNode) {
        this.ref = ref;
        this.indexedNode = indexedNode;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public IndexedNode getIndexedNode() {
        return indexedNode;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return indexedNode.getNode().getValue() != null;
    }

    /**
     * Returns the written object unconverted; the library returns maps, lists, strings, numbers or
     * booleans.
     */
    public Object getValue() {
        return indexedNode.getNode().getValue();
    }
}

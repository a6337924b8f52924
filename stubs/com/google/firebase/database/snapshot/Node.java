// Stand-in for Firebase Realtime Database internals (com.google.firebase.database.snapshot): the value held at a path.
package com.google.firebase.database.snapshot;

public final class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}

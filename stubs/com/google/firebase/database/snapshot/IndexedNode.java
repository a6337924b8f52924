// Stand-in for Firebase Realtime Database internals (com.google.firebase.database.snapshot): a node with its index.
package com.google.firebase.database.snapshot;

public final class IndexedNode {
    private final Node node;

    public IndexedNode(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}

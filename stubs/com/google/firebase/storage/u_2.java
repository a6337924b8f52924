// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): a callback raised with an item and its target (minified name).
package com.google.firebase.storage;

public interface u_2<T> {
    void a(T item, w_2 target);
}

// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): the storage instance of an app and bucket (minified name).
package com.google.firebase.storage;

import android.net.Uri;

public final class c_2 {
    private c_2() {
    }

    public static FirebaseStorage a(Object app, Uri bucketUri) {
        return FirebaseStorage.forBucket(bucketUri == null ? null : bucketUri.getAuthority());
    }
}

// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): a reference by URI (minified name; a is the URI,
// b the storage).
package com.google.firebase.storage;

import android.net.Uri;

public class h_2 extends StorageReference {
    public final Uri a;
    public final FirebaseStorage b;

    public h_2(Uri uri, FirebaseStorage storage) {
        super(storage, uri.toString().replaceAll("/+$", ""));
        a = uri;
        b = storage;
    }
}

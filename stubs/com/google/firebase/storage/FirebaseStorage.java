// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): an in-process store of uploaded bytes by gs:// path.
package com.google.firebase.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage(null);
    private static final Map<String, FirebaseStorage> BY_BUCKET = new ConcurrentHashMap<>();
    static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The bucket name, or null for the default bucket (minified name). */
    public final String d;

    FirebaseStorage(String bucket) {
        d = bucket;
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    static FirebaseStorage forBucket(String bucket) {
        return bucket == null ? INSTANCE : BY_BUCKET.computeIfAbsent(bucket, FirebaseStorage::new);
    }

    public StorageReference getReferenceFromUrl(String url) {
        if (url == null || !url.startsWith("gs://")) throw new IllegalArgumentException("The storage Uri could not be parsed.");
        return new StorageReference(this, url.replaceAll("/+$", ""));
    }

    /** The bytes stored at a gs:// path, or null. */
    public byte[] getBytes(String url) {
        return objects.get(url);
    }
}

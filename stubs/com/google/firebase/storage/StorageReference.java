// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): a path in the in-process store.
package com.google.firebase.storage;

import android.net.Uri;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path + "/" + name.replaceAll("^/+", ""));
    }

    /** Copies the local file's bytes into the store. */
    public Task<Void> putFile(Uri uri) {
        try {
            // The copy runs at once and returns a finished task; Firebase uploads in the
            // background and returns an UploadTask.
            FirebaseStorage.objects.put(path, Files.readAllBytes(new File(uri.getPath()).toPath()));
            Log.i("FirebaseStorage", "stored " + path);
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e instanceof IOException ? e : new IOException(e));
        }
    }
}

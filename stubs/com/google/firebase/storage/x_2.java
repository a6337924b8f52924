// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): an upload of a local file into the in-process
// store (minified name): j() runs it, a() then tells the listeners.
package com.google.firebase.storage;

import android.net.Uri;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class x_2 extends q_2 {
    private final h_2 ref;
    private final Uri file;
    private volatile Exception error;

    public x_2(h_2 ref, Uri file) {
        this.ref = ref;
        this.file = file;
    }

    public void j() {
        if (!f(4)) return;
        try {
            FirebaseStorage.objects.put(ref.path, Files.readAllBytes(new File(file.getPath()).toPath()));
            f(128);
        } catch (IOException | RuntimeException e) {
            error = e;
            f(64);
        }
    }

    @Override Object result() { return ref.path; }
    @Override Exception error() { return error; }
}

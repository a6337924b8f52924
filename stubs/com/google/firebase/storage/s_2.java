// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): the executor uploads run on (minified name).
package com.google.firebase.storage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class s_2 {
    public static final Executor c = Executors.newSingleThreadExecutor();

    private s_2() {
    }
}

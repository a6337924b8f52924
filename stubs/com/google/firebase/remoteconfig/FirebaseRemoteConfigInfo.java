// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): when the config was last fetched.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    long getFetchTimeMillis();
}

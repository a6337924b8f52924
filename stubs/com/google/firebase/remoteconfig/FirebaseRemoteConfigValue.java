// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    int VALUE_SOURCE_STATIC = 0;
    int VALUE_SOURCE_DEFAULT = 1;

    String asString();
    boolean asBoolean();
    long asLong();
    double asDouble();
    int getSource();
}

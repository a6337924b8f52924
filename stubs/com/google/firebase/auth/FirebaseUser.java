// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): a signed-in user.
package com.google.firebase.auth;

/**
 * Final with fixed fields, unlike the library's abstract class.
 */
public final class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() { return uid; }
    public boolean isAnonymous() { return anonymous; }
    @Override public String toString() { return "FirebaseUser(" + uid + (anonymous ? ", anonymous)" : ")"); }
}

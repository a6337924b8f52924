// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the messaging instance under its minified name;
// h() answers the token, made once per install (a random id).
package com.google.firebase.messaging;

import java.util.UUID;

public class p_2 {
    private String token;

    public synchronized String h() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "") + ":stand-in";
        return token;
    }

    synchronized void dropToken() {
        token = null;
    }
}

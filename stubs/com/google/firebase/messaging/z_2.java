// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the service starter under another build's minified name.
package com.google.firebase.messaging;

public class z_2 extends x_2 {
    public static x_2 f() {
        return x_2.f();
    }
}

// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): the target a u_2 callback is raised on (minified name).
package com.google.firebase.storage;

public interface w_2 {
}

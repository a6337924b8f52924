// Stand-in for Firebase Components' ComponentRegistrar (com.google.firebase:firebase-components): a library's list of components.
package com.google.firebase.components;

import ck.c_2;

import java.util.List;

public interface ComponentRegistrar {
    List<c_2<?>> getComponents();
}

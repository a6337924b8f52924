/*
 * Exposes the app's custom push permission name as a nested string constant.
 */
package com.brilabex.garvivo.android;

public final class Manifest {
    public static final class permission {
        public static final String PUSH="com.brilabex.garvivo.android.permission.PUSH";
    }
}

/*
 * Base class whose final toString returns null for every subclass.
 */
package com.brilabex.garvivo.android.utils;

public class BaseObject {
    @Override
    public final String toString() {
        return null;
    }
}

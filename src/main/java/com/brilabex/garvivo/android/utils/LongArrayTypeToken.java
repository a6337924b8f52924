/*
 * Provides the type of a long array, so Gson can convert it.
 */
package com.brilabex.garvivo.android.utils;

import com.google.gson.reflect.TypeToken;

class LongArrayTypeToken extends TypeToken<long[]> {
    public LongArrayTypeToken() {
    }
}

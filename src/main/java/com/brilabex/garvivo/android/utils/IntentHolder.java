/*
 * Holds one Intent in a final field.
 */
package com.brilabex.garvivo.android.utils;

import android.content.Intent;

public final class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}

/*
 * Shared singleton with a mutable Context slot that stays null until a caller assigns it.
 */
package app.visibility;

import android.content.Context;

// Singleton holding a context
public final class ContextHolder {

    public Context context;

    public static final ContextHolder instance = new ContextHolder();
}

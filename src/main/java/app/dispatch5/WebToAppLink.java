/*
 * Holds at most one pending web-to-app link in static fields and mirrors it into the session's
 * preferences. store accepts a link only when more than 300 seconds have passed since the last
 * accepted one and saves that time in seconds. finish marks a pending link handled and then calls
 * clear. clear wipes the fields, clears the stored token and email and sets WEB_TO_APP_FINISH. The
 * remaining methods are aliases.
 */
package app.dispatch5;

import android.content.SharedPreferences;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.utils.UserPreferences;

import prefs.PreferenceWriter;

public abstract class WebToAppLink {
    public static final UserPreferences bridge = App.instance.userSession;
    public static boolean handled;
    public static String pendingAction;
    public static String pendingPayload;

    /**
     * clear also resets handled to false, so after finish isPending is false because both fields
     * are null, not because of the flag.
     */
    public static final void clear() {
        pendingAction = null;
        pendingPayload = null;
        handled = false;
        UserPreferences appState = bridge;
        if (appState != null) {
            appState.setWebToAppToken((String) null);
        }
        if (appState != null) {
            appState.setWebToAppEmail((String) null);
        }
        if (appState != null) {
            PreferenceWriter.putBoolean(appState.getPrefs(), "WEB_TO_APP_FINISH", true);
        }
    }

    public static final void finish() {
        if (isPending()) {
            handled = true;
            clear();
        }

    }

    public static final boolean isPending() {
        // A link is pending only when both an action and a payload are stored and it has not yet
        // been handled.
        return pendingAction != null && pendingPayload != null && !handled;
    }

    // Other names the callers use
    public static final void reset() {
        clear();
    }

    public static final void tryFinish() {
        finish();
    }

    public static final boolean isReady() {
        return isPending();
    }

    public static final boolean isActive() {
        return isPending();
    }

    public static final boolean hasToken() {
        return pendingAction != null;
    }

    public static final void storeLink(String action, String payload) {
        store(action, payload);
    }

    public static final void store(String action, String payload) {
        UserPreferences appState = bridge;
        if (appState != null) {
            SharedPreferences prefs = appState.getPrefs();
            // Example: last stored time 1000 s; at 1301 s the difference is 301, which exceeds
            // 300, so the link is taken; at 1300 s it is dropped. A missing key reads as 0.
            long currentTimeMillis = System.currentTimeMillis();
            long millisPerSecond = 1000;
            // A new link is taken at most once every 300 seconds
            if (currentTimeMillis / millisPerSecond - prefs.getLong("last_web_to_app_time", 0L) > 300L) {
                prefs.edit().putLong("last_web_to_app_time", System.currentTimeMillis() / millisPerSecond).apply();
                pendingAction = action;
                pendingPayload = payload;
                // The payload is stored as the email and the action as the token.
                appState.setWebToAppEmail(payload);
                appState.setWebToAppToken(pendingAction);
            }
        }

    }
}

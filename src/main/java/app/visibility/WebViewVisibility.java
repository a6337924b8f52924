/*
 * Specializes the activity monitor for ad web views. Each reported app visibility change is sent
 * as setState "foregrounded" or "backgrounded", with the session id, to the bridge of every
 * registered session whose web view still exists. A view with window focus in any registered view
 * session keeps the app counted as visible after an activity stops.
 */
package app.visibility;

import android.view.View;
import android.webkit.WebView;

import app.session.AdSession;

import app.web.WebAdSession;

import java.util.Collections;
import java.util.Iterator;

// Notifies about visibility changes of webviews
public final class WebViewVisibility extends ActivityVisibilityMonitor {

    public static final WebViewVisibility instance;

    @Override
    public final void onAppVisibilityChanged(boolean newValue) {
        String state;
        if (newValue) {
            state = "foregrounded";
        } else {
            state = "backgrounded";
        }
        for (Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.instance.sessions).iterator(); iterator.hasNext();) {
            AdSession adSession = (AdSession) iterator.next();
            WebAdSession session = adSession.webSession;
            // Skips sessions whose weakly held web view has been collected.
            if (session.webViewRef.get() != null) {
                WebView webView = session.getWebView();
                JsBridge.instance.callBridge(webView, "setState", state, session.sessionId);
            }
        }
    }

    @Override
    public final boolean isAnyViewFocused() {
        // Returns true at the first session view with window focus; an empty registry gives false.
        for (Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.instance.viewSessions).iterator(); iterator.hasNext();) {
            AdSession adSession = (AdSession) iterator.next();
            View view = adSession.viewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    static {
        instance = new WebViewVisibility();
    }
}

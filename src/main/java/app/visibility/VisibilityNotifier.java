/*
 * Receives visibility changes and acts on each hidden-to-visible transition. It records the time
 * and, when hasSessions is set, copies that time into the web session of every registered view
 * session. The singleton is built with a fresh Clock and its own ActivityVisibilityMonitor.
 */
package app.visibility;

import app.session.AdSession;

import app.web.WebAdSession;

import app.time.Clock;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

// Notifies sdk of app visibility changes
public final class VisibilityNotifier implements VisibilityListener {

    public boolean visible;
    public Date lastChange;
    public boolean hasSessions;
    public ActivityVisibilityMonitor monitor;
    public Clock clock;

    public static final VisibilityNotifier instance;

    @Override
    public final void onVisibilityChanged(boolean newVal) {
        if (!visible && newVal) {
            Date now = new Date();
            // The new time must be strictly later, so a backward clock step or a same-millisecond
            // repeat leaves lastChange and the sessions untouched.
            if (lastChange == null || now.after(lastChange)) {
                lastChange = now;
                if (hasSessions) {
                    for (Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.instance.viewSessions).iterator(); iterator.hasNext();) {
                        AdSession adSession = (AdSession) iterator.next();
                        WebAdSession session = adSession.webSession;
                        // Each session gets its own clone, so changing one Date affects neither
                        // lastChange nor the other sessions.
                        session.setLastChange(lastChange != null ? (Date) lastChange.clone() : null);
                    }
                }
            }
        }
        // Updated on every call, including visible-to-hidden changes that record no time.
        visible = newVal;
    }

    static {
        VisibilityNotifier visibilityNotifier = new VisibilityNotifier();
        ActivityVisibilityMonitor monitor = new ActivityVisibilityMonitor();
        visibilityNotifier.clock = new Clock();
        visibilityNotifier.monitor = monitor;
        instance = visibilityNotifier;
    }
}

/*
 * Lazily created singleton that starts the viewability tracker when the app becomes visible and
 * stops its periodic check when the app is hidden. When hidden, it removes the pending
 * checkRunnable from the tracker's handler and clears the handler field.
 */
package app.visibility;

import android.os.Handler;

import app.volume.EventSink;
import app.volume.SessionTracker;
import app.volume.VisibilityCallback;
import app.volume.VolumeObserver;

import app.viewability.ViewabilityTracker;

// Manages ad sessions (activate, cleanup tasks, creation)
public class SessionManager implements VisibilityListener, VisibilityCallback {
    public VolumeObserver timer;
    public float ratio =  0f;
    public SessionRegistry registry;

    public final SessionTracker sessionTracker;
    public final EventSink eventSink;

    public static SessionManager instance;

    public SessionManager(SessionTracker _sessionTracker, EventSink _eventSink) {
        sessionTracker = _sessionTracker;
        eventSink = _eventSink;
    }

    /**
     * Builds the instance with a new tracker and sink on the first call and returns that same
     * instance afterwards.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            EventSink eventSink = new EventSink();
            SessionTracker sessionTracker = new SessionTracker();
            instance = new SessionManager(sessionTracker, eventSink);
        }
        return instance;
    }

    @Override
    public final void onVisibilityChanged(boolean newVal) {
        if (newVal) {
            ViewabilityTracker.start();
        } else {
            // Nothing is done when no handler is set, so repeated hidden calls do nothing.
            if (ViewabilityTracker.handler != null) {
                Handler handler = ViewabilityTracker.handler;
                if (handler != null) {
                    // Removing the pending runnable stops any scheduled check before the handler
                    // reference is dropped.
                    handler.removeCallbacks(ViewabilityTracker.checkRunnable);
                }
                ViewabilityTracker.handler = null;
            }
        }
    }
}

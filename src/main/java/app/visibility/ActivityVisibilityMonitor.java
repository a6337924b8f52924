/*
 * Tracks whether the app is visible from activity lifecycle callbacks. A start marks it visible. A
 * stop re-checks the process importance and the overridable focus hook before it can mark the app
 * hidden. Each change of the visible flag goes first to the onAppVisibilityChanged hook and then
 * to the optional listener, but only while notifyEnabled is set; otherwise the flag still changes
 * silently.
 */
package app.visibility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

// Provides methods for notifying about visibility status
public class ActivityVisibilityMonitor
        implements Application.ActivityLifecycleCallbacks {

    /**
     * When false, visible is still updated but neither the hook nor the listener is called.
     */
    public boolean notifyEnabled;
    public boolean visible;
    public VisibilityListener listener;

    /**
     * Hook for subclasses that runs before the listener on each reported change.
     */
    public void onAppVisibilityChanged(boolean visible) {}

    /**
     * The default returns false; a subclass can return true to keep the app counted as visible
     * after a stop.
     */
    public boolean isAnyViewFocused() {
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the first start after a hidden state reports; later starts while visible do
        // nothing.
        if (!visible) {
            visible = true;
            if (notifyEnabled) {
                onAppVisibilityChanged(true);
                VisibilityListener listener = this.listener;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo =
                new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);

        // The app stays visible if the process still has foreground importance or a subclass
        // reports a focused view.
        boolean intVal = (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == runningAppProcessInfo.importance) || isAnyViewFocused();

        if (visible != intVal) {
            visible = intVal;
            if (notifyEnabled) {
                this.onAppVisibilityChanged(intVal);
                VisibilityListener listener = this.listener;
                if (listener != null) {
                    listener.onVisibilityChanged(visible);
                }
            }
        }
    }
}

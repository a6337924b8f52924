/*
 * Callback that receives the app's new visible state on each reported change.
 */
package app.visibility;

public abstract interface VisibilityListener
{
    public abstract void onVisibilityChanged(boolean visible);
}

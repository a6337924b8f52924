/*
 * Abstract callback set for open, message, visibility and progress events; subclasses implement
 * all four.
 */
package app.events;

public abstract class ChangeListener{

    public abstract void onOpen();

    public abstract void onMessage(LatLng2 message);

    public abstract void onVisibilityChanged(boolean isVisible);

    public abstract void onProgress(double progress);

}

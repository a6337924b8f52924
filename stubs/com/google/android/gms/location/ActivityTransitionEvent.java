// Stand-in for Google Play services location (com.google.android.gms:play-services-location): one detected activity change.
package com.google.android.gms.location;

/**
 * Not Parcelable here, unlike the real class; ActivityTransitionResult writes its fields itself.
 */
public final class ActivityTransitionEvent {
    private final int activityType;
    private final int transitionType;
    private final long elapsedRealTimeNanos;

    public ActivityTransitionEvent(int activityType, int transitionType, long elapsedRealTimeNanos) {
        this.activityType = activityType;
        this.transitionType = transitionType;
        this.elapsedRealTimeNanos = elapsedRealTimeNanos;
    }

    public int getActivityType() { return activityType; }
    public int getTransitionType() { return transitionType; }
    public long getElapsedRealTimeNanos() { return elapsedRealTimeNanos; }
}

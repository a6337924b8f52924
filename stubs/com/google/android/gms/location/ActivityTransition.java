// Stand-in for Google Play services location (com.google.android.gms:play-services-location): an activity type and enter/exit (a, b are the minified fields).
package com.google.android.gms.location;

public final class ActivityTransition {
    public static final int ACTIVITY_TRANSITION_ENTER = 0;
    public static final int ACTIVITY_TRANSITION_EXIT = 1;

    public final int a;
    public final int b;

    public ActivityTransition(int activityType, int transitionType) {
        a = activityType;
        b = transitionType;
    }
}

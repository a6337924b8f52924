// Stand-in for Google Play services location (com.google.android.gms:play-services-location): activity type codes.
package com.google.android.gms.location;

public final class DetectedActivity {
    public static final int IN_VEHICLE = 0;
    public static final int ON_BICYCLE = 1;
    public static final int ON_FOOT = 2;
    public static final int STILL = 3;
    public static final int UNKNOWN = 4;
    public static final int TILTING = 5;
    public static final int WALKING = 7;
    public static final int RUNNING = 8;

    /**
     * Codes only; real instances also carry a confidence.
     */
    private DetectedActivity() {
    }
}

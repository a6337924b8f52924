// Stand-in for Google Play services location (com.google.android.gms:play-services-location): how often locations are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    /** Older field names: a_4 priority, b_4 interval, c fastest interval, d whether c was set explicitly. */
    public int a_4 = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    public long b_4 = 3600000L;
    public long c = 600000L;
    public boolean d;

    public LocationRequest() {
    }

    LocationRequest(long intervalMillis, int priority) {
        this.b_4 = intervalMillis;
        this.a_4 = priority;
    }

    /** Checks an interval as the older setters did. */
    public static void C(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
    }

    public long getIntervalMillis() { return b_4; }
    public int getPriority() { return a_4; }

    public static final class Builder {
        private final long intervalMillis;
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

        public Builder(long intervalMillis) {
            if (intervalMillis < 0) throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            this.intervalMillis = intervalMillis;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis, priority);
        }
    }
}

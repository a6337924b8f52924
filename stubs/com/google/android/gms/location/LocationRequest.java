// Stand-in for Google Play services location (com.google.android.gms:play-services-location): how often locations are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    private final long intervalMillis;
    private final int priority;

    LocationRequest(long intervalMillis, int priority) {
        this.intervalMillis = intervalMillis;
        this.priority = priority;
    }

    public long getIntervalMillis() { return intervalMillis; }
    public int getPriority() { return priority; }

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

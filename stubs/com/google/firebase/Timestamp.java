// Stand-in for Firebase common (com.google.firebase:firebase-common): a point in time as seconds and nanoseconds.
package com.google.firebase;

public final class Timestamp implements Comparable<Timestamp> {
    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        if (nanoseconds < 0 || nanoseconds >= 1_000_000_000) throw new IllegalArgumentException("Timestamp nanoseconds out of range: " + nanoseconds);
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public long getSeconds() { return seconds; }
    public int getNanoseconds() { return nanoseconds; }

    @Override
    public int compareTo(Timestamp o) {
        return seconds != o.seconds ? Long.compare(seconds, o.seconds) : Integer.compare(nanoseconds, o.nanoseconds);
    }

    @Override public boolean equals(Object o) { return o instanceof Timestamp && compareTo((Timestamp) o) == 0; }
    @Override public int hashCode() { return Long.hashCode(seconds) * 31 + nanoseconds; }
    @Override public String toString() { return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")"; }
}

// Stand-in for Google Play services location (com.google.android.gms:play-services-location): the activity changes a broadcast carries.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityTransitionResult implements Parcelable {
    public static final Parcelable.Creator<ActivityTransitionResult> CREATOR = new Parcelable.Creator<ActivityTransitionResult>() {
        @Override public ActivityTransitionResult createFromParcel(Parcel p) {
            int n = p.readInt();
            List<ActivityTransitionEvent> events = new ArrayList<>();
            for (int i = 0; i < n; i++) events.add(new ActivityTransitionEvent(p.readInt(), p.readInt(), p.readLong()));
            return new ActivityTransitionResult(events);
        }
        @Override public ActivityTransitionResult[] newArray(int size) { return new ActivityTransitionResult[size]; }
    };

    private final List<ActivityTransitionEvent> events;

    public ActivityTransitionResult(List<ActivityTransitionEvent> events) {
        this.events = Collections.unmodifiableList(new ArrayList<>(events));
    }

    public List<ActivityTransitionEvent> getTransitionEvents() {
        return events;
    }

    @Override public int describeContents() { return 0; }
    /**
     * The layout here is a count, then type, transition and nanos per event, not the
     * SafeParcelable layout of the real class, so the two cannot read each other's parcels.
     */
    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeInt(events.size());
        for (ActivityTransitionEvent e : events) {
            p.writeInt(e.getActivityType());
            p.writeInt(e.getTransitionType());
            p.writeLong(e.getElapsedRealTimeNanos());
        }
    }
}

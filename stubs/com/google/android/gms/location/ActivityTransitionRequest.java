// Stand-in for Google Play services location (com.google.android.gms:play-services-location): the transitions an activity-recognition request asks for.
package com.google.android.gms.location;

import java.util.List;

public final class ActivityTransitionRequest {
    public final List<ActivityTransition> transitions;

    public ActivityTransitionRequest(List<ActivityTransition> transitions) {
        this.transitions = transitions;
    }
}

// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): tells whether a request was cancelled.
package com.google.android.gms.tasks;

public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();
}

/*
 * Abstract contract for starting and stopping location tracking, with one public update stream
 * created for each instance.
 */
package com.brilabex.garvivo.android.location;

import helpers.MessageBuilder;

import streams.UpdateStream;

public abstract class LocationTracker {
    public final UpdateStream subject = MessageBuilder.create("create(...)");

    public abstract void startTracking(long period);

    public abstract void stopTracking(long flags);
}

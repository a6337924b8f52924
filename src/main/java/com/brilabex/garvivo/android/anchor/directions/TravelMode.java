/*
 * Enumerates the three travel modes, each carrying the lowercase string that getMode returns.
 */
package com.brilabex.garvivo.android.anchor.directions;

public enum TravelMode {
    DRIVING("driving"),
    WALKING("walking"),
    BICYCLING("bicycling");

    private final String mode;

    TravelMode(String mode) {
        this.mode = mode;
    }

    public final String getMode() {
        return mode;
    }
}

// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a styled stretch of a line.
package com.google.android.gms.maps.model;

public final class StyleSpan {
    public final StrokeStyle style;
    public final double segments;

    public StyleSpan(StrokeStyle style, double segments) {
        this.style = style;
        this.segments = segments;
    }
}

/*
 * A marker view for the map that inflates its own layout and shows the given name in its city
 * text.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilabex.garvivo.android.R;

public class MapFlightMarker extends RelativeLayout {

    public MapFlightMarker(Context context, String name) {
        super(context);
        // The layout is attached to this marker, so findViewById below searches the marker's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_flight_marker, this, true);
        TextView textViewCity = findViewById(R.id.textView_city);
        textViewCity.setText(name);
    }

}

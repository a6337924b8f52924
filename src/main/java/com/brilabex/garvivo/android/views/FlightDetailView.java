/*
 * Shows one flight's details in an inflated card. setFlight fills the card from a Flight and
 * attaches the check-out button's click handler. While the current time lies between departure and
 * arrival, a progress bar is shown: three weighted views split the width according to the flight's
 * progress, and the elapsed and remaining times are displayed. At any other time the bar is
 * hidden. The check-out listener is only stored here, in a public field.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.c_2;

import checkout.OnCheckOutListener;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Flight;

public class FlightDetailView extends RelativeLayout {

    public OnCheckOutListener checkOutListener;
    public Flight flight;

    public FlightDetailView(Context context) {
        super(context);
        init();
    }

    public FlightDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        // The layout is inflated into this view itself, so every findViewById below searches the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_flightdetail, this, true);
        // The padding is 10 dp turned into pixels. At density 2.0 it is 20 px on every side.
        int padding = (int) (getContext().getResources().getDisplayMetrics().density * 10);
        this.setPadding(padding, padding, padding, padding);
    }

    public Flight getFlight() {
        return flight;
    }

    public void setFlight(Flight flight) {
        this.flight = flight;

        // Departure and arrival are compared with the current time in epoch seconds. INVISIBLE
        // hides the bar but keeps its space, so the card keeps the same height before, during and
        // after the flight.
        if (flight.getDeparture() > System.currentTimeMillis() / 1000 || flight.getArrival() < System.currentTimeMillis() / 1000) {
            findViewById(R.id.frame_progress).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.frame_progress).setVisibility(View.VISIBLE);
            TextView flDur = (TextView) findViewById(R.id.textView_time_elapsed);
            Long[] elapsed = flight.getElapsed();
            // Each time pair is passed as two separate format arguments, element 0 then element 1.
            flDur.setText(getContext().getString(R.string.flight_time_format, elapsed[0], elapsed[1]));
            TextView flTime = (TextView) findViewById(R.id.textView_time_remaining);
            Long[] remaining = flight.getRemaining();
            flTime.setText(getContext().getString(R.string.flight_time_format, remaining[0], remaining[1]));

            // The progress is rounded and used as layout weights. At progress 40, elapsed gets 41,
            // remaining gets 60 and the blank spacer gets 40. The +1 keeps the elapsed label's
            // weight above zero at progress 0.
            int progress = (int) Math.round(flight.getProgress());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flDur.getLayoutParams();
            params.weight = progress + 1;
            flDur.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) flTime.getLayoutParams();
            params.weight = 100 - progress;
            flTime.setLayoutParams(params);
            View blank = findViewById(R.id.view_weight);
            params = (LinearLayout.LayoutParams) blank.getLayoutParams();
            params.weight = progress;
            blank.setLayoutParams(params);
        }

        // The plane bitmap is decoded from resources again on every setFlight call.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_flight_plane);
        ((RoundedHttpImageView) findViewById(R.id.imageView_flight)).setImageBitmap(bitmap);

        ((TextView) findViewById(R.id.textView_flightNumber)).setText(flight.getNumber());
        ((TextView) findViewById(R.id.textView_origin)).setText(flight.getOrigin());
        ((TextView) findViewById(R.id.textView_destination)).setText(flight.getDest());
        // The place labels are always hidden in this view.
        findViewById(R.id.textView_originPlace).setVisibility(View.GONE);
        findViewById(R.id.textView_destinationPlace).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.textView_departure_city)).setText(flight.getOriginCity());
        ((TextView) findViewById(R.id.textView_departure_date)).setText(flight.getDepartureDate());
        ((TextView) findViewById(R.id.textView_departure_time)).setText(flight.getDepartureTime());

        ((TextView) findViewById(R.id.textView_arrival_city)).setText(flight.getDestCity());
        ((TextView) findViewById(R.id.textView_arrival_time)).setText(flight.getArrivalTime());

        Long[] flightTime = flight.getFlightTime();
        ((TextView) findViewById(R.id.textView_flight_time)).setText(getContext().getString(R.string.flight_time_format, flightTime[0], flightTime[1]));

        findViewById(R.id.button_checkOut).setOnClickListener(new c_2(this, 10));
    }

    public void setOnCheckOutListener(OnCheckOutListener checkOutListener) {
        this.checkOutListener = checkOutListener;
    }

}

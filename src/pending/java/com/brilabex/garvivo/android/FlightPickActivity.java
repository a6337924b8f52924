/*
 * Lets the user pick one of several flights that matched a search and check in to it. The flight
 * list arrives as JSON in an intent extra; the header shows the first flight and a list shows each
 * flight's departure. viewState moves between the list (0), the chosen flight's details (1) and a
 * success panel (2), and switchViewState is the only place that changes which panel is visible.
 * Check-in sends a request for the user id extra; on success the member's flights are updated, a
 * GroupMembersChanged event is posted, groups are refreshed, and "go to map" returns RESULT_OK to
 * the caller.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilabex.garvivo.android.views.RoundedHttpImageView;
import com.brilabex.garvivo.common.api.FlightCheckInRequest;
import com.brilabex.garvivo.common.api.FlightCheckInResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.model.Flight;

import app.family.client.core.analytics.AnalyticsTracker;
import app.family.client.core.service.EventCenter;
import app.family.client.core.service.EventType;
import app.family.client.core.service.FamilyRequestSender;

import java.util.List;

public class FlightPickActivity extends BaseActivity implements AdapterView.OnItemClickListener, FamilyRequestSender.Listener {

    public ListView flightList;
    public List<Flight> flights;
    public FlightAdapter flightAdapter;
    public Flight selectedFlight;
    public View successLayout;

    // 0 - just select
    // 1 - flight picked
    // 2 - success
    public int viewState = 0;

    @Override
    public void onRequestStarted() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flightpick);
        getSupportActionBar().p(true);

        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.img_flight_plane, getTheme());
        ((RoundedHttpImageView)findViewById(R.id.imageView_flight)).setImageBitmap(bd.getBitmap());

        flightList = findViewById(R.id.listView_flights);
        successLayout = findViewById(R.id.layout_success);

        setTitle(R.string.flight_select);
        Intent i = getIntent();
        // FlightSearchActivity only opens this screen with a non-empty flight list.
        flights = Flight.fromJson(i.getStringExtra("com.brilabex.garvivo.android.EXTRA_FLIGHTS"));

        flightAdapter = new FlightAdapter(this, R.layout.item_flight_entry, R.id.textView_flightDate, flights);
        flightList.setAdapter(flightAdapter);
        flightList.setOnItemClickListener(this);

        // An empty list throws here, so the header needs at least one flight.
        Flight firstFlight = flights.get(0);
        ((TextView)findViewById(R.id.textView_flightNumber)).setText(firstFlight.getNumber());
        ((TextView)findViewById(R.id.textView_origin)).setText(firstFlight.getOrigin());
        ((TextView)findViewById(R.id.textView_destination)).setText(firstFlight.getDest());
        ((TextView)findViewById(R.id.textView_originPlace)).setText(firstFlight.getOriginCity());
        ((TextView)findViewById(R.id.textView_destinationPlace)).setText(firstFlight.getDestCity());

        Animation flapAnimation = AnimationUtils.loadAnimation(this, R.anim.hostess_scarf_bottom);
        findViewById(R.id.imageView_scarfBottom).startAnimation(flapAnimation);
        Animation flapAnimation2 = AnimationUtils.loadAnimation(this, R.anim.hostess_scarf_top);
        findViewById(R.id.imageView_scarfTop).startAnimation(flapAnimation2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedFlight = flightAdapter.getItem(position);
        // The tapped flight must be stored before the switch, because state 1 reads selectedFlight
        // to fill the detail views.
        switchViewState(1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back from the details returns to the list; from the list or the success panel it leaves
        // the screen.
        if (viewState == 1)
            switchViewState(0);
        else
            super.onBackPressed();
    }

    /**
     * Hides the panel of the current state, then shows the new one; asking for the current state
     * does nothing. For example, going from 1 to 0 hides the detail layout and shows the list and
     * both city labels again.
     */
    public final void switchViewState(int newState){
        if (viewState == newState)
            return;

        // hide current state
        switch (viewState){
            case 0:
                flightList.setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.layout_flightDetail).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.layout_success).setVisibility(View.GONE);
                break;
        }

        viewState = newState;

        // show new state
        switch (newState){
            case 0:
                flightList.setVisibility(View.VISIBLE);
                findViewById(R.id.textView_originPlace).setVisibility(View.VISIBLE);
                findViewById(R.id.textView_destinationPlace).setVisibility(View.VISIBLE);
                break;
            case 1:
                findViewById(R.id.layout_flightDetail).setVisibility(View.VISIBLE);
                findViewById(R.id.textView_originPlace).setVisibility(View.GONE);
                findViewById(R.id.textView_destinationPlace).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.textView_departure_city)).setText(selectedFlight.getOriginCity());
                ((TextView)findViewById(R.id.textView_departure_time)).setText(selectedFlight.getDepartureTime());
                ((TextView)findViewById(R.id.textView_departure_date)).setText(selectedFlight.getDepartureDate());
                ((TextView)findViewById(R.id.textView_arrival_city)).setText(selectedFlight.getDestCity());
                ((TextView)findViewById(R.id.textView_arrival_time)).setText(selectedFlight.getArrivalTime());
                ((TextView)findViewById(R.id.textView_flight_time)).setText(getString(R.string.flight_time_format, selectedFlight.getFlightTime()));
                break;
            case 2:
                findViewById(R.id.layout_success).setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onButtonCheckIn(View v){
        setProgressDialog(true);

        FamilyRequestSender frs = new FamilyRequestSender(this, false);
        // Reached only from the detail panel, so selectedFlight is set; a missing user id extra is
        // sent as 0.
        frs.send(this, new FlightCheckInRequest(getStorage().getUserHash(), getGroupId(), getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_USERID", 0), selectedFlight.getNumber(), selectedFlight.getDeparture()));
    }

    public void onButtonGoToMap(View v){
        // FlightSearchActivity treats RESULT_OK as the signal to close itself too.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestFinished(RequestBase request, ResponseBase result) {
        setProgressDialog(false);

        if (result.Status == ResponseBase.ResponseStatus.SUCCESS) {
            AnalyticsTracker.logEvent(App.AnalyticsEvent.FlightCheckin.toString());

            // The success panel is shown before the member update, so the user sees it even while
            // the group data is being refreshed.
            switchViewState(2);

            // The member is looked up by the same user id extra the request used, and the
            // response's flights replace its flight data.
            getGroup().getMember(getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_USERID", 0))
                    .updateFlights(((FlightCheckInResponse)result).Flights);
            EventCenter.getInstance().post(EventType.GroupMembersChanged, getGroup().ID);

            getApp().groupsUpdater.update(false);
        }
        else
            showError(result.Error);
    }

    public static class FlightAdapter extends ArrayAdapter<Flight> {
        /**
         * -1 matches no row, so every row shows the normal icon unless this is set.
         */
        public int selectedPosition = -1;

        public static class FlightViewHolder {
            public TextView dateText;
            public TextView timeText;
            public ImageView checkedIcon;

            public FlightViewHolder(View v) {
                dateText = v.findViewById(R.id.textView_flightDate);
                timeText = v.findViewById(R.id.textView_flightTime);
                checkedIcon = v.findViewById(R.id.imageView_checkedFlight);
            }
        }


        public FlightAdapter(Context context, int resource, int textViewResourceId, List<Flight> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public Flight getItem(int position) {
            // With no items this returns null instead of asking the parent adapter, which would
            // fail for any position.
            if (getCount() == 0)
                return null;

            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FlightViewHolder holder;
            if (convertView == null){
                // The parent adapter inflates the row layout; the date and time it shows are
                // overwritten below.
                convertView = super.getView(position, convertView, parent);
                holder = new FlightViewHolder(convertView);
            }
            else {
                // Recycled rows carry the holder set as their tag below, so the views are not
                // searched for again.
                holder = (FlightViewHolder)convertView.getTag();
            }

            holder.dateText.setText(getItem(position).getDepartureDate());
            holder.timeText.setText(getItem(position).getDepartureTime());
            holder.checkedIcon.setImageResource((position == selectedPosition) ? R.drawable.btn_flight_checked : R.drawable.btn_flight_normal);

            convertView.setTag(holder);

            return convertView;
        }
    }
}

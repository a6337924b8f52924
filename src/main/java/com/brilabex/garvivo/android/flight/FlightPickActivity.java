/*
 * Lets the user pick one flight from the JSON list that FlightSearchActivity passes in, then
 * checks a member in on it through the API. The screen moves through three steps with showStep: 0
 * is the list, 1 is the chosen flight's details, and 2 is success. Each step hides the previous
 * step's views before showing its own. A successful check-in response replaces that member's
 * flights in the selected group, posts GroupMembersChanged, and hands the group to
 * GroupManager.updateGroup on the io scheduler. "Go to map" returns RESULT_OK, which
 * FlightSearchActivity forwards to its own caller.
 */
package com.brilabex.garvivo.android.flight;

import android.content.Context;
import android.graphics.Bitmap;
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

import androidx.fragment.app.p0_2;

import com.google.firebase.messaging.EventBus;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FlightCheckInRequest;
import com.brilabex.garvivo.android.data.api.FlightCheckInResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.views.RoundedHttpImageView;

import api.ApiClient;
import api.ApiResponseListener;

import app.dispatch5.GroupManager;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FlightPickActivity extends BaseActivity implements AdapterView.OnItemClickListener, ApiResponseListener
{
	public ListView flightList;
	public ArrayList<Flight> flights;
	public FlightAdapter adapter;

	/**
	 * Tracks the visible step: 0 is list, 1 is detail, 2 is success. showStep reads the old value
	 * to know which layout to hide.
	 */
	public int step = 0;
	/**
	 * Set only by onItemClick. onButtonCheckIn dereferences it, so a flight must have been tapped
	 * before check-in.
	 */
	public Flight selectedFlight;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flightpick);

		getSupportActionBar().n(true);

		// The cast assumes img_flight_plane resolves to a BitmapDrawable; any other drawable type
		// throws ClassCastException here.
		Bitmap planeBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_flight_plane, getTheme())).getBitmap();
		((RoundedHttpImageView) findViewById(R.id.imageView_flight)).setImageBitmap(planeBitmap);

		flightList = findViewById(R.id.listView_flights);
		setTitle(R.string.flight_select);

		// Decodes the JSON that FlightSearchActivity wrote with Flight.toJson. A null or empty
		// result closes the screen, which guarantees get(0) below has an element.
		flights = Flight.fromJson(getIntent().getStringExtra(FlightSearchActivity.EXTRA_FLIGHTS));

		if (flights == null || flights.isEmpty()) {
			finish();
			return;
		}

		adapter = new FlightAdapter(this, R.layout.item_flight_entry, R.id.textView_flightDate, flights);

		flightList.setAdapter(adapter);
		flightList.setOnItemClickListener(this);

		// The header's flight number, airports and cities are taken from the first flight only.
		Flight sample = flights.get(0);
		((TextView) findViewById(R.id.textView_flightNumber)).setText(sample.getNumber());
		((TextView) findViewById(R.id.textView_origin)).setText(sample.getOrigin());
		((TextView) findViewById(R.id.textView_destination)).setText(sample.getDest());

		((TextView) findViewById(R.id.textView_originPlace)).setText(sample.getOriginCity());
		((TextView) findViewById(R.id.textView_destinationPlace)).setText(sample.getDestCity());

		Animation bottomAnim = AnimationUtils.loadAnimation(this, R.anim.hostess_scarf_bottom);
		findViewById(R.id.imageView_scarfBottom).startAnimation(bottomAnim);

		Animation topAnim = AnimationUtils.loadAnimation(this, R.anim.hostess_scarf_top);
		findViewById(R.id.imageView_scarfTop).startAnimation(topAnim);

		getOnBackPressedDispatcher().a(this, new p0_2(13, this, false));
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		getOnBackPressedDispatcher().d();
		return true;
	}

	public void onButtonCheckIn(View view)
	{
		setProgressVisible(true);
		// The member ID comes from the search screen's EXTRA_USERID and defaults to 0 when absent.
		// The flight is identified by number plus departure.
		FlightCheckInRequest request = new FlightCheckInRequest(getSession().getLoginResponse().UserHash,
				GroupManager.selectedGroupId,
				getIntent().getLongExtra(FlightSearchActivity.EXTRA_USERID, 0),
				selectedFlight.getNumber(),
				selectedFlight.getDeparture());

		// This activity is the listener, so the reply arrives in onResponse, which also hides the
		// progress indicator.
		new ApiClient(this, false).send(FlightPickActivity.this, request);
	}

	public void onButtonGoToMap(View view)
	{
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		selectedFlight = adapter.getItem(position);
		showStep(1);
	}

	public void showStep(int newStep)
	{
		// Returning early on the same step leaves the current views untouched instead of hiding
		// and re-showing them.
		if (step == newStep) {
			return;
		}

		// Hides the outgoing step's container before step is overwritten. After the assignment the
		// old value would no longer be known.
		switch (step) {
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

		step = newStep;

		// The origin and destination place labels are visible only on the list step and are hidden
		// for the detail step.
		if (step == 0) {
			// list
			flightList.setVisibility(View.VISIBLE);
			findViewById(R.id.textView_originPlace).setVisibility(View.VISIBLE);
			findViewById(R.id.textView_destinationPlace).setVisibility(View.VISIBLE);
		} else if (step == 1) {
			// detail
			findViewById(R.id.layout_flightDetail).setVisibility(View.VISIBLE);
			findViewById(R.id.textView_originPlace).setVisibility(View.GONE);
			findViewById(R.id.textView_destinationPlace).setVisibility(View.GONE);

			// info
			((TextView) findViewById(R.id.textView_departure_city)).setText(this.selectedFlight.getOriginCity());
			((TextView) findViewById(R.id.textView_departure_time)).setText(this.selectedFlight.getDepartureTime());
			((TextView) findViewById(R.id.textView_departure_date)).setText(this.selectedFlight.getDepartureDate());

			((TextView) findViewById(R.id.textView_arrival_city)).setText(this.selectedFlight.getDestCity());
			((TextView) findViewById(R.id.textView_arrival_time)).setText(this.selectedFlight.getArrivalTime());

			// The first two elements fill the two placeholders of flight_time_format, so the array
			// needs at least two entries.
			Long[] flightTimeArray = this.selectedFlight.getFlightTime();
			((TextView) findViewById(R.id.textView_flight_time)).setText(getString(R.string.flight_time_format, flightTimeArray[0], flightTimeArray[1]));
		} else if (step == 2) {
			// success
			findViewById(R.id.layout_success).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResponse(RequestBase request, ResponseBase response)
	{
		setProgressVisible(false);

		// Any status other than SUCCESS shows the server's error text and leaves the user on the
		// detail step.
		if (response.Status != ResponseBase.ResponseStatus.SUCCESS) {
			showNotificationText(response.Error);
			return;
		}

		showStep(2);

		// Assumes a successful response to this request is a FlightCheckInResponse; any other type
		// throws ClassCastException.
		List<Flight> flights = ((FlightCheckInResponse) response).getFlights();

		// Needs both a selected group and a member with the extra's ID, or this chain throws
		// NullPointerException.
		GroupManager.getSelectedGroup()
					.getMember(getIntent().getLongExtra(FlightSearchActivity.EXTRA_USERID, 0))
					.updateFlights(flights);

		// Posts the group ID so listeners can reload the group's members after the in-memory
		// update.
		EventBus.getInstance().post(EventType.GroupMembersChanged, GroupManager.getSelectedGroup().getID());

		// Passes the updated group to GroupManager.updateGroup with Schedulers.io(); nothing here
		// waits for or reads the outcome.
		nt.b_2.wrap(GroupManager.updateGroup(GroupManager.getSelectedGroup()))
					.e(Schedulers.io())
					.b();
	}

	@Override
	public void onFinished()
	{
	}

	public static class FlightAdapter extends ArrayAdapter
	{
		/**
		 * Assigned only once, to -1, in the constructor. Because no position equals -1, getView
		 * draws every row with btn_flight_normal.
		 */
		public final int selectedIndex;

		public FlightAdapter(Context context, int resource, int textViewResourceId, List<Flight> objects)
		{
			super(context, resource, textViewResourceId, objects);

			selectedIndex = -1;
		}

		@Override
		public Flight getItem(int position)
		{
			// Returns null only for an empty list. For other positions ArrayAdapter reads the list
			// directly, so an out-of-range index throws.
			if (getCount() == 0) {
				return null;
			}

			return (Flight) super.getItem(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			if (convertView == null) {
				// ArrayAdapter inflates the row and writes the item's toString into
				// textView_flightDate. The holder overwrites that text below with the departure
				// date.
				convertView = super.getView(position, convertView, parent);
				holder = new ViewHolder(convertView);
			} else {
				// Recycled rows carry the holder stored in their tag by an earlier call.
				holder = (ViewHolder) convertView.getTag();
			}

			holder.dateText.setText(getItem(position).getDepartureDate());
			holder.timeText.setText(getItem(position).getDepartureTime());

			holder.checkImage.setImageResource((position == selectedIndex) ? R.drawable.btn_flight_checked
					: R.drawable.btn_flight_normal);

			// Setting the tag on every call is what lets a newly inflated row be found through
			// getTag when it is later recycled.
			convertView.setTag(holder);
			return convertView;
		}

		public static class ViewHolder
		{
			public final TextView dateText;
			public final TextView timeText;
			public final ImageView checkImage;

			public ViewHolder(View view)
			{
				dateText = view.findViewById(R.id.textView_flightDate);
				timeText = view.findViewById(R.id.textView_flightTime);

				checkImage = view.findViewById(R.id.imageView_checkedFlight);
			}
		}
	}
}

/*
 * Shows one group member's location history on a map, one day at a time. onCreate closes the
 * screen when no group is selected, sets up a member selector and a day list in the action bar,
 * and requests the map asynchronously. A MemberSelected event calls loadMemberHistory, whose API
 * reply in onResponse refills historyItems and dayAdapter and then selects the day at position 0.
 * selectDay draws that day's markers, joins them with a line and fits the camera to them. The list
 * screen opened from the menu reads the same items through the static sharedEntries, and
 * onActivityResult turns the time it returns back into a day and a pinned entry.
 */
package com.brilabex.garvivo.android;

import app.ui.AppUtilsKt;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.HistoryItem;
import app.listeners.HistoryMapCallback;
import app.listeners.RotaryMemberSelector;

import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.UserHistoryRequest;
import com.brilabex.garvivo.android.data.api.UserHistoryResponse;
import com.brilabex.garvivo.android.data.model.HistoryEntry;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.maps.MapView;
import com.brilabex.garvivo.android.utils.MemberEvent;
import com.brilabex.garvivo.android.utils.EventListener2;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.views.MapPinView;
import com.brilabex.garvivo.android.views.RotaryLayout;

import analytics.events.Analytics;
import analytics.events.LocationHistoryOpened;

import app.events.CameraUpdateRequest;
import app.events.LatLng2;
import app.events.MapController;
import app.events.MapOverlay;
import app.events.MarkerHandle;
import geo.PolylineBuilder;
import app.events.SomeMarkerOptions;

import api.ApiClient;
import api.ApiResponseListener;

import app.dispatch5.GroupManager;

import helpers.HashUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Receives member events through onEvent and API replies through onResponse; the activity is also
 * passed along with dayAdapter when that adapter is handed to the action bar.
 */
public class HistoryActivity extends BaseActivity implements androidx.appcompat.app.a_2, EventListener2, ApiResponseListener {

	public MapView  mapView = null;
	/**
	 * selectDay does nothing while this is null, and loadMemberHistory only clears it when it is
	 * set.
	 */
	public MapController  map = null;
	/**
	 * Pin for the entry shown with the info window; showHistoryEntry removes the previous pin
	 * before adding a new one, so at most one exists.
	 */
	public MapOverlay pinMarker;
	public View     infoView;
	public MapPinView pinView = null;

	/**
	 * HistoryItem objects for the loaded member, in the order the API returned them; replaced on
	 * each accepted reply and cleared in onDestroy.
	 */
	public final ArrayList historyItems = new ArrayList();
	/**
	 * Static hand-off to the list screen: it is set to historyItems just before that screen starts
	 * and reset to null when its result arrives, so both screens work on the same list object.
	 */
	public static ArrayList  sharedEntries;

	/**
	 * Holds one midnight Calendar per distinct day; position 0 is selected after each load.
	 */
	public DayAdapter dayAdapter;

	/**
	 * Truncates a millisecond timestamp to midnight of its day in the default time zone, so two
	 * times on the same day give equal Calendars for equals and getPosition; e.g. 14:35:12.250
	 * becomes 00:00:00.000 of that day. Entry times are in seconds, so callers multiply them by
	 * 1000 first.
	 */
	public static Calendar startOfDay(long lTime) {
		final Calendar    calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lTime);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	public void onButtonMembers(android.view.View v) {
	}

	/**
	 * Items are midnight Calendars; each row shows a relative label such as today or yesterday,
	 * and below it the date formatted with the app's date format.
	 */
	public static class DayAdapter extends ArrayAdapter {

		public final Context context;

		public DayAdapter(Context context) {
			// The empty list is the backing store that clear and insert later change.
			super(context, R.layout.listitem_day, R.id.textView_day, new ArrayList());
			this.context = context;
		}

		@Override
		public final android.view.View getView(int pos, android.view.View convertView, ViewGroup parent) {
			// The closed spinner and the drop-down rows use the same layout and text.
			return getDropDownView(pos, convertView, parent);
		}

		@Override
		public final android.view.View getDropDownView(int pos, android.view.View convertView, ViewGroup parent) {
			final Calendar    day = (Calendar) getItem(pos);
			final Calendar    today = startOfDay(System.currentTimeMillis());

			final android.view.View v = super.getDropDownView(pos, convertView, parent);

			int iPos = 0;
			// Steps today's midnight back one day at a time while it is still later than the item,
			// counting the steps: an item from two days ago gives 2, a day dated today or later
			// gives 0. A count of 0 shows today, 1 yesterday, and 2 or more the days-ago text with
			// the count.
			while (today.getTimeInMillis() > day.getTimeInMillis()) {
				today.add(Calendar.DAY_OF_MONTH, -1);
				iPos++;
			}

			((TextView) v.findViewById(R.id.textView_day)).setText((iPos >= 2) ?
					context.getString(R.string.general_daysAgo, iPos) :
					context.getString((iPos == 0) ? R.string.history_today : R.string.history_yesterday));
			((TextView) v.findViewById(R.id.textView_date)).setText(((App) context.getApplicationContext()).dateFormat.format(day.getTime()));
			return v;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		mapView = (MapView) findViewById(R.id.mapView);
		// Forwarded before the group check, so the later lifecycle forwards, which only test
		// mapView for null, always follow an onCreate.
		mapView.onCreate(savedInstanceState);

		// Without a selected group there is no member to show.
		if (GroupManager.getSelectedGroup() == null) {
			finish();
			return;
		}
		// The selector starts on the selected member's ID, or 0 when none is selected;
		// loadMemberHistory ignores ID 0.
		new RotaryMemberSelector((RotaryLayout) findViewById(R.id.rotary),
				(Button) findViewById(R.id.button_rotary),
				(GroupManager.getSelectedGroup() != null && GroupManager.getSelectedGroup().getSelectedMember() != null) ? GroupManager.getSelectedGroup().getSelectedMember().getID() : 0);

		getSupportActionBar().n(true);
		getSupportActionBar().p();
		// dayAdapter is created inline here, so it exists before any API reply can reach
		// onResponse.
		getSupportActionBar().o(dayAdapter = new DayAdapter(this), this);

		// Until map is set, selectDay returns at once.
		mapView.getMapAsync(new HistoryMapCallback(this, 0));

		Analytics.track(LocationHistoryOpened.INSTANCE);
	}

	/**
	 * Expects day to be a midnight Calendar like the ones in dayAdapter. Clears the map, adds a
	 * marker for each entry on that day whose position is not exactly 0,0, joins them in list
	 * order with a polyline, moves the member pin to the last point and fits the camera around all
	 * of them.
	 */
	public final void selectDay(Calendar day) {
		if (map == null) {
			return;
		}

		final int iPosition = dayAdapter.getPosition(day);
		if (getSupportActionBar().e() != iPosition) getSupportActionBar().q(iPosition);

		map.clear();

		final ArrayList<LatLng2> points = new ArrayList<>();
		LatLng2 latLng0 = null;

		// collect the day's entries
		final ArrayList days = new ArrayList();
		// A first pass collects the day's positioned entries, so the second pass knows how many
		// there are and can give the last one its own icon.
		for (Iterator    it = historyItems.iterator(); it.hasNext(); ) {
			final HistoryItem item = (HistoryItem) it.next();
			final HistoryEntry entry = item.entry;
			if (entry.getLat() != 0.0 || entry.getLng() != 0.0) {
				if (day.equals(startOfDay(entry.getTime() * 1000L)))
					days.add(item);
			}
		}

		PolylineBuilder bounds = null;

		// i starts at -1 and is raised before use, so it equals the item's index in days.
		int i = -1;
		for (Iterator    it = days.iterator(); it.hasNext(); ) {
			final HistoryItem item = (HistoryItem) it.next();
			final HistoryEntry entry = item.entry;
			i++;
			if (entry.getLat() != 0.0 || entry.getLng() != 0.0) {
				if (day.equals(startOfDay(entry.getTime() * 1000L))) {
					latLng0 = new LatLng2(entry.getLat(), entry.getLng());

					// item number, add a start or end marker
					int    resId;
					// First entry gets the start icon, last the end icon, the rest the middle one;
					// a day with one entry has index 0 as both first and last, and the first
					// branch wins.
					if (i == 0) resId = R.drawable.history_marker_first;
					else if (i == days.size() - 1) resId = R.drawable.history_marker_last;
					else resId = R.drawable.history_marker_middle;
					item.marker.setIconResId(resId);

					final MarkerHandle marker = map.addMarker(item.marker);
					// The map's key for this marker is stored on the item.
					item.key = marker.getKey();
					points.add(latLng0);
					// The bounds start from a list holding the first point twice; each later point
					// is added to that builder.
					if (bounds == null) {
						final ArrayList collection = new ArrayList();
						collection.add(latLng0.toNative());
						collection.add(latLng0.toNative());
						bounds = new PolylineBuilder().setPoints(collection);
					} else {
						bounds = bounds.add(latLng0);
					}
				}
			}
		}
		// After the loop latLng0 holds the day's last drawn point, so the member pin moves to
		// where the day ends.
		if (latLng0 != null && pinView != null) {
			final double lat = latLng0.latitude;
			final double lng = latLng0.longitude;
			final MapOverlay marker = pinView.marker;
			final Member member = pinView.member;
			// no position known: fall back to the member's own location
			if (lat == 0.0 && lng == 0.0) {
				pinView.lastPosition = null;
				final boolean bShared = UserPreferences.getInstance(pinView.appContext).isOwnUserOrPremium(member.getID());
				marker.setPosition(new LatLng2(member.getLat(bShared), member.getLng(bShared)));
			} else {
				marker.setPosition(pinView.lastPosition = new LatLng2(lat, lng));
			}
		}

		// The line is 4 density-independent pixels wide, e.g. 12 px at density 3, and follows the
		// order of days.
		map.drawPolyline((4.0f * getResources().getDisplayMetrics().density), getResources().getColor(R.color.History_Line), points);

		// move the camera so that the markers are visible
		if (bounds != null) {
			final LatLng2 center = bounds.getCenter();
			// Adds points 0.01 degrees of latitude above and below the center, so the fitted area
			// is at least 0.02 degrees tall and a day with a single point does not zoom in on one
			// spot.
			bounds = bounds.add(new LatLng2(center.latitude - 0.01, center.longitude)).add(new LatLng2(center.latitude + 0.01, center.longitude));
			// Padding is 50 density-independent pixels, e.g. 150 px at density 3.
			map.moveCamera(new CameraUpdateRequest(bounds, null, null, (int) (50 * getResources().getDisplayMetrics().density)));
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the list screen started from the menu; the shared reference is dropped
		// whatever that screen returns.
		if (requestCode == 1) {
			sharedEntries = null;

			if (resultCode == RESULT_OK) {
				if (historyItems.size() > 0) {
					final Calendar    calendar = Calendar.getInstance();
					// The extra is a time in milliseconds; entry times are seconds, hence the
					// times 1000 here and in the match below. Without the extra, the time of the
					// item HashUtils.elementAt returns for index 1 is used.
					calendar.setTimeInMillis(data.getLongExtra("com.brilabex.garvivo.android.EXTRA_TIME",
							((HistoryItem) HashUtils.elementAt(historyItems, 1)).entry.getTime() * 1000L));
					selectDay(startOfDay(calendar.getTimeInMillis()));

					for (Iterator    it = historyItems.iterator(); it.hasNext(); ) {
						final HistoryItem item = (HistoryItem) it.next();
						final HistoryEntry entry = item.entry;
						// Matches only exact times, e.g. an entry at 1700000000 seconds matches
						// 1700000000000 milliseconds; the first match is shown and the method
						// stops.
						if (entry.getTime() * 1000L == calendar.getTimeInMillis()) {
							showHistoryEntry(item);
							return;
						}
					}
				}
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.history, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		final int iId = item.getItemId();
		switch (iId) {
			case android.R.id.home:
				finish();
				break;

			case R.id.action_list:
				// The list screen reads this same list object through the static field rather than
				// through the intent.
				sharedEntries = historyItems;
				startActivityForResult(new Intent(this, HistoryListActivity.class), 1);
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each lifecycle callback forwards to the map view only while it exists; onDestroy sets it to
	 * null.
	 */
	@Override
	public final void onStart() {
		super.onStart();

		if (mapView != null) mapView.onStart();
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (mapView != null) mapView.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();

		if (mapView != null) mapView.onPause();
	}

	@Override
	public final void onStop() {
		super.onStop();

		if (mapView != null) mapView.onStop();
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();

		if (mapView != null) mapView.onLowMemory();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mapView != null) mapView.onSaveInstanceState(outState);
	}

	@Override
	public final void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}

		// Clearing also empties the list sharedEntries points to if it still refers to this one.
		historyItems.clear();

		super.onDestroy();
	}

	@Override
	public final void onEvent(MemberEvent event) {
		// Only member selection reloads; a null member from findMember makes loadMemberHistory
		// just clear the map.
		if (event.type == EventType.MemberSelected) {
			loadMemberHistory(findMember(event.getFirstId()));
		}
	}

	@Override
	public final void onFinished() {
		// nothing
	}

	@Override
	public final void setProgressVisible(boolean bVisible) {
		super.setProgressVisible(bVisible);

		// Shows or hides this screen's own progress bar as well.
		findViewById(R.id.progressBar).setVisibility(bVisible ? android.view.View.VISIBLE : android.view.View.GONE);
	}

	/**
	 * Clears the map before the ID check, so no member or ID 0 leaves an empty map. The request
	 * carries the session's user hash, the selected group's ID and the member's ID, and its reply
	 * comes back to onResponse.
	 */
	public final void loadMemberHistory(Member member) {
		if (map != null) map.clear();
		if (member == null || member.getID() == 0) return;

		setProgressVisible(true);
		new ApiClient(this, false).send(this, new UserHistoryRequest(getSession().getLoginResponse().UserHash, GroupManager.selectedGroupId, member.getID()));
	}

	@Override
	public final void onResponse(RequestBase request, ResponseBase response) {
		AppUtilsKt.logDebugInfo("onApiResponse " + response);

		setProgressVisible(false);

		// An error only shows a notice; the loaded items and days stay as they were.
		if (response.getStatus() == ResponseBase.ResponseStatus.ERROR) {
			showNotificationText(response.getError());
		} else if (response instanceof UserHistoryResponse) {
			final UserHistoryResponse history = (UserHistoryResponse) response;
			AppUtilsKt.logDebugInfo("onApiResponse UserHistoryResponse");

			// A reply for a member other than the one now selected is dropped, so a slow reply for
			// an earlier choice cannot replace the current member's history.
			if (GroupManager.getSelectedGroup() != null && GroupManager.getSelectedGroup().getSelectedMember() != null && ((UserHistoryRequest) request).getMemberID() == GroupManager.getSelectedGroup().getSelectedMember().getID()) {
				historyItems.clear();

				historyItems.ensureCapacity(history.History.size());

				dayAdapter.clear();

				for (Iterator    it = history.History.iterator(); it.hasNext(); ) {
					final HistoryEntry entry = (HistoryEntry) it.next();
					final HistoryItem item = new HistoryItem(entry);
					historyItems.add(item);

					// Entries at exactly 0,0 with a null or empty address get the unknown-location
					// text and no marker options; every other entry gets marker options at its
					// position, anchored at the icon's center.
					if (entry.getLat() == 0.0 && entry.getLng() == 0.0 && (entry.getAddress() == null || entry.getAddress().equals(""))) {
						entry.setAddress(getString(R.string.general_unknownLocation));
					} else {
						final Location    loc = new Location("");
						loc.setLatitude(entry.getLat());
						loc.setLongitude(entry.getLng());
						item.marker = new SomeMarkerOptions(null, null, loc, 0.5f, 0.5f, null, true);
					}

					final Calendar    date = startOfDay(entry.getTime() * 1000L);
					// Each day not yet present goes to position 0, so the adapter holds one
					// Calendar per distinct day in reverse order of first appearance; e.g. entries
					// on days A, A, B give B, A.
					if (dayAdapter.getPosition(date) == -1) dayAdapter.insert(date, 0);
				}

				dayAdapter.notifyDataSetChanged();

				// Position 0 holds the last new day met in the reply.
				if (dayAdapter.getCount() > 0) selectDay((Calendar) dayAdapter.getItem(0));
			}
		}
	}

	/**
	 * Fills infoView with the entry's address text and time, replaces any earlier pin with one at
	 * the entry's position anchored at its bottom center, and attaches infoView to that pin. Needs
	 * map and infoView to be set.
	 */
	public final void showHistoryEntry(HistoryItem item) {

		((TextView) infoView.findViewById(R.id.textView_address)).setText(HistoryListActivity.formatEntry(this, item));

		((TextView) infoView.findViewById(R.id.textView_time)).setText(((App) getApplicationContext()).formatTimestamp(item.entry.getTime()));

		if (pinMarker != null) {
			pinMarker.remove();
			pinMarker = null;
		}

		final SomeMarkerOptions marker = new SomeMarkerOptions(null, null, new LatLng2(item.entry.getLat(), item.entry.getLng()).toNative(), 0.5f, 1.0f, null, false);

		final MarkerHandle handle = map.addMarker(marker);
		pinMarker = handle;
		handle.setInfoWindowView(infoView);
	}

	@Override
	public final boolean onSupportNavigateUp() {
		getOnBackPressedDispatcher().d();
		return true;
	}

}

/*
 * Shows a single challenge that arrives as a JSON intent extra. The challenge's destination zone
 * is drawn on a map that cannot be moved, and its details fill the text views. Which action
 * buttons appear depends on the challenge's state and the current user. Accept and reject send an
 * update request carrying the chosen action and the last known location, and record that action in
 * lastAction so the response handler can log a past-tense event. The activity passes its lifecycle
 * callbacks on to the MapView.
 */
package com.brilabex.garvivo.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.MapUtil;
import com.brilabex.garvivo.android.utils.Model;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Utils;

import org.json.JSONObject;

@EActivity
public class ChallengeActivity extends BaseActivity {
	/**
	 * Intent extra key under which callers pass the challenge serialized as JSON; the annotation
	 * injects it into challengeJson.
	 */
	public static final String EXTRA_CHALLENGE = "com.brilabex.garvivo.android.ChallengeDialog.EXTRA_CHALLENGE";

	@Extra(EXTRA_CHALLENGE)
	String challengeJson;
	/**
	 * Parsed from challengeJson in onCreate; every button handler reads it.
	 */
	private Model.Challenge challenge;
	/**
	 * Assigned inside the request arguments of each update call; the response handler builds the
	 * logged event name from it, so it must hold the action of the request being answered.
	 */
	private String lastAction;

	@ViewById
	MapView mapView;
	@ViewById
	View layout_map;
	@ViewById
	TextView textView_name;
	@ViewById
	TextView textView_created;
	@ViewById
	TextView textView_description;
	@ViewById
	TextView textView_points;
	@ViewById
	Button button_accept;
	@ViewById
	TextView button_reject;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		setContentView(R.layout.activity_challenge);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The MapView must receive onCreate before getMap is used; the overrides below pass on the
		// remaining lifecycle calls.
		mapView.onCreate(savedInstanceState);
		// A stored map type of 0 selects hybrid; any other value selects normal.
		mapView.getMap().setMapType(getStorage().getMapType() == 0 ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);

		challenge = new Gson().fromJson(challengeJson, Model.Challenge.class);

		// A challenge without a destination has no map
		if (challenge.Lat != 0 || challenge.Lng != 0) {
			// Gestures are disabled so the map is a fixed preview of the zone.
			mapView.getMap().getUiSettings().setAllGesturesEnabled(false);
			mapView.getMap().addCircle(new CircleOptions()
					.center(new LatLng(challenge.Lat, challenge.Lng))
					.radius(challenge.Radius)
					.fillColor(MapUtil.getZoneColor(this, "challenge", false))
					.strokeColor(MapUtil.getZoneColor(this, "challenge", true))
					.strokeWidth(1));
			// Posted so the zoom runs after the current layout pass, once the map view has a size
			// to fit the zone into.
			mapView.post(new Runnable() {
				@Override
				public void run() {
					MapUtil.zoomToZone(mapView.getMap(), challenge.Lat, challenge.Lng, challenge.Radius);
				}
			});
		} else {
			// Reached only when both coordinates are exactly 0.
			layout_map.setVisibility(View.GONE);
		}

		textView_name.setText(challenge.Name);
		// Null when the creator is not in local storage; the name placeholder then becomes empty.
		Model.FamilyMember createdBy = getStorage().getFamilyMember(challenge.CreatedBy);
		// The string resource uses %1$@ and %2$@ placeholders. The name is replaced literally;
		// the time is replaced by regex, so the dollar sign is escaped.
		textView_created.setText(getString(R.string.challenge_created)
				.replace("%1$@", createdBy != null ? createdBy.Name : "")
				.replaceAll("%2\\$@", ((App)getApplicationContext()).formatTime(challenge.Created)));
		textView_description.setText(challenge.Description);
		textView_points.setText(getString(R.string.rewards_points, challenge.Points));

		// First branch covers an unassigned challenge that nobody has accepted, or one assigned to
		// this user and not yet completed. For example, with MemberID equal to the user, Accepted
		// 1 and Completed 0, the button shows Done and reject is hidden. Second branch lets the
		// creator confirm a completed challenge. In every other case both buttons are hidden.
		if (challenge.MemberID == 0 && challenge.Accepted == 0
				|| challenge.MemberID == getStorage().getUserID() && challenge.Completed == 0) {
			button_accept.setText(challenge.Accepted == 0 ? R.string.challenges_accept : R.string.general_done);
			button_reject.setVisibility(challenge.Accepted == 0 ? View.VISIBLE : View.GONE);
		} else if (challenge.CreatedBy == getStorage().getUserID() && challenge.Completed != 0 && challenge.Confirmed == 0) {
			button_accept.setText(R.string.challenges_confirm);
		} else {
			button_accept.setVisibility(View.GONE);
			button_reject.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public void showProgress(boolean show) {
		super.showProgress(show);
		// Both buttons are disabled while a request is in flight, which blocks a second
		// submission.
		button_accept.setEnabled(!show);
		button_reject.setEnabled(!show);
	}

	/**
	 * The action follows the same state order that labels the button: Accepted 0 gives Accept,
	 * accepted but not completed gives Complete, otherwise Confirm. With no known location, 0 is
	 * sent for latitude, longitude and accuracy.
	 */
	public void onButtonAccept(View view) {
		Location location = GpsService.getLastLocation(this, true);

		showProgress(true);
		new Api(this, false).send(this, "G10nChallengeUpdate", Utils.putJSONValues(
				"UserHash", Storage.get(this).getUserHash(),
				"ID", challenge.ID,
				"Action", lastAction = challenge.Accepted == 0 ? "Accept" : (challenge.Completed == 0 ? "Complete" : "Confirm"),
				"Lat", location != null ? location.getLatitude() : 0,
				"Lng", location != null ? location.getLongitude() : 0,
				"Accuracy", location != null ? location.getAccuracy() : 0));
	}

	public void onButtonReject(View view) {
		// Asks for confirmation first; only the Yes button sends a request.
		new AlertDialog.Builder(this)
				.setTitle(challenge.Name)
				.setMessage(R.string.challenges_rejectConfirm)
				.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Location location = GpsService.getLastLocation(ChallengeActivity.this, true);

						showProgress(true);
						// Sends Decline when the challenge was never accepted and Reject after
						// acceptance.
						new Api(getApplicationContext(), false).send(ChallengeActivity.this, "G10nChallengeUpdate", Utils.putJSONValues(
								"UserHash", Storage.get(ChallengeActivity.this).getUserHash(),
								"ID", challenge.ID,
								"Action", lastAction = challenge.Accepted == 0 ? "Decline" : "Reject",
								"Lat", location != null ? location.getLatitude() : 0,
								"Lng", location != null ? location.getLongitude() : 0,
								"Accuracy", location != null ? location.getAccuracy() : 0));
					}
				}).setNegativeButton(R.string.general_no, null).show();
	}

	/**
	 * On error, the screen stays open with progress cleared so the user can retry; on success it
	 * closes.
	 */
	public void onG10nChallengeUpdateApiResponse(JSONObject response) {
		showProgress(false);
		if (response.has("Error")) {
			showNotification(response.optString("Error"));
		} else {
			// finish only schedules the close, so the logging after it still runs. For example,
			// Decline ends in e and gives ChallengeDeclined, while Reject gives ChallengeRejected.
			finish();
			// Event name uses the past tense of the action, e.g. "ChallengeAccepted"
			logFlurryEvent("Challenge" + lastAction + (lastAction.endsWith("e") ? "d" : "ed"));
		}
	}
}

/*
 * Form for creating a challenge for one family member, who is identified by an intent extra. The
 * form takes a name, a description, points from a seek bar and an optional destination zone picked
 * in ZoneActivity_. Save checks the name, disables the form and sends an add request with every
 * field. The response either shows the error and re-enables the form, or returns RESULT_OK to the
 * caller.
 */
package com.brilabex.garvivo.android;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.OnActivityResult;
import com.googlecode.androidannotations.annotations.ViewById;
import com.brilabex.garvivo.android.utils.AddressResolveTask;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Model;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Utils;
import com.brilabex.garvivo.android.views.HttpImageView;

import org.json.JSONObject;

@EActivity
public class ChallengeAddActivity extends BaseActivity {
	private static final int REQUEST_DESTINATION = 1;

	/**
	 * Dereferenced without a null check in onCreate and on save, so the member id extra must match
	 * a stored member.
	 */
	private Model.FamilyMember member;
	/**
	 * Destination fields stay 0 until a zone is picked and are reset to 0 by the remove button;
	 * those zeros are sent when there is no destination.
	 */
	private double destinationLat;
	private double destinationLng;
	private int destinationRadius;

	@ViewById
	HttpImageView imageView_avatar;
	@ViewById
	EditText editText_name;
	@ViewById
	EditText editText_description;
	@ViewById
	View layout_destination;
	@ViewById
	TextView textView_address;
	@ViewById
	SeekBar seekBar_points;
	@ViewById
	TextView textView_points;
	@ViewById
	View button_selectDestination;
	@ViewById
	ViewGroup layout_form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		setContentView(R.layout.activity_challengeadd);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		member = Storage.get(this).getFamilyMember(getIntent().getLongExtra("com.brilabex.garvivo.android.ChallengesActivity.EXTRA_MEMBERID", 0));
		getSupportActionBar().setTitle(getString(R.string.challengeadd_title).replace("%1$@", member.Name));
		imageView_avatar.setImageUrl(member.ImageURL + "?circle", member.ImageUpdated, R.drawable.avatar_empty);

		// Points are shown one-based, the seek bar is zero-based
		seekBar_points.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Seek bar progress is zero-based, so progress 0 shows 1 point.
				textView_points.setText(Integer.toString(seekBar.getProgress() + 1));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Set after the listener is attached, so progress 19 immediately shows a default of 20
		// points.
		seekBar_points.setProgress(19);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_save:
				// Only a completely empty name is rejected; a name made of spaces passes.
				if (editText_name.getText().toString().equals("")) {
					showNotification(R.string.challengeadd_missingName);
					editText_name.requestFocus();
				} else {
					showProgress(true);
					layout_form.setEnabled(false);
					// Points are sent one-based to match the label, and Icon is always 0. Address
					// is whatever the address label holds, which is empty when no destination was
					// chosen.
					new Api(this, false).send(this, "G10nChallengeAdd", Utils.putJSONValues(
							"UserHash", Storage.get(this).getUserHash(),
							"Name", editText_name.getText().toString(),
							"Description", editText_description.getText().toString(),
							"Icon", 0,
							"Points", seekBar_points.getProgress() + 1,
							"MemberID", member.ID,
							"Lat", destinationLat,
							"Lng", destinationLng,
							"Radius", destinationRadius,
							"Address", textView_address.getText()));
				}
				break;
		}
		// Every item, save included, is also passed on to the base class.
		return super.onOptionsItemSelected(item);
	}

	public void onG10nChallengeAddApiResponse(JSONObject response) {
		if (response.has("Error")) {
			// The form is re-enabled only on error; on success the activity closes instead.
			Toast.makeText(this, response.optString("Error"), Toast.LENGTH_LONG).show();
			showProgress(false);
			layout_form.setEnabled(true);
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	public void onButtonSelectDestination(View view) {
		// The type extra asks the zone picker for a challenge zone.
		startActivityForResult(new Intent(this, ZoneActivity_.class)
				.putExtra("com.brilabex.garvivo.android.EXTRA_TYPE", "challenge"),
				REQUEST_DESTINATION);
	}

	@OnActivityResult(REQUEST_DESTINATION)
	public void onResultDestination(int resultCode, Intent data) {
		// A cancelled pick leaves the previous destination untouched.
		if (resultCode == RESULT_OK) {
			destinationLng = data.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", 0);
			destinationLat = data.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", 0);
			destinationRadius = data.getIntExtra("com.brilabex.garvivo.android.EXTRA_RADIUS", 0);
			// The destination row stays hidden until the new address is resolved, so it never
			// shows the old address next to new coordinates.
			layout_destination.setVisibility(View.GONE);

			Location location = new Location("");
			location.setLatitude(destinationLat);
			location.setLongitude(destinationLng);
			new AddressResolveTask(this, location) {
				@Override
				protected void onPostExecute(String address) {
					// The resolved address appears here and becomes the Address field sent on
					// save.
					textView_address.setText(address);
					layout_destination.setVisibility(View.VISIBLE);
				}
			};
		}
	}

	/**
	 * Resetting to zeros makes the next save send no destination.
	 */
	public void onButtonRemoveDestination(View view) {
		destinationLat = 0;
		destinationLng = 0;
		destinationRadius = 0;
		textView_address.setText("");
		layout_destination.setVisibility(View.GONE);
	}
}

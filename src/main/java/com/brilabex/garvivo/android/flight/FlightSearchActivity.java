/*
 * Looks up a flight by code for the logged-in user or another member, given by EXTRA_USERID. The
 * Send key or the check button builds a FlightSearchRequest, and the reply arrives in onResponse.
 * Found flights are serialized to JSON and passed with the member ID to FlightPickActivity. When
 * that screen returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes. Errors
 * turn the status text red and remove the two bird views. The clouds and birds are animated with
 * per-cloud phase offsets from OffsetInterpolator.
 */
package com.brilabex.garvivo.android.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FlightSearchRequest;
import com.brilabex.garvivo.android.data.api.FlightSearchResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.views.DetectKeyboardLayout;

import api.ApiClient;
import api.ApiResponseListener;

import java.util.ArrayList;

public class FlightSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, ApiResponseListener
{
	public final static String EXTRA_FLIGHTS = "com.brilabex.garvivo.android.EXTRA_FLIGHTS";
	/**
	 * In onCreate a missing value falls back to the logged-in user's ID, but in onResponse it
	 * falls back to 0.
	 */
	public final static String EXTRA_USERID = "com.brilabex.garvivo.android.EXTRA_USERID";
	static final int FETCH_FLIGHT_REQUEST = 1;

	public View birdView;
	public View birdTopView;
	public EditText flightCodeInput;
	public TextView checkStatusText;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flightsearch);

		long userId = getIntent().getLongExtra(EXTRA_USERID, getSession().getLoginResponse().ID);

		// For another member, findMember must find that ID, because its getName() result replaces
		// "%1$@".
		setTitle((userId == getSession().getLoginResponse().ID) ? getString(R.string.flight_search_title) : getString(R.string.flight_search_title_other).replace("%1$@", BaseActivity.findMember(userId).getName()));

		getSupportActionBar().n(true);

		findViewById(R.id.btn_checkFlight).setOnClickListener(this);
		((EditText) findViewById(R.id.editText_flightCode)).setOnEditorActionListener(this);

		birdView = findViewById(R.id.frame_bird);
		birdTopView = findViewById(R.id.frame_bird_top);

		flightCodeInput = findViewById(R.id.editText_flightCode);
		checkStatusText = findViewById(R.id.textView_checkPass);

		Animation wingsAnim = AnimationUtils.loadAnimation(this, R.anim.bird_wings);
		Animation wings_2Anim = AnimationUtils.loadAnimation(this, R.anim.bird_wings_2);
		Animation birdAnim = AnimationUtils.loadAnimation(this, R.anim.bird_right_to_left);
		Animation birdTopAnim = AnimationUtils.loadAnimation(this, R.anim.bird_right_to_left);

		Animation cloud_0Anim = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
		Animation cloud_1Anim = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
		Animation cloud_2Anim = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
		Animation cloud_3Anim = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
		Animation cloud_4Anim = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
		Animation cloud_5Anim = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
		Animation cloud_6Anim = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);

		// All clouds share one animation resource. Different offsets make each start at a
		// different point in its path instead of moving in lockstep.
		cloud_0Anim.setInterpolator(new OffsetInterpolator(0.5f));
		cloud_1Anim.setInterpolator(new OffsetInterpolator(0.2f));
		cloud_2Anim.setInterpolator(new OffsetInterpolator(0.7f));
		cloud_3Anim.setInterpolator(new OffsetInterpolator(0.7f));
		cloud_4Anim.setInterpolator(new OffsetInterpolator(0.3f));
		cloud_5Anim.setInterpolator(new OffsetInterpolator(0.2f));
		cloud_6Anim.setInterpolator(new OffsetInterpolator(0.8f));

		findViewById(R.id.imageView_cloud_0).startAnimation(cloud_0Anim);
		findViewById(R.id.imageView_cloud_1).startAnimation(cloud_1Anim);
		findViewById(R.id.imageView_cloud_2).startAnimation(cloud_2Anim);
		findViewById(R.id.imageView_cloud_3).startAnimation(cloud_3Anim);
		findViewById(R.id.imageView_cloud_4).startAnimation(cloud_4Anim);
		findViewById(R.id.imageView_cloud_5).startAnimation(cloud_5Anim);
		findViewById(R.id.imageView_cloud_6).startAnimation(cloud_6Anim);

		birdView.startAnimation(birdAnim);

		// Durations are in milliseconds. The top bird starts 3 s later and crosses in 18 s, so the
		// two birds do not fly side by side.
		birdTopAnim.setStartOffset(3000);
		birdTopAnim.setDuration(18000);
		birdTopView.startAnimation(birdTopAnim);

		findViewById(R.id.imageView_birdWing).startAnimation(wingsAnim);
		findViewById(R.id.imageView_birdWing_2).startAnimation(wings_2Anim);

		// Reuses the lower bird's wing Animation objects, so the two pairs of wings are driven by
		// the same two animations.
		findViewById(R.id.imageView_birdWing_top).startAnimation(wingsAnim);
		findViewById(R.id.imageView_birdWing_2_top).startAnimation(wings_2Anim);
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Only the Send action starts a search. Returning false for other actions leaves them to
		// the default handling.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			onClick(v);
			return true;
		}

		return false;
	}

	public void onClick(View view)
	{
		setProgressVisible(true);
		// The flight code is sent exactly as typed; an empty field is still sent.
		FlightSearchRequest request = new FlightSearchRequest(getSession().getLoginResponse().UserHash, flightCodeInput.getText().toString());
		new ApiClient(this, false).send(FlightSearchActivity.this, request);
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		getOnBackPressedDispatcher().d();

		return true;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The pick screen returned OK from "Go to map". Forwarding it gives FlightDetailActivity a
		// RESULT_OK for its add-flight request.
		if (requestCode == FETCH_FLIGHT_REQUEST && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onResponse(RequestBase request, ResponseBase response)
	{
		setProgressVisible(false);

		// Only ERROR shows the server message here. Any other status reaches the type check and
		// the flight list.
		if (response.Status == ResponseBase.ResponseStatus.ERROR) {
			showNotificationText(response.Error);
			showError();
			return;
		}

		if (!(response instanceof FlightSearchResponse)) {
			return;
		}

		ArrayList<Flight> flights = ((FlightSearchResponse) response).getFlights();

		// A reply with no flights shows the error state but no server message.
		if (flights == null || flights.isEmpty()) {
			showError();
			return;
		}

		long userId = getIntent().getLongExtra(EXTRA_USERID, 0);

		// The flights are serialized back to JSON because FlightPickActivity rebuilds them with
		// Flight.fromJson from this extra.
		startActivityForResult(new Intent(FlightSearchActivity.this, FlightPickActivity.class)
				.putExtra(EXTRA_USERID, userId)
				.putExtra(EXTRA_FLIGHTS, Flight.toJson(((FlightSearchResponse) response).getFlights()))
		, FETCH_FLIGHT_REQUEST);
	}

	@Override
	public void onFinished()
	{
	}

	public void showError()
	{
		checkStatusText.setTextColor(getResources().getColor(R.color.text_color_flight_canceled));
		checkStatusText.setText(R.string.flight_check_error);

		// The birds are removed only while they still have a parent. After the first error
		// getParent() returns null, so later errors skip this.
		ViewGroup birdParent = (ViewGroup) birdView.getParent();
		if (birdParent != null) {
			birdParent.removeView(birdView);
			birdParent.removeView(birdTopView);
		}
	}

	public class OffsetInterpolator implements Interpolator
	{

		private final float offset;

		public OffsetInterpolator(float offset)
		{
			this.offset = offset;
		}

		// shifts the animation progress by the offset, wrapping past 1 back to the start
		@Override
		public float getInterpolation(float v)
		{
			// For example, with offset 0.7: v = 0.5 gives 1.2, which wraps to 0.2, and v = 0.2
			// gives 0.9. A sum of exactly 1 is returned unchanged.
			float val = v + offset;
			return (val > 1) ? val - 1 : val;
		}
	}


	public void onKeyboardShow(DetectKeyboardLayout layout)
	{
		ViewGroup v = (ViewGroup) layout.getChildAt(0);

		// Scrolls only when the layout's first child is a ScrollView; any other layout is left
		// alone.
		if (v == null || !(v instanceof ScrollView)) {
			return;
		}

		// Posting defers the scroll until after the pending layout for the shown keyboard.
		// ScrollView clamps the target to its maximum scroll, so the view's bottom edge works as
		// "scroll to the end".
		layout.post(() -> ((ScrollView) v).smoothScrollTo(0, v.getBottom()));
	}

	public void onKeyboardHide(DetectKeyboardLayout layout)
	{
	}
}

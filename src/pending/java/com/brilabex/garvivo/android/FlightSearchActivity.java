/*
 * Lets the user enter a flight code and search for flights, either for themselves or for another
 * member given by the user id extra. onCreate sets a title naming the member when the id is not
 * the user's own, and starts looping cloud and bird animations. The send key and the check button
 * both send a FlightSearchRequest; results open FlightPickActivity, and its RESULT_OK closes this
 * screen with the same result. An error or an empty result shows a "not found" message and removes
 * the birds.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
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

import com.brilabex.garvivo.android.views.DetectKeyboardLayout;
import com.brilabex.garvivo.common.api.FlightSearchRequest;
import com.brilabex.garvivo.common.api.FlightSearchResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.model.Flight;

import app.family.client.core.analytics.AnalyticsTracker;
import app.family.client.core.service.FamilyRequestSender;

public class FlightSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, FamilyRequestSender.Listener {

    /**
     * Builds the intent for a member's search; without this extra the screen searches for the
     * user's own id.
     */
    public static Intent newIntent(Context ctx, long userId){
        return new Intent(ctx, FlightSearchActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_USERID", userId);
    }

    // Shifts the animation progress by a fixed offset and wraps it around at 1
    public class LoopInterpolator implements Interpolator {
        public float offset;

        public LoopInterpolator(float offset) {
            this.offset = offset;
        }

        @Override
        public float getInterpolation(float input) {
            input += offset;
            return (input > 1) ? input - 1 : input;
        }
    }

    public View birdFrame;
    public View birdTopFrame;
    public EditText flightCodeEdit;
    public TextView checkPassText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flightsearch);

        long id = getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_USERID", getStorage().getUserId());

        // The member name replaces the literal "%1$@" placeholder by text substitution, not by
        // String.format.
        setTitle(id == getStorage().getUserId() ? getString(R.string.flight_search_title) :
                getString(R.string.flight_search_title_other)
                        .replace("%1$@", getMember(id).getName()));

        getSupportActionBar().p(true);

        findViewById(R.id.btn_checkFlight).setOnClickListener(this);
        ((EditText)findViewById(R.id.editText_flightCode)).setOnEditorActionListener(this);

        birdFrame = findViewById(R.id.frame_bird);
        birdTopFrame = findViewById(R.id.frame_bird_top);
        flightCodeEdit = findViewById(R.id.editText_flightCode);
        checkPassText = findViewById(R.id.textView_checkPass);

        // Clouds each need their own Animation, since each gets its own interpolator; the wing
        // flap objects below are shared, so paired wings move in step.
        Animation wingFlap = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.bird_wings);
        Animation topBirdWingFlap = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.bird_wings_2);
        Animation flyAnim = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.bird_right_to_left);
        Animation flyAnim2 = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.bird_right_to_left);
        Animation cloudAnim = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.cloud_right_to_left);
        Animation cloudAnim2 = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.cloud_right_to_left);
        Animation cloudAnim3 = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.cloud_right_to_left);
        Animation cloudAnim4 = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.cloud_right_to_left);
        Animation cloudAnim5 = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.cloud_right_to_left);
        Animation cloudAnim6 = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.cloud_right_to_left);
        Animation cloudAnim7 = AnimationUtils.loadAnimation(FlightSearchActivity.this, R.anim.cloud_right_to_left);

        cloudAnim.setInterpolator(new LoopInterpolator(0.5F));
        cloudAnim2.setInterpolator(new LoopInterpolator(0.2F));
        cloudAnim3.setInterpolator(new LoopInterpolator(0.7F));
        cloudAnim4.setInterpolator(new LoopInterpolator(0.7F));
        cloudAnim5.setInterpolator(new LoopInterpolator(0.3F));
        cloudAnim6.setInterpolator(new LoopInterpolator(0.2F));
        cloudAnim7.setInterpolator(new LoopInterpolator(0.8F));

        findViewById(R.id.imageView_cloud_0).startAnimation(cloudAnim);
        findViewById(R.id.imageView_cloud_1).startAnimation(cloudAnim2);
        findViewById(R.id.imageView_cloud_2).startAnimation(cloudAnim3);
        findViewById(R.id.imageView_cloud_3).startAnimation(cloudAnim4);
        findViewById(R.id.imageView_cloud_4).startAnimation(cloudAnim5);
        findViewById(R.id.imageView_cloud_5).startAnimation(cloudAnim6);
        findViewById(R.id.imageView_cloud_6).startAnimation(cloudAnim7);

        birdFrame.startAnimation(flyAnim);
        // The top bird waits 3 seconds and then crosses in 18 seconds, so the two birds are out of
        // step.
        flyAnim2.setStartOffset(1000 * 3);
        flyAnim2.setDuration(1000 * 18);
        birdTopFrame.startAnimation(flyAnim2);

        findViewById(R.id.imageView_birdWing).startAnimation(wingFlap);
        findViewById(R.id.imageView_birdWing_2).startAnimation(topBirdWingFlap);
        findViewById(R.id.imageView_birdWing_top).startAnimation(wingFlap);
        findViewById(R.id.imageView_birdWing_2_top).startAnimation(topBirdWingFlap);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND){
            // The send key reuses the button handler; onClick ignores the view it is given.
            onClick(v);
            return true;
        }
        else
            return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onRequestStarted() { }

    public void onKeyboardShow(final DetectKeyboardLayout layout) {
        final ViewGroup child = (ViewGroup)layout.getChildAt(0);
        // The scroll is posted so it runs after work already queued on the layout's thread, such
        // as the layout change caused by the keyboard.
        if (child != null && child instanceof ScrollView)
            layout.post(new Runnable() {
                @Override
                public void run() {
                    ((ScrollView)child).smoothScrollTo(0, child.getBottom());
                }
            });
    }

    public void onKeyboardHide(DetectKeyboardLayout layout) {

    }

    @Override
    public void onClick(View v) {
        setProgressDialog(true);

        FamilyRequestSender frs = new FamilyRequestSender(this, false);
        // The code is sent as typed, including an empty string.
        frs.send(this, new FlightSearchRequest(getStorage().getUserHash(), flightCodeEdit.getText().toString()));

        AnalyticsTracker.logEvent(App.AnalyticsEvent.FlightSearched.toString());
    }

    @Override
    public void onRequestFinished(RequestBase request, ResponseBase result) {
        setProgressDialog(false);

        // An error shows both the server message and the "not found" state; a success that is not
        // a FlightSearchResponse is ignored.
        if (result.Status == ResponseBase.ResponseStatus.ERROR){
            showError(result.Error);
            showFlightNotFound();
        }
        else if (result instanceof FlightSearchResponse) {
            FlightSearchResponse response = (FlightSearchResponse) result;

            if (response.Flights != null && !response.Flights.isEmpty()) {
                // Request code 1 is what onActivityResult checks; the user id extra is passed on
                // unchanged, read with a default of 0.
                startActivityForResult(new Intent(this, FlightPickActivity.class)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_USERID", getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_USERID", 0))
                        .putExtra("com.brilabex.garvivo.android.EXTRA_FLIGHTS", Flight.toJson(response.Flights)), 1);
            }
            else {
                showFlightNotFound();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick closes this screen; any other result keeps the search open.
        if (requestCode == 1 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public final void showFlightNotFound(){
        checkPassText.setTextColor(getResources().getColor(R.color.text_color_flight_canceled));
        checkPassText.setText(R.string.flight_check_error);

        // After the first call the birds have no parent, so later calls only update the text.
        ViewGroup birdParent = (ViewGroup)birdFrame.getParent();
        if (birdParent != null){
            birdParent.removeView(birdFrame);
            birdParent.removeView(birdTopFrame);
        }
    }
}

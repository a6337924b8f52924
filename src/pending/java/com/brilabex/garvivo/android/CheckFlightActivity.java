/*
 * Looks up flights by a code the user types while clouds and two birds loop across the screen. A
 * tap on the check button and the keyboard's send action both reach onClick, which shows progress
 * and sends a FlightSearchRequest with this activity as listener. The reply comes back to
 * onApiResponse. A non-empty flight list opens FlightDetailActivity with the flights as JSON. An
 * error status or an empty list turns the status text into an error message and detaches the
 * birds.
 */
package com.brilabex.garvivo.android;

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

import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.views.DetectKeyboardLayout;
import com.brilabex.garvivo.common.api.FlightSearchRequest;
import com.brilabex.garvivo.common.api.FlightSearchResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.model.Flight;

/**
 * onKeyboardShow and onKeyboardHide take a DetectKeyboardLayout and are not called from within
 * this class.
 */
public class CheckFlightActivity extends com.brilabex.garvivo.android.BaseActivity implements TextView.OnEditorActionListener,View.OnClickListener,Api.Listener
{
    View frame_bird;
    View frame_bird_top;
    EditText editText_flightCode;
    TextView textView_checkPass;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkflight);
        setTitle(getString(R.string.subscription_flight));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btn_checkFlight).setOnClickListener(this);
        EditText e=(EditText)findViewById(R.id.editText_flightCode);
        e.setOnEditorActionListener(this);
        frame_bird=findViewById(R.id.frame_bird);
        frame_bird_top=findViewById(R.id.frame_bird_top);
        editText_flightCode= (EditText)findViewById(R.id.editText_flightCode);
        textView_checkPass=(TextView)findViewById(R.id.textView_checkPass);
        setAnimation();
    }

    /**
     * Shifts animation progress by a fixed phase and wraps it back below 1, so clouds that share
     * one animation resource sit at different points along the same path.
     */
    private class ParallaxInterpolator implements Interpolator
    {
        float start;
        public ParallaxInterpolator(float start)
        {
            this.start=start;

        }
        @Override
        public float getInterpolation(float input)
        {
            // Example: start 0.7 and input 0.5 give 1.2, which wraps to 0.2. Input 0.3 gives
            // exactly 1.0, which is not above 1 and is kept.
            float res=input+start;
            if(res>1)
            {
                res=res-1.0f;
            }
            return res;
        }
    }

    private void setAnimation()
    {
        // Each wing animation instance is started on two views below, one bird's wing in each
        // pair.
        Animation animationTranslateLR = AnimationUtils.loadAnimation(this, R.anim.bird_wings);
        Animation animationTranslateLR1 = AnimationUtils.loadAnimation(this, R.anim.bird_wings_2);

        Animation animationTranslateRL = AnimationUtils.loadAnimation(this, R.anim.bird_right_to_left);
        Animation animationTranslateRLTop = AnimationUtils.loadAnimation(this, R.anim.bird_right_to_left);

        // Each cloud needs its own instance because setInterpolator changes the instance it is
        // called on. A single shared instance would leave every cloud with the last phase set.
        Animation animationT1 = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
        Animation animationT2 = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
        Animation animationT3 = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
        Animation animationT4 = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
        Animation animationT5 = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
        Animation animationT6 = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);
        Animation animationT7 = AnimationUtils.loadAnimation(this, R.anim.cloud_right_to_left);

        // Cloud pairs T3/T4 (0.7) and T2/T6 (0.2) get equal phases and so move in step.
        animationT1.setInterpolator(new ParallaxInterpolator(0.5f));
        animationT2.setInterpolator(new ParallaxInterpolator(0.2f));
        animationT3.setInterpolator(new ParallaxInterpolator(0.7f));
        animationT4.setInterpolator(new ParallaxInterpolator(0.7f));
        animationT5.setInterpolator(new ParallaxInterpolator(0.3f));
        animationT6.setInterpolator(new ParallaxInterpolator(0.2f));
        animationT7.setInterpolator(new ParallaxInterpolator(0.8f));


        findViewById(R.id.imageView_cloud_0).startAnimation(animationT1);
        findViewById(R.id.imageView_cloud_1).startAnimation(animationT2);
        findViewById(R.id.imageView_cloud_2).startAnimation(animationT3);
        findViewById(R.id.imageView_cloud_3).startAnimation(animationT4);
        findViewById(R.id.imageView_cloud_4).startAnimation(animationT5);
        findViewById(R.id.imageView_cloud_5).startAnimation(animationT6);
        findViewById(R.id.imageView_cloud_6).startAnimation(animationT7);



        frame_bird.startAnimation(animationTranslateRL);
        // The top bird starts 3 seconds late and its crossing is set to 18 seconds, overriding the
        // resource, so the two birds stay out of step.
        animationTranslateRLTop.setStartOffset(3000);
        animationTranslateRLTop.setDuration(18000);
        frame_bird_top.startAnimation(animationTranslateRLTop);
        findViewById(R.id.imageView_birdWing).startAnimation(animationTranslateLR);
        findViewById(R.id.imageView_birdWing_2).startAnimation(animationTranslateLR1);
        findViewById(R.id.imageView_birdWing_top).startAnimation(animationTranslateLR);
        findViewById(R.id.imageView_birdWing_2_top).startAnimation(animationTranslateLR1);
    }

    /**
     * Reached both from an error status and from an empty result, replacing whatever the status
     * text showed.
     */
    private void setErrorLayout()
    {
        textView_checkPass.setTextColor(getResources().getColor(R.color.text_color_flight_canceled));
        textView_checkPass.setText(R.string.flight_check_error);
        ViewGroup parent = (ViewGroup)frame_bird.getParent();
        // birds are already removed after a previous error
        if(parent != null)
        {
            parent.removeView(frame_bird);
            parent.removeView(frame_bird_top);
        }
    }
    @Override
    public void onClick(View v)
    {
        showProgress(true);
        // The code is sent exactly as typed with no check here, so an empty field goes out as an
        // empty code.
        new Api(this, false).send(this, new FlightSearchRequest(getStorage().getUserHash(), editText_flightCode.getText().toString()));
        getApp().logEvent(App.Event.FlightSearched);
    }

    @Override
    public void onApiResponse(RequestBase request, ResponseBase response)
    {
        showProgress(false);
        // Status is tested before the response type, so an error reply never reaches the flight
        // check. Only this path shows the server's error text.
        if(response.Status == ResponseBase.ResponseStatus.ERROR)
        {
            showNotification(response.Error);
            setErrorLayout();
        }
        else if(response instanceof FlightSearchResponse)
        {
            // A null list and an empty list are treated alike: no notification, only the error
            // layout.
            if(((FlightSearchResponse) response).Flights!=null && !((FlightSearchResponse) response).Flights.isEmpty())
            {
                // The flights travel as one JSON string extra with mode 0. This activity stays on
                // the back stack.
                startActivity(new Intent(this, FlightDetailActivity.class)
                        .putExtra("com.brilabex.garvivo.android.FlightDetailActivity.EXTRA_MODE", 0)
                        .putExtra("com.brilabex.garvivo.android.FlightDetailActivity.EXTRA_FLIGHTS", Flight.toJson(((FlightSearchResponse) response).Flights))

                );
            }
            else
            {
                setErrorLayout();
            }
        }
    }

    @Override
    public void onApiFinished() {

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The Up arrow behaves like Back; returning true marks it handled.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the send action is consumed. For any other action, false lets the default editor
        // handling run.
        if(actionId== EditorInfo.IME_ACTION_SEND)
        {
            onClick(v);
            return true;
        }
        return false;
    }

    /**
     * Scrolls the layout's first child to its bottom, but only when that child is a ScrollView.
     */
    public void onKeyboardShow(DetectKeyboardLayout view)
    {
        final ViewGroup v = (ViewGroup)view.getChildAt(0);
        if (v != null && v instanceof ScrollView)
        {
            // Posted, so the scroll runs later on the UI thread rather than inside this callback.
            view.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ((ScrollView) v).smoothScrollTo(0, v.getBottom());
                }
            });
        }
    }

    /**
     * Does nothing, so the scroll position is left as it is when the keyboard closes.
     */
    public void onKeyboardHide(DetectKeyboardLayout view)
    {

    }
}

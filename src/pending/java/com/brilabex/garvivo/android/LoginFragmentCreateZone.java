/*
 * Shows an animated screen that offers to create a home zone or to skip that step. The add button
 * needs a location permission first. startCreateZone then opens ZoneActivity with the zone_home
 * string as the new zone's name, centred on the last known location when one can be read.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import app.family.locator.client.permissions.location.LocationPermissions;

public class LoginFragmentCreateZone extends Fragment implements View.OnClickListener {

    public View cloudLeftView;

    public View cloudRightView;

    public View carRightView;

    public View carLeftView;

    public View swingView;

    public View swingPinLeftView;

    public View swingPinRightView;

    /**
     * A location is read only with fine permission. With only coarse permission, or when no
     * location is known, ZoneActivity opens without the centre extras; request code 2001 is used
     * in both cases.
     */
    public final void startCreateZone() {
        LatLng position = null;
        if (LocationPermissions.hasFineLocation(i())) {
            LocationManager locationManager = (LocationManager) i().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // false lets getBestProvider return a provider even if it is disabled; the empty
            // Criteria sets no requirements.
            String bestProvider = locationManager.getBestProvider(criteria, false);
            try {
                Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
                // getLastKnownLocation can return null. The resulting NullPointerException is
                // caught and leaves position null, so the intent without centre extras is sent.
                position = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            } catch (NullPointerException exception) {

            }
        }

        if (position != null) {
            i().startActivityForResult(new Intent(i(), ZoneActivity.class)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", position.latitude)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", position.longitude)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_NEW_ZONE_NAME", D(R.string.zone_home))
                    , 2001);
        } else {
            i().startActivityForResult(new Intent(i(), ZoneActivity.class)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_NEW_ZONE_NAME", D(R.string.zone_home))
                    , 2001);
        }
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        F0(true);
        View v = inflater.inflate(R.layout.login_fragment_create_zone, container, false);

        v.findViewById(R.id.btn_add_home_zone).setOnClickListener(this);
        // Skip hands control to WelcomeActivity.skipCreateZone; the cast throws ClassCastException
        // unless the host is a WelcomeActivity.
        v.findViewById(R.id.textView_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeActivity) i()).skipCreateZone();
            }
        });

        cloudLeftView = v.findViewById(R.id.image_cloudLeft);
        cloudRightView = v.findViewById(R.id.image_cloudRight);
        carRightView = v.findViewById(R.id.imageView_carRight);
        carLeftView = v.findViewById(R.id.imageView_carLeft);
        swingView = v.findViewById(R.id.imageView_swing);
        swingPinLeftView = v.findViewById(R.id.imageView_swingPinLeft);
        swingPinRightView = v.findViewById(R.id.imageView_swingPinRight);

        // Each of the seven views gets its own animation, started every time the view is created.
        Animation cloudLeftAnim = AnimationUtils.loadAnimation(i(), R.anim.cloud_in);
        cloudLeftView.startAnimation(cloudLeftAnim);

        Animation cloudRightAnim = AnimationUtils.loadAnimation(i(), R.anim.cloud_big);
        cloudRightView.startAnimation(cloudRightAnim);

        Animation carLeftAnim = AnimationUtils.loadAnimation(i(), R.anim.car_left);
        carLeftView.startAnimation(carLeftAnim);

        Animation carRightAnim = AnimationUtils.loadAnimation(i(), R.anim.car_right);
        carRightView.startAnimation(carRightAnim);

        Animation swingAnim = AnimationUtils.loadAnimation(i(), R.anim.swing);
        swingView.startAnimation(swingAnim);

        Animation swingLeftAnim = AnimationUtils.loadAnimation(i(), R.anim.swing_left);
        swingPinLeftView.startAnimation(swingLeftAnim);

        Animation swingRightAnim = AnimationUtils.loadAnimation(i(), R.anim.swing_right);
        swingPinRightView.startAnimation(swingRightAnim);

        return v;
    }

    /**
     * Code 1 matches the request made in onClick. A single denial returns silently; with all
     * granted, or an empty result, it goes straight to startCreateZone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                startCreateZone();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Either location permission is enough to continue, though only fine permission lets
        // startCreateZone read a location.
        if (LocationPermissions.hasCoarseLocation(i()) || LocationPermissions.hasFineLocation(i())) {
            startCreateZone();
        } else {
            LocationPermissions.request(i(), 1);
        }
    }
}

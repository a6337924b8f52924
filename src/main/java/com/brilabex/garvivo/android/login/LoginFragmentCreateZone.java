/*
 * Onboarding screen that invites the user to create a home zone, with animated decorative views.
 * The add button asks for location permission if needed, then opens ZoneActivity, centred on the
 * last known location when one can be read. After the permission answer, it records the outcome,
 * opens the zone screen if location was granted, and starts activity recognition when that
 * permission is held.
 */
package com.brilabex.garvivo.android.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.moloco.sdk.internal.t0_2;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.location.PersistentNotificationService;
import com.brilabex.garvivo.android.zone.ZoneActivity;

import analytics.events.Analytics;
import analytics.events.LocationTrackingPopupPressedEvent;
import analytics.events.LocationTrackingPopupShown;
import analytics.events.SafeZoneShown;

import app.events.LatLng2;

import app.util.AppHelpers;

import app.tracking.ActivityRecognizer;

public class LoginFragmentCreateZone extends Fragment implements View.OnClickListener {

    // Decorative views
    public View cloudLeft;
    public View cloudRight;

    public View carRight;
    public View carLeft;

    public View swing;
    public View swingPinLeft;
    public View swingPinRight;

    public final void openZoneScreen() {
        // Both flags stay unset unless location permission is held and a last known fix exists.
        boolean locationObtained = false;
        LatLng2 latLng = null;
        if (AppHelpers.hasLocationPermission(getActivity())) {
            // Get the last known location from the system
            final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Picks a provider using default Criteria, without requiring it to be enabled.
            final String provider = locationManager.getBestProvider(new Criteria(), false);
            try {
                // A null location makes the next line throw NullPointerException. The catch below
                // then leaves locationObtained false.
                final Location location = locationManager.getLastKnownLocation(provider);

                // Center the map on the last known location
                latLng = new LatLng2(location.getLatitude(), location.getLongitude());
                locationObtained = true;
            } catch (NullPointerException e) {
                // Ignore null location obtained...
            }
        }

        // Open the zone screen, centered on the last known location if there is one
        if (locationObtained && latLng != null) {
            // Launched from the host activity with request code 19511, so the result goes to the
            // activity rather than this fragment. Both launches pass the zone_home name and the
            // welcome flag; only this one adds the centre coordinates.
            getActivity().startActivityForResult(new Intent(getActivity(), ZoneActivity.class)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", latLng.latitude)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", latLng.longitude)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_NEW_ZONE_NAME", getString(R.string.zone_home))
                    .putExtra("com.brilabex.garvivo.android.EXTRA_WELCOME", true), 19511);
        } else {
            getActivity().startActivityForResult(new Intent(getActivity(), ZoneActivity.class)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_NEW_ZONE_NAME", getString(R.string.zone_home))
                    .putExtra("com.brilabex.garvivo.android.EXTRA_WELCOME", true), 19511);
        }
    }

    @Override
    public final void onClick(View v) {
        // Asks for permission only when neither background nor foreground location is held.
        // Otherwise it goes straight to the zone screen.
        if (!AppHelpers.hasBackgroundLocation(getActivity()) && !AppHelpers.hasLocationPermission(getActivity())) {
            Analytics.track(LocationTrackingPopupShown.INSTANCE);
            AppHelpers.requestLocationPermissions(getActivity());
        } else {
            openZoneScreen();
        }

        // Tracked on both paths, after the permission request or the launch.
        Analytics.track(new SafeZoneShown("add"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.login_fragment_create_zone, container, false);
        setHasOptionsMenu(true);

        // Connect the button listener
        view.findViewById(R.id.btn_add_home_zone).setOnClickListener(this);
        view.findViewById(R.id.textView_skip).setOnClickListener(new t0_2(this, 12));

        this.cloudLeft = view.findViewById(R.id.image_cloudLeft);
        this.cloudRight = view.findViewById(R.id.image_cloudRight);

        this.carLeft = view.findViewById(R.id.imageView_carLeft);
        this.carRight = view.findViewById(R.id.imageView_carRight);

        this.swing = view.findViewById(R.id.imageView_swing);
        this.swingPinLeft = view.findViewById(R.id.imageView_swingPinLeft);
        this.swingPinRight = view.findViewById(R.id.imageView_swingPinRight);

        // Cloud animation
        final Animation cloudInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cloud_in);
        // Each decorative view runs its own animation resource as soon as the view is created.
        this.cloudLeft.startAnimation(cloudInAnim);

        final Animation cloudInAnimRight = AnimationUtils.loadAnimation(getActivity(), R.anim.cloud_big);
        this.cloudRight.startAnimation(cloudInAnimRight);

        // Car animation
        final Animation carAnimLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.car_left);
        this.carLeft.startAnimation(carAnimLeft);

        final Animation carAnimRight = AnimationUtils.loadAnimation(getActivity(), R.anim.car_right);
        this.carRight.startAnimation(carAnimRight);

        // Pin anim
        final Animation swingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.swing);
        this.swing.startAnimation(swingAnim);

        final Animation swingAnimLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.swing_left);
        this.swingPinLeft.startAnimation(swingAnimLeft);

        final Animation swingAnimRight = AnimationUtils.loadAnimation(getActivity(), R.anim.swing_right);
        this.swingPinRight.startAnimation(swingAnimRight);

        return view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both the analytics outcome and the decision to open the zone screen rely on the current
        // permission state, not on grantResults.
        if (requestCode == 19500) {
            if (AppHelpers.hasLocationPermission(getContext())) {
                Analytics.track(new LocationTrackingPopupPressedEvent("granted"));
            } else {
                Analytics.track(new LocationTrackingPopupPressedEvent("not_granted"));
            }
            if (AppHelpers.hasLocationPermission(getContext())) {
                openZoneScreen();
            }
            // Activity recognition needs a runtime permission only from Android 10
            if (Build.VERSION.SDK_INT >= 29 ? AppHelpers.hasPermission(getContext(), Manifest.permission.ACTIVITY_RECOGNITION) : true) {
                // Runs whether or not location was granted. Below API 29 this branch is always
                // taken.
                ActivityRecognizer.INSTANCE.startRecognition();
                PersistentNotificationService.Companion.startIfAllowed();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

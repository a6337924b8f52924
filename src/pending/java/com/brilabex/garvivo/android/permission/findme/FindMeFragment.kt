/*
 * Runs the onboarding screen that asks for location permission and shows a small map. onCreate
 * builds the view model, refreshes it when location is already granted and a provider is on, and
 * on Android 13+ asks for notification permission if notifications are off. onViewCreated sets up
 * the map, subscribes to three view model streams on the b_2.a() scheduler, and then pushes a
 * starting position and description into them. Results for request code 19500 are logged, and when
 * any location access is granted, tracking and the persistent notification are started. The
 * lifecycle callbacks forward to mapView, which is null if the layout has no map.
 */
package com.brilabex.garvivo.android.permission.findme

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import bm.FindMeNavigator
import bm.FindMeViewModel
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.maps.MapView
import aa.SosContinueListener
import g8.LocationUtils
import gn.AppPreferences
import hm.OnboardingPaywallType
import ik.PersistentNotification
import jk.LocationTracker
import mp.isLocationGranted
import mp.isWhileUsingGranted
import da.AppUtils
import pt.b_2
import sk.GeoCoordinates
import sn.CompositeDisposable
import sk.IncognitoPresenter
import tj.Analytics
import tj.LocationPermission
import tj.PermissionResultEvent
import wj.OnboardingFlowRepository
import kotlin.Pair

class FindMeFragment : Fragment() {

    lateinit var viewModel: FindMeViewModel

    lateinit var locationManager: LocationManager

    var mapView: MapView? = null
    /**
     * Declared here but never read or assigned in this class.
     */
    var pendingPosition: IncognitoPresenter? = null
    lateinit var descriptionView: TextView

    /**
     * Holds the view model subscriptions added in onViewCreated and gets its e() call in
     * onDestroy.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = FindMeViewModel(requireContext(), FindMeNavigator())
        locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Refreshes up front only if permission is granted and either the network or the GPS
        // provider is enabled. If both providers are off, nothing is refreshed here.
        if (requireContext().isLocationGranted() &&
            (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))){
            viewModel.refresh()
        }

        Analytics.logEvent("Onboarding Find Me Shown")
        OnboardingFlowRepository.setCurrentStep(OnboardingPaywallType.LOCATION_PERMISSION)
        Analytics.logEvent("FindMeShown")
        // POST_NOTIFICATIONS exists only from Android 13, so the request is made only on those
        // versions and only when notifications are currently disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val mNotificationManager =
                requireContext().getSystemService(NotificationManager::class.java)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                !mNotificationManager.areNotificationsEnabled()
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    19515)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_find_me, container, false)

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray) {
        // Only this request code is handled. The notification request from onCreate uses 19515 and
        // is ignored here.
        if (requestCode == 19500) {
            // This first block only picks an analytics label. It checks the full grant before
            // while-using, so a full grant is reported as "granted".
            if (requireContext().isLocationGranted()) {
                Analytics.trackEvent(PermissionResultEvent("granted"))
            } else if (requireContext().isWhileUsingGranted()) {
                Analytics.trackEvent(PermissionResultEvent("while_using"))
            } else {
                Analytics.trackEvent(PermissionResultEvent("no"))
            }

            // On Android 10+ the while-using check comes first, so a user who has while-using
            // access is logged as WHILE_USING and never reaches the always-allow branch. Both
            // granted branches start LocationTracker and then PersistentNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.isWhileUsingGranted()) {
                Analytics.logEvent("Onboarding While Using Allowed")
                Analytics.setLocationPermission(LocationPermission.WHILE_USING)
                LocationTracker.start()
                PersistentNotification.start()
            } else if (context.isLocationGranted()) {
                Analytics.logConversionEvent("Onboarding Always Allow Accepted")
                Analytics.setLocationPermission(LocationPermission.ALWAYS_ALLOW)
                LocationTracker.start()
                PersistentNotification.start()
            } else {
                Analytics.logDenialEvent("Denied Location")
                viewModel.refresh()
            }
            // Runs after every handled result, granted or not.
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is destroyed before the subscriptions are released through e().
        mapView?.onDestroy()
        disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        descriptionView = view.findViewById(R.id.description)
        // onCreate must get the saved state before the map is used. The ready listener is
        // registered right after it.
        mapView = view.findViewById<MapView>(R.id.incognito_map)
            ?.apply {
                onCreate(savedInstanceState)
                setOnMapReadyListener(::onMapReady)
            }
        view.findViewById<Button>(R.id.action_button)
            .setOnClickListener(SosContinueListener(this, 2))

        // The subscriptions are attached before the onNext calls below, so those values reach
        // these subscribers.
        disposables.addAll(
            viewModel.mapPosition
                .observeOn(b_2.a())
                .take(1)
                .subscribe(::setMapPosition),
            viewModel.locationPermissionRequest
                .observeOn(b_2.a())
                .subscribe(::requestLocationPermission),
            viewModel.description
                .observeOn(b_2.a())
                .subscribe(::setDescription))

        // Initial position
        val prefs = App.getInstance().prefs.sharedPreferences
        // Both coordinates default to 0.0f. If either one is exactly zero, the saved pair is not
        // used. For example, lat 0.0 with lng 12.5 falls back to AppUtils.getLastLocation.
        val lastGpsSentLat = prefs.getFloat("LastGpsSentLat", 0.0f)
        val lastGpsSentLng = prefs.getFloat("LastGpsSentLng", 0.0f)
        val initialPosition =
            if (lastGpsSentLat != 0.0f && lastGpsSentLng != 0.0f) {
                GeoCoordinates(lastGpsSentLat, lastGpsSentLng)
            } else {
                LocationUtils.toGeoCoordinates(AppUtils.getLastLocation(App.getInstance()))
            }
        // The position is sent as a pair with the float 5.0f.
        viewModel.mapPosition.onNext(Pair(initialPosition, 5.0f))

        // Description
        viewModel.description.onNext(
            viewModel.context.run {
                // The description text is chosen from the isWife preference and then pushed into
                // the view model's description stream, where setDescription receives it.
                if (AppPreferences.getInstance(this).isWife)
                    getString(R.string.find_me_wife_description)
                else
                    getString(R.string.find_me_description)
            })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

}

/*
 * Drives the phone-number step of the famio onboarding, where the user types a number or picks a
 * contact and a country while a non-interactive map animates in the background. The view model,
 * scoped to this fragment, is built in onCreate and must exist before onViewCreated observes its
 * selectedCountry, mapPosition and animationCompleted values. Each mapPosition value flows through
 * setMapPosition into onZoomStepChanged, which switches to the searching state at STEP_2. The
 * MapView is fed every fragment lifecycle callback by forwarding, and picker results return
 * through onActivityResult; open hooks let subclasses change how each event is handled.
 */
package com.brilabex.garvivo.android.onboarding.famio.phonenumber

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.PhoneNumberWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.android.material.textfield.TextInputLayout
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.maps.MapView
import com.brilabex.garvivo.android.onboarding.famio.FamioOnboardingFragment
import com.brilabex.garvivo.android.trackybyphone.data.Country

import da.AppUtils

import g8.LocationUtils

import gn.LocationRepository
import gn.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sk.GeoCoordinates
import sk.SomeMap

import io.reactivex.disposables.CompositeDisposable

import wk.AnalyticsHelper

import zk.AnimationPosition
import zk.FamioPhoneNumberViewModel
import zk.StepClickListener
import zk.ViewModelFactory
import zk.ZoomStep

open class FamioPhoneNumberFragment : FamioOnboardingFragment() {

    lateinit var phoneView: EditText
    lateinit var phoneNumberLayout: TextInputLayout
    private lateinit var countryFlag: ImageView
    private lateinit var countryCode: TextView
    lateinit var skip: TextView
    lateinit var findButton: Button
    private lateinit var addFromContactsView: View
    private lateinit var searching: View
    private lateinit var enterPhoneView: View
    private lateinit var progressBar: ProgressBar
    lateinit var viewModel: FamioPhoneNumberViewModel
    /**
     * The subscriptions are disposed in onDestroy, tying their lifetime to the fragment rather
     * than to its view.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * The field stays null until onViewCreated finds the map, so every lifecycle forwarder uses a
     * safe call and does nothing before then.
     */
    private var mapView: MapView? = null
    private var map: SomeMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val app = App.getInstance()
        // Because the provider is keyed to this fragment, the same view model and its loaded
        // country and position survive the view being recreated. The non-null assertion throws if
        // app.preferences is null.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(
                LocationRepository(
                    app
                ), app.preferences!!
            )
        ).get(FamioPhoneNumberViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_onbording_famio_find, container, false)
    }

    final override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        subscriptions.dispose()
    }

    final override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    final override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    final override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the view is recreated, the MapView from the previous view is destroyed first so it
        // does not keep running alongside the new one.
        mapView?.onDestroy()
        mapView = view.findViewById<MapView>(R.id.map)?.apply {
            onCreate(savedInstanceState)
            getMapAsync(::onMapReady)
        }
        findButton = view.findViewById(R.id.find_button)
        skip = view.findViewById(R.id.skip)
        searching = view.findViewById(R.id.searching_view)
        enterPhoneView = view.findViewById(R.id.enter_phone_view)
        progressBar = view.findViewById(R.id.horizontal_progress_bar)

        findButton.setOnClickListener(StepClickListener(this, 0))

        phoneView = view.findViewById(R.id.phoneNumber)
        phoneNumberLayout = view.findViewById(R.id.phoneNumberLayout)
        countryFlag = view.findViewById(R.id.country_flag)
        countryCode = view.findViewById(R.id.country_code)
        addFromContactsView = view.findViewById(R.id.add_from_contacts_view)

        addFromContactsView.setOnClickListener(StepClickListener(this, 1))

        countryCode.setOnClickListener(StepClickListener(this, 2))

        countryFlag.setOnClickListener(StepClickListener(this, 3))

        phoneView.addTextChangedListener(PhoneNumberWatcher(this, 9))
        activity?.findViewById<TextView>(R.id.btn_skip)
            ?.also { ViewUtils.setVisible(it, false) }
        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered afresh on the next onViewCreated.
        viewModel.selectedCountry.observe(viewLifecycleOwner, ::selectCountry)
        viewModel.mapPosition.observe(viewLifecycleOwner, ::setMapPosition)
        viewModel.animationCompleted.observe(viewLifecycleOwner, ::completeAnimation)

        val model = viewModel
        // Country loading runs on the IO dispatcher inside viewModelScope, off the main thread,
        // and is not cancelled when only the view goes away.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.loadCountry()
        }

        // Start from the last position sent over GPS, or a default one when none is stored
        val mapPosition = model.mapPosition
        val preferences = model.preferences
        val lat = preferences.sharedPreferences.getFloat("LastGpsSentLat", 0.0f)
        val lng = preferences.sharedPreferences.getFloat("LastGpsSentLng", 0.0f)
        // A zero in either coordinate counts as no stored position. For example, a stored lat of
        // 52.5 with lng 0.0 gives null here, so the default location is used instead.
        val lastPosition = if (lat == 0.0f || lng == 0.0f) null else GeoCoordinates(lat, lng)
        val position = lastPosition
            ?: LocationUtils.toGeoCoordinates(AppUtils.getDefaultLocation(App.getInstance()))
        // The mapPosition observer registered above receives this value with STEP_0, so
        // onZoomStepChanged does not show the searching state yet.
        mapPosition.value = AnimationPosition(position, ZoomStep.STEP_0, 1000)

        skip.setOnClickListener(StepClickListener(this, 4))
    }

    private fun selectCountry(country: Country) {
        countryCode.text = country.phoneCode
    }

    private fun setMapPosition(position: AnimationPosition) {
        // Only the zoom step is used here; the coordinates and the 1000 value in the position are
        // not read.
        onZoomStepChanged(position.zoomStep)
    }

    open fun onSearchStopped() {

    }

    open fun onZoomStepChanged(zoomStep: ZoomStep) {
        if (zoomStep == ZoomStep.STEP_2) {
            // No other step hides the searching view again, so once STEP_2 arrives it stays
            // visible.
            showSearching(true)
        }
    }

    open fun onSkipClicked() {
        flow?.logEvent("phonelocate", "skip")
        // The event is logged only through a non-null flow, and tracking is likewise sent only
        // when a flow is present.
        if (flow != null) {
            AnalyticsHelper.track(requireContext())
        }
    }

    open fun completeAnimation(completed: Boolean) {
        if (completed && flow != null) {
            AnalyticsHelper.track(requireActivity())
        }
    }

    open fun onMapReady(map: SomeMap) {
        this.map = map
        // With all gestures disabled, the user cannot pan or zoom, so the map moves only when the
        // code changes it.
        map.uiSettings.setAllGesturesEnabled(false)
    }

    /**
     * The show argument affects only the searching view. Skip, find, phone entry and
     * add-from-contacts are hidden even when show is false.
     */
    open fun showSearching(show: Boolean) {
        hideKeyboard()
        ViewUtils.setVisible(searching, show)
        ViewUtils.setVisible(skip, false)
        ViewUtils.setVisible(findButton, false)
        ViewUtils.setVisible(enterPhoneView, false)
        ViewUtils.setVisible(addFromContactsView, false)
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Using the window token of the phone layout closes the keyboard that was opened for the
        // phone field.
        imm.hideSoftInputFromWindow(phoneNumberLayout.windowToken, 0)
    }

    final override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored here and passed only to the superclass. The
        // country branch passes a possibly null Country on to the view model.
        if (responseCode == Activity.RESULT_OK) {
            when (requestCode) {
                19510 -> {
                    val country = data?.getParcelableExtra<Country>("country")
                    viewModel.onCountrySelected(country)
                }
                19508 -> {
                    onContactSelected(
                        data!!.extras!!.getString("contact_name"),
                        data.extras!!.getString("contact_phone")
                    )
                }
            }
        }
        super.onActivityResult(requestCode, responseCode, data)
    }

    open fun onContactSelected(contactName: String?, phoneNumber: String?) {
        // The number is stored before the step change, so whatever reacts to STEP_1 already sees
        // the picked phone number. The contact name is not used here.
        viewModel.phoneNumber = phoneNumber
        viewModel.goToStep(ZoomStep.STEP_1)
    }

}

/*
 * Presents the incognito promotion. A view model created in onCreate exposes UI state, animation,
 * map position and progress as Rx streams. onViewCreated subscribes to them, observing on the
 * scheduler returned by b_2.a(), and sends them to this fragment's handlers and to the host
 * activity. Three clickable views share IncognitoClickListener and are told apart by 0, 1 and 2.
 * Each lifecycle callback is relayed to the map view, and all subscriptions live in one
 * CompositeDisposable tied to the view's lifetime.
 */
package com.brilabex.garvivo.android.onboarding.incognito

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import cl.IncognitoClickListener
import cl.IncognitoPromotionModel
import cl.IncognitoViewModel
import com.airbnb.lottie.LottieAnimationView
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.maps.MapView
import hm.OnboardingPaywallType
import io.reactivex.disposables.CompositeDisposable
import pt.b_2
import sk.IncognitoPresenter
import tj.Analytics
import wj.OnboardingFlowRepository

class IncognitoPromotionFragment : Fragment() {

    private lateinit var viewModel: IncognitoViewModel
    /**
     * Holds every subscription made in onViewCreated so that onDestroyView can drop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Nullable, so the lifecycle relays below do nothing when no view was ever created.
     */
    private var mapView: MapView? = null
    private var presenter: IncognitoPresenter? = null
    private lateinit var incognitoAnimation: LottieAnimationView
    private lateinit var staySync: View
    private lateinit var beInvisible: View
    private lateinit var enableIncognitoIcon: AppCompatImageView
    private lateinit var staySyncIcon: AppCompatImageView

    private lateinit var staySyncCheckIndicator: AppCompatImageView
    private lateinit var enableIncognitoCheckIndicator: AppCompatImageView
    private lateinit var actionButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = IncognitoViewModel(requireContext(), IncognitoPromotionModel())
        // This runs once per fragment instance, not once per view. The Famio welcome screen calls
        // the same setter with a different value.
        OnboardingFlowRepository.setPaywall(OnboardingPaywallType.INVISIBLE_PROMO)
        Analytics.logEvent("Onboarding Invisible Shown")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_invisible_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapView = view.findViewById(R.id.incognito_map)
        // The saved state is handed to the map so it can restore itself. The matching save happens
        // in onSaveInstanceState.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(::onMapReady)
        staySync = view.findViewById(R.id.stay_sync)
        beInvisible = view.findViewById(R.id.enable_incognito)
        staySyncCheckIndicator = view.findViewById(R.id.stay_sync_check_indicator)
        enableIncognitoCheckIndicator = view.findViewById(R.id.enable_incognito_check_indicator)
        actionButton = view.findViewById(R.id.action_button)
        incognitoAnimation = view.findViewById(R.id.incognito_animation)

        actionButton.setOnClickListener(IncognitoClickListener(this, 0))
        staySync.setOnClickListener(IncognitoClickListener(this, 1))
        beInvisible.setOnClickListener(IncognitoClickListener(this, 2))
        enableIncognitoIcon = view.findViewById(R.id.enable_incognito_icon)
        staySyncIcon = view.findViewById(R.id.stay_sync_icon)

        // The subscriptions are made when the view is created and are cleared in onDestroyView, so
        // each view instance gets its own set.
        disposables.addAll(
            viewModel.uiState.observeOn(b_2.a())
                .subscribe(::updateUi),
            viewModel.animation.observeOn(b_2.a())
                .subscribe(::startAnimation),
            viewModel.mapPosition.observeOn(b_2.a())
                .take(1)
                .subscribe(::setMapPosition),
            viewModel.progress.observeOn(b_2.a())
                .subscribe((activity as BaseActivity)::showProgress)
        )
    }

    companion object {
        const val defaultValue = 0
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable, so a view recreated from the
        // back stack can add new subscriptions to it.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

}

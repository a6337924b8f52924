/*
 * Lets the user pick between watching a rewarded ad and buying the quarterly subscription, then
 * hands the choice to the hosting PremiumActivity, which every cast here assumes. onCreateView
 * binds the views and the Next and close buttons. onStart logs the offer and listens to the
 * activity's price stream and to throttled taps on the two option panels. When the quarterly price
 * arrives, it is shown and an option is preselected from canShowAdFragment; taps then switch the
 * selection, and Next dispatches it to showAd or onButtonSubscribe. All subscriptions are cleared
 * in onStop and rebuilt in each onStart.
 */
package com.brilabex.garvivo.android.ui.premium.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.analylics.AnalyticsManager
import com.brilabex.garvivo.android.analylics.Events
import com.brilabex.garvivo.android.biling.BillingHelper
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class PremiumInAppAdFragment : Fragment() {

    enum class OptionsButtonType {
        WATCH_AD,
        SUBSCRIBE
    }

    private var disposable: CompositeDisposable = CompositeDisposable()
    private var clWatchAd: ConstraintLayout? = null
    private var clSubscription: ConstraintLayout? = null
    /**
     * Set only by watchAdSelected() or subscriptionSelected(). Taps on btnNext are ignored until
     * it holds a value.
     */
    private lateinit var selectedOptions: OptionsButtonType
    private lateinit var btnNext: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_premium_ads_inapp, container, false)

        clWatchAd = v.findViewById(R.id.cl_watch_ad)
        clSubscription = v.findViewById(R.id.cl_subscription)
        btnNext = v.findViewById(R.id.btn_next)

        btnNext.setOnClickListener {
            if (!::selectedOptions.isInitialized) return@setOnClickListener
            if (selectedOptions == OptionsButtonType.WATCH_AD) {
                // Only the ad path is logged here, before dispatch; the subscribe path goes
                // straight to the activity.
                AnalyticsManager.viewAdTapped(Events.AdsReferer.NEW_SESSION)
            }
            handleActionButtonClickNext()
        }

        v.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            activity?.finish()
        }

        return v
    }

    override fun onStart() {
        super.onStart()

        AnalyticsManager.rewardedOfferDisplayed(Events.AdsReferer.NEW_SESSION)
        disposable.add((activity as PremiumActivity)
            .price()
            .subscribe {
                // Prices for other product ids are ignored. Each matching emission rewrites the
                // price and resets the selection, overriding an earlier tap.
                if (it.productId == BillingHelper.PREMIUM_QUARTERLY_NT) {
                    configureShowAds(it.price)
                }
            })

        clWatchAd?.let { watchAd ->
            clSubscription?.let { subscribe ->
                val o1 = RxView.clicks(watchAd)
                    .map(VoidToUnit)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe { watchAdSelected() }
                val o2 = RxView.clicks(subscribe)
                    .map(VoidToUnit)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe { subscriptionSelected() }
                disposable.addAll(o2, o1)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the current subscriptions but keeps the container usable, so onStart can
        // add new ones after a restart.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    fun getColor(@ColorRes colorId: Int): Int {
        // context!! throws if the fragment is not attached.
        return ContextCompat.getColor(context!!, colorId)
    }

    private fun watchAdSelected() {
        // The chosen panel animates to full opacity and size, and the other to 60% opacity and 95%
        // scale. isActivated lets state-based drawables on the panels follow the choice.
        clWatchAd?.let { animateViewSelection(it, 1f, 1f) }
        clSubscription?.let { animateViewSelection(it, 0.6f, 0.95f) }

        clWatchAd?.isActivated = true
        clSubscription?.isActivated = false

        selectedOptions = OptionsButtonType.WATCH_AD
    }

    private fun subscriptionSelected() {
        clWatchAd?.let { animateViewSelection(it, 0.6f, 0.95f) }
        clSubscription?.let { animateViewSelection(it, 1f, 1f) }

        clWatchAd?.isActivated = false
        clSubscription?.isActivated = true

        selectedOptions = OptionsButtonType.SUBSCRIBE
    }

    private fun handleActionButtonClickNext() {
        // Any value other than WATCH_AD starts the quarterly subscription purchase.
        if (selectedOptions == OptionsButtonType.WATCH_AD) {
            (activity as PremiumActivity).showAd()
        } else {
            (activity as PremiumActivity).onButtonSubscribe(BillingHelper.PREMIUM_QUARTERLY_NT)
        }
    }

    private fun animateViewSelection(group: View, alphaValue: Float, scaleValue: Float) {
        group.animate()
            .scaleX(scaleValue)
            .scaleY(scaleValue)
            .alpha(alphaValue)
            .setDuration(100)
            .start()
    }

    private fun configureShowAds(appPrice: String) {
        // The price goes into the view with id price inside the subscription panel; nothing is
        // written if that panel or view is missing.
        clSubscription?.findViewById<TextView>(R.id.price)?.text = appPrice

        if (canShowRewarded()) {
            watchAdSelected()
        } else {
            subscriptionSelected()
        }
    }

    private fun canShowRewarded(): Boolean =
        (activity as PremiumActivity).canShowAdFragment()

    companion object {

        @JvmStatic
        fun newInstance() = PremiumInAppAdFragment()
    }
}

/*
 * Shows a yearly premium paywall where a switch picks either the no-trial or the trial yearly
 * product, and the buy button starts a purchase of whichever is picked. onCreateView reads the
 * back-button flag and referer from the arguments, wires the views, and applies the no-trial
 * option first. onViewCreated then subscribes to trial changes and billing errors. The shared
 * product field is written by updateTrialOption and read both on purchase and when tracking a
 * trial. A loading dialog appears on purchase and is dismissed when a trial turns on, when that
 * stream fails, or when an error arrives.
 */
package com.brilabex.garvivo.android.ui.premium.hardyearly

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.analylics.Events.PremiumReferer
import com.brilabex.garvivo.android.analylics.PremiumTracker
import com.brilabex.garvivo.android.billing.PremiumManager
import com.brilabex.garvivo.android.billing.PremiumManager.PremiumProduct
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.views.AnimationDialog
import com.brilabex.garvivo.android.views.SwitchCompatFix

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HardYearlyPaywallFragment : Fragment() {

    private lateinit var animationDialog: AnimationDialog

    private lateinit var premiumDescription: TextView
    private lateinit var enableTrialTextView: TextView
    private lateinit var enableSwitch: SwitchCompatFix

    private val disposables = CompositeDisposable()

    /**
     * Holds the product the buy button purchases. updateTrialOption overwrites it, and
     * onCreateView resets it to the no-trial product each time the view is built.
     */
    private var product = PremiumProduct.PREMIUM_HARD_YEARLY_NT
    private var referer: PremiumReferer = PremiumReferer.ONBOARDING

    var showBackButton = false

    /**
     * Maps the option to a product, a description resource (filled with that product's
     * description) and a switch label. For example, a checked switch gives PREMIUM_HARD_YEARLY,
     * premium_description_trial and enabled_free_trial. It needs premiumDescription and
     * enableTrialTextView to be assigned, so it can only run after the findViewById calls in
     * onCreateView.
     */
    private fun updateTrialOption(option: TrialOption) {
        val (yearly, description) = when (option) {
            TrialOption.PREMIUM_HARD_YEARLY_NT -> PremiumProduct.PREMIUM_HARD_YEARLY_NT to R.string.premium_description_no_trial
            TrialOption.PREMIUM_HARD_YEARLY -> PremiumProduct.PREMIUM_HARD_YEARLY to R.string.premium_description_trial
        }

        product = yearly
        premiumDescription.text = getString(description, PremiumManager.descriptionFor(yearly))

        val trialText = when (option) {
            TrialOption.PREMIUM_HARD_YEARLY_NT -> R.string.enable_free_trial
            TrialOption.PREMIUM_HARD_YEARLY -> R.string.enabled_free_trial
        }

        enableTrialTextView.text = getString(trialText)
    }

    private fun showAnimation(show: Boolean) = when {
        // The dialog is only added when it is not already added, so repeated buy taps do not add
        // it twice.
        show && !animationDialog.isAdded -> {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                add(animationDialog, "AnimationDialog")
                commit()
            }
            // Runs the add at once rather than later, so a dismiss that arrives right after finds
            // the dialog already added.
            activity?.supportFragmentManager?.executePendingTransactions()
        }
        else -> animationDialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh dialog is created per view, so showAnimation works on the instance belonging to
        // the current view.
        animationDialog = AnimationDialog()
        val view = LayoutInflater.from(context).inflate(
            R.layout.fragment_premium_yearly_paywall, container, false
        )

        arguments?.let {
            showBackButton = it.getBoolean("showBackButton", false)
            // newInstance always stores both keys, so fragments built through it have a referer
            // here.
            referer = it.getSerializable("referer") as PremiumReferer
        }

        view.findViewById<Button>(R.id.btn_buy).setOnClickListener { _ ->
            PremiumManager.purchase(requireActivity(), product)
            showAnimation(true)
        }

        view.findViewById<ImageView>(R.id.iv_close).apply {
            setOnClickListener { (activity as PremiumActivity).onBackPressed() }
            visibility = when {
                showBackButton -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }

        premiumDescription = view.findViewById(R.id.premium_description)
        enableTrialTextView = view.findViewById(R.id.enable_text)
        enableSwitch = view.findViewById(R.id.enable_btn)
        // A checked switch selects the trial product, and an unchecked one selects the no-trial
        // product.
        enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateTrialOption(
                when {
                    isChecked -> TrialOption.PREMIUM_HARD_YEARLY
                    else -> TrialOption.PREMIUM_HARD_YEARLY_NT
                }
            )
        }

        // make links in the description clickable
        premiumDescription.movementMethod = LinkMovementMethod.getInstance()
        premiumDescription.highlightColor = Color.TRANSPARENT

        // The switch listener only fires on changes, so this sets the starting product and texts;
        // otherwise they would keep their layout values.
        updateTrialOption(TrialOption.PREMIUM_HARD_YEARLY_NT)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear drops the current subscriptions but leaves the container usable, so onViewCreated
        // can add new ones when the view is recreated. dispose in onDestroy ends it for good.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disposables.addAll(
            PremiumManager
                .trialChanges()
                // only react to true values
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    showAnimation(false)

                    // track analytics
                    val analyticsName = PremiumManager.analyticsName(product)
                    // product is read when the event arrives, so it reflects the switch position
                    // at that moment.
                    PremiumTracker.trialEnabled(product.id, referer, analyticsName)
                }, {
                    showAnimation(false)
                }),
            PremiumManager
                .errorSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .toObservable()
                .subscribe {
                    // This chain has no observeOn, so the dismiss runs on whichever thread emits
                    // the error.
                    showAnimation(false)
                }
        )
    }

    enum class TrialOption {
        PREMIUM_HARD_YEARLY_NT,
        PREMIUM_HARD_YEARLY
    }

    companion object {
        @JvmStatic
        fun newInstance(showBackButton: Boolean, referer: PremiumReferer): HardYearlyPaywallFragment =
            HardYearlyPaywallFragment().apply {
                // These keys must match the ones read in onCreateView.
                arguments = bundleOf(
                    "showBackButton" to showBackButton,
                    "referer" to referer
                )
            }
    }
}

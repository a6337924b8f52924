/*
 * Shows a premium paywall with two purchase options, terms and privacy links, a carousel of
 * comments and a benefits list, and hands a purchase to the presenter. newInstance stores the
 * referer in the arguments, and onCreate reads it, gives it to the presenter and reports an opened
 * event. onCreateView binds the views and click handlers. onViewCreated then subscribes to billing
 * availability and subscription info and writes each formatted price into whichever option is
 * selected at that moment. The buy button, the selection handlers and the price callback all share
 * selectedOption, and disposables holds the subscriptions until the view is destroyed.
 */
package com.brilabex.garvivo.android.ui.premium

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.views.infititypager.InfiniteViewPager

import java.util.Locale

import rm.BenefitsAdapter
import rm.PaywallOption
import rm.PaywallPresenter
import rm.PriceFormatter
import rm.SubscriptionInfo

import sn.CompositeDisposable

import tj.Analytics
import tj.PremiumReferer
import tj.PaywallOpenedEvent

import vj.BillingService

import wj.PaywallConfig

import ys.Logger

import cn.PaywallComment
import cn.PaywallCommentAdapter

import rn.AndroidSchedulers

class PaywallFragment : Fragment() {

    /**
     * The lateinit views are assigned in onCreateView. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstOptionPrice: TextView
    lateinit var secondOptionPrice: TextView
    lateinit var popularBadge: TextView
    lateinit var firstOptionTitle: TextView
    lateinit var secondOptionTitle: TextView
    lateinit var firstOptionCheckbox: AppCompatCheckBox
    lateinit var secondOptionCheckbox: AppCompatCheckBox
    lateinit var optionSecondBackground: AppCompatImageView
    lateinit var optionFirstBackground: AppCompatImageView

    lateinit var benefitsAdapter: BenefitsAdapter
    lateinit var benefitsView: RecyclerView
    lateinit var secondOptionGroup: Group
    lateinit var backgroundImage: AppCompatImageView
    lateinit var closeButton: AppCompatImageView

    /**
     * The buy click and the subscription callback both read this value. In the shown code, only
     * updateOptionSelection changes it.
     */
    var selectedOption = PaywallOption.OPTION1
    var clientId: String = BillingService.config.CLIENT_ID
    /**
     * Holds the two subscriptions made in onViewCreated, so onDestroyView can stop them from
     * writing to views that are gone.
     */
    val disposables = CompositeDisposable()
    val presenter = PaywallPresenter()
    /**
     * This fallback is used only when the fragment has no arguments bundle at all.
     */
    var referer = PremiumReferer.ONBOARDING
    val screenName: String = PaywallConfig.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Any arguments bundle must contain REFERER, as newInstance guarantees. A null from
            // getSerializable fails the cast to the non-null type.
            referer = it.getSerializable(REFERER) as PremiumReferer
        }
        // This is set here so the presenter already holds the referer before any buy click can
        // reach it.
        presenter.referer = referer
        // The event carries the lowercased referer value, a fixed label, the onboarding flow from
        // the App component and the screen name. The application context must be an App, or the
        // cast throws.
        Analytics.track(
            PaywallOpenedEvent(
                referer.value.lowercase(),
                "default".lowercase(),
                (requireContext().applicationContext as App).component.onboardingFlow,
                screenName
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_premium_paywall, container, false)

        view.findViewById<Button>(R.id.btn_buy).apply {
            setOnClickListener {
                // The option is read at click time, so the purchase uses whichever option was
                // tapped last.
                presenter.buy(requireActivity(), selectedOption)
            }
        }

        closeButton = view.findViewById<AppCompatImageView>(R.id.close)
        backgroundImage = view.findViewById<AppCompatImageView>(R.id.iv_bg)

        firstOptionPrice = view.findViewById<TextView>(R.id.option_first_price)
        secondOptionPrice = view.findViewById<TextView>(R.id.tv_second_option_price)
        popularBadge = view.findViewById<TextView>(R.id.tv_popular)
        secondOptionGroup = view.findViewById<Group>(R.id.second_option_group)
        optionSecondBackground = view.findViewById<AppCompatImageView>(R.id.bg_second_option)
        optionFirstBackground = view.findViewById<AppCompatImageView>(R.id.bg_option_first)
        firstOptionTitle = view.findViewById<TextView>(R.id.option_first_title)
        secondOptionTitle = view.findViewById<TextView>(R.id.tv_second_option)
        firstOptionCheckbox = view.findViewById<AppCompatCheckBox>(R.id.option_first_checkbox)
        secondOptionCheckbox = view.findViewById<AppCompatCheckBox>(R.id.second_option_checkbox)

        // The checkboxes and their background images all go through updateOptionSelection, so
        // tapping either area of an option selects it in the same way.
        secondOptionCheckbox.setOnClickListener {
            updateOptionSelection(PaywallOption.OPTION2)
        }

        firstOptionCheckbox.setOnClickListener {
            updateOptionSelection(PaywallOption.OPTION1)
        }

        // Add click listeners to the background views
        view.findViewById<ImageView>(R.id.bg_option_first).setOnClickListener {
            updateOptionSelection(PaywallOption.OPTION1)
        }

        view.findViewById<ImageView>(R.id.bg_second_option).setOnClickListener {
            updateOptionSelection(PaywallOption.OPTION2)
        }

        val termsOfUseView = view.findViewById<TextView>(R.id.terms_of_use)
        // LinkMovementMethod makes link spans in the text respond to taps, and the transparent
        // highlight hides the press tint.
        termsOfUseView?.setMovementMethod(LinkMovementMethod.getInstance())
        termsOfUseView?.setHighlightColor(Color.TRANSPARENT)
        termsOfUseView.setOnClickListener {
            // The terms link adds the device language code, for example "de" for a German locale.
            openLink("https://vendor.example/terms-of-use?lang=${Locale.getDefault().language}")
        }
        val spannable = SpannableString(termsOfUseView.text)
        // The span covers the whole text, from 0 to length, so the entire label is underlined.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        termsOfUseView.text = spannable

        val policyView = view.findViewById<TextView>(R.id.policy)
        policyView?.setMovementMethod(LinkMovementMethod.getInstance())
        policyView?.setHighlightColor(Color.TRANSPARENT)
        policyView?.setOnClickListener {
            openLink("https://vendor.example/privacy-policy")
        }
        // Unlike the lines above, this dereference throws if the policy view is missing from the
        // layout.
        val policySpannable = SpannableString(policyView!!.text)
        policySpannable.setSpan(UnderlineSpan(), 0, policySpannable.length, 0)
        policyView.text = policySpannable

        val viewPager = view.findViewById<InfiniteViewPager>(R.id.viewpager_comments)
        val adapter = PaywallCommentAdapter(PaywallComment.values())
        
        // Calculate responsive padding in dp
        val paddingDp = 24f
        // Converts 24dp to pixels for the current density. At density 2.0 this gives 48px, and
        // toInt truncates any fraction.
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 
            paddingDp, 
            resources.displayMetrics
        ).toInt()
        
        // Configure viewPager with responsive padding and styling
        viewPager.apply {
            this.adapter = adapter
            setPadding(paddingPx, 0, paddingPx, 0)
            // With 48px of padding, the page margin is 24px.
            pageMargin = paddingPx / 2  // Half of padding for page margins
            // Turning clipping off lets the neighbouring pages show inside the side padding.
            clipToPadding = false
        }

        // Benefits
        benefitsView = view.findViewById<RecyclerView>(R.id.benefits)
        // Vertical and not reversed, so benefits are listed top to bottom in adapter order.
        benefitsView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        benefitsAdapter = BenefitsAdapter(requireContext())
        benefitsView.adapter = benefitsAdapter
        
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both billing subscriptions so that no callback touches the views of a destroyed
        // hierarchy.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only true availability values pass, and only the first one, so loadInfos runs once per
        // view even if availability flips again later.
        val isAvailableDisposable = presenter.billing.isAvailable()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .take(1)
            .subscribe {
                BillingService.loadInfos()
            }
        // Results are mapped to SubscriptionInfo first and then moved to the main thread, because
        // the callback writes to views.
        val subscriptionInfoDisposable = presenter.billing.getSubscriptionInfo()
            .map(presenter::toSubscriptionInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each emission fills the option that is selected when it arrives. OPTION1
                    // fills and checks the first option. Any other option fills the second price,
                    // checks its box and shows the popular badge and the second option group.
                    if (selectedOption == PaywallOption.OPTION1) {
                        val firstSubscriptionInfo = it
                        firstOptionPrice.text = formatSubscriptionInfo(firstSubscriptionInfo)
                        firstOptionCheckbox.isChecked = true
                    } else {
                        val secondSubscriptionInfo = it
                        secondOptionPrice.text = formatSubscriptionInfo(secondSubscriptionInfo)
                        popularBadge.isVisible = true
                        secondOptionCheckbox.isChecked = true
                        secondOptionGroup.isVisible = true
                    }
                },
                {
                    // Errors are only logged, and the option fields keep their layout defaults.
                    Logger.error(it.toString())
                }
            )
        disposables.addAll(isAvailableDisposable, subscriptionInfoDisposable)
        // Closing pops the back stack of the parent fragment manager.
        closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    fun formatSubscriptionInfo(subscriptionInfo: SubscriptionInfo): String {
        // The checks run in order, so a non-empty e wins even when d is also set. e gives
        // free_trial_desc, d gives intro_offer_desc with c added, and each of these ends with "a/"
        // plus formatted b. Otherwise the result is a followed by "/" and the period text built
        // from b.
        return if (subscriptionInfo.e.isNotEmpty()) {
            getString(
                R.string.free_trial_desc,
                PriceFormatter.format(
                    requireContext(),
                    PriceFormatter.parse(subscriptionInfo.e),
                    12
                ),
                "${subscriptionInfo.a}/${PriceFormatter.format(
                    requireContext(),
                    PriceFormatter.parse(subscriptionInfo.b),
                    8
                )}"
            )
        } else if (subscriptionInfo.d.isNotEmpty()) {
            getString(
                R.string.intro_offer_desc,
                PriceFormatter.format(
                    requireContext(),
                    PriceFormatter.parse(subscriptionInfo.d),
                    12
                ),
                subscriptionInfo.c,
                "${subscriptionInfo.a}/${PriceFormatter.format(
                    requireContext(),
                    PriceFormatter.parse(subscriptionInfo.b),
                    8
                )}"
            )
        } else {
            "${subscriptionInfo.a}/${PriceFormatter.formatPeriod(
                requireContext(),
                PriceFormatter.parse(subscriptionInfo.b),
                true,
                ""
            )}"
        }
    }

    fun openLink(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The intent starts only if an activity can handle it. Otherwise nothing happens, and
            // any exception is only logged.
            if (intent.resolveActivity(context?.packageManager!!) != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            Logger.error("Error opening link: $url")
        }
    }

    /**
     * The parameter shadows the field, so the assignment below needs this.
     */
    fun updateOptionSelection(selectedOption: PaywallOption) {
        // The field is stored first, so a later buy click or price emission uses the new choice.
        this.selectedOption = selectedOption
        // Each branch leaves exactly one checkbox checked and exactly one background set to the
        // selected drawable.
        when(selectedOption) {
            PaywallOption.OPTION1 -> {
                secondOptionCheckbox.isChecked = false
                firstOptionCheckbox.isChecked = true
                optionFirstBackground.setImageResource(R.drawable.bg_two_options_button_selected)
                optionSecondBackground.setImageResource(R.drawable.bg_two_options_button)
            }
            PaywallOption.OPTION2 -> {
                secondOptionCheckbox.isChecked = true
                firstOptionCheckbox.isChecked = false
                optionFirstBackground.setImageResource(R.drawable.bg_two_options_button)
                optionSecondBackground.setImageResource(R.drawable.bg_two_options_button_selected)
            }
        }
    }

    companion object {

        private const val REFERER = "referer"


        /**
         * Creating the fragment through this method guarantees that onCreate finds the referer in
         * its arguments.
         */
        fun newInstance(referer: PremiumReferer): PaywallFragment {
            val fragment = PaywallFragment()
            val bundle = Bundle()
            bundle.putSerializable(REFERER, referer)
            fragment.arguments = bundle
            return fragment
        }
    }
}

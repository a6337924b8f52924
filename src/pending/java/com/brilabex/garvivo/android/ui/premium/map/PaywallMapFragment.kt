/*
 * Shows the map paywall. onCreate reads the referer from the arguments, collects the configured
 * products and their store prices into SubscriptionInfo entries, and picks the close-cross color
 * and images from remote config, using onboarding or in-app settings. It then pushes one
 * PaywallState into the view model. onCreateView binds every option row, the buy button, the legal
 * links and a comments pager, and onViewCreated wires closing and starts ObserveOptionsState on
 * the view lifecycle. Tapping a row's background or checkbox runs selectOption, which keeps one
 * row highlighted and records the choice in the view model.
 */
package com.brilabex.garvivo.android.ui.premium.map

import analytics.Analytics
import analytics.AnalyticsTarget
import analytics.PremiumReferer
import analytics.ScreenEvent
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.views.infititypager.InfiniteViewPager
import comments.CommentItem
import comments.CommentsAdapter
import config.RemoteConfig
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import mappaywall.ObserveOptionsState
import mappaywall.PaywallOption
import mappaywall.PaywallState
import mappaywall.PaywallViewModel
import mappaywall.SubscriptionInfo
import paywall.PaywallConstants
import period.PeriodUtils
import java.util.Locale

/**
 * Fragment showing Map Paywall
 */

class PaywallMapFragment : Fragment() {
    /**
     * Scoped to this fragment, so it survives view recreation and keeps the products and uiState
     * that onCreate fills.
     */
    val viewModel: PaywallViewModel by viewModels()

    /**
     * Starts as ONBOARDING and is replaced from the "referer" argument in onCreate. It also drives
     * getPaywallType.
     */
    var referer: PremiumReferer = PremiumReferer.ONBOARDING
    val source: String = PaywallConstants.SOURCE
    /**
     * These view references are assigned in onCreateView. Reading any of them earlier throws
     * UninitializedPropertyAccessException, so onViewCreated and the option handlers rely on that
     * call order.
     */
    lateinit var firstOptionPrice: TextView
    lateinit var secondOptionPrice: TextView
    lateinit var thirdOptionPrice: TextView
    lateinit var firstOptionTitle: TextView
    lateinit var secondOptionTitle: TextView
    lateinit var thirdOptionTitle: TextView
    lateinit var firstOptionCheckbox: AppCompatCheckBox
    lateinit var secondOptionCheckbox: AppCompatCheckBox
    lateinit var thirdOptionCheckbox: AppCompatCheckBox
    lateinit var optionFirstBackground: AppCompatImageView
    lateinit var optionSecondBackground: AppCompatImageView
    lateinit var optionThirdBackground: AppCompatImageView
    lateinit var popularLabel: TextView
    lateinit var secondOptionGroup: Group
    lateinit var thirdOptionGroup: Group
    lateinit var close: AppCompatImageView
    lateinit var backgroundImage: AppCompatImageView

    /**
     * Both onboarding referers report "onboarding" and every other referer reports "inapp". The
     * value becomes the type of the tracked screen event.
     */
    fun getPaywallType(): String {
        return when (referer) {
            PremiumReferer.ONBOARDING -> "onboarding"
            PremiumReferer.PERMISSIONS_ONBOARDING -> "onboarding"
            else -> "inapp"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This block runs only when arguments were supplied. Without them uiState keeps whatever
        // the view model started with, and only the screen event below is tracked.
        arguments?.apply {
            referer = getSerializable("referer") as PremiumReferer

            viewModel.referer = referer

            // Empty product ids are dropped, so the list keeps only the configured ids in their
            // original order. For example, ids a, "", c give [a, c], and a becomes firstProduct.
            val productsList = arrayListOf(viewModel.firstProductId(), viewModel.secondProductId(), viewModel.thirdProductId())
                .filter { it.isNotEmpty() }
            viewModel.products = productsList
            viewModel.firstProduct = productsList.first()
            val eventPairs = HashMap<String, String>()
            // The event names the third product only when all three ids survived. With fewer it
            // logs the _null variant.
            if (productsList.size == 3) {
                eventPairs["product"] = "test_map_2vs3subs_" + productsList[2]
            } else {
                eventPairs["product"] = "test_map_2vs3subs_null"
            }
            val events = setOf(AnalyticsTarget.FLURRY, AnalyticsTarget.APPS_FLYER)
            Analytics.logEvent("OnboardingMapPaywallShown", eventPairs, events)

            // A product becomes a SubscriptionInfo only if it has a non-empty price string and a
            // non-null period code. Otherwise it is dropped, so subscriptions can be shorter than
            // products. The period code is stored with a "P" prefix, and that is the string later
            // handed to PeriodUtils.parse.
            val subscriptions = viewModel.products.mapNotNull { item -> item?.let {
                val priceString = viewModel.priceHelper.priceString(it)
                val priceMicros = viewModel.priceHelper.priceMicros(it)
                val period = viewModel.priceHelper.periodCode(it)
                val freeTrialPriceString = viewModel.priceHelper.freeTrialPrice(it)
                val introPriceString = viewModel.priceHelper.introPrice(it)
                val introPeriod = viewModel.priceHelper.introPeriodText(it)
                if (priceString.isNotEmpty() && period != null) {
                    SubscriptionInfo(it, priceString, priceMicros, "P" + period, freeTrialPriceString, introPriceString, introPeriod)
                } else null
            }}

            // Onboarding and in-app paywalls read separate remote-config entries for the close
            // cross and both top images. The safe-call chains give null when a config section is
            // absent.
            val closeCrossColor = if (viewModel.isOnboarding()) {
                RemoteConfig.monetize.universalMonetizeConfig()?.closingCrossOnboarding
            } else {
                RemoteConfig.monetize.closeCrossColor()
            }

            val optionLayout = viewModel.priceHelper.useOptionLayout()
            val backgroundImageUrl = if (viewModel.isOnboarding()) {
                RemoteConfig.monetize.mapPaywall()?.onboarding?.topImageBig
            } else {
                RemoteConfig.monetize.mapPaywall()?.inapp?.topImageBig
            }

            val listImage = if (viewModel.isOnboarding()) {
                RemoteConfig.monetize.mapPaywall()?.onboarding?.topImageSmall
            } else {
                RemoteConfig.monetize.mapPaywall()?.inapp?.topImageSmall
            }
            // All gathered values replace the state in a single update, so observers never see a
            // half-filled PaywallState.
            viewModel.uiState.update { PaywallState(closeCrossColor, optionLayout, subscriptions, backgroundImageUrl, listImage) }
        }
        // Tracked on every onCreate, whether or not arguments exist. Reaching storage requires the
        // application context to be App.
        Analytics.track(
            ScreenEvent(
                getPaywallType(),
                "map".lowercase(Locale.ROOT),
                (requireContext().applicationContext as App).storage.onboardingFlow,
                source
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_premium_paywall_map, container, false)

        // A purchase needs the hosting activity. If the fragment is detached, the tap does
        // nothing.
        view.findViewById<Button>(R.id.btn_buy).setOnClickListener {
            activity?.let {
                viewModel.buy(it)
            }
        }

        close = view.findViewById(R.id.close)
        backgroundImage = view.findViewById(R.id.iv_bg)

        popularLabel = view.findViewById(R.id.tv_popular)

        firstOptionPrice = view.findViewById(R.id.option_first_price)
        optionFirstBackground = view.findViewById(R.id.bg_option_first)
        firstOptionTitle = view.findViewById(R.id.option_first_title)
        firstOptionCheckbox = view.findViewById(R.id.option_first_checkbox)

        // The row background and its checkbox both select the row, so a tap anywhere on it behaves
        // the same.
        optionFirstBackground.setOnClickListener { selectOption(PaywallOption.OPTION_1) }
        firstOptionCheckbox.setOnClickListener { selectOption(PaywallOption.OPTION_1) }

        secondOptionPrice = view.findViewById(R.id.tv_second_option_price)
        secondOptionGroup = view.findViewById(R.id.second_option_group)
        optionSecondBackground = view.findViewById(R.id.bg_second_option)
        secondOptionTitle = view.findViewById(R.id.tv_second_option)
        secondOptionCheckbox = view.findViewById(R.id.second_option_checkbox)

        secondOptionCheckbox.setOnClickListener { selectOption(PaywallOption.OPTION_2) }
        optionSecondBackground.setOnClickListener { selectOption(PaywallOption.OPTION_2) }

        thirdOptionPrice = view.findViewById(R.id.tv_third_option_price)
        thirdOptionGroup = view.findViewById(R.id.third_option_group)
        optionThirdBackground = view.findViewById(R.id.bg_third_option)
        thirdOptionTitle = view.findViewById(R.id.tv_third_option)
        thirdOptionCheckbox = view.findViewById(R.id.third_option_checkbox)

        thirdOptionCheckbox.setOnClickListener { selectOption(PaywallOption.OPTION_3) }
        optionThirdBackground.setOnClickListener { selectOption(PaywallOption.OPTION_3) }

        val terms = view.findViewById<TextView>(R.id.terms_of_use)
        terms?.movementMethod = LinkMovementMethod.getInstance()
        terms?.highlightColor = Color.TRANSPARENT
        // The click handler opens the page. The URL is read from remote config at tap time, and a
        // missing one is only logged.
        terms.setOnClickListener {
            val termsOfUse: String? = RemoteConfig.monetize.termsOfUse()
            if (termsOfUse == null) Logger.error("PaywallDetailedFragment termsOfUse url is null")
            else openLink(termsOfUse)
        }
        // Underlines the view's whole existing text, from index 0 to its length.
        val content = SpannableString(terms.text)
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        terms.text = content

        val policy = view.findViewById<TextView>(R.id.policy)
        policy?.movementMethod = LinkMovementMethod.getInstance()
        policy?.highlightColor = Color.TRANSPARENT
        policy?.setOnClickListener {
            val policyUrl: String? = RemoteConfig.monetize.policy()
            if (policyUrl == null) Logger.error("PaywallDetailedFragment policy url is null")
            else openLink(policyUrl)
        }
        // Same underline treatment as the terms text, applied to the policy label.
        val policyContent = SpannableString(policy!!.text)
        policyContent.setSpan(UnderlineSpan(), 0, policyContent.length, 0)
        policy.text = policyContent
        val viewPager = view.findViewById<InfiniteViewPager>(R.id.viewpager_comments)
        val adapter = CommentsAdapter(CommentItem.values())
        // Converts 24dp to pixels. At density 2.0 that gives 48 px of side padding and a 24 px gap
        // between pages.
        val pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        viewPager.setAdapter(adapter)
        viewPager.setPadding(pageMargin, 0, pageMargin, 0)
        viewPager.setPageMargin(pageMargin / 2)
        // Side padding combined with clipToPadding false lets the neighbouring comment pages show
        // at both edges.
        viewPager.setClipToPadding(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Closing removes the top back-stack entry of the activity's fragment manager, if there is
        // an activity.
        close.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveOptionsState(this))
    }

    /**
     * Builds the price line shown under an option. A free-trial period takes priority over an
     * intro period, and if neither is set the result is just price/period. For example, a price of
     * 4.99 with no trial or intro gives "4.99/" followed by the formatted period, or an empty
     * suffix when formatting falls back to the default.
     */
    fun formatPriceDescription(subscriptionInfo: SubscriptionInfo): String {
        val formattedPrice = subscriptionInfo.price
        val paywallInfo = subscriptionInfo.period
        return if (subscriptionInfo.freeTrialPeriod.isNotEmpty()) {
            val subscriptionPeriod = PeriodUtils.parse(paywallInfo)
            val freeTrialPeriod = PeriodUtils.parse(subscriptionInfo.freeTrialPeriod)
            val subscriptionPeriodTitle = PeriodUtils.formatPeriod(requireContext(), subscriptionPeriod, 8)
            val freeTrialTitle = PeriodUtils.formatPeriod(requireContext(), freeTrialPeriod, 12)
            getString(R.string.free_trial_desc, freeTrialTitle,
                    formattedPrice + "/" + subscriptionPeriodTitle)
        } else if (subscriptionInfo.introPeriod.isNotEmpty()) {
            val subscriptionPeriod = PeriodUtils.parse(paywallInfo)
            val introPricePeriod = PeriodUtils.parse(subscriptionInfo.introPeriod)
            val subscriptionPeriodTitle = PeriodUtils.formatPeriod(requireContext(), subscriptionPeriod, 8)
            val introPricePeriodTitle = PeriodUtils.formatPeriod(requireContext(), introPricePeriod, 12)
            getString(R.string.intro_offer_desc, introPricePeriodTitle, subscriptionInfo.introPrice,
                    formattedPrice + "/" + subscriptionPeriodTitle)
        } else {
            formattedPrice + "/" + PeriodUtils.formatPeriodOrDefault(requireContext(), PeriodUtils.parse(paywallInfo), false, "")
        }
    }

    /**
     * Opens the URL in any app that handles ACTION_VIEW. If no activity resolves the intent,
     * nothing happens.
     */
    fun openLink(url: String) {
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Any exception here, including one thrown when there is no context, is logged and not
            // rethrown.
            if (urlIntent.resolveActivity(context?.packageManager!!) != null) {
                startActivity(urlIntent)
            }
        } catch (e: Exception) {
            Logger.error("PaywallMapFragment openLink $e")
        }
    }

    /**
     * Marks the chosen row checked and highlighted, resets the other two rows, and tells the view
     * model which option is selected. Every branch ends with exactly one checked row, whatever the
     * order of its steps.
     */
    fun selectOption(option: PaywallOption) {
        when (option) {
            PaywallOption.OPTION_1 -> {
                firstOptionCheckbox.isChecked = true
                optionFirstBackground.setImageResource(R.drawable.bg_two_options_button_selected)
                deselectSecondOption()
                deselectThirdOption()
                viewModel.setSelectedOption(PaywallOption.OPTION_1)
            }
            PaywallOption.OPTION_2 -> {
                secondOptionCheckbox.isChecked = true
                optionSecondBackground.setImageResource(R.drawable.bg_two_options_button_selected)
                viewModel.setSelectedOption(PaywallOption.OPTION_2)
                deselectFirstOption()
                deselectThirdOption()
            }
            PaywallOption.OPTION_3 -> {
                thirdOptionCheckbox.isChecked = true
                optionThirdBackground.setImageResource(R.drawable.bg_two_options_button_selected)
                deselectFirstOption()
                deselectSecondOption()
                viewModel.setSelectedOption(PaywallOption.OPTION_3)
            }
        }
    }

    /**
     * Restores the unselected background and unchecks the row. selectOption calls these deselect
     * helpers for every row it did not choose.
     */
    fun deselectFirstOption() {
        optionFirstBackground.setImageResource(R.drawable.bg_two_options_button)
        firstOptionCheckbox.isChecked = false
    }

    fun deselectSecondOption() {
        optionSecondBackground.setImageResource(R.drawable.bg_two_options_button)
        secondOptionCheckbox.isChecked = false
    }

    fun deselectThirdOption() {
        optionThirdBackground.setImageResource(R.drawable.bg_two_options_button)
        thirdOptionCheckbox.isChecked = false
    }

    companion object {
        /**
         * Checks years first, then months, then days, and uses the first positive unit, so P1Y6M
         * is divided by years only. Integer division truncates the result. For example, 48,000,000
         * micros over P1Y gives 1,000,000, 4,000,000 over P1M gives 1,000,000, and 7,000,000 over
         * P7D gives 1,000,000. When none of the three units is positive, the result is 0.
         */
        fun calculateDailyPrice(subscriptionInfo: SubscriptionInfo): Long {
            val period = PeriodUtils.parse(subscriptionInfo.period)
            return when {
                (period.years > 0) -> subscriptionInfo.priceMicros / (12 * 4 * period.years)
                (period.months > 0) -> subscriptionInfo.priceMicros / (4 * period.months)
                (period.days > 0) -> subscriptionInfo.priceMicros / period.days
                else -> 0
            }
        }
    }
}

/*
 * Welcome page for users who arrived from the web. When the view is created, it logs the page and
 * builds two styled texts: the login line with the email in bold, and the premium label with a
 * colored suffix. It also fills a vertical benefits list with every BenefitItem. Each resume marks
 * the welcome step as current in OnboardingFlowRepository.
 */
package com.brilabex.garvivo.android.onboarding

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import hm.OnboardingPaywallType
import rm.BenefitItem
import rm.BenefitsAdapter
import tj.Analytics
import wj.OnboardingFlowRepository
import wj.OnboardingTracker

internal class OnboardingPageWelcomeWebToAppFragment : Fragment() {

    private lateinit var benefitsView: RecyclerView
    private lateinit var benefitsAdapter: BenefitsAdapter

    companion object {
        fun newInstance() =
            OnboardingPageWelcomeWebToAppFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_welcome_webtoapp, container, false)
    }

    override fun onResume() {
        super.onResume()

        //update tracker
        val currentPage = OnboardingFlowRepository.getCurrent()
        // Runs on every resume, so the flow tracker points here again after returning from another
        // screen.
        OnboardingFlowRepository.setCurrent(OnboardingPaywallType.ONBOARDING_WELCOME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Analytics.logEventWithParams("Onboarding Welcome Shown", "Source", "web")

        val descriptionTextView: TextView = view.findViewById(R.id.tv_description)

        // With no stored email, a placeholder address is shown and used for the bold span length.
        val userEmail = OnboardingTracker.getEmail() ?: "email@email.com"
        val textToSet = getString(R.string.you_are_logged_in_as, userEmail)
        descriptionTextView.text = SpannableStringBuilder(textToSet).apply {
            // Bolds the last userEmail.length + 1 characters, assuming the email ends the
            // formatted string. For example, with text length 30 and an email of 10 characters,
            // the span covers indices 19 to 30.
            setSpan(StyleSpan(Typeface.BOLD), length - userEmail.length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        benefitsView = view.findViewById(R.id.benefits)

        // Must run before saveItems, because it assigns the lateinit benefitsAdapter that
        // saveItems uses.
        benefitsView.layoutPlease()
        saveItems()

        val premiumUserTextView: TextView = view.findViewById(R.id.tv_premium_user)
        val prefixText = getString(R.string.you_are_premium_user)
        premiumUserTextView.text = SpannableString(prefixText)

        val welcomeText = getString(R.string.premium_user)
        val spannableString = SpannableString(welcomeText)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.onboarding_less_text_primary)),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Appended after the plain prefix, so only the premium_user text gets the color.
        premiumUserTextView.append(spannableString)

        Analytics.logEvent("HusbandWelcomeShown")


    }

    /**
     * Sets a vertical, non-reversed list and stores the adapter in the field so it can be filled
     * later.
     */
    private fun RecyclerView.layoutPlease() {
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        benefitsAdapter = BenefitsAdapter(requireContext())
        adapter = benefitsAdapter
    }

    private fun saveItems() {
        // Every enum value is shown, in declaration order.
        val items = BenefitItem.values().toList()
        benefitsAdapter.setItems(items)
        // Refreshes the whole list, since all items are replaced at once.
        benefitsAdapter.notifyDataSetChanged()
    }
}

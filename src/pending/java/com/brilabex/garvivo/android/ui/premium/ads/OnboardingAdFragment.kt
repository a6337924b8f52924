/*
 * Builds the onboarding rewarded-ad screen. It inflates the layout, then builds the main button
 * label from a play icon and localized text, with a gradient over the "free" word. It wires the
 * button, close icon, terms link and privacy link to OnboardingAdClickListener with codes 0 to 3.
 * That listener calls back into openUrl for the links and into PremiumActivity for the ad and for
 * closing.
 */
package com.brilabex.garvivo.android.ui.premium.ads

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.shared.core.common.analytics.AnalyticsTracker
import app.shared.core.common.text.GradientTextSpan
import app.shared.core.common.ui.premium.ads.CenteredImageSpan
import com.brilabex.garvivo.android.R
import java.util.Locale

class OnboardingAdFragment : Fragment() {

    companion object {
        /**
         * This is code 0, which the listener treats as "watch the rewarded ad". Codes 1 to 3 are
         * passed as literals below.
         */
        const val DEFAULT_TAB = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val view = inflater.inflate(R.layout.fragment_onboarding_ads, container, false)

        val next = view.findViewById<Button>(R.id.btn_get)
        val cross = view.findViewById<ImageView>(R.id.iv_cross)

        // Without a transformation method, the button shows the spannable label as set rather than
        // a transformed copy.
        next.transformationMethod = null

        val nextText = getString(R.string.get_one_day_free)
        val ssb = SpannableStringBuilder()
        val icon = ContextCompat.getDrawable(context!!, R.drawable.ic_play_ad)!!
        // ImageSpan measures the drawable by its bounds, so it needs these fixed 44 by 44 bounds.
        icon.setBounds(0, 0, 44, 44)
        val span = CenteredImageSpan(icon)
        ssb.append("  ")
        // The span covers only index 0, so the icon replaces the first space and the second space
        // separates it from the text.
        ssb.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(nextText)

        val colorStart = ContextCompat.getColor(context!!, R.color.ads_free_text_color)
        val colorEnd = ContextCompat.getColor(context!!, R.color.general3)
        val size = 54F
        val spanGradient = GradientTextSpan(colorStart, colorEnd, size)
        // Highlight the "free" part of the button label
        val mustHaveFragment = getString(R.string.free_cap).toLowerCase(Locale.getDefault())
        val nextTextLocase = ssb.toString().toLowerCase(Locale.getDefault())
        // Both strings are lowercased first, so the match ignores case. For a label like two
        // spaces plus "Get FREE day", "free" is found at 6 and the gradient covers 6 to 10.
        val index = nextTextLocase.indexOf(mustHaveFragment, 0, false)
        // When the word is not found, the label is still set, just without the gradient.
        if (index >= 0) {
            val end = index + mustHaveFragment.length
            ssb.setSpan(spanGradient, index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        next.text = ssb

        next.setOnClickListener(OnboardingAdClickListener(DEFAULT_TAB, this))
        cross.setOnClickListener(OnboardingAdClickListener(1, this))

        val termsOfUseTextView = view.findViewById<TextView>(R.id.terms_of_use)
        termsOfUseTextView?.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps a tap from tinting the link text.
        termsOfUseTextView?.highlightColor = Color.TRANSPARENT
        termsOfUseTextView.setOnClickListener(OnboardingAdClickListener(2, this))
        underlineText(termsOfUseTextView)

        val privacyPolicyTextView = view.findViewById<TextView>(R.id.policy)
        privacyPolicyTextView?.movementMethod = LinkMovementMethod.getInstance()
        privacyPolicyTextView?.highlightColor = Color.TRANSPARENT
        privacyPolicyTextView?.setOnClickListener(OnboardingAdClickListener(3, this))
        underlineText(privacyPolicyTextView)

        return view
    }

    /**
     * Replaces the view's current text with a copy underlined over its full length, so the text
     * must already be set, for example by the layout.
     */
    fun underlineText(textView: TextView) {
        val spannableString = SpannableString(textView.text)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        textView.text = spannableString
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first display, so returning to the screen logs
        // again.
        AnalyticsTracker.track("Rewarded Offer Displayed", "Referer", "Onboarding")
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val packageManager = activity?.packageManager
        // The fragment must be attached, or the !! throws. If no app can handle the URL, nothing
        // happens.
        if (intent.resolveActivity(packageManager!!) != null) {
            startActivity(intent)
        }
    }
}

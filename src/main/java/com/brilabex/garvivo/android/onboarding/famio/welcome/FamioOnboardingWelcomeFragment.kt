/*
 * Shows the Famio welcome screen and gives both of its clickable views the same listener type.
 * Each time the view is created it also logs welcome analytics and records the Famio paywall type
 * in OnboardingFlowRepository.
 */
package com.brilabex.garvivo.android.onboarding.famio.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import bl.FamioWelcomeClickListener
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.famio.FamioOnboardingFragment
import hm.OnboardingPaywallType
import tj.Analytics
import tj.AnalyticsProperty
import wj.OnboardingFlowRepository

class FamioOnboardingWelcomeFragment : FamioOnboardingFragment()  {

    private lateinit var alreadyHaveAccount: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_famio_onboarding_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnNext = view.findViewById<Button>(R.id.btn_next)
        // The two views share FamioWelcomeClickListener and differ only by the integer: 0 for the
        // next button and 1 for the existing-account view.
        btnNext.setOnClickListener(FamioWelcomeClickListener(this, 0))

        alreadyHaveAccount = view.findViewById(R.id.already_have_an_account)
        alreadyHaveAccount.setOnClickListener(FamioWelcomeClickListener(this, 1))

        // These run on every onViewCreated, so a view that is created again logs the events again.
        Analytics.logEvent("Onboarding Welcome Shown", "Source", "store")
        Analytics.logEvent("DefaultWelcomeShown")

        Analytics.track(AnalyticsProperty("famio"))
        OnboardingFlowRepository.setPaywall(OnboardingPaywallType.FAMIO_ONBOARDING_PAYWALL)

    }


}

/*
 * Keeps the base pages and count, with the same activity_onboarding_less_text layout and text
 * colour as OnboardingLessTextProperties.
 */
package com.brilabex.garvivo.android.onboarding.properties

import com.brilabex.garvivo.android.R

class OnboardingTwoOptionsProperties : BasicOnboardingProperties() {
    override val mainPageLayout: Int
        get() = R.layout.activity_onboarding_less_text

    override val textColor: Int
        get() = R.color.general3
}

/*
 * Keeps the base pages and count but uses the activity_onboarding_less_text layout, with the base
 * text colour.
 */
package com.brilabex.garvivo.android.onboarding.properties

import com.brilabex.garvivo.android.R

class OnboardingLessTextProperties : BasicOnboardingProperties() {
    override val mainPageLayout: Int
        get() = R.layout.activity_onboarding_less_text

    override val textColor: Int
        get() = R.color.general3
}

/*
 * Reuses the base pages and count, and its overrides return the same layout and colour as the
 * base.
 */
package com.brilabex.garvivo.android.onboarding.properties

import com.brilabex.garvivo.android.R

class OnboardingHardProperties : BasicOnboardingProperties() {
    override val mainPageLayout: Int
        get() = R.layout.activity_onboarding

    override val textColor: Int
        get() = R.color.general3
}

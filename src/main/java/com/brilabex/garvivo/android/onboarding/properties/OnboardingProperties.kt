/*
 * Describes one onboarding variant: the activity layout resource, the page count, the fragment for
 * each page position and a text colour resource.
 */
package com.brilabex.garvivo.android.onboarding.properties

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

interface OnboardingProperties {
    @get:LayoutRes
    val mainPageLayout: Int
    fun getPage(position: Int): Fragment
    val pageCount: Int
    @get:ColorRes
    val textColor: Int
}

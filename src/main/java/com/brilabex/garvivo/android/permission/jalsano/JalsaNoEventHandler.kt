/*
 * Turns each one-off effect from the view model into an Android action through the hosting
 * fragment: it opens the privacy policy link in an external viewer, or logs an analytics event and
 * asks for location permission. The fragment's onRequestPermissionsResult receives the answer to
 * that request.
 */
package com.brilabex.garvivo.android.permission.jalsano

import android.content.Intent
import android.net.Uri
import analytics.events.Analytics
import analytics.AnalyticsEvents
import app.util.AppHelpers
import com.brilabex.garvivo.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class JalsaNoEventHandler(private val fragment: JalsaNoFragment) :
    FlowCollector<JalsaNoViewModel.Effect> {

    override suspend fun emit(value: JalsaNoViewModel.Effect) {
        when (value) {
            is OpenPrivacyPolicy -> {
                val ctx = fragment.requireContext()
                val link = ctx.getString(R.string.privacy_policy_url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                // If no installed app can handle the link, the tap does nothing instead of
                // throwing.
                if (intent.resolveActivity(ctx.packageManager) != null) {
                    ctx.startActivity(intent)
                }
            }

            is RequestLocationPermission -> {
                Analytics.track(AnalyticsEvents.LocationRequested)
                AppHelpers.requestLocationPermissions(fragment.requireActivity())
            }
        }
    }
}

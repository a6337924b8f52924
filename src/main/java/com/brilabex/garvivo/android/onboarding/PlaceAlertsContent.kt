package com.brilabex.garvivo.android.onboarding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.viewinterop.AndroidView
import com.brilabex.garvivo.android.R

/**
 * The place-alerts onboarding page: the two sample notifications of fragment_onboarding_alerts,
 * shown while the page is resumed. onContinue is for a continue action of the host.
 */
@Composable
fun PlaceAlertsContent(isResumed: State<Boolean>, onContinue: () -> Unit) {
    AndroidView(
        factory = { context -> LayoutInflater.from(context).inflate(R.layout.fragment_onboarding_alerts, null) },
        update = { view: View -> view.alpha = if (isResumed.value) 1f else 0f },
    )
}

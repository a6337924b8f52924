package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.q_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/** What the welcome banner of the two-plans paywall shows: its title and, when there is one, a subtitle. */
data class WelcomeBannerState(val title: String, val subtitle: String? = null)

/** The welcome banner (lowered composable: composer and changed flags are those of the caller). */
fun WelcomeBanner(state: WelcomeBannerState, composer: q_2?, changed: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(state.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth())
        val subtitle = state.subtitle
        if (subtitle != null) {
            Text(subtitle, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        }
    }
}

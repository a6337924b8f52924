package com.brilabex.garvivo.android.permission.jalsano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.jalsano.LocationOnboardingContent
import app.jalsano.LocationRationaleScreen

/**
 * The location permission screen: first the rationale, then (after its continue) the screen that
 * asks for the permission and links the privacy policy. The view model's effects go to eventHandler.
 */
@Composable
internal fun JalsaNoScreen(viewModel: JalsaNoViewModel, eventHandler: JalsaNoEventHandler) {
    LaunchedEffect(viewModel) { viewModel.effectsFlow.collect(eventHandler) }
    val state = viewModel.uiState.collectAsState().value
    if (state.showAllowLocationScreen) {
        LocationOnboardingContent(
            onContinue = { viewModel.onEvent(LocationPermissionRequested) },
            openPrivacy = { viewModel.onEvent(PrivacyPolicyRequested) },
        )
    } else {
        LocationRationaleScreen(onContinue = { viewModel.onEvent(ShowAllowLocationScreen) })
    }
}

package com.brilabex.garvivo.android.invites.inapp

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

// The names the in-app invite screen calls: the remote config and the onboarding flow it chose (stored at onboarding).
internal val App.remoteConfig: RemoteConfigProvider get() = RemoteConfigProvider.getInstance()
internal fun RemoteConfigProvider.getOnboardingFlow(): String = App.instance.userSession.onboardingFlow

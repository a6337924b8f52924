package com.brilabex.garvivo.android.onboarding.incognito

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.utils.UserPreferences

/** The session keeps the onboarding flow and its step count. */
fun BaseActivity.onboardingFlow(): UserPreferences = session

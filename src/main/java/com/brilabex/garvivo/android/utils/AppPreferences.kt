package com.brilabex.garvivo.android.utils

/** The session preferences under the name 28 callers use (getInstance(context), preferences, loginResponse, ...). */
typealias AppPreferences = UserPreferences

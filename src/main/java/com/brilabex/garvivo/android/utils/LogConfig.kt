package com.brilabex.garvivo.android.utils

/** The app's log level holder under the name the analytics code reads it by. */
typealias LogConfig = Logging

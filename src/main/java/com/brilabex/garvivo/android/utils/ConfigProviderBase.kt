package com.brilabex.garvivo.android.utils

/** Base of the remote-config provider; it holds nothing of its own. */
abstract class ConfigProviderBase

package com.brilabex.garvivo.android.utils

/** Base of RemoteConfigProvider; its callers use only RemoteConfigProvider's own members. */
abstract class ConfigProviderBase

package com.brilabex.garvivo.android.location

/**
 * The location source a provider hands out; callers take it as it is.
 */
class LocationSource

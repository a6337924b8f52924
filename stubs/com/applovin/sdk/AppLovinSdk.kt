// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the SDK initialises at once, with no ads to serve.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class AppLovinSdk private constructor() {
    val configuration = AppLovinSdkConfiguration()

    fun initialize(config: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
        Log.i("AppLovinSdk", "initialize (stand-in, no ads) provider=${config.mediationProvider}")
        Handler(Looper.getMainLooper()).post { listener?.onSdkInitialized(configuration) }
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

class AppLovinSdkConfiguration internal constructor() {
    /**
     * The device locale's country, where MAX reports the country its servers detect for the user.
     */
    val countryCode: String = java.util.Locale.getDefault().country
}

object AppLovinMediationProvider {
    const val MAX = "max"
}

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String, val mediationProvider: String?) {
    class Builder internal constructor(private val sdkKey: String) {
        private var provider: String? = null

        fun setMediationProvider(provider: String) = apply { this.provider = provider }

        /**
         * Test device ids are ignored.
         */
        fun setTestDeviceAdvertisingIds(ids: List<String>) = this

        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, provider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder(sdkKey)
    }
}

/*
 * Serves typed app settings read from the default remote config client. It also starts a
 * fetch-then-activate cycle whose outcome goes to a splash handler. The JSON-backed getters read a
 * string by key and parse it. They fall back to a default object when the value is empty, fails to
 * parse or parses to null, and they report parse errors to ErrorReporter. Both paywall getters
 * come from the universal config, so each call parses that JSON again.
 */
package com.brilabex.garvivo.android.utils

import app.callbacks.MultiListener
import app.firestore.ComponentRegistry
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brilabex.garvivo.android.data.remoteconfig.AdsConfig
import com.brilabex.garvivo.android.data.remoteconfig.InAppPaywallConfig
import com.brilabex.garvivo.android.data.remoteconfig.InAppUpsellOnboardingConfig
import com.brilabex.garvivo.android.data.remoteconfig.NotificationFenceConfig
import com.brilabex.garvivo.android.data.remoteconfig.OtherPlansPaywall
import com.brilabex.garvivo.android.data.remoteconfig.UniversalMonetizeConfig
import debuglog.DebugLogger
import errors.ErrorReporter
import app.executor.DirectExecutor
import failure.CursorUtils
import fetch.ConfigFetchTask
import fetch.Constants
import app.tasks.ConfigFetcher
import app.tasks.RemoteConfigActivator
import app.tasks.RemoteConfigRegistry
import result.ResultUtils
import app.ui4.SplashHandler
import java.util.HashMap

class RemoteConfigManager : AbstractCompanionHolder() {

	companion object {
		/**
		 * Created with the companion, so the remote config client is resolved the first time the
		 * class is used.
		 */
		@JvmField
		val instance = RemoteConfigManager()

		@JvmStatic
		fun getInstance(): RemoteConfigManager = instance
	}

	/**
	 * Resolved once per instance from the component registry. The cast fails if the registry
	 * returns another type.
	 */
	@JvmField
	val remoteConfigClient: ConfigFetcher = (ComponentRegistry.getInstance()
		.get(RemoteConfigRegistry::class.java) as RemoteConfigRegistry)
		.getDefault()

	fun getAdsConfig(): AdsConfig {
		val adsConfigRemoteConfig = remoteConfigClient.getString("ads_config")
		return AdsConfig.Companion.fromRemoteConfig(adsConfigRemoteConfig)
	}

	/**
	 * Fetches after the cached configs load, passes the result through MultiListener, then
	 * activates it on the client's executor. Last, a completion listener built with this manager
	 * and the handler runs.
	 */
	fun fetchRemoteConfig(handler: SplashHandler) {
		val firebaseRemoteConfig = remoteConfigClient
		val fetchHandler = firebaseRemoteConfig.fetchHandler

		// Holds the stored minimum fetch interval in seconds, or the Constants default when none
		// is stored.
		val backoffAt = fetchHandler.metadata.preferences.getLong(
			"minimum_fetch_interval_in_seconds",
			Constants.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS
		)

		// Copied into a new map, so adding the fetch-type header leaves the handler's own header
		// map unchanged.
		val customSignals = HashMap(fetchHandler.customHttpHeaders)
		customSignals["X-Firebase-RC-Fetch-Type"] = "BASE/1"

		val fetchTask = fetchHandler.fetchedConfigsCache
			.get()
			.continueWithTask(
				fetchHandler.executor,
				ConfigFetchTask(
					fetchHandler,
					backoffAt,
					customSignals,
					0
				)
			)
		val multiListener = MultiListener(5)

		// A failed step makes the later onSuccessTask steps skip, but addOnCompleteListener still
		// runs whether the chain succeeded or failed.
		fetchTask.onSuccessTask(DirectExecutor.INSTANCE, multiListener)
			.onSuccessTask(
				firebaseRemoteConfig.executor,
				RemoteConfigActivator(firebaseRemoteConfig)
			)
			.addOnCompleteListener(com.google.firebase.messaging.h_2(1, this, handler))
	}

	fun getNotificationFenceConfig(): NotificationFenceConfig {
		val remoteConfigString = remoteConfigClient.getString("notification_fence_android")

		if (remoteConfigString.isEmpty())
			return NotificationFenceConfig()

		// The custom deserializer handles the nested Notification entries; all other fields use
		// Gson's default mapping.
		val builder = GsonBuilder().apply {
			registerTypeAdapter(
				NotificationFenceConfig.Notification::class.java,
				NotificationFenceConfig.NotificationDeserializer()
			)
		}.create()

		try {
			val config = builder.fromJson(
				remoteConfigString,
				NotificationFenceConfig::class.java
			)
			// Gson returns null for input that is only whitespace or the JSON literal null. !!
			// turns that into an exception, which the catch reports before the default is
			// returned.
			return config!!

		} catch (e: Exception) {
			ErrorReporter.getInstance().recordException(e)
		}

		return NotificationFenceConfig()
	}

	fun getUniversalMonetizeConfig2(): UniversalMonetizeConfig {
		// An empty value or the literal {} goes straight to the default. A throwable becomes a
		// failure value, which the ResultUtils check below reports, logs and replaces with the
		// default.
		var result: Any? = try {
			val jsonConfig = remoteConfigClient.getString("universal_config_android")

			if (jsonConfig.isEmpty() || jsonConfig == "{}") {
				UniversalMonetizeConfig.DefaultConfigFactory.createDefault()
			} else {
				val gson = GsonBuilder()

				val parsed = gson.create()
					.fromJson(jsonConfig, UniversalMonetizeConfig::class.java)

				parsed ?: UniversalMonetizeConfig.DefaultConfigFactory.createDefault()
			}
		} catch (e: Throwable) {
			CursorUtils.createFailure(e)
		}

		val error = ResultUtils.exceptionOrNull(result)
		if (error != null) {
			ErrorReporter.getInstance().recordException(error)

			DebugLogger.logFlDebug(
				"getUniversalMonetizeConfig: " + error
			)

			result = UniversalMonetizeConfig.DefaultConfigFactory.createDefault()
		}

		// The cast holds because every path above leaves a UniversalMonetizeConfig in result.
		return result as UniversalMonetizeConfig
	}

	/*
	 * Retrieves the InApp Paywall configuration from the Universal Monetize Config.
	 */
	fun getInAppPaywallConfig(): InAppPaywallConfig {
		return getUniversalMonetizeConfig2().inappLocker
	}

	fun getInAppUpsellOnboardingConfig(): InAppUpsellOnboardingConfig {
		val remoteConfigString = remoteConfigClient.getString("inapp_upsell_onboarding_android")

		try {
			val config = Gson().fromJson(
				remoteConfigString,
				InAppUpsellOnboardingConfig::class.java
			)
			// A null from Gson, as for an empty value, gives a default built with false. Parse
			// failures reach the same default after being reported.
			return config ?: InAppUpsellOnboardingConfig(false, kotlin.collections.i0_2.a)
		} catch (e: Exception) {
			ErrorReporter.getInstance().recordException(e)
		}

		return InAppUpsellOnboardingConfig(false, kotlin.collections.i0_2.a)
	}

	fun getOtherPlansPaywall(): OtherPlansPaywall {
		// Parses the universal config again on each call, the same as getInAppPaywallConfig.
		return getUniversalMonetizeConfig2().otherPlans
	}
}

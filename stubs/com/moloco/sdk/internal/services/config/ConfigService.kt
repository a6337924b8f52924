// Stand-in for the Moloco SDK's config service (services.config.ConfigService): the feature flags of the SDK config the
// ad server sends, by name; no ad server is reached here, so the map holds only what is put into it.
package com.moloco.sdk.internal.services.config

import java.util.concurrent.ConcurrentHashMap

class ConfigService {
    val featureFlags: MutableMap<String, String> = ConcurrentHashMap()
}

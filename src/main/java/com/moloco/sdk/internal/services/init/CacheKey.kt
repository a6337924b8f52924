/*
 * Builds a cache name from the app key plus a fixed suffix.
 */
package com.moloco.sdk.internal.services.init

data class CacheKey(val appKey: String) {
    fun buildCacheName(): String = "${appKey}___v1"
}

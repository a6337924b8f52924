// Stand-in for the ad SDK's adapter hook (renamed): a is handed the parsed items.
package com.moloco.sdk.common_adapter_internal

fun interface b_2 {
    fun a(items: List<*>)
}

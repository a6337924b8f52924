// Stand-in for the Moloco SDK's initialization callback types (com.moloco.sdk.publisher): the status handed to the listener.
package com.moloco.sdk.publisher

class MolocoInitStatus(@JvmField val initialization: Initialization, @JvmField val description: String) {
    enum class Initialization { SUCCESS, FAILURE }
}

fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(status: MolocoInitStatus)
}

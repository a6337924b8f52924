// Stand-in for the Moloco SDK's LevelPlay ILRD provider (ilrd.provider.LevelPlayIlrdProvider): holds a state flow of the
// latest impression-revenue data and a shared flow of impression events, which its supplier hands out read-only.
package com.moloco.sdk.internal.ilrd.provider

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LevelPlayIlrdProvider {
    @JvmField val stateSource: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val eventSource: MutableSharedFlow<Any?> = MutableSharedFlow()
}

// Stand-in for the Moloco SDK's ILRD provider states (ilrd.provider: BannerState, IlrdProviderState, LevelPlayIlrdProvider,
// IlrdProvider): each holds a state flow of the latest impression-revenue data and a shared flow of impression events,
// which its suppliers hand out read-only.
package com.moloco.sdk.internal.ilrd.provider

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BannerState {
    @JvmField val primarySource: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val secondarySource: MutableSharedFlow<Any?> = MutableSharedFlow()
}

class IlrdProviderState {
    @JvmField val primarySource: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val secondarySource: MutableSharedFlow<Any?> = MutableSharedFlow()
}

class LevelPlayIlrdProvider {
    @JvmField val stateSource: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val eventSource: MutableSharedFlow<Any?> = MutableSharedFlow()
}

class IlrdProvider {
    @JvmField val stateSource: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val eventSource: MutableSharedFlow<Any?> = MutableSharedFlow()
}

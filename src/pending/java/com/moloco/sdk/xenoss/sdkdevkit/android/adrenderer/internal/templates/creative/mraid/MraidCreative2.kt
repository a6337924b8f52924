package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import android.webkit.WebView

import com.moloco.sdk.internal.publisher.CoroutineScopes
import com.moloco.sdk.internal.scheduling.DefaultDispatcherProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidMessages
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PlacementType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ClickthroughEventHandler

import org.json.JSONObject

import rv.k2_2
import rv.m1_2
import rv.n2_2
import rv.y_2

/**
 * Hold the state of the MRAID creative instance
 */
internal class MraidCreative2(
    context: Context,
    private val webView: WebView,
    private val clickthroughEventHandler: ClickthroughEventHandler
) : MraidCreative {

    /**
     * Main dispatcher, because WebView calls must run on the main thread.
     */
    private val scope = CoroutineScopes.create(DefaultDispatcherProvider().main)
    private val bridge = MraidBridge(webView)
    private val eventChannel = EventChannel(context, this)
    private var placementState = MraidState.Default
    /**
     * Initializers run in declaration order, so scope must stay above this line or the controller
     * would receive null.
     */
    private val stateHolder = MraidController(webView, context, scope)

    /**
     * Underlying state for capturing state changes for creatives
     */
    internal val mutableState = n2_2.a(MraidMessages.StateUpdate(true, ForceOrientation.None))

    /**
     * An opaque state transformation that updates based on creative state interactions
     */
    override val state: k2_2<MraidMessages.StateUpdate> = mutableState

    /**
     * Initializes the MRAID session by setting up states and listeners.
     */
    fun initialize() {
        // Reset first so a repeated initialize reports Default again.
        placementState = MraidState.Default

        bridge.evaluateJs("mraidbridge.setSupports(false,false,false,false,true)")

        // quote escapes the value into a JS string literal, so quotes inside it cannot break the
        // script.
        bridge.evaluateJs("mraidbridge.setState(${JSONObject.quote(placementState.value)})")
        // Setting MRAID State

        bridge.evaluateJs("mraidbridge.setPlacementType(${JSONObject.quote(PlacementType.Interstitial.value)})")
        // Setting MRAID placementType

        bridge.setScreenSize(stateHolder.state.value.screenSize)

        // Inside with(stateHolder), this@MraidCreative2 pins references to the creative and its
        // scope, not the controller.
        with(stateHolder) {
            // Propagate view size changes
            y_2.r(m1_2(size, ObserveFlow(this@MraidCreative2)), this@MraidCreative2.scope)

            // Propagate state changes
            y_2.r(m1_2(state, ObserveState(this@MraidCreative2)), this@MraidCreative2.scope)
        }
    }
}

/*
 * Sets up and maintains the MRAID side of a WebView. initialize sends fixed supports, the default
 * view state, an interstitial placement type and the current properties through MraidBridge. It
 * then subscribes to PropertyStore flows on a main-thread scope. Visibility and placement live in
 * a state flow that starts visible with no placement, and the setState extension replaces that
 * snapshot.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import android.webkit.WebView
import com.moloco.sdk.internal.scheduling.DispatchersImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStates
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.Placement
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PlacementType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PropertyStore
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ClickthroughEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * Drives the MRAID bridge of a WebView.
 */
internal class MraidController(
    context: Context,
    private val webView: WebView,
    private val clickthroughHandler: ClickthroughEventHandler
) : MraidHandler {

    private val dispatchers = DispatchersImpl()
    /**
     * Both property subscriptions started in initialize collect here on the Android main thread,
     * so their handlers can touch the WebView directly.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val bridge = MraidBridge(webView)
    private val eventHandler = MraidEventHandler(context, this)

    private var viewState: ViewState = ViewState.Default

    /**
     * Shares the main scope above, so its own flows and this controller's collectors run on the
     * same thread.
     */
    private val propertyStore: PropertyStore = PropertyStore(webView, context, scope)

    /**
     * Kept mutable and internal so the setState extension can emit into it; readers outside should
     * use state.
     */
    internal val stateFlow: MutableStateFlow<MraidStates.Snapshot> =
        MutableStateFlow(MraidStates.Snapshot(visible = true, placement = Placement.None))
    internal val state: StateFlow<MraidStates.Snapshot> = stateFlow

    /**
     * Sets default values for supports, state, placement type and properties, then listens for property changes.
     */
    fun initialize() {
        // Reset first so the state sent to the page just below is always Default, even on a
        // repeated call.
        viewState = ViewState.Default

        // Supports
        bridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)")

        // State and PlacementType
        bridge.evaluate("mraidbridge.setState(" + JSONObject.quote(viewState.value) + ")")
        // JSONObject.quote wraps the value as an escaped JSON string literal, so it can be spliced
        // into the script text safely.
        bridge.evaluate("mraidbridge.setPlacementType(" + JSONObject.quote(PlacementType.Interstitial.value) + ")")

        // Base properties
        bridge.applyProperties(propertyStore.properties.value.script)

        // Property change listening
        propertyStore.changes.onEach {
            viewStateChanged(it)
        }.launchIn(scope)

        // properties is read for its current value above and also collected here. If it is a
        // StateFlow, collection first delivers that same current value, so propertiesChanged runs
        // once for the properties already applied.
        propertyStore.properties.onEach {
            propertiesChanged(it)
        }.launchIn(scope)
    }
}

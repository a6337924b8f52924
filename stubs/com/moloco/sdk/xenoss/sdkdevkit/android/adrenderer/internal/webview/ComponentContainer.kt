// Stand-in for the Moloco ad renderer's component container type (webview.ComponentContainer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

interface ComponentContainer

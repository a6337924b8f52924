/*
 * Declares an empty interface that adds no methods or constants.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public interface LongArrayTypeToken {
}

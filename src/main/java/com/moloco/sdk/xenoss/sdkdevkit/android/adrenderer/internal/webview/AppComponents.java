/*
 * Declares an empty final class implementing ComponentContainer, with no members.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public final class AppComponents implements ComponentContainer {
}

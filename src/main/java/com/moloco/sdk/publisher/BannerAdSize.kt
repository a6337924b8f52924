/*
 * Sealed set of banner sizes: three fixed singleton sizes and two adaptive variants, each with an
 * optional available width.
 */
package com.moloco.sdk.publisher

/**
 * The size of a banner ad.
 */
public sealed class BannerAdSize {
    public object Standard : BannerAdSize()

    public data class AnchoredAdaptive(
        val availableWidth: Int? = null,
    ) : BannerAdSize()

    public data class InlineAdaptive(
        val availableWidth: Int? = null,
    ) : BannerAdSize()

    public object MREC : BannerAdSize()

    public object Tablet : BannerAdSize()
}

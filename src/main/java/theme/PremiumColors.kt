package theme

import androidx.compose.ui.graphics.Color

// Colours of the paywall, offer, upsell and congrats screens: an orange accent on white.
val Accent = Color(0xFFFF7A00)
val OnAccent = Color(0xFFFFFFFF)
val Inactive = Color(0xFFBDBDBD)
val CloseIconColor = Color(0xFF9E9E9E)
val CardBackgroundColor = Color(0xFFFFFFFF)
val PrimaryTextColor = Color(0xFF1A1A1A)
val ButtonColor = Color(0xFFFF7A00)
val TitleTextColor = Color(0xFF1A1A1A)
val SubtitleTextColor = Color(0xFF6B6B6B)
val DeclineText = Color(0xFF8A8A8A)
val OfferBadgeBackground = Color(0xFFFFE8D1)
val OfferBadgeText = Color(0xFFFF7A00)
val OneTimePurchaseText = Color(0xFF6B6B6B)
val Overlay = Color(0x99000000)
val PrimaryBackground = Color(0xFFFFFFFF)
val PrimaryText = Color(0xFF1A1A1A)
val SecondaryText = Color(0xFF6B6B6B)
val TextMuted = Color(0xFF9E9E9E)

fun closeButtonColor() = CloseIconColor

object Palette {
    val Accent = Color(0xFFFF7A00)
    val Highlight = Color(0xFFFFE8D1)
    val OnAccent = Color(0xFFFFFFFF)
    val PrimaryText = Color(0xFF1A1A1A)
}

// Text colours under the names the secondary paywall reads.
val TextPrimary = PrimaryText
val TextSecondary = SecondaryText

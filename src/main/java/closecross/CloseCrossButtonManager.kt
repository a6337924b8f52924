/*
 * Resolves the color and clickability of the close-cross buttons from the remote monetization
 * config. It falls back to PaywallCrossBtnColor.createDefault() when the in-app or onboarding
 * entry is null, or when reading or parsing it throws. Colors come back as a packed Compose Color
 * value widened to Long.
 */
package closecross

import androidx.compose.ui.graphics.Color
import app.util4.GeneralHelpers
import com.brilabex.garvivo.android.data.remoteconfig.PaywallCrossBtnColor
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

object CloseCrossButtonManager {

    fun getInAppCloseColor(): Long {
        return try {
            val crossColor = RemoteConfigProvider.instance.getUniversalMonetizeConfig().closingCrossInApp
                ?: PaywallCrossBtnColor.createDefault()
            parseCrossColor(crossColor)
        } catch (e: Throwable) {
            GeneralHelpers.logConcatenated("CloseCrossButtonManger getObCloseColor error = ", e.message)
            parseCrossColor(PaywallCrossBtnColor.createDefault())
        }
    }

    // Hex color string with the opacity percentage applied as alpha, as a packed Compose color value
    fun parseCrossColor(color: PaywallCrossBtnColor): Long {
        // Example: color "#FF0000" with opacity 50 parses to 0xFF0000, gives red, and copy sets
        // alpha to 0.5, so any alpha byte in the hex string is replaced by the opacity.
        return Color(color.color!!.removePrefix("#").toLong(16).toInt()).copy(alpha = color.opacity!!.toFloat() / 100).value.toLong()
    }

    fun getOnboardingCloseColor(): Long {
        return try {
            val crossColor = RemoteConfigProvider.instance.getUniversalMonetizeConfig().closingCrossOnboarding
                ?: PaywallCrossBtnColor.createDefault()
            parseOnboardingCrossColor(crossColor)
        } catch (e: Throwable) {
            GeneralHelpers.logConcatenated("CloseCrossButtonManger getObCloseColor error = ", e.message)
            parseOnboardingCrossColor(PaywallCrossBtnColor.createDefault())
        }
    }

    /**
     * Same computation as parseCrossColor, kept as a separate entry point for onboarding colors.
     */
    fun parseOnboardingCrossColor(color: PaywallCrossBtnColor): Long {
        return Color(color.color!!.removePrefix("#").toLong(16).toInt()).copy(alpha = color.opacity!!.toFloat() / 100).value.toLong()
    }

    /**
     * Reads clickable from the onboarding entry, not the in-app one, and on any error returns the
     * default's flag.
     */
    fun isOnboardingCrossClickable(): Boolean {
        return try {
            val crossColor = RemoteConfigProvider.instance.getUniversalMonetizeConfig().closingCrossOnboarding
                ?: PaywallCrossBtnColor.createDefault()
            crossColor.clickable
        } catch (e: Throwable) {
            GeneralHelpers.logConcatenated("CloseCrossButtonManger getObCloseColor error = ", e.message)
            PaywallCrossBtnColor.createDefault().clickable
        }
    }
}

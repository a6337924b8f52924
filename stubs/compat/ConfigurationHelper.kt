// Stand-in for AndroidX Core's ConfigurationCompat helper (renamed): the user's font weight adjustment (API 31+).
package compat

import android.content.res.Configuration

object ConfigurationHelper {
    @JvmStatic
    fun getFontWeightAdjustment(configuration: Configuration): Int = configuration.fontWeightAdjustment
}

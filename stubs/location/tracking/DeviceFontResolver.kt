// Stand-in for Compose UI's Density made from a context (renamed): the display density and font scale.
package location.tracking

import android.content.Context

class DeviceFontResolver(@JvmField val density: Float, @JvmField val fontScale: Float) {
    companion object {
        @JvmStatic
        fun fromContext(context: Context): DeviceFontResolver {
            val resources = context.resources
            return DeviceFontResolver(resources.displayMetrics.density, resources.configuration.fontScale)
        }
    }
}

// Stand-in for AndroidX Activity (androidx.activity:activity): enableEdgeToEdge and SystemBarStyle.
@file:JvmName("EdgeToEdge")
package androidx.activity

import android.graphics.Color

class SystemBarStyle private constructor(val lightScrim: Int, val darkScrim: Int, val nightMode: Int) {
    companion object {
        @JvmStatic
        fun auto(lightScrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(lightScrim, darkScrim, 0)

        @JvmStatic
        fun light(scrim: Int, darkScrim: Int): SystemBarStyle = SystemBarStyle(scrim, darkScrim, 1)

        @JvmStatic
        fun dark(scrim: Int): SystemBarStyle = SystemBarStyle(scrim, scrim, 2)
    }
}

@JvmOverloads
fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
) {
    // Unlike AndroidX, this always uses each style's light scrim, whatever the dark mode, and sets
    // no light or dark bar icons.
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = statusBarStyle.lightScrim
    window.navigationBarColor = navigationBarStyle.lightScrim
}

// Stand-in for Compose UI's RenderEffect (renamed): makes the platform effect once and keeps it in effect.
package effects

import android.graphics.RenderEffect

abstract class RenderEffectHolder {
    @JvmField var effect: RenderEffect? = null

    abstract fun createEffect(): RenderEffect
}

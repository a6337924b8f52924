/*
 * Watches the zone panel's fade-in. When it starts, the panel's zoneAnimationPresenter gets the
 * selected zone, the pressed location and the button container's height.
 */
package zone.ui

import android.view.View
import android.view.animation.Animation
import app.events.LatLng2
import bq.ZoneAnimationData
import com.brilabex.garvivo.android.R

/**
 * Animation listener for the zone action panel.
 */
class PanelAnimationListener(
    val panel: ZoneActionsPanel,
    val location: LatLng2
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        panel.run {
            val container = root.findViewById<View>(R.id.container_buttons)
            zoneAnimationPresenter.show(ZoneAnimationData(
                selectedZone,
                location,
                container.height
            ))
        }
    }
    override fun onAnimationEnd(animation: Animation) {
        // Clearing the root's animation lets show and hide, which return early while one is set,
        // act again.
        panel.root.animation = null
    }
    override fun onAnimationRepeat(animation: Animation) = Unit
}

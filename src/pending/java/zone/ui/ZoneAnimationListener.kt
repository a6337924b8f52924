/*
 * Animation callbacks for the zone bar. At start it reports the selected zone, the given location
 * and the button container's height to zonePresenter. At end it detaches the animation so that
 * ZoneButtonsView.hide() no longer returns early.
 */
package zone.ui

import android.view.View
import android.view.animation.Animation
import com.brilabex.garvivo.android.R
import app.model.DashboardStateHolder
import app.model.ZoneData
import app.map.GeoPoint

class ZoneAnimationListener(
    private val owner: ZoneButtonsView,
    private val location: GeoPoint) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        (owner.zonePresenter as DashboardStateHolder).onShowZone(ZoneData(owner.selectedZone,
            location,
            owner.rootView.findViewById<View>(R.id.container_buttons).height))
    }

    override fun onAnimationEnd(animation: Animation) {
        owner.rootView.animation = null
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

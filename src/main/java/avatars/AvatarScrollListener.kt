/*
 * Scroll callbacks drive the add-photo carousel's snapping and zoom, using the fragment's layout
 * manager, centre lookup and screen width.
 */
package avatars

import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto

/** Centres the nearest avatar when the carousel stops, and grows the centred one up to 1.5 times while it scrolls. */
class AvatarScrollListener(private val fragment: LoginFragmentAddPhoto) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.centerSelectedAvatar()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = fragment.layoutManager
        val centered = fragment.findCenteredPosition()
        for (position in layoutManager.O0()..layoutManager.P0()) {
            val view = layoutManager.q(position) ?: continue
            val scale = if (position == centered && view.width > 0) {
                // Distance is the centred view's offset from screen centre in half-widths: a 200
                // px view 50 px off gives 0.5, so scale 1.25.
                val distance = Math.abs(view.left + view.width / 2 - fragment.screenWidth / 2).toFloat() / (view.width / 2)
                1f + 0.5f * (1f - distance)
            } else 1f
            // Other visible views are reset to 1, so one leaving the centre shrinks back.
            view.scaleX = scale
            view.scaleY = scale
        }
    }
}

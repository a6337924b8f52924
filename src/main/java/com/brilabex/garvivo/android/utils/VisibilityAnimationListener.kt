/*
 * Sets a view's visibility when an animation starts and ends, chosen by kind. For kind 0 the
 * target is a VisibilityTarget: a visible one is shown at the start, and a hidden one is set GONE
 * at the end with its stored height restored. Any other kind treats the target as a
 * ZoneActionsPanel and makes its root INVISIBLE at the end.
 */
package com.brilabex.garvivo.android.utils

import android.view.View
import android.view.animation.Animation
import zone.ui.ZoneActionsPanel

class VisibilityAnimationListener(val target: Any?, val kind: Int) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        when (kind) {
            0 -> {
                val vt = target as VisibilityTarget?
                if (vt!!.visible) {
                    vt.view.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> {
                val vt: VisibilityTarget = target as VisibilityTarget
                if (!vt.visible) {
                    vt.view.setVisibility(View.GONE)
                    vt.view.getLayoutParams().height = vt.height
                }
                vt.view.setAnimation(null)
            }

            else -> {
                val zap = target as ZoneActionsPanel
                zap.root.setAnimation(null)
                zap.root.setVisibility(View.INVISIBLE)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    private fun onAnimationUpdate(animation: Animation) {
    }
}

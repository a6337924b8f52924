package app.invites

import android.view.View
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import kg.RunnableTask
import o6.InsetsListener
import o6.WindowInsetsCompat
import app.invite.SuggestionRenderer
import app.invite.SuggestionSource
import app.invite.SuggestionTarget

/**
 * The padding value means extra bottom pixels for insets, the repeat mode for kind 0, and a mode
 * value otherwise.
 */
class WindowInsetsPadder(val padding: Int, val kind: Int) : RunnableTask, InsetsListener {

    /**
     * The kind is always 1. The source and both positions are dropped.
     */
    constructor(source: SuggestionSource, padding: Int, oldPosition: PlaybackPosition, newPosition: PlaybackPosition) : this(padding, 1)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            2 -> {
                val action = DashboardFragment.DEFAULT_ACTION
                val impl = insets.impl
                val barInsets = impl.getInsets(519)
                val imeInsets = impl.getInsets(8)
                // For example, bottoms of 48 and 300 with a padding of 16 give 316.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, Math.max(barInsets.bottom, imeInsets.bottom) + padding)
            }
            3 -> {
                val action = DashboardFragment.DEFAULT_ACTION
                val barInsets = insets.impl.getInsets(519)
                // Only the 519 bottom counts here, not the 8 mask.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, barInsets.bottom + padding)
            }
            else -> {
                val action = DashboardFragment.DEFAULT_ACTION
                val impl = insets.impl
                val barInsets = impl.getInsets(519)
                val imeInsets = impl.getInsets(8)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, Math.max(barInsets.bottom, imeInsets.bottom) + padding)
            }
        }
        return insets
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val listener = value as PlayerListener
                val flags = PlayerController.DEFAULT_FLAGS
                listener.onRepeatModeChanged(padding)
            }
            else -> {
                val suggestionTarget = value as SuggestionTarget
                val renderer = suggestionTarget as SuggestionRenderer
                if (padding == 1) {
                    // This flag is only ever set here, never cleared.
                    renderer.modeOneSet = true
                }
                renderer.mode = padding
            }
        }
    }
}

package app.invites

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.exoplayer2.metadata.Metadata
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment
import com.brilabex.garvivo.android.invites.invite.JoinGroupActivity
import com.brilabex.garvivo.android.invites.qr.QrInviteCallback
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import f6.Insets
import kg.RunnableTask
import app.dispatch5.DispatchFunction
import app.dispatch5.GroupManager
import m5.CompletionCallback
import o6.InsetsListener
import o6.WindowInsetsCompat
import paywall2.ClientPluginBlock
import app.invite.SuggestionRenderer
import app.invite.SuggestionSource
import st.a_2 as Action
import st.g_2 as Consumer
import vf.ViewModelState
import java.io.IOException

/**
 * The kind fixes both the behaviour and the type that target is cast to. A target of the wrong
 * type fails with ClassCastException only when the callback fires.
 */
class CallbackAdapter : RunnableTask, Consumer, InsetsListener, Action, EventListener.Factory,
    uf.ValueCallback, m5.Completer, com.facebook.internal.n0_2 {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The source is not stored.
     */
    constructor(source: SuggestionSource, target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The kind is always 17 and only state is kept. Kind 17 reaches the ViewModelState branch of
     * invoke.
     */
    constructor(source: SuggestionSource, loadInfo: vf.LoadInfo, state: ViewModelState, error: IOException, flag: Boolean) {
        this.kind = 17
        this.target = state
    }

    override fun accept(value: Any?) {
        // Kinds not listed here, including 0 to 4, cast target to rv.ValueHandler.
        when (kind) {
            5 -> {
                (target as DispatchFunction).invoke(value)
            }
            6 -> {
                val callback = target as androidx.room.y_2
                val companion = PseudoInvitationsFragment.Companion
                callback.invoke(value)
            }
            8 -> {
                val callback = target as DispatchFunction
                val companion = PseudoInvitationsFragment.Companion
                callback.invoke(value)
            }
            9 -> {
                val callback = target as ClientPluginBlock
                val companion = PseudoInvitationsFragment.Companion
                callback.invoke(value)
            }
            13 -> {
                (target as DispatchFunction).invoke(value)
            }
            22 -> {
                (target as QrInviteCallback).invoke(value)
            }
            else -> {
                (target as rv.ValueHandler).invoke(value)
            }
        }
    }

    override fun attachCompleter(completer: CompletionCallback): Any {
        // Any kind other than 26 treats target as a surface output holder. The result is only a
        // text label.
        return when (kind) {
            26 -> {
                val future = target as u0.SettableFutureHolder
                future.completer = completer
                "SettableFuture hashCode: ${future.hashCode()}"
            }
            else -> {
                val output = target as u0.SurfaceOutputHolder
                output.closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun create(call: Call): EventListener {
        // This ignores kind, so target must be an EventListener.
        return Util.a(target as EventListener, call)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            14 -> {
                val dispatcher = target as r6.InsetsDispatcher
                val listeners = dispatcher.listeners
                val impl = insets.impl
                val visibleInsets = Insets.combine(impl.getInsets(519), impl.getInsets(64))
                val hiddenInsets = Insets.combine(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
                // Listeners run only when either value changed, so repeated identical insets do
                // nothing.
                if (visibleInsets != dispatcher.insets || hiddenInsets != dispatcher.insetsIgnoringVisibility) {
                    dispatcher.insets = visibleInsets
                    dispatcher.insetsIgnoringVisibility = hiddenInsets
                    // Walks from the last index, so a listener that removes itself in update()
                    // does not shift the ones not yet visited.
                    for (i in listeners.size - 1 downTo 0) {
                        val listener = listeners[i] as r6.InsetsConsumer
                        listener.insets = visibleInsets
                        listener.insetsIgnoringVisibility = hiddenInsets
                        listener.update()
                    }
                }
            }
            else -> {
                val activity = target as ScanQrInviteActivity
                val companion = ScanQrInviteActivity.Companion
                val barInsets = insets.impl.getInsets(519)
                val closeView = activity.findViewById<View>(R.id.close)
                val closeTop = barInsets.top
                val fallbackBottom = 0
                // The close and flash views take only the top inset, and their other sides are set
                // to 0.
                closeView.setPadding(0, closeTop, 0, 0)
                val flashView = activity.findViewById<View>(R.id.flash)
                val flashTop = barInsets.top
                flashView.setPadding(0, flashTop, 0, 0)
                val notificationView: View? = activity.notificationView3
                // Only the top padding is replaced. Left, right and bottom keep the view's own
                // values.
                if (notificationView != null) {
                    val paddingLeft = notificationView.paddingLeft
                    val rightSource: View? = activity.notificationView3
                    val paddingRight = if (rightSource != null) rightSource.paddingRight else 0
                    val bottomSource: View? = activity.notificationView3
                    notificationView.setPadding(paddingLeft, flashTop, paddingRight, if (bottomSource != null) bottomSource.paddingBottom else fallbackBottom)
                }
                val myCodeView = activity.findViewById<View>(R.id.my_code)
                val params = myCodeView.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is the bottom inset plus 32dp in pixels. For example, an inset of 48
                // at density 2.75 gives 48 + 88 = 136.
                params.bottomMargin = barInsets.bottom + (32 * activity.resources.displayMetrics.density).toInt()
                myCodeView.layoutParams = params
            }
        }
        // The insets are returned as received, so they are not consumed here.
        return insets
    }

    override fun invoke(value: Any?) {
        // The value must be a PlayerListener for kinds 0 to 4 and a SuggestionRenderer for every
        // other kind.
        when (kind) {
            0 -> {
                val error = target as hg.PlayerError
                val listener = value as PlayerListener
                val flags = PlayerController.DEFAULT_FLAGS
                listener.onPlayerError(error)
            }
            1 -> {
                val cues = target as xf.TextCues
                (value as PlayerListener).onCues(cues)
            }
            2 -> {
                val holder = target as PlayerHolder
                (value as PlayerListener).onMetadataStateChanged(holder.player.metadataState)
            }
            3 -> {
                val metadata = target as Metadata
                (value as PlayerListener).onMetadata(metadata)
            }
            4 -> {
                val adapter = target as DragListenerAdapter
                (value as PlayerListener).onDragListener(adapter)
            }
            15 -> {
                val style = target as SuggestionStyle
                (value as SuggestionRenderer).style = style
            }
            16 -> {
                val offset = target as ue.Offset
                val renderer = value as SuggestionRenderer
                // The offset adds to the current position, so repeated calls accumulate.
                renderer.x += offset.dx
                renderer.y += offset.dy
            }
            else -> {
                val state = target as ViewModelState
                val renderer = value as SuggestionRenderer
                renderer.state = state.value
            }
        }
    }

    override fun run() {
        // This ignores kind. The groups are requested before the activity finishes, and the result
        // is discarded.
        val activity: Activity = target as JoinGroupActivity
        val defaultState = JoinGroupActivity.DEFAULT_STATE
        val preferences: UserPreferences = GroupManager.preferences
        GroupManager.getGroups()
        activity.finish()
    }
}

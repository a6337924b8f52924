package androidx.room

import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.garvivo.flags.Flag
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import editing.EditorSession
import geometry.TimeStamp
import images.ImageLoader
import invite.InviteFlowController
import jobs.ErrorHandler
import keys.CoroutineLauncher
import keys.KeyActions
import keys.KeyEventWrapper
import listeners.ListenerHost
import app.logger.FilterAction
import app.logger.LogLevel
import app.logger.Logger
import br.LoginMethod
import app.logger.ui.LogsViewModel
import billing.CameraCallback
import app.events.CameraUpdateRequest
import app.events.LatLng2
import app.events.MapController
import nodes.NodeLookup
import paywall.BlackFridayPaywallViewModel
import paywall.PaywallEvent
import wellenor.LocateStage
import wellenor.ProgressAnimation
import sync.SyncTask
import sync.SyncViewModel
import syncstate.SyncState
import syncstate.SyncStateKey
import tasks.Resumable
import app.dispatch.CharInput
import textinput.KeyBindingAction
import textinput.KeyInputHandler
import uicallbacks.AnimationEndCallback
import v4.TextRanges
import java.util.Locale
import kotlin.jvm.internal.o_2

/**
 * Bound function reference whose target is chosen by [a] and called on the bound receiver.
 */
class y_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val a: Int
) : o_2(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // Each value of a selects one target; any value not listed, including a negative one,
        // falls to the last branch and shows a notification text.
        return when (a) {
            0 -> {
                val invalidated = p0 as Set<Int>
                val receiver = this.receiver as x_2
                val lock = receiver.e

                // The observer list is copied under the lock and the callbacks run after unlock,
                // so the lock is never held while an observer is notified.
                lock.lock()
                val observers = try {
                    receiver.d.values.toList()
                } finally {
                    lock.unlock()
                }
                observers.forEach { observer ->
                    val tableIds = observer.b
                    // Table ids in b line up by index with names in c; d is the name set used when
                    // only one table is observed.
                    val resolved: Set<String> = when {
                        tableIds.isEmpty() -> emptySet()
                        tableIds.size == 1 -> {
                            // A single observed table reuses the prebuilt set in d instead of
                            // building a new one.
                            if (invalidated.contains(tableIds[0])) observer.d else emptySet()
                        }
                        else -> {
                            val result = ArrayList<String>()
                            // index keeps c aligned with b. With b = [3, 7], c = ["a", "b"] and
                            // invalidated = {7}, the result is {"b"}.
                            var index = 0
                            tableIds.forEach { tableId ->
                                if (invalidated.contains(tableId)) {
                                    result.add(observer.c[index])
                                }
                                index++
                            }
                            result.toSet()
                        }
                    }
                    // Observers none of whose tables were invalidated are not called.
                    if (resolved.isNotEmpty())
                        observer.a.a(resolved)
                }
                kotlin.Unit
            }
            1 -> {
                val visible = p0 as Boolean
                (this.receiver as BaseActivity).setProgressVisible(visible)
                kotlin.Unit
            }
            2 -> {
                val text = p0 as String
                (this.receiver as BaseActivity).showNotificationText(text)
                kotlin.Unit
            }
            3 -> {
                val country = p0 as Country?
                val receiver = this.receiver as LanmeRenView
                if (country != null) {
                    // The dial code gets a plus sign, so phoneCode 44 shows as "+44".
                    receiver.countryCodeView.setText("+${country.phoneCode}")
                    val flagRes = Flag.ofCountry(country.isoCode.lowercase(Locale.getDefault()), false)
                    val request = ImageLoader.get().load(flagRes)
                    request.prepare()
                    request.into(receiver.countryFlag, null)
                }
                kotlin.Unit
            }
            4 -> {
                val enabled = p0 as Boolean
                val receiver = this.receiver as InviteFlowController
                if (enabled) {
                    val context = receiver.activity
                    context.startActivity(LoginByPhoneActivity.createIntent(context, LoginMethod.PHONE_NUMBER))
                }
                kotlin.Unit
            }
            5 -> {
                val country = p0 as Country?
                val receiver = this.receiver as InviteByPhoneFragment
                if (country != null) {
                    receiver.countryCode.setText("+${country.phoneCode}")
                    val flagRes = Flag.ofCountry(country.isoCode.lowercase(Locale.getDefault()), false)
                    val request = ImageLoader.get().load(flagRes)
                    request.prepare()
                    request.into(receiver.countryFlag, null)
                }
                kotlin.Unit
            }
            6 -> {
                val visible = p0 as Boolean
                (this.receiver as BaseActivity).setProgressVisible(visible)
                kotlin.Unit
            }
            7 -> {
                val errorText = p0 as String
                val receiver = this.receiver as InviteByPhoneFragment
                receiver.phoneNumberLayout.isErrorEnabled = false
                receiver.phoneNumberLayout.setError(errorText)
                kotlin.Unit
            }
            8 -> {
                p0 as Boolean
                val receiver = this.receiver as InviteByPhoneFragment
                // Visibility 0 is View.VISIBLE. The overlay fades in over 500 ms while the bar
                // fills from 0 to 100 over 10 s.
                receiver.progressLocateShadow.visibility = 0
                receiver.progressLocateView.alpha = 0f
                receiver.progressLocateView.visibility = 0
                receiver.progressLocateView.animate().alpha(1f).setDuration(500).setListener(null)
                val animation = ProgressAnimation(receiver.horizontalProgress, 0f, 100f, AnimationEndCallback(receiver, 2))
                animation.duration = 10_000L
                receiver.horizontalProgress.startAnimation(animation)
                kotlin.Unit
            }
            9 -> {
                val userName = p0 as String
                (this.receiver as InviteByPhoneFragment).name.text = userName
                kotlin.Unit
            }
            10 -> {
                val visible = p0 as Boolean
                (this.receiver as BaseActivity).setProgressVisible(visible)
                kotlin.Unit
            }
            11 -> {
                val errorText = p0 as String
                val receiver = this.receiver as DralaRelNameFragment
                receiver.nameEditLayout.isErrorEnabled = false
                receiver.nameEditLayout.setError(errorText)
                kotlin.Unit
            }
            12 -> {
                val text = p0 as String
                (this.receiver as BaseActivity).showNotificationText(text)
                kotlin.Unit
            }
            13 -> {
                val country = p0 as Country?
                val receiver = this.receiver as DralaRelPhoneFragment
                if (country != null) {
                    receiver.countryCode.setText("+${country.phoneCode}")
                    val flagRes = Flag.ofCountry(country.isoCode.lowercase(Locale.getDefault()), false)
                    val request = ImageLoader.get().load(flagRes)
                    request.prepare()
                    request.into(receiver.countryFlag, null)
                }
                kotlin.Unit
            }
            14 -> {
                val show = p0 as Boolean
                val receiver = this.receiver as DralaRelPhoneFragment
                if (show) {
                    val manager = receiver.activity?.supportFragmentManager
                    if (manager != null) {
                        // The isAdded check keeps the dialog from being added twice. Running
                        // pending transactions at once lets a quick second call already see it as
                        // added.
                        if (!receiver.animationDialog.isAdded) {
                            val transaction = manager.beginTransaction()
                            transaction.i(0, receiver.animationDialog, "AnimationDialog", 1)
                            transaction.e()
                            manager.executePendingTransactions()
                        }
                    }
                } else {
                    receiver.animationDialog.dismissAnimated()
                }
                kotlin.Unit
            }
            15 -> {
                val errorText = p0 as String
                val receiver = this.receiver as DralaRelPhoneFragment
                receiver.phoneNumberLayout.isErrorEnabled = false
                receiver.phoneNumberLayout.setError(errorText)
                kotlin.Unit
            }
            16 -> {
                val text = p0 as String
                (this.receiver as BaseActivity).showNotificationText(text)
                kotlin.Unit
            }
            17 -> {
                val controller = p0 as MapController
                val receiver = this.receiver as PseudoUserLocateActivity
                // The controller is stored before the first step is emitted, because handling a
                // step reads pendingRequest.
                receiver.pendingRequest = controller
                controller.setup()
                val steps = receiver.inputSubjects
                steps.stepStart.onNext(true)
                steps.stepChanged.onNext(Pair(steps.gpsLocation, LocateStage.STEP_1))
                kotlin.Unit
            }
            18 -> {
                val step = p0 as Pair<LatLng2, LocateStage>
                val receiver = this.receiver as PseudoUserLocateActivity
                // While locked, camera steps are dropped rather than queued.
                if (!receiver.locked) {
                    val request = CameraUpdateRequest(step.first.currentLocation(), step.second.zoom)
                    receiver.pendingRequest?.setOnLoadedListener(androidx.compose.foundation.lazy.layout.t1_2(17, receiver, step))
                    receiver.pendingRequest?.animateCamera(request, CameraCallback(receiver, false, step, 8))
                }
                kotlin.Unit
            }
            19 -> {
                val action = p0 as FilterAction
                (this.receiver as Logger).applySettings(action)
                kotlin.Unit
            }
            20 -> {
                val keyEvent = (p0 as KeyEventWrapper).event
                val keyInputHandler = this.receiver as KeyInputHandler
                val selectionCache = keyInputHandler.selectionCache
                val editable = keyInputHandler.editable
                var result: Boolean

                // Only a key-down with a printable character becomes text input. Every other
                // event, and a dead key on its own, is looked up as a key binding.
                val charInput = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeyState = keyInputHandler.deadKeyState
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?

                    // A set top bit marks a dead key, which is combined with the next character.
                    if ((unicodeChar and 0x80000000.toInt()) != 0) {
                        // The top bit is cleared, leaving the accent to combine with the next key.
                        deadKeyState.pendingDeadChar = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val pending = deadKeyState.pendingDeadChar
                        if (pending != null) {
                            deadKeyState.pendingDeadChar = null
                            // The pending accent is used once. When it cannot combine, getDeadChar
                            // returns 0 and the plain character is typed without it.
                            codePoint = KeyCharacterMap.getDeadChar(pending, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }

                    codePoint?.let {
                        // appendCodePoint writes a supplementary character as a surrogate pair, so
                        // it may be two chars long.
                        CharInput(StringBuilder().appendCodePoint(it).toString(), 1)
                    }
                } else null

                if (charInput != null) {
                    // On a read-only field a printable key is left unconsumed and is not tried as
                    // a binding.
                    if (editable) {
                        keyInputHandler.applyCommands(listOf(charInput))
                        selectionCache.value = null
                        result = true
                    } else {
                        result = false
                    }
                } else {
                    val binding = if (CoroutineLauncher.keyType(keyEvent) == KeyActions.KeyDown) {
                        keyInputHandler.keyMapping.map(keyEvent)
                    } else null

                    // Bindings that edit text run only when the field is editable. Navigation
                    // bindings run either way.
                    if (binding != null && (!binding.editing || editable)) {
                        val consumed = kotlin.jvm.internal.h0_2()
                        // consumed starts true, and the binding action may clear it; its final
                        // value is the result.
                        consumed.a = true
                        val applyBinding = KeyBindingAction(binding, keyInputHandler, consumed, 3)
                        val currentValue = keyInputHandler.value
                        val session = EditorSession(currentValue, keyInputHandler.offsetMap, keyInputHandler.layoutHolder.snapshot(), selectionCache)
                        applyBinding.invoke(session)

                        val sameSelection = TextRanges.areEqual(session.selection, currentValue.selection)
                        val text = session.text
                        // onValueChange fires only when the text or the selection actually
                        // changed.
                        if (!sameSelection || text != currentValue.text) {
                            keyInputHandler.onValueChange.invoke(session.originalValue.copy(text = text, selection = session.selection))
                        }
                        // The undo tracker is marked dirty after any binding, even one that
                        // changed nothing.
                        keyInputHandler.undoTracker?.dirty = true
                        result = consumed.a
                    } else {
                        result = false
                    }
                }
                result
            }
            21 -> {
                // This branch returns the result of f rather than Unit.
                val continuation = p0 as Resumable
                (this.receiver as io.ktor.utils.io.h0_2).f(continuation)
            }
            22 -> {
                val text = p0 as String
                val receiver = this.receiver as LogsViewModel
                // Every filter change resets the page size to 500.
                receiver.pageSizeState.update(null, 500)
                val state = receiver.levelState
                // The compare-and-set loop retries on a concurrent change, so no update to the
                // filter is lost.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy(text_common = text))) break
                }
                kotlin.Unit
            }
            23 -> {
                val level = p0 as LogLevel
                val receiver = this.receiver as LogsViewModel
                receiver.pageSizeState.update(null, 500)
                val state = receiver.levelState
                while (true) {
                    val filter = state.value
                    val levels = filter.levels
                    val updated = filter.copy(
                        levels = if (levels.contains(level)) {
                            levels - level
                        } else {
                            levels + level
                        }
                    )
                    if (state.compareAndSet(filter, updated)) break
                }
                kotlin.Unit
            }
            24 -> {
                val lastMillis = p0 as Long?
                val receiver = this.receiver as LogsViewModel
                receiver.pageSizeState.update(null, 500)
                val state = receiver.levelState
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy(lastMillis = lastMillis))) break
                }
                kotlin.Unit
            }
            25 -> {
                val event = p0 as PaywallEvent
                (this.receiver as BlackFridayPaywallViewModel).onEvent(event)
                kotlin.Unit
            }
            26 -> {
                val position = (p0 as TimeStamp).value
                val receiver = this.receiver as SyncViewModel
                val syncState = NodeLookup.find(receiver, SyncStateKey.KEY) as SyncState?
                if (syncState != null) {
                    val scheduledSync = receiver.ScheduledSync(position, null)
                    CoroutineLauncher.launch(receiver.coroutineScope(), null, SyncTask(receiver, syncState, scheduledSync, null), 3)
                }
                kotlin.Unit
            }
            27 -> {
                val listener = p0 as Function1<Any?, kotlin.Unit>
                (this.receiver as ListenerHost).registry.remove(listener)
                kotlin.Unit
            }
            28 -> {
                val error = p0 as Throwable
                (this.receiver as ErrorHandler).onError(error)
                kotlin.Unit
            }
            else -> {
                val text = p0 as String
                (this.receiver as BaseActivity).showNotificationText(text)
                kotlin.Unit
            }
        }
    }
}

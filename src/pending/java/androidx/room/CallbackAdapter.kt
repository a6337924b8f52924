/*
 * Turns one class of bound function references into single-argument callbacks, and the integer
 * caseId picks which routine runs when a callback fires. Each branch casts the stored receiver and
 * the argument p1 to the types it expects, so a caseId paired with the wrong receiver or argument
 * fails with ClassCastException only when invoked. The branches cover table-change fan-out to
 * observers, hardware key handling for a text input, UI updates on activities, fragments and
 * views, QR scan handling, and member dialogs on a dashboard. Most branches return Unit; case 2
 * returns a Boolean saying whether the key was handled, and case 8 returns whatever the receiver's
 * c call returns.
 */
package androidx.room

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.invites.qr.InviteViaQrFragment
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.onboarding.wifeinvite.OnboardingWifeInviteFragment
import com.brilabex.garvivo.android.utils.DialogClickListener
import com.brilabex.garvivo.android.utils.ViewUtils
import com.brilabex.garvivo.android.views.NotificationTextView

import debuglog.DebugLogger
import deeplink.InviteLinkParser
import app.tasks2.y1_2
import invite.PendingInvite
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.text.StringsKt
import links.InviteLinks
import app.map.MapType
import model.NotificationItem
import model.PickableElement
import navigation.LinkOpener

/** Bound function references used as callbacks; [caseId] selects the target. */
class CallbackAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val caseId: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Dispatches on caseId; any value not listed below, such as 29 or higher, falls into the else
     * branch, which sets refreshing on a DashboardFragment.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // p1 is the set of changed table ids; the tracker's map d is copied while lock e
                // is held, so the loop below works on a snapshot and every observer call runs
                // after the lock is released.
                val tableIds = p1 as Set<Int>
                val tracker = receiver as x_2
                val lock = tracker.e
                lock.lock()
                val wrappers: List<k0_2>
                // The finally block releases the lock even if copying the values throws.
                try {
                    wrappers = tracker.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (wrapper in wrappers) {
                    val ids = wrapper.b
                    // For each wrapper, the ids in b line up by index with the strings in c. With
                    // exactly one id, the prebuilt set d is reused instead of building a new set.
                    // Example: b = [3, 7], c = ["a", "b"] and changed {7} give {"b"}.
                    val invalidated: Set<String> = when (ids.size) {
                        0 -> emptySet()
                        1 -> if (tableIds.contains(ids[0])) wrapper.d else emptySet()
                        else -> buildSet {
                            ids.forEachIndexed { index, id ->
                                if (tableIds.contains(id)) {
                                    add(wrapper.c[index])
                                }
                            }
                        }
                    }
                    // Only wrappers with at least one matching table are notified, and each one
                    // gets only its own matching subset.
                    if (invalidated.isNotEmpty()) {
                        wrapper.a.a(invalidated)
                    }
                }
                Unit
            }

            1 -> {
                (receiver as bv.o1_2).j(p1 as Throwable)
                Unit
            }

            2 -> {
                // A key-down carrying a printable unicode char becomes a one-character commit; any
                // other event is tried as an editing command further down.
                val keyEvent = (p1 as z3.c_2).a
                val input = receiver as y1_2
                val selectionState = input.f
                val editable = input.d
                var handled = false
                val commit: x4.b_2? =
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                        val deadKeyCombiner = input.i
                        val unicodeChar = keyEvent.unicodeChar
                        // An accent char is stored masked and yields nothing. The next char is
                        // merged through getDeadChar, which returns 0 when no combination exists,
                        // and then the plain char is used. Example: an acute accent followed by
                        // 'e' gives é, and followed by 'q' gives q. The stored accent is cleared
                        // in both cases.
                        val codePoint: Int? =
                            if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                                // Remember the dead key and wait for the next character
                                deadKeyCombiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                                null
                            } else {
                                val deadChar = deadKeyCombiner.a
                                if (deadChar != null) {
                                    deadKeyCombiner.a = null
                                    val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                                    if (combined != 0) combined else unicodeChar
                                } else {
                                    unicodeChar
                                }
                            }
                        if (codePoint != null) {
                            // appendCodePoint writes code points above the Basic Multilingual
                            // Plane as a surrogate pair, so the committed string can hold two
                            // chars.
                            x4.b_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                if (commit != null) {
                    // A character is committed only when the input is editable; otherwise handled
                    // stays false and the key is reported as unhandled.
                    if (editable) {
                        input.a(listOf(commit))
                        selectionState.a = null
                        handled = true
                    }
                } else {
                    // Non-character keys are classified, and only the class e_2.c goes on to a
                    // command lookup.
                    val keyType = z3.f_2.u(keyEvent)
                    if (keyType == z3.e_2.c) {
                        val command = input.j.h(keyEvent)
                        // Commands whose flag a is set run only when the input is editable; other
                        // commands run either way.
                        if (command != null && (!command.a || editable)) {
                            val consumed = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                            consumed.element = true
                            val action = bs.b_2(command, input, consumed, 6)
                            val value = input.c
                            // The action runs on a selection built from the current value.
                            // Callback k fires only when the selection or the text differs from
                            // value, so a command that changes nothing emits no update.
                            val selection = q2.r0_2(value, input.g, input.a.d(), selectionState)
                            action.invoke(selection)
                            val sameSelection = s4.z0_2.b(selection.f, value.b)
                            val text = selection.g
                            if (!sameSelection || text != value.a) {
                                input.k.invoke(x4.l0.a(selection.h, text, selection.f, 4))
                            }
                            // Flag f on the undo manager is set after every executed command, but
                            // only when a manager is present.
                            val undoManager = input.h
                            if (undoManager != null) {
                                undoManager.f = true
                            }
                            handled = consumed.a
                        }
                    }
                }
                handled
            }

            // Several caseIds share this handler, so different callbacks can report errors to the
            // same activity.
            3, 6, 10 -> {
                (receiver as BaseActivity).handleError(p1 as String)
                Unit
            }

            4, 7 -> {
                (receiver as BaseActivity).setStateLoading(p1 as Boolean)
                Unit
            }

            5 -> {
                // Only a true value ends onboarding: loading is cleared, RESULT_OK is set, and
                // then the activity finishes, in that order. A false value is only logged.
                val next = p1 as Boolean
                val fragment = receiver as OnboardingWifeInviteFragment
                DebugLogger.log("OnboardingWifeInviteFragment next = $next")
                if (next) {
                    fragment.baseActivity.setStateLoading(false)
                    fragment.baseActivity.setResult(Activity.RESULT_OK)
                    fragment.baseActivity.finish()
                }
                Unit
            }

            8 -> (receiver as io.ktor.utils.io.h0_2).c(p1 as Continuation<*>)

            9 -> {
                // Shows the generated QR bitmap and hides the loading indicator once it arrives.
                val bitmap = p1 as Bitmap
                val fragment = receiver as InviteViaQrFragment
                fragment.qrCode.setImageBitmap(bitmap)
                fragment.loading.visibility = View.GONE
                Unit
            }

            11, 15, 18, 28 -> {
                ViewUtils.setVisible(receiver as View, p1 as Boolean)
                Unit
            }

            12 -> {
                val offset = (p1 as n3.e_2).a
                val node = receiver as l2.f_2
                // The launch happens only when this lookup returns a handler; otherwise the offset
                // is ignored.
                val handler = h4.r_2.h(node, m2.h_2.a) as m2.g_2?
                if (handler != null) {
                    val block = node.a_2(offset, null)
                    com.facebook.appevents.g_2.x(node.F0(), null, l2.g_2(node, handler, block, null), 3)
                }
                Unit
            }

            13 -> {
                (receiver as h2.a_2).b.g(p1 as (Any?) -> Any?)
                Unit
            }

            14 -> {
                val code = p1 as String
                val activity = receiver as ScanQrInviteActivity
                // Codes matching one of InviteLinks.prefixes are opened as links and return early,
                // which skips the duplicate check below.
                if (InviteLinks.prefixes.any { StringsKt.C(code, it, false) }) {
                    LinkOpener.open(activity, code)
                    com.facebook.appevents.g_2.x(h9.a_2.s(activity), null, ac.d_2(activity, null, 26), 3)
                    return Unit
                }
                // Other codes are handled only when they differ from lastScanned, so the same code
                // scanned twice in a row is ignored. A parsed link is stored as the pending invite
                // in bv.g0_2.a before onInviteScanned runs.
                if (code != activity.lastScanned) {
                    activity.lastScanned = code
                    activity.trackEvent("scan")
                    val link = InviteLinkParser.parse(code)
                    if (link != null) {
                        val groupId = link.groupId.toString()
                        val inviteCode = link.code!!
                        bv.g0_2.a = PendingInvite(inviteCode, link.name, groupId)
                        activity.onInviteScanned()
                    }
                }
                Unit
            }

            16 -> {
                (receiver as DashboardFragment).handleError(p1 as String)
                Unit
            }

            17 -> {
                // The group may be null: the title is cleared, the map is cleared, and nothing is
                // shown. If there is no controller, only the title is updated.
                val group = p1 as MemberGroup?
                val fragment = receiver as DashboardFragment
                fragment.activeGroupTitle.text = group?.name
                val controller = fragment.mapController
                if (controller != null) {
                    controller.clear()
                    if (group != null) {
                        controller.showGroup(group)
                    }
                }
                Unit
            }

            19 -> {
                (receiver as DashboardFragment).setLoading(p1 as Boolean)
                Unit
            }

            20 -> {
                val element = p1 as PickableElement
                val adapter = (receiver as DashboardFragment).pickableAdapter
                // Moving the selection redraws both the old row and the new row. Example: with row
                // 2 selected and the element at 5, rows 2 and 5 are notified, selectedPosition
                // becomes 5, and onItemSelected(5) runs. An element that is not found resets the
                // selection to -1 and redraws the whole list.
                val index = adapter.items.indexOfFirst { it.id == element.id }
                if (index >= 0) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = index
                    adapter.notifyItemChanged(index)
                    adapter.onItemSelected?.invoke(index)
                } else {
                    adapter.selectedPosition = -1
                    adapter.notifyDataSetChanged()
                }
                Unit
            }

            21 -> {
                val member = p1 as Member
                val fragment = receiver as DashboardFragment
                val context: Context = fragment.requireActivity()
                val memberName = member.nameFixed
                val callback = okhttp3.internal.http2.g_2(3, fragment, member)
                val builder = AlertDialog.Builder(context).setTitle(R.string.map_member_rtt)
                val message = context.getString(R.string.map_member_rtt_notResponding)
                // The "%1$@" placeholder in the resource string is replaced with the member's
                // name. The positive button runs the callback built from this fragment and member.
                builder.setMessage(message.replace("%1\$@", memberName, false))
                    .setPositiveButton(R.string.general_yes, DialogClickListener(callback, 6))
                    .setNegativeButton(R.string.general_no, null)
                    .show()
                Unit
            }

            22 -> {
                // This is the offline variant: it only informs the user, and OK just dismisses the
                // dialog.
                val member = p1 as Member
                val fragment = receiver as DashboardFragment
                val context: Context = fragment.requireActivity()
                val memberName = member.nameFixed
                val builder = AlertDialog.Builder(context).setTitle(R.string.map_member_rtt)
                val message = context.getString(R.string.map_member_rtt_offline)
                builder.setMessage(message.replace("%1\$@", memberName, false))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                Unit
            }

            23 -> {
                // p1 is read as a Number and converted to Long, so any numeric boxed type is
                // accepted as the member id.
                val memberId = (p1 as Number).toLong()
                val fragment = receiver as DashboardFragment
                val activity: FragmentActivity = fragment.requireActivity()
                val callback = qp.h_2(memberId, 0)
                AlertDialog.Builder(activity).setTitle(R.string.map_member_rtt)
                    .setMessage(R.string.map_member_rtt_batteryWarning)
                    .setPositiveButton(R.string.general_yes, DialogClickListener(callback, 5))
                    .setNegativeButton(R.string.general_no, null)
                    .show()
                Unit
            }

            24, 25, 26 -> {
                (receiver as NotificationTextView).bind(p1 as NotificationItem)
                Unit
            }

            27 -> {
                val mapType = p1 as MapType
                val fragment = receiver as DashboardFragment
                // The map type is applied only when both the controller and its map exist, but the
                // switcher icon is always updated. Any type other than NORMAL shows the hybrid
                // icon.
                val controller = fragment.mapController
                if (controller != null) {
                    controller.map?.setMapType(mapType)
                }
                fragment.mapTypeSwitcher.setIcon(
                    if (mapType == MapType.NORMAL) R.drawable.ic_maptype_normal else R.drawable.ic_maptype_hybrid
                )
                Unit
            }

            else -> {
                (receiver as DashboardFragment).setRefreshing(p1 as Boolean)
                Unit
            }
        }
    }
}

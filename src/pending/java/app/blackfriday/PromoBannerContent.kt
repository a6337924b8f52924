/*
 * Draws one of several composable pieces on invoke, chosen by kind, all sharing a single content
 * callback. Each piece takes the composer as p1 and an Int as p2 and returns Unit. Kind 0 wraps a
 * y3_2.a call whose body is a kind-2 instance built with the same callback. Kind 2 lays out a
 * scrollable column with a title row, a close button and DebugOptions. Kinds 3 and 5 pass the
 * callback to f0_2.b with different icons, and the remaining kinds forward it to a named screen
 * together with p1.
 */
package app.blackfriday

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import b2.q2_2
import b2.w1_2
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeScreen
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountScreen
import common.CommonSingletons
import entry.EntryScreen
import info.InfoScreen
import k3.r_2
import k4.k_2
import l4.d2_2
import notice.NoticeScreen
import action.ActionContent
import action.ActionScreen
import ov.f0_2
import v1.l1_2
import v2.c5_2
import v2.d5_2
import v2.t4_2
import v2.y3_2

/**
 * Composable content bound to a single callback; [kind] selects which content is drawn.
 */
class PromoBannerContent(
    val content: Function0<Unit>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is ignored; only kind and content are kept.
     */
    constructor(unused: Int, kind: Int, content: Function0<Unit>) : this(content, kind)

    /**
     * Ignores its Int and fixes kind at 4, the DeleteAccountScreen branch.
     */
    constructor(unused: Int, content: Function0<Unit>) : this(content, 4)

    /**
     * The single-argument form fixes kind at 3, the f0_2.b call with the q1_2(22) icon.
     */
    constructor(content: Function0<Unit>) : this(content, 3)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as t_2
                val changed = p2 as Int
                // The second argument is false only when the low two bits of changed equal 2:
                // changed 2 gives false, changed 3 gives true. When S returns false, the branch
                // only calls V().
                if (composer.S(1 and changed, (changed and 3) != 2)) {
                    // The body passed here is a new kind-2 instance holding the same content, so
                    // the close button drawn there invokes the callback this instance was built
                    // with.
                    y3_2.a(
                        androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0.0f, 0.0f,
                        g3.e_2.e(436940786, composer, PromoBannerContent(content, 2)),
                        composer, 12582918, 126
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                BlackFridayDebugScreen(content, p1 as q_2, d0_2.w(1))
                return Unit
            }

            2 -> {
                val composer = p1 as t_2
                val changed = p2 as Int
                val shouldCompose = composer.S(changed and 1, (changed and 3) != 2)
                // Read before the S check. On the compose path a null value calls d0_2.k() and
                // then throws NullPointerException before any node is started.
                val applier = composer.a
                if (shouldCompose) {
                    // Scrollable column holding the title row and the debug options
                    val columnModifier = l1_2.b(
                        vp.h_2.m(androidx.compose.foundation.layout.c_2.c, d2_2.a, q2_2()),
                        l1_2.a(composer),
                        true
                    )
                    val columnPolicy = b2.t_2.a(b2.j_2.c, k3.d_2.n, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = vp.h_2.K(composer, columnModifier)
                    val nodeFactory = k_2.b
                    if (applier == null) {
                        d0_2.k()
                        throw NullPointerException()
                    }
                    // g0() comes first; then the S property selects k(nodeFactory) or q0().
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    // The four k_2 setters run in a fixed order: policy, locals, key hash,
                    // modifier. The key-hash one runs only when the S property is true or N()
                    // differs from columnKeyHash.
                    val setPolicy = k_2.g
                    d0_2.s(composer, columnPolicy, setPolicy)
                    val setLocals = k_2.f
                    d0_2.s(composer, columnLocals, setLocals)
                    val setKeyHash = k_2.j
                    if (composer.S || composer.N() != columnKeyHash) {
                        ls.i.v(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = k_2.d
                    d0_2.s(composer, columnMaterialized, setModifier)

                    // Title row with the close button
                    val rowModifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.c_2.d(r_2.a, 1.0f), 10f, 4f, 4f, 0.0f, 8
                    )
                    val rowPolicy = w1_2.a(b2.j_2.a, k3.d_2.l, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = vp.h_2.K(composer, rowModifier)
                    // Repeats the column sequence using nodeFactory and the setters bound above,
                    // so this block must stay after the column block.
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    d0_2.s(composer, rowPolicy, setPolicy)
                    d0_2.s(composer, rowLocals, setLocals)
                    if (composer.S || composer.N() != rowKeyHash) {
                        ls.i.v(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    d0_2.s(composer, rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        c2.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill gives the title the row width left over after the close
                    // button.
                    t4_2.b(
                        "Black Friday 2026", LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, (composer.j(d5_2.a) as c5_2).h, composer, 6, 0, 131068
                    )
                    // content is the first argument here, paired with the shared close-button
                    // content.
                    gd.d_2.e(
                        content, null, false, null, null, null,
                        BlackFridayDebugSingletons.closeButtonContent, composer, 805306368
                    )
                    // The two r(true) calls match the two g0() calls, so DebugOptions is emitted
                    // after the title row's closing call and before the column's.
                    composer.r(true)
                    DebugOptions(0, composer)
                    composer.r(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as t_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val icon = g3.e_2.e(-635959757, composer, q1_2(22))
                    // The stored callback is passed first; kind 5 makes the same call with
                    // CommonSingletons.iconButtonContent as the icon.
                    f0_2.b(content, null, false, null, null, icon, composer, 1572864, 62)
                } else {
                    composer.V()
                }
                return Unit
            }

            // Recomposition entry points that call a screen again with the stored callback
            4 -> {
                // Unlike the other screen branches, this one passes 55 rather than 1 to d0_2.w.
                DeleteAccountScreen(content, p1 as q_2, d0_2.w(55))
                return Unit
            }

            5 -> {
                val composer = p1 as t_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val icon = CommonSingletons.iconButtonContent
                    f0_2.b(content, null, false, null, null, icon, composer, 1572864, 62)
                } else {
                    composer.V()
                }
                return Unit
            }

            6 -> {
                EntryScreen(content, p1 as q_2, d0_2.w(1))
                return Unit
            }

            7 -> {
                WelcomeScreen(content, p1 as q_2, d0_2.w(1))
                return Unit
            }

            8 -> {
                NoticeScreen(content, p1 as q_2, d0_2.w(1))
                return Unit
            }

            9 -> {
                InfoScreen(content, p1 as q_2, d0_2.w(1))
                return Unit
            }

            10 -> {
                ActionScreen(content, p1 as q_2, d0_2.w(1))
                return Unit
            }

            else -> {
                // Kind 11 and above, and any negative kind, end up here.
                ActionContent(content, p1 as q_2, d0_2.w(1))
                return Unit
            }
        }
    }
}

/*
 * Supplies toolbar content as a composable lambda whose output is chosen by kind. Kind 0 builds a
 * layout node holding an ov.f0_2.b button with a remembered click lambda built from expanded, and
 * a v2.p_2.a dropdown shown according to expanded.value, whose content is a second ToolbarContent
 * of kind 1. Kind 1 emits v2.p_2.b entries for three MenuItemAction callbacks bound to menuState,
 * an optional extra entry, and a last entry, the final two using DialogMenuAction. Both kinds
 * share the same expanded and dismissed state objects.
 */
package app.logger.ui

import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d0_2

/**
 * Composable content of the logs toolbar. Kind 0 renders the app bar actions (menu button with
 * its dropdown), kind 1 renders the items of that dropdown.
 */
class ToolbarContent private constructor(
    val kind: Int,
    val menuState: LogsViewModel,
    val expanded: MutableState<Boolean>,
    val dismissed: MutableState<Boolean>
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Kind 0 constructor; it differs from the kind 1 constructor only in parameter order, expanded
     * before menuState.
     */
    constructor(expanded: MutableState<Boolean>, menuState: LogsViewModel, dismissed: MutableState<Boolean>) :
        this(0, menuState, expanded, dismissed)

    /**
     * Kind 1 constructor, used by the kind 0 branch to build the dropdown content.
     */
    constructor(menuState: LogsViewModel, expanded: MutableState<Boolean>, dismissed: MutableState<Boolean>) :
        this(1, menuState, expanded, dismissed)

    /**
     * scope is not read; kind picks the branch, and any value other than 0 renders the menu
     * entries, though only 0 and 1 can be created through the public constructors.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // changed = 16 masks to 16, so shouldExecute is told nothing changed and may skip;
                // 17 masks to 17, reporting a change with the force bit set.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Box layout node holding the menu button and the dropdown
                    val measurePolicy = b2.o_2.d(k3.d_2.b, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = vp.h_2.K(composer, k3.r_2.a)
                    val factory = k4.k_2.b
                    if (composer.applier == null) {
                        d0_2.k()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    d0_2.s(composer, measurePolicy, k4.k_2.g)
                    d0_2.s(composer, localMap, k4.k_2.f)
                    val setKeyHash = k4.k_2.j
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ls.i.v(keyHash, composer, keyHash, setKeyHash)
                    }
                    d0_2.s(composer, modifier, k4.k_2.d)
                    // Cached once without a change check; the lambda built from expanded on first
                    // composition is reused on every recomposition.
                    var onMenuClick = composer.rememberedValue()
                    if (onMenuClick === Composer.Empty) {
                        onMenuClick = o0_2(expanded, 9)
                        composer.updateRememberedValue(onMenuClick)
                    }
                    ov.f0_2.b(onMenuClick as Function0<*>, null, false, null, null, ComposableSingletons.menuIcon, composer, 1572870, 62)
                    // Reading expanded.value subscribes this scope, so opening or closing
                    // recomposes the dropdown.
                    val menuExpanded = expanded.value
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = o0_2(expanded, 10)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The content is a new kind 1 instance sharing this instance's menuState,
                    // expanded and dismissed.
                    v2.p_2.a(
                        menuExpanded, onDismiss as Function0<*>, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        g3.e_2.e(-487294366, composer, ToolbarContent(menuState, expanded, dismissed)), composer, 48
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Remembered values are read in a fixed order (three actions, optional extra,
                    // dialog) because the composer matches them by position.
                    val firstText = ComposableSingletons.firstActionText
                    // changedInstance compares by identity, so each of the three actions is
                    // rebuilt only when menuState is a different object than last time; otherwise
                    // the remembered MenuItemAction is reused.
                    val firstChanged = composer.changedInstance(menuState)
                    var onFirst = composer.rememberedValue()
                    if (firstChanged || onFirst === Composer.Empty) {
                        onFirst = MenuItemAction(menuState, expanded, 4)
                        composer.updateRememberedValue(onFirst)
                    }
                    v2.p_2.b(firstText, onFirst as Function0<*>, null, false, null, null, composer, 6)
                    val secondText = ComposableSingletons.secondActionText
                    val secondChanged = composer.changedInstance(menuState)
                    var onSecond = composer.rememberedValue()
                    if (secondChanged || onSecond === Composer.Empty) {
                        onSecond = MenuItemAction(menuState, expanded, 5)
                        composer.updateRememberedValue(onSecond)
                    }
                    v2.p_2.b(secondText, onSecond as Function0<*>, null, false, null, null, composer, 6)
                    val thirdText = ComposableSingletons.thirdActionText
                    val thirdChanged = composer.changedInstance(menuState)
                    var onThird = composer.rememberedValue()
                    if (thirdChanged || onThird === Composer.Empty) {
                        onThird = MenuItemAction(menuState, expanded, 6)
                        composer.updateRememberedValue(onThird)
                    }
                    v2.p_2.b(thirdText, onThird as Function0<*>, null, false, null, null, composer, 6)
                    // Both arms open a replace group with their own key, so toggling
                    // showExtraDialogItem swaps only that group and the onDialog slot after it
                    // keeps its position.
                    if (menuState.showExtraDialogItem) {
                        composer.startReplaceGroup(3757082)
                        val extraText = ComposableSingletons.extraDialogItemText
                        var onExtra = composer.rememberedValue()
                        // Depends only on expanded and dismissed, so it is built once and reused.
                        if (onExtra === Composer.Empty) {
                            onExtra = DialogMenuAction(expanded, dismissed, 0)
                            composer.updateRememberedValue(onExtra)
                        }
                        v2.p_2.b(extraText, onExtra as Function0<*>, null, false, null, null, composer, 54)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(4008864)
                        composer.endReplaceGroup()
                    }
                    val dialogText = ComposableSingletons.dialogItemText
                    var onDialog = composer.rememberedValue()
                    // Created once on first composition and reused, like onExtra.
                    if (onDialog === Composer.Empty) {
                        onDialog = DialogMenuAction(expanded, dismissed, 1)
                        composer.updateRememberedValue(onDialog)
                    }
                    v2.p_2.b(dialogText, onDialog as Function0<*>, null, false, null, null, composer, 54)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

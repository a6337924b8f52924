/*
 * Emits filter controls as a hand-written composable lambda: one p0_2.b entry per LogLevel except
 * ASSERT, an entry flagged by lastMillis matching selectedId, a layout node wrapping a copy entry
 * plus a v2.p_2.a dropdown driven by expanded, then category and tag entries. Click lambdas live
 * in the composer's slot table, which matches them by position, so the order of rememberedValue
 * calls must stay the same across compositions.
 */
package app.logger.ui

import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.foundation.lazy.layout.t1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d0_2
import app.logger.LogFilter
import app.logger.LogLevel
import v2.p0_2

/** Composable row of filter chips for the log list. */
class FilterSheet(
    val filter: LogFilter,
    val selectedId: Long,
    val onCancel: () -> Unit,
    val onApply: () -> Unit,
    val onReset: () -> Unit,
    val onFilterChange: (LogLevel) -> Unit,
    val expanded: MutableState<Boolean>,
    val onShare: Function1<*, *>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2 the low two bits give 2, so shouldExecute is told nothing changed and
        // may return false, leading to skipToGroupEnd; changed = 3 passes true with a force bit of
        // 1.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Keyed group around the loop, which calls p0_2.b once per non-ASSERT level, so its
            // slot count stays stable.
            composer.startReplaceGroup(-1157037564)
            LogLevel.entries.filter { it != LogLevel.ASSERT }.forEach { value ->
                val selected = filter.levels.contains(value)
                // The cached onClick is rebuilt when onFilterChange or the level's ordinal differs
                // from what the composer last recorded; otherwise the stored lambda is reused and
                // the entry keeps the same callback instance.
                val argsChanged = composer.changed(onFilterChange) or composer.changed(value.ordinal)
                var onClick = composer.rememberedValue()
                if (argsChanged || onClick === Composer.Empty) {
                    onClick = t1_2(29, onFilterChange, value)
                    composer.updateRememberedValue(onClick)
                }
                p0_2.b(selected, onClick as Function0<*>, g3.e_2.e(1698629083, composer, LevelLabel(value, 1, 0.toByte())), null, false, null, null, null, null, composer, 384)
            }
            composer.endReplaceGroup()
            val lastMillis = filter.lastMillis
            // True only when lastMillis is set and equals selectedId: 5000 and 5000 give true,
            // while null gives false whatever selectedId is.
            val presetSelected = lastMillis != null && lastMillis == selectedId
            p0_2.b(presetSelected, onCancel, ComposableSingletons.thisLaunchLabel, null, false, null, null, null, null, composer, 384)
            // Box layout node holding the chip and its dropdown
            val measurePolicy = b2.o_2.d(k3.d_2.b, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val modifier = vp.h_2.K(composer, k3.r_2.a)
            val factory = k4.k_2.b
            if (composer.applier == null) {
                d0_2.k()
            }
            composer.startReusableNode()
            // The node is created with factory on first insertion; on recomposition the existing
            // node is reused.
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
            val hasCopy = filter.copy != null
            var onOpen = composer.rememberedValue()
            // Remembered once with no change check, so the lambda built from expanded on first
            // composition is reused afterwards.
            if (onOpen === Composer.Empty) {
                onOpen = o0_2(expanded, 11)
                composer.updateRememberedValue(onOpen)
            }
            p0_2.b(hasCopy, onOpen as Function0<*>, g3.e_2.e(1956745544, composer, FilterLabel(filter, 0)), null, false, null, null, null, null, composer, 432)
            // Reading expanded.value during composition subscribes this scope, so toggling it
            // recomposes and updates the dropdown.
            val menuExpanded = expanded.value
            var onDismiss = composer.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = o0_2(expanded, 12)
                composer.updateRememberedValue(onDismiss)
            }
            v2.p_2.a(
                menuExpanded, onDismiss as Function0<*>, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                g3.e_2.e(-1864098758, composer, e5.b_2(1, onShare, expanded)), composer, 48
            )
            // Closes the node opened by startReusableNode; the categories and tags entries below
            // sit outside it.
            composer.endNode()
            p0_2.b(filter.categories.isNotEmpty(), onApply, g3.e_2.e(-1005372807, composer, FilterLabel(filter, 1)), null, false, null, null, null, null, composer, 384)
            p0_2.b(filter.tags.isNotEmpty(), onReset, g3.e_2.e(-1413396422, composer, FilterLabel(filter, 2)), null, false, null, null, null, null, composer, 384)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

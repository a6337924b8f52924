// Stand-in for Jetpack Compose foundation layout's window-insets padding factories under another build's shortened
// names (b2.m2_2, b2.q2_2), the blocks Modifier.composed runs: the stand-in has no window insets, so the modifier is
// handed back.
package b2

import androidx.compose.ui.Modifier

class m2_2 : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = modifier as? Modifier ?: Modifier
}

class q2_2 : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = modifier as? Modifier ?: Modifier
}

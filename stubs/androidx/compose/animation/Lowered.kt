// Stand-in for Jetpack Compose animation, lowered names: enter/exit makers (j_2), AnimatedContent (b_2) and AnimatedVisibility (h_2) showing their end state.
package androidx.compose.animation

import androidx.compose.foundation.ComposeViews
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

object j_2 {
    @JvmStatic fun b(vararg args: Any?): EnterTransition = EnterTransition()
    @JvmStatic fun c(vararg args: Any?): ExitTransition = ExitTransition()
    @JvmStatic fun d(vararg args: Any?): EnterTransition = EnterTransition()
    @JvmStatic fun e(vararg args: Any?): ExitTransition = ExitTransition()
}

private object LoweredScope : AnimatedContentScope

object b_2 {
    /** AnimatedContent(target, modifier, spec, alignment, label, key, content, composer, flags, mask). */
    @JvmStatic fun a(target: Any?, modifier: Any?, spec: Any?, alignment: Any?, label: Any?, key: Any?, content: Any, composer: Any?, flags: Int, mask: Int) {
        ComposeViews.stack(modifier as? Modifier ?: Modifier) { invokeContent(content, LoweredScope, target) }
    }
    @JvmStatic fun c(mask: Int): SizeTransform = SizeTransform(true)
    @JvmStatic fun d(enter: EnterTransition, exit: ExitTransition): ContentTransform = ContentTransform(enter, exit)
}

object h_2 {
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, flags, mask). */
    @JvmStatic fun b(visible: Boolean, modifier: Any?, enter: Any?, exit: Any?, label: Any?, content: Any, composer: Any?, flags: Int, mask: Int) {
        ComposerImpl.require().group { if (visible) ComposeViews.stack(modifier as? Modifier ?: Modifier) { invokeContent(content, LoweredScope) } }
    }
    @JvmStatic fun c(scope: Any?, visible: Boolean, modifier: Any?, enter: Any?, exit: Any?, label: Any?, content: Any, composer: Any?, flags: Int, mask: Int) =
        b(visible, modifier, enter, exit, label, content, composer, flags, mask)
}

/** Calls lowered content with its leading arguments, then the composer and flags. */
@Suppress("UNCHECKED_CAST")
internal fun invokeContent(content: Any, vararg leading: Any?) {
    val composer = ComposerImpl.require()
    when (leading.size) {
        0 -> (content as Function2<Any?, Any?, Any?>).invoke(composer, 1)
        1 -> if (content is composable.ComposableLambda) content.invoke(leading[0], composer, 1)
             else (content as Function3<Any?, Any?, Any?, Any?>).invoke(leading[0], composer, 1)
        else -> if (content is composable.ComposableLambda) content.invoke(leading[0], leading[1], composer, 1)
             else (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(leading[0], leading[1], composer, 1)
    }
}

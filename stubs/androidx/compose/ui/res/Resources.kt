// Stand-in for Jetpack Compose UI resources (androidx.compose.ui.res): reads Android resources through the composition's context.
package androidx.compose.ui.res

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

private val context get() = ComposerImpl.require().context

fun stringResource(id: Int): String = context.getString(id)
fun stringResource(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
fun pluralStringResource(id: Int, count: Int): String = context.resources.getQuantityString(id, count)
fun pluralStringResource(id: Int, count: Int, vararg formatArgs: Any): String = context.resources.getQuantityString(id, count, *formatArgs)
fun stringArrayResource(id: Int): Array<String> = context.resources.getStringArray(id)
fun colorResource(id: Int): Color = Color(context.getColor(id))
fun dimensionResource(id: Int): Dp = Dp(context.resources.getDimension(id) / context.resources.displayMetrics.density)
/**
 * Keeps only the id and loads or checks nothing, whereas Compose reads the drawable or vector
 * resource at once.
 */
fun painterResource(id: Int): Painter = Painter(id)
fun painterResource(id: Int, composer: androidx.compose.runtime.Composer?, changed: Int): Painter = Painter(id)
fun stringResource(id: Int, composer: androidx.compose.runtime.Composer?, changed: Int): String = stringResource(id)

package localization

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The screens' strings, read from the app's resources in the current composition. */
object LocalizedText {
    @Composable
    fun get(id: Int): String = stringResource(id)
}

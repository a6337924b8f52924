package app.jalsano

import androidx.compose.ui.Modifier

/** The lowered entry of the permission choices: composer and change flags are not needed here. */
object LocationPermissionContent {
    @JvmStatic
    fun Content(modifier: Modifier, onContinue: () -> Unit, composer: Any?, changed: Int) = PermissionChoices(modifier, onContinue)

    @JvmStatic
    fun PermissionOptionRow(iconRes: Int, text: Int, composer: Any?, changed: Int) = app.jalsano.PermissionOptionRow(iconRes, text)
}

// Stand-in for a Jetpack Compose layout modifier under a shortened name (app.callbacks2): e_2.i sizes the modifier it
// is given (the phone step's skip button); sizes draw nothing in the Compose stand-in, so the modifier is returned as is.
package app.callbacks2

import androidx.compose.ui.Modifier

object e_2 {
    @JvmStatic
    fun i(modifier: Modifier): Modifier = modifier
}

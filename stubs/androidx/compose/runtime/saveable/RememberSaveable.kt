// Stand-in for Jetpack Compose runtime-saveable (androidx.compose.runtime.saveable): remembered for the composition's life.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.ComposerImpl

fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Any? = null, key: String? = null, init: () -> T): T =
    ComposerImpl.require().remember(inputs, init)

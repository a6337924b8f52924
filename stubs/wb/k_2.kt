// Stand-in for Compose UI units (renamed, wb): F is Int.sp in TextUnit's packed form (unit type Sp in the high word, the float's bits in the low word). M is rememberLauncherForActivityResult.
package wb

import androidx.compose.runtime.asContent

object k_2 {
    @JvmStatic fun F(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
    /** rememberLauncherForActivityResult(contract, onResult, composer). */
    @JvmStatic fun <I, O> M(contract: androidx.activity.result.contract.ActivityResultContract<I, O>, onResult: Function1<Any?, Any?>, composer: Any?) =
        androidx.activity.compose.rememberLauncherForActivityResult(contract) { onResult(it) }

    /** Dialog(onDismissRequest, properties, content) with a lowered content lambda. */
    @JvmStatic fun a(onDismissRequest: Function0<Unit>, properties: androidx.compose.ui.window.DialogProperties, content: Function2<*, *, *>,
                     composer: Any?, changed: Int) =
        androidx.compose.ui.window.Dialog({ onDismissRequest() }, properties, content.asContent())
}

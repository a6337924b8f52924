package invitelambdas

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.brilabex.garvivo.android.R

/** Fixed composable contents of the invite screen's buttons. */
object InviteLambdas {
    /** The "later" text button's label (a RowScope content lambda: scope, composer, changed). */
    @JvmField
    val laterButtonContent: (Any?, Any?, Any?) -> Any? = { _, _, _ ->
        Text(stringResource(R.string.later))
        Unit
    }
}

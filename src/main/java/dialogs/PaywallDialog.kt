package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.brilabex.garvivo.android.R

/**
 * The paywall's rewarded-video dialog, shown while [show] is true: confirming calls [onConfirm],
 * "not now" and dismissing the dialog call [onDismiss].
 */
@Composable
fun PaywallDialog(show: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    if (!show) return
    Dialog(onDismissRequest = onDismiss) {
        Column {
            Text(text = stringResource(R.string.paywall_dialog_title))
            Button(onClick = onConfirm) { Text(text = stringResource(R.string.paywall_dialog_watch)) }
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.paywall_dialog_not_now)) }
        }
    }
}

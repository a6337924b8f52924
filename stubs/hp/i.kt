// Stand-in for a dialog's composable content under a shortened name (hp.i): d(onDismiss, ...) shows a close button that calls onDismiss.
package hp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton

object i {
    @JvmStatic fun d(onDismiss: Function0<Unit>, composer: Any?, flags: Int) {
        IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, null) }
    }
}

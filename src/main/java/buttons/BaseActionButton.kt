package buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The screens' action button: an optional leading icon and the label; [enabled] false ignores taps. */
@Composable
fun BaseActionButton(modifier: Modifier = Modifier, text: String, icon: Int? = null, enabled: Boolean = true, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        Row {
            if (icon != null) Icon(painter = painterResource(icon), contentDescription = null)
            Text(text = text)
        }
    }
}

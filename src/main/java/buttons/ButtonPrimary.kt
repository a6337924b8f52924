package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screens' filled main button; the label is shown when given. */
@Composable
fun ButtonPrimary(onClick: () -> Unit, modifier: Modifier = Modifier, text: String? = null) {
    Button(onClick = onClick, modifier = modifier) {
        if (text != null) Text(text = text)
    }
}

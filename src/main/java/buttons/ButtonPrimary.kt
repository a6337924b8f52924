package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brilabex.garvivo.android.R
import localization.LocalizedText

/** The screens' filled main button; without a label given it reads "Send". */
@Composable
fun ButtonPrimary(onClick: () -> Unit, modifier: Modifier = Modifier, text: String = LocalizedText.get(R.string.send)) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text = text)
    }
}

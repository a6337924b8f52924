package components

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The filled main action of the onboarding screens (join circle, welcome). */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text = text) }
}

/** The outlined second action under a [PrimaryButton]. */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text = text) }
}

/** The continue button of the permission onboarding pages: a [PrimaryButton] named by its title. */
@Composable
fun FwButton(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) = PrimaryButton(title, onClick, modifier)

package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The onboarding screens' main button. */
@Composable
fun SygicButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) =
    PrimaryButton(text, onClick, modifier, enabled)

/** A screen's action button (continue). */
@Composable
fun ActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true) =
    PrimaryButton(text, onClick, modifier, enabled)

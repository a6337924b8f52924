// Stand-in for the design system's action button (renamed, jt): a full-width button with its text; flag is a style switch the plain-view renderer does not draw.
package jt

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

fun ActionButton(flags: Int, mask: Int, composer: Any?, modifier: Any?, icon: Any?, text: String, onClick: () -> Unit, flag: Boolean) {
    Button(onClick = onClick, modifier = modifier as? Modifier ?: Modifier) { Text(text) }
}

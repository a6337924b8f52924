/*
 * Shows the annotated string as Text in a row, styled from the Material theme's typography.
 */
package app.paywall2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

@Composable
fun RowScope.PaywallButtonContent(text: AnnotatedString) {
    Text(text = text, style = MaterialTheme.typography.j)
}

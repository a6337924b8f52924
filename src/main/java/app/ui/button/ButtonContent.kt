/*
 * Builds the inner row content for filled and outlined buttons as RowScope lambdas, which the
 * caller passes as a button's content. Each shows the icon only when a resource id is given.
 */
package app.ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Content of a filled button: an optional icon followed by the label. */
internal fun buttonContent(label: String, iconRes: Int?): @Composable RowScope.() -> Unit = {
    if (iconRes != null) {
        // Icon tints the drawable with the current content color, and a null description marks it
        // as decorative for accessibility.
        Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
    Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge
    )
}

/** Content of an outlined button: an optional image followed by the label. */
internal fun outlinedButtonContent(label: String, iconRes: Int?): @Composable RowScope.() -> Unit = {
    if (iconRes != null) {
        // Image draws the drawable untinted, unlike the filled variant.
        Image(painter = painterResource(iconRes), contentDescription = null)
    }
    Text(
            text = label,
            color = AppColors.outlinedButtonText,
            style = MaterialTheme.typography.bodyLarge
    )
}

/*
 * Stacks a fixed picture, a title in the theme's large title style and the caller's composable in
 * one horizontally centred column, so callers supply only what sits below the title.
 */
package welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brilabex.garvivo.android.R

/** The welcome offer's header: its picture and title, then [content]. */
@Composable
fun WelcomeHeader(content: @Composable () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null content description marks the picture as decorative, so screen readers skip it.
        Image(painter = painterResource(R.drawable.welcome_image), contentDescription = null)
        Text(text = stringResource(R.string.welcome_offer_title), style = MaterialTheme.typography.titleLarge)
        // Emitted last, so the caller's content always sits below the title.
        content()
    }
}

/*
 * Two stateless Compose pieces of the paywall: a full-width header image, and a centred, padded
 * note in the secondary text colour.
 */
package paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R
import theme.SecondaryText

/** The paywall's header art above its title. */
@Composable
fun PaywallHeader() {
    // ContentScale.Fit keeps the whole image visible at its own aspect ratio. With a null content
    // description, accessibility services treat it as decorative.
    Image(
        painter = painterResource(id = R.drawable.premium_surprise_header),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Fit
    )
}

/** The line under the plans that says the subscription can be cancelled. */
@Composable
fun PaywallNote() {
    // The 16dp horizontal padding keeps the centred text off the screen edges.
    Text(
        text = stringResource(R.string.cancel_anytime_in_your_account_settings),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = SecondaryText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium
    )
}

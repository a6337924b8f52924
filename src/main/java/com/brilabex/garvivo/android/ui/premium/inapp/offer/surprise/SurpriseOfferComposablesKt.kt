/*
 * Draws the surprise offer card: a header image with a close icon over its top-right corner, a
 * centred title and subtitle, then a full-width action button. The composables hold no state; each
 * click only forwards a view-model Event through the onEvent callback that OfferContent receives
 * from the dialog.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilabex.garvivo.android.R
import theme.ButtonColor
import theme.SubtitleTextColor
import theme.TitleTextColor

@Composable
fun OfferContent(
    onEvent: (SurpriseOfferViewModel.Event) -> Unit,
) {
    // Clip comes before background, so the surface fill is drawn inside the 12dp rounded shape
    // rather than as a square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CloseButton(onEvent)
        // OfferHeadline emits a spacer and two texts directly, so they become separate children of
        // this column and are centred by it.
        OfferHeadline()
        ActionButton(onEvent)
    }
}

@Composable
fun CloseButton(
    onEvent: (SurpriseOfferViewModel.Event) -> Unit,
) {
    // The Box lets the close button overlay the image; its height comes from the image, scaled to
    // full width with its aspect ratio kept.
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(id = R.drawable.premium_surprise_header),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            contentScale = ContentScale.FillWidth
        )
        // Padding is applied before size, so the 40dp touch target sits 8dp in from the image's
        // top-right corner.
        IconButton(
            modifier = Modifier
                .padding(8.dp)
                .size(40.dp)
                .align(Alignment.TopEnd),
            onClick = { onEvent(SurpriseOfferViewModel.Event.Close) }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_close_24),
                contentDescription = null
            )
        }
    }
}

@Composable
fun OfferHeadline() {
    // The spacer only works as a vertical gap because every caller places this inside a Column.
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .wrapContentHeight(),
        text = stringResource(R.string.youre_lucky),
        color = TitleTextColor,
        style = MaterialTheme.typography.titleSmall.copy(fontSize = 22.sp, fontWeight = FontWeight.Bold),
        textAlign = TextAlign.Center
    )
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        text = stringResource(R.string.special_surprise),
        color = SubtitleTextColor,
        style = MaterialTheme.typography.labelMedium,
        textAlign = TextAlign.Center
    )
}

@Composable
fun ActionButton(
    onEvent: (SurpriseOfferViewModel.Event) -> Unit,
) {
    // Modifier order matters: the vertical padding lies outside the 48dp minimum height and the
    // horizontal padding inside it, so on a 300dp-wide card the visible button is 252dp wide, with
    // 24dp above and 32dp below.
    Button(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 32.dp)
            .defaultMinSize(minHeight = 48.dp)
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ButtonColor),
        onClick = { onEvent(SurpriseOfferViewModel.Event.Look) }
    ) {
        Text(text = stringResource(id = R.string.take_look))
    }
}

/*
 * Lays out the onboarding "did you know" screen: a headline, an outlined fact card, an
 * illustration, a follow-up message, a continue button and a footnote, stacked in a full-screen
 * column on the surface colour. Two equal-weight spacers split the leftover height. The screen's
 * only output is onContinue, called when the button is clicked. Every text comes from string
 * resources through plainStringResource.
 */
package app.onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brilabex.garvivo.android.R

@Composable
private fun DidYouKnowPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .border(1.dp, AppColors.outline, MaterialTheme.shapes.medium)
    ) {
        ScreenText(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            R.string.fact_description.plainStringResource(),
            MaterialTheme.typography.titleLarge,
            AppColors.black,
            true,
            maxLines = 3
        )
    }
}

@Composable
fun DidYouKnowScreen(
    onContinue: () -> Unit
) {
    // Only the top inset is padded here; the bottom inset is handled by the button's
    // navigationBarsPadding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one after the card take equal shares of the spare height, so the
        // headline and card sit centred between the status bar and the image.
        Spacer(modifier = Modifier.weight(1f))
        ScreenText(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 24.dp
                ),
            R.string.did_you_know_that.plainStringResource(),
            MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            AppColors.gray,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        DidYouKnowPreview()
        Spacer(modifier = Modifier.weight(1f))
        // The headline string doubles as the image's content description, so screen readers
        // announce the same text as the headline.
        Image(
            painter = pngRes(res = R.drawable.ic_did_you_know),
            contentDescription = R.string.did_you_know_that.plainStringResource(),
            modifier = Modifier
                .wrapContentSize(),
            contentScale = ContentScale.FillWidth
        )
        // Follow-up message, bold and black, limited to two lines; alignment and line limit are
        // passed positionally here.
        ScreenText(
            Modifier
                .fillMaxWidth()
                .padding(24.dp),
            R.string.but_it_s_great_that_you_did.plainStringResource(),
            MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            AppColors.black,
            true,
            TextAlign.Start,
            2
        )
        // Clicking calls onContinue directly; the screen keeps no state of its own.
        AppPrimaryButton(
            modifier = Modifier
                .navigationBarsPadding(),
            value = R.string.btn_text_continue.plainStringResource(),
            onClick = onContinue
        )
        // The footnote uses a plain Text with centred alignment and wider 44 dp side padding.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 44.dp, vertical = 24.dp),
            text = R.string.based_on_the_independent_study_conducted.plainStringResource(),
            color = AppColors.hintGrayA,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
        )
        // A fixed 36 dp gap ends the column below the footnote.
        Spacer(modifier = Modifier.height(36.dp))
    }
}

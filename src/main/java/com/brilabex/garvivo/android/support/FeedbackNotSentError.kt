package com.brilabex.garvivo.android.support

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brilabex.garvivo.android.R

/** The support form's note that the last send failed; the form stays open for another try. */
@Composable
fun feedbackNotSentError(onEvent: (SupportContract.SupportEvent) -> Unit) {
    Text(text = stringResource(id = R.string.something_went_wrong_try_again), color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)
}

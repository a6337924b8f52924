/*
 * Renders a contact-support dialog from a view model's UiState and sends every user action back as
 * a UiEvent through a single onAction callback, so these composables keep no state of their own.
 * ContactContent draws a header, then animates between the input form and a thank-you panel
 * depending on state.state. The form binds the email, name and feedback fields to the state and
 * swaps the send button for a spinner while state.loading is true. LabeledTextField is the shared
 * field wrapper that caps input length and draws the character counter and error text.
 */
package com.brilabex.garvivo.android.support

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.ButtonPrimary
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.AppIconButton
import localization.LocalizedText
import ui.theme.AppColors
import theme.LocalExtendedColors

@Composable
fun ContactContent(
    state: ContactSupportViewModel.UiState,
    onAction: (ContactSupportViewModel.UiEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SuccessIllustration(onAction)
        // Only state.state drives this animation, so field edits in the form do not restart it.
        AnimatedContent(
            targetState = state.state,
            transitionSpec = {
                if ((targetState == SupportInputMode.Input || initialState == SupportInputMode.SentSuccessfully) && targetState != initialState) {
                    slideInHorizontally { width -> width } + fadeIn() togetherWith
                    slideOutHorizontally { width -> -width } + fadeOut()
                } else {
                    slideInHorizontally { width -> -width } + fadeIn() togetherWith
                            slideOutHorizontally { width -> width } + fadeOut()
                }
            }
        ) { screenState ->
            when (screenState) {
                // Any mode other than SentSuccessfully, Input included, falls through to the form.
                SupportInputMode.SentSuccessfully -> FeedbackSentScreen(onAction)
                else -> ContactForm(state, onAction)
            }
        }
    }
}

@Composable
fun SuccessIllustration(onAction: (ContactSupportViewModel.UiEvent) -> Unit) {
    // The header sits outside AnimatedContent, so the illustration and close button stay fixed in
    // both modes. Closing only emits CloseClicked and leaves the dismissal to the receiver.
    Box(Modifier.fillMaxWidth().background(AppColors.headerBackground)) {
        Image(painter = painterResource(R.drawable.ic_support_letter), contentDescription = null, modifier = Modifier.size(140.dp).align(Alignment.Center).padding(16.dp))
        AppIconButton(onClick = { onAction(ContactSupportViewModel.UiEvent.CloseClicked) }, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

@Composable
fun ContactForm(
    state: ContactSupportViewModel.UiState,
    onAction: (ContactSupportViewModel.UiEvent) -> Unit
) {
    Column {
        Text(LocalizedText.get(R.string.contact_us), modifier = Modifier.fillMaxWidth().padding(16.dp), color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
        val email = state.email
        // Validity is decided by the view model. A null resource means the field is drawn without
        // error styling or message.
        val emailErrorRes = if (!state.emailValid) R.string.your_email_should_look else null
        LabeledTextField(
            text = email,
            labelRes = R.string.email,
            errorRes = emailErrorRes,
            onValueChange = { onAction(ContactSupportViewModel.UiEvent.EmailChanged(it)) }
        )
        val name = state.name
        // Works the same way as the email field: nameValid false maps to the length message, and
        // true passes null.
        val nameErrorRes = if (!state.nameValid) R.string.your_name_must_be_less_50 else null
        LabeledTextField(
            text = name,
            labelRes = R.string.name,
            errorRes = nameErrorRes,
            onValueChange = { onAction(ContactSupportViewModel.UiEvent.NameChanged(it)) }
        )
        val feedback = state.feedback
        // The feedback field never shows an error. Its 1000-character cap is enforced inside
        // LabeledTextField, which also draws the counter.
        LabeledTextField(
            modifier = Modifier.sizeIn(minHeight = 120.dp),
            text = feedback,
            labelRes = R.string.how_can_we_help,
            maxLength = 1000,
            onValueChange = { onAction(ContactSupportViewModel.UiEvent.FeedbackChanged(it)) }
        )
        Box(Modifier.fillMaxWidth()
            .padding(top = 8.dp, bottom = 32.dp), Alignment.Center) {
            // While loading is true the button is not composed at all, so SendClicked cannot be
            // emitted again until loading turns false.
            AnimatedContent(
                targetState = state.loading,
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) { loading ->
                if (loading) {
                    CircularProgressIndicator()
                } else {
                    ButtonPrimary(onClick = { onAction(ContactSupportViewModel.UiEvent.SendClicked) }, modifier = Modifier)
                }
            }
        }
    }
}

@Composable
fun FeedbackSentScreen(onAction: (ContactSupportViewModel.UiEvent) -> Unit) {
    Column {
        Text(text = LocalizedText.get(R.string.your_feedback_sent), modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 64.dp, vertical = 16.dp), color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
        Text(text = LocalizedText.get(R.string.thanks_for_feedback), modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 64.dp), color = LocalExtendedColors.current.textSecondary, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)
        // The acknowledgement button emits the same CloseClicked event as the header's close icon.
        ButtonPrimary(onClick = { onAction(ContactSupportViewModel.UiEvent.CloseClicked) }, text = LocalizedText.get(R.string.got_it_), modifier = Modifier.padding(top = 24.dp, bottom = 32.dp))
    }
}

/**
 * Emits onValueChange only for edits within maxLength. A null maxLength means no limit and no
 * counter, and a non-null errorRes both marks the field as an error and prints that message below
 * it.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    text: String,
    labelRes: Int,
    errorRes: Int? = null,
    maxLength: Int? = null,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 8.dp)
    ) {
        OutlinedTextField(
            value = text,
            onValueChange = { newText ->
                if (maxLength == null || newText.length <= maxLength) onValueChange(newText)
            },
            modifier = modifier.fillMaxWidth().sizeIn(maxHeight = 160.dp),
            label = { Text(LocalizedText.get(labelRes)) },
            isError = errorRes != null,
            colors = OutlinedTextFieldDefaults.colors().copy(
                focusedContainerColor = Color.Unspecified,
                unfocusedContainerColor = Color.Unspecified,
                errorContainerColor = Color.Unspecified,
                focusedIndicatorColor = LocalExtendedColors.current.border,
                unfocusedIndicatorColor = LocalExtendedColors.current.border
            )
        )
        if (maxLength != null) {
            // The counter turns red only when the supplied text is already longer than the cap.
            // Typing cannot cause this because of the filter above, but text set through state
            // can, for example 1003 characters displays "1003/1000".
            val counterColor = if (text.length > maxLength) MaterialTheme.colorScheme.error else LocalExtendedColors.current.textSecondary
            Text("${text.length}/$maxLength", modifier = Modifier.padding(start = 16.dp, top = 4.dp), color = counterColor, style = MaterialTheme.typography.labelMedium)
        }
        if (errorRes != null) {
            // When a counter is shown, the error message is drawn below it.
            Text(LocalizedText.get(errorRes), modifier = Modifier.padding(start = 16.dp, top = 8.dp), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
        }
    }
}

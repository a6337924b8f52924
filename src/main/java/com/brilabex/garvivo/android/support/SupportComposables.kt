/*
 * Builds the support dialog in Jetpack Compose: an illustration header with a close button, then
 * either a contact form or a thank-you message, picked by state.screen. The composables keep no
 * state of their own. They redraw from the SupportState passed in and report every user action
 * through one onEvent callback as a SupportContract.SupportEvent. Each field edit sends
 * EmailChanged, NameChanged or MessageChanged with the new text, and both the close button and
 * "Got it" send CloseEvent. The three form fields share labeledTextField, which applies the length
 * cap and shows the counter and the error text.
 */
package com.brilabex.garvivo.android.support

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.AppIconButton
import components.AppButton
import app.theme.AppColors
import theme.LocalAppColors

/**
 * Root of the dialog. The header stays in place, and only the area below it animates when the
 * screen changes.
 */
@Composable
fun supportScreen(state: SupportContract.SupportState, onEvent: (SupportContract.SupportEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        illustrationWithButton(onEvent)
        // Keyed on state.screen, so switching from ContactForm to FeedbackSent fades and slides
        // the old content out while the new content fades and slides in.
        AnimatedContent(
            targetState = state.screen,
            transitionSpec = { fadeIn() + slideInVertically() togetherWith fadeOut() + slideOutVertically() }
        ) { screen ->
            when (screen) {
                SupportScreen.ContactForm -> contactForm(state, onEvent)
                SupportScreen.FeedbackSent -> feedbackSentContent(onEvent)
            }
        }
    }
}

@Composable
fun illustrationWithButton(onEvent: (SupportContract.SupportEvent) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Swatch02)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_support_letter),
            contentDescription = null,
            modifier = Modifier
                .width(140.dp)
                .align(Alignment.Center)
                .padding(16.dp)
        )
        // Sits over the top-end corner of the image and sends CloseEvent, the same event the "Got
        // it" button sends.
        AppIconButton(
            onClick = { onEvent(CloseEvent) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
        ) {
            Text(text = stringResource(id = R.string.close))
        }
    }
}

@Composable
fun contactForm(state: SupportContract.SupportState, onEvent: (SupportContract.SupportEvent) -> Unit) {
    Column {
        Text(text = stringResource(id = R.string.contact_us), modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge)
        // A null errorRes hides the error and leaves the field in its normal state. The email
        // error appears only while emailValid is false, and the name error works the same way with
        // nameValid.
        labeledTextField(value = state.email,
            labelRes = R.string.email,
            errorRes = if (state.emailValid) null else R.string.your_email_should_look,
            onValueChange = { onEvent(SupportContract.SupportEvent.EmailChanged(it)) })
        labeledTextField(value = state.name, labelRes = R.string.name,
            errorRes = if (!state.nameValid) R.string.your_name_must_be_less_50 else null,
            onValueChange = { onEvent(SupportContract.SupportEvent.NameChanged(it)) })
        // The message field gets no validation error, but maxLength caps it at 1000 characters and
        // adds a counter below it.
        labeledTextField(modifier = Modifier.sizeIn(minHeight = 120.dp), value = state.message, labelRes = R.string.how_can_we_help,
            maxLength = 1000, onValueChange = { onEvent(SupportContract.SupportEvent.MessageChanged(it)) })
        Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 32.dp), contentAlignment = Alignment.Center) {
            // Animates on state.sendFailed. When it is false, the lambda emits nothing, so the
            // padded box stays in the layout but is empty.
            AnimatedContent(
                targetState = state.sendFailed,
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) { sendFailed ->
                if (sendFailed) {
                    feedbackNotSentError(onEvent)
                }
            }
        }
    }
}

@Composable
fun feedbackSentContent(onEvent: (SupportContract.SupportEvent) -> Unit) {
    Column {
        Text(text = stringResource(id = R.string.your_feedback_sent),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 64.dp, vertical = 16.dp),
            color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge)
        Text(text = stringResource(id = R.string.thanks_for_feedback),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 64.dp),
            color = LocalAppColors.current.secondaryText, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium)
        AppButton(modifier = Modifier.padding(top = 24.dp, bottom = 32.dp), text = stringResource(id = R.string.got_it_),
            onClick = { onEvent(CloseEvent) })
    }
}

/**
 * The caller's modifier is applied to both the outer Column and the TextField. For the message
 * field, the 120.dp minimum height therefore affects both of them.
 */
@Composable
fun labeledTextField(
    modifier: Modifier = Modifier, value: String, @StringRes labelRes: Int, @StringRes errorRes: Int? = null,
    maxLength: Int? = null, onValueChange: (String) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 8.dp)) {
        TextField(
            value = value,
            onValueChange = { if (maxLength == null || it.length <= maxLength) onValueChange(it) },
            modifier = modifier.fillMaxWidth().sizeIn(maxHeight = 160.dp),
            label = { Text(text = stringResource(id = labelRes)) },
            isError = errorRes != null,
            // Transparent containers, only the indicator line is tinted
            colors = TextFieldDefaults.colors().copy(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                focusedIndicatorColor = LocalAppColors.current.divider,
                unfocusedIndicatorColor = LocalAppColors.current.divider
            )
        )
        // Shows the length against the limit, for example "37/1000". The input filter above blocks
        // longer edits, so the over-limit color can only appear when the state itself holds longer
        // text.
        if (maxLength != null) {
            // Character counter turns to the error color once the limit is exceeded
            Text(text = "${value.length}/$maxLength", modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = if (value.length > maxLength) MaterialTheme.colorScheme.error else LocalAppColors.current.secondaryText,
                style = MaterialTheme.typography.labelMedium)
        }
        // The same errorRes also sets isError on the TextField, so the error text and the field's
        // error styling always appear together, below the counter.
        if (errorRes != null) {
            Text(text = stringResource(id = errorRes), modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** The lowered entry of the contact form's success illustration, under the name its restart lambda calls. */
fun SuccessIllustration(onAction: (ContactSupportViewModel.UiEvent) -> Unit, composer: Any?, changed: Int) = SuccessIllustration(onAction)

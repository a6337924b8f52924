/*
 * Builds the Compose screen for deleting an account: a scaffold with a top app bar, whose back
 * arrow maps to ViewEvent.Cancel, and a body column with a checkbox-style row bound to
 * state.confirmed. State comes in as UiState, and user actions leave only through the onEvent
 * callback as ViewEvent values, so these composables keep no state of their own. The checkbox row
 * reports the negation of its current value, so its icon changes only after the caller passes back
 * an updated state. BulletItem renders a bullet followed by string-resource text parsed as HTML.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp

import com.brilabex.garvivo.android.R

import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel.UiState
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel.ViewEvent

import theme.BackgroundDefault
import theme.IconDefault
import theme.TextDefault
import theme.TextTitle

@Composable
fun DeleteAccountContent(
    state: UiState,
    onEvent: (ViewEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            DeleteAccountTopBar(onBackClick = { onEvent(ViewEvent.Cancel) })
        },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding),
        ) {
            AgreementCheckbox(
                checked = state.confirmed,
                onCheckedChange = {
                    onEvent(ViewEvent.ConfirmationChanged(agreed = it))
                },
            )
        }
    }
}

@Composable
fun BulletItem(@StringRes textRes: Int) {
    Row(
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "\u2022",
            modifier = Modifier.padding(end = 8.dp),
            color = TextDefault,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
        )
        // The resource text is HTML markup and is rendered with its spans
        Text(
            text = AnnotatedString.fromHtml(stringResource(textRes)),
            modifier = Modifier.fillMaxWidth(),
            color = TextDefault,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun AgreementCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The icon follows checked alone: checked=true shows ic_checked and false shows ic_unchecked.
    val icon = if (checked) {
        R.drawable.ic_checked
    } else {
        R.drawable.ic_unchecked
    }

    // Modifier order matters: the first padding is outside clip and clickable, so it is a
    // non-tappable margin, while the later 12/24 dp padding is inside and enlarges the clipped
    // touch area around the icon and label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, end = 12.dp)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = 12.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Text(
            text = stringResource(R.string.yes_i_confirm_above),
            modifier = Modifier.padding(start = 8.dp),
            color = TextDefault,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * The opt-in is required because Material3's TopAppBar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountTopBar(onBackClick: () -> Unit) {
    TopAppBar(
        title = {
            Text(text = stringResource(R.string.delete_account))
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = BackgroundDefault,
            navigationIconContentColor = IconDefault,
            titleContentColor = TextTitle,
        ),
    )
}

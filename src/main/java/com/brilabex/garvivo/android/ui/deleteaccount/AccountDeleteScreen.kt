/*
 * Lays out the delete-account content above a delete button and a cancel button, and recomposes
 * whenever the view model's state flow emits.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel.ViewEvent

/**
 * The delete-account screen: the content with its agreement, then delete (once agreed) and cancel;
 * events go to AccountDeleteEventHandler.
 */
@Composable
fun AccountDeleteScreen(viewModel: DeleteAccountViewModel) {
    val state = viewModel.state.collectAsState().value
    // This is not remembered, so every recomposition creates a new handler for the same view
    // model.
    val onEvent = AccountDeleteEventHandler(viewModel)
    Column {
        DeleteAccountContent(state = state, onEvent = onEvent)
        // Delete stays disabled until the agreement is confirmed and while a request is loading,
        // so a tap during loading does nothing.
        Button(onClick = { onEvent(ViewEvent.Confirm) }, enabled = state.confirmed && !state.isLoading) {
            Text(text = stringResource(R.string.delete_account))
        }
        // Cancel is enabled in every state, including while loading.
        TextButton(onClick = { onEvent(ViewEvent.Cancel) }) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}

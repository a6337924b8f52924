package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.q_2
import com.brilabex.garvivo.android.onboarding.invite.InviteContent
import com.brilabex.garvivo.android.onboarding.invite.InviteViewModel

/** The onboarding invite screen: the view model's state drawn by InviteContent, its events sent back. */
@Composable
fun InviteFragmentContent(viewModel: InviteViewModel) {
    val state = viewModel.uiState.collectAsState().value
    InviteContent(state, { event -> viewModel.onEvent(event as InviteViewModel.UiEvent) }, currentComposer as q_2, 0)
}

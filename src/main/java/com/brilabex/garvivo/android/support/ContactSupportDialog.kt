/*
 * Shows the contact-support form as Compose content inside a dialog fragment. The view model's
 * uiState drives ContactContent, and user actions go to a ContactSupportEventHandler that wraps
 * the same view model. One-off effects are collected in a LaunchedEffect that lives as long as the
 * composition.
 */
package com.brilabex.garvivo.android.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.brilabex.garvivo.android.R

class ContactSupportDialog : DialogFragment() {

    /**
     * Scoped to this fragment, so the event handler and the effect collector act on one shared
     * instance.
     */
    val viewModel by viewModels<ContactSupportViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ContactSupportDialog)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which also
            // cancels effect collection.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.uiState.collectAsState()
                // Keyed on Unit, so it starts once per composition and is not restarted on
                // recomposition.
                LaunchedEffect(Unit) { collectEffects() }
                ContactContent(state = state, onAction = ContactSupportEventHandler(viewModel))
            }
        }
    }

}

/*
 * Shows the notification permission screen as Compose content inside a fragment and hands the
 * fragment itself to the content builder; permissionGrantedState is true while the fragment is
 * resumed and false while paused, so composables that read it see each move to and from the
 * foreground.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class NotificationPermissionFragment: Fragment() {
    // True between onResume and onPause
    @JvmField val permissionGrantedState = mutableStateOf<Any?>(false)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(app.arrival.NotificationPermissionContent(this@NotificationPermissionFragment, 0))
    }

    override fun onPause() {
        super.onPause()
        permissionGrantedState.value = false
    }

    override fun onResume() {
        super.onResume()
        // Set after super.onResume, so the flag turns true only once the fragment is actually
        // resumed, e.g. when the user comes back to the app.
        permissionGrantedState.value = true
    }
}

/*
 * Shows a Compose QR-scan screen and, when that screen reports a scan, hands the group code from
 * the holder read below back to the parent fragment manager under "requestKey", then pops this
 * destination.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.facebook.appevents.h_2
import debug.DebugLogger
import logging.logDebugInfo

class OnboardingScanQrInviteFragment: Fragment() {

    /** Name the delayed scan-result coroutine (i1_2 kind 17) calls. */
    fun sendScanResult() = setScanResult()

    fun setScanResult() {
        // Scanned invite is read from a shared holder
        val groupCode = h_2.a?.groupCode
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("setScanResult groupCode: $groupCode")
        // If h_2.a is null, groupCode is null and the bundle is still sent, holding a null
        // "groupCode" value.
        parentFragmentManager.setFragmentResult(
                "requestKey",
                bundleOf("groupCode" to groupCode)
        )
        // The result is stored before popping back, so the listener on the parent fragment manager
        // gets it once its lifecycle is started again.
        findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ComposeView(requireContext()).apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, which
                // follows the fragment's view rather than the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ScanQrScreen { setScanResult() }
                }
            }
}

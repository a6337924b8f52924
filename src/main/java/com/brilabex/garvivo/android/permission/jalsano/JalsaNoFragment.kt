/*
 * Hosts the location permission screen as a Compose view backed by the view model, along with a
 * handler that carries out the screen's effects. When the location permission dialog returns, it
 * logs which level of access the user chose. If enough access was given, it marks location setup
 * done and starts the persistent notification service. For that request it always relaunches
 * MainActivity and closes the current activity, and it ignores other request codes.
 */
package com.brilabex.garvivo.android.permission.jalsano

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util.AppHelpers
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import com.brilabex.garvivo.android.location.PersistentNotificationService
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import setup.LocationSetup

class JalsaNoFragment : Fragment() {

    private val viewModel: JalsaNoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so the composition does
            // not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                JalsaNoScreen(
                    viewModel = viewModel,
                    eventHandler = JalsaNoEventHandler(this@JalsaNoFragment)
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // location permission request
            19500 -> {
                // Background access is checked first, so a user who holds both background and
                // foreground access is logged as "granted", not "while_using".
                if (AppHelpers.hasBackgroundLocation(requireContext())) {
                    Analytics.track(AnalyticsEvent.WhereYouScreenPopupClickEvent("granted"))
                } else if (AppHelpers.hasLocationPermission(requireContext())) {
                    Analytics.track(AnalyticsEvent.WhereYouScreenPopupClickEvent("while_using"))
                } else {
                    Analytics.track(AnalyticsEvent.WhereYouScreenPopupClickEvent("no"))
                }

                // From API 29, foreground access alone completes setup. Below that level, or
                // without foreground access, setup completes only when background access is held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (AppHelpers.hasLocationPermission(requireContext())) {
                        LocationSetup.markSetupDone()
                        PersistentNotificationService.startIfAllowed()
                        restartMainActivity()
                        return
                    }
                }

                if (AppHelpers.hasBackgroundLocation(requireContext())) {
                    LocationSetup.markSetupDone()
                    PersistentNotificationService.startIfAllowed()
                    restartMainActivity()
                    return
                }

                // Denied or insufficient access still relaunches MainActivity, but setup is not
                // marked done.
                restartMainActivity()
            }
        }
    }

    fun restartMainActivity() {
        val act = requireActivity()
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Copies the current activity's launch extras into the new intent, so MainActivity
        // receives the same arguments.
        act.intent?.extras?.let { intent.putExtras(it) }
        act.startActivity(intent)
        act.finish()
    }
}

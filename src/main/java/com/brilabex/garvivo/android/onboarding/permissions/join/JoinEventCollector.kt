/*
 * Carries out the view model's one-off effects on the hosting fragment: starting the dashboard,
 * requesting permission and navigating. OpenDashboardEffect starts MainActivity with the current
 * activity's extras, then finishes that activity; ScanCodeEffect opens the scanner only when
 * camera permission is already granted.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import app.util.AppHelpers
import kotlinx.coroutines.flow.FlowCollector

class JoinEventCollector(private val fragment: JoinCircleFragment) : FlowCollector<JoinCircleViewModel.JoinEffect> {

    override suspend fun emit(value: JoinCircleViewModel.JoinEffect) {
        when (value) {
            is OpenDashboardEffect -> {
                // Copies the launching intent's extras so data given to onboarding reaches the
                // dashboard.
                val intent = Intent(fragment.requireActivity(), MainActivity::class.java).addFlags(335544320)
                val extras = fragment.requireActivity().intent.extras
                if (extras != null) {
                    intent.putExtras(extras)
                }
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            }
            is ScanCodeEffect -> {
                // Without camera permission only the request is made; this branch does not
                // navigate.
                if (AppHelpers.hasPermission(fragment.requireContext(), "android.permission.CAMERA")) {
                    fragment.findNavController().navigate(R.id.scan_qr_code, null)
                } else {
                    fragment.requestPermissions(arrayOf("android.permission.CAMERA"), 44499)
                }
            }
            is CreateCircleEffect -> {
                (fragment.activity as? PermissionOnboardingActivity)?.navigateNext()
            }
            is BackEffect -> {
                // The cast has no null check, so it throws if the fragment is detached or the
                // container is not a NavHostFragment.
                val navHostFragment = fragment.activity?.supportFragmentManager?.findFragmentById(R.id.container) as NavHostFragment
                navHostFragment.navController.popBackStack()
            }
        }
    }
}

/*
 * Turns each join-screen effect from the view model into a UI action on its fragment. It can start
 * the dashboard activity, check or request camera permission before opening the QR scanner, hand
 * off to the onboarding activity's create-circle screen, or act on the container's navigation
 * controller. The collector holds only the fragment, so it must run while that fragment is
 * attached, because requireActivity and requireContext throw otherwise.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

import android.Manifest
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import kotlinx.coroutines.flow.FlowCollector
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class JoinEffectCollector(
    private val fragment: JoinCircleFragment,
) : FlowCollector<JoinCircleViewModel.JoinEffect> {
    override suspend fun emit(effect: JoinCircleViewModel.JoinEffect) {
        when (effect) {
            OpenDashboardEffect -> {
                val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                // Copies the launching activity's extras, if any, so the dashboard receives them.
                fragment.requireActivity().intent.extras?.let(intent::putExtras)
                fragment.startActivity(intent)
                // Finishing here drops the onboarding activity from the back stack.
                fragment.requireActivity().finish()
            }
            ScanCodeEffect -> {
                // Opens the scanner directly only when camera access is already granted; otherwise
                // it just requests the permission and does not navigate.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fragment.findNavController().navigate(R.id.scan_qr_code, null)
                } else {
                    // Request code for the camera permission
                    fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 44499)
                }
            }
            CreateCircleEffect -> {
                (fragment.activity as? PermissionOnboardingActivity)?.openCreateCircle()
            }
            BackEffect -> {
                (fragment.activity?.supportFragmentManager?.findFragmentById(R.id.container) as NavHostFragment)
                    .navController
                    .c()
            }
        }
    }
}

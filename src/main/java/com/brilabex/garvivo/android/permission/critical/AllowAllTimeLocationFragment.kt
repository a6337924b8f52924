/*
 * Asks for all-the-time location on one screen and leaves for MainActivity as soon as background
 * location is held. A single action button opens either the system permission dialog or the app's
 * settings page. Its label is chosen by the same test as that action: a never-ask-again flag in
 * UserPreferences, or SDK R and later. Dialog results set that flag from the rationale check, and
 * returning from settings re-runs the label update, which is also where an already-granted
 * background permission is detected.
 */
package com.brilabex.garvivo.android.permission.critical

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import analytics.events.Analytics
import analytics.events.LocationTrackingPopupPressedEvent
import analytics.events.LocationTrackingPopupShown
import clicklisteners.AllowAllTimeClickListener
import com.brilabex.garvivo.android.utils.DeviceUtils
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.location.PersistentNotificationService
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import app.util.AppHelpers
import locationrefresh.LocationRefresher
import logging.logLocation

class AllowAllTimeLocationFragment : Fragment() {
    /**
     * Bound in onViewCreated; until then it is null and the safe calls that set its text do
     * nothing.
     */
    var actionBtn: Button? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // back from the app's permission settings
            19506 -> updateActionButtonText()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_allow_all_time_location, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {

        when (requestCode) {
            // location permission request
            19500 -> {
                // The tracked value reflects the permission state at callback time, not the
                // individual entries of grantResults.
                if (AppHelpers.hasLocationPermission(requireContext())) {
                    Analytics.track(
                        LocationTrackingPopupPressedEvent(
                            value = "granted"
                        )
                    )
                } else {
                    Analytics.track(
                        LocationTrackingPopupPressedEvent(
                            value = "not_granted"
                        )
                    )
                }

                var i = 0
                val len = permissions.size
                while (i < len) {
                    val permission = permissions[i]
                    // Only location entries are handled, and before Q a background entry is
                    // skipped even if present.
                    if (permission == Manifest.permission.ACCESS_FINE_LOCATION ||
                        permission == Manifest.permission.ACCESS_COARSE_LOCATION
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) {
                        // One granted location entry is enough to clear the flag and leave for
                        // MainActivity, even if another entry was denied.
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            UserPreferences.getInstance(context).setNeverAskAgainLocation(false)
                            logLocation("AllowAllTimeLocationFragment : ALWAYS_ALLOW_ACCEPTED")
                            openMainActivity()
                            LocationRefresher.refresh()
                            PersistentNotificationService.startIfAllowed()
                        } else {
                            // The rationale is checked for background location whichever location
                            // entry was denied, and a missing host activity gives false. A false
                            // result is stored as never-ask-again, which switches the button to
                            // go_to_settings.
                            val isFirstRequest = activity?.let {
                                ActivityCompat.shouldShowRequestPermissionRationale(
                                    it,
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                )
                            } ?: false
                            if (!isFirstRequest) {
                                UserPreferences.getInstance(context).setNeverAskAgainLocation(true)
                            }
                            updateActionButtonText()
                        }
                    }
                    i++
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBtn = requireView().findViewById(R.id.action_btn)

        requireView().findViewById<View>(R.id.close)
            ?.setOnClickListener(AllowAllTimeClickListener(this, 0))
        actionBtn?.setOnClickListener(AllowAllTimeClickListener(this, 1))
        requireView().findViewById<View>(R.id.allowed_area)
            ?.setOnClickListener(AllowAllTimeClickListener(this, 2))

        // Each new view resets the flag, so a fresh screen starts on the dialog path unless SDK R
        // or later forces settings.
        UserPreferences.getInstance(context).setNeverAskAgainLocation(false)
        updateActionButtonText()
    }

    fun openMainActivity() {
            // Brings MainActivity up with CLEAR_TOP and NEW_TASK and copies the host activity's
            // extras into its intent, such as the location-skipped extra, before the host is
            // finished.
            startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .apply { activity?.intent?.extras?.let { putExtras(it) } })
            activity?.finish()

    }

    fun updateActionButtonText() {
        // nothing left to ask for once background location is granted
        if (AppHelpers.hasBackgroundLocation(context)) {
            // Returning here skips the label update, since the screen is about to close.
            UserPreferences.getInstance(
                context
            ).setNeverAskAgainLocation(false)
            openMainActivity()
            return
        }

        // Same test as the first branch of requestAllTimeLocation, so go_to_settings shows only
        // when a tap opens settings. For example, on SDK 29 with the flag false, the label is
        // allow_all_the_time and a tap opens the dialog.
        actionBtn?.text = getText(
            if (UserPreferences.getInstance(context).preferences.getBoolean("IS_NEVER_ASK_AGAIN_LOCATION", false) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                R.string.go_to_settings
            else R.string.allow_all_the_time
        )
    }

    fun requestAllTimeLocation() {
        if (UserPreferences.getInstance(context).preferences.getBoolean("IS_NEVER_ASK_AGAIN_LOCATION", false) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The result comes back through onActivityResult under the same request code, which
            // re-runs the label update.
            startActivityForResult(
                DeviceUtils.getAppSettingsIntent(requireContext()),
                19506
            )
        } else if (!AppHelpers.hasBackgroundLocation(context)) {
            // Tracked just before the dialog, pairing with the granted or not_granted event
            // recorded in onRequestPermissionsResult.
            Analytics.track(LocationTrackingPopupShown)
            AppHelpers.requestLocationPermissions(requireActivity())
        } else {
            updateActionButtonText()
        }
    }
}

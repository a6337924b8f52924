/*
 * Shows one card per missing item (background location, activity recognition, precise location)
 * and leaves for MainActivity once background location and activity recognition are both held.
 * Dialog results and returns from settings both end in refreshPermissionStates. It clears the
 * never-ask-again flags for granted permissions and, when both are held, starts the location
 * refresh and notification service before leaving; otherwise it redraws the cards. On a denial,
 * the rationale check decides whether the permission is stored as never-ask-again.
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
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import analytics.events.Analytics
import analytics.events.LocationTrackingPopupPressedEvent
import analytics.events.LocationTrackingPopupShown
import analytics.events.PermissionScreenActivityClickEvent
import app.permission.PermissionClickListener
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.location.PersistentNotificationService
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.utils.ViewUtils
import app.util.AppHelpers
import locationrefresh.LocationRefresher
import prefs.PreferenceWriter

class CriticalPermissionsListFragment : Fragment() {
    /**
     * Bound once in onViewCreated; reading any of these lateinit views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationCard: View
    lateinit var activityCard: View
    lateinit var grantLocationButton: Button
    lateinit var grantActivityButton: Button
    lateinit var preciseLocationCard: View
    lateinit var grantPreciseLocationButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_critical_permissions_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationCard = view.findViewById(R.id.location_card)
        activityCard = view.findViewById(R.id.activity_recognition_card)

        grantActivityButton = view.findViewById(R.id.grant_activity_recognition_button)
        grantActivityButton.setOnClickListener(
            PermissionClickListener(this, 0)
        )
        grantLocationButton = view.findViewById(R.id.grant_location_button)
        grantLocationButton.setOnClickListener(PermissionClickListener(this, 1))

        val findMeTextView = view.findViewById<TextView>(R.id.location_description)
        grantPreciseLocationButton = view.findViewById(R.id.grant_precise_location_button)
        preciseLocationCard = view.findViewById(R.id.precise_location_card)
        grantPreciseLocationButton.setOnClickListener(
            PermissionClickListener(this, 2)
        )

        view.findViewById<View>(R.id.close).setOnClickListener(
            PermissionClickListener(this, 3)
        )

        // Called directly rather than through refreshPermissionStates, so the first draw never
        // navigates away even if every permission is already held.
        updateCardVisibility()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // back from the app's permission settings
            19506,
                -> refreshPermissionStates()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // location permission request
            19500 -> {
                // Checked from broadest to narrowest: background location gives granted,
                // foreground only gives while_using, and neither gives not_granted.
                if (AppHelpers.hasBackgroundLocation(requireContext())) {
                    Analytics.track(
                        LocationTrackingPopupPressedEvent(
                            value = "granted"
                        )
                    )
                } else if (AppHelpers.hasLocationPermission(requireContext())) {
                    Analytics.track(
                        LocationTrackingPopupPressedEvent(
                            value = "while_using"
                        )
                    )
                } else {
                    Analytics.track(
                        LocationTrackingPopupPressedEvent(
                            value = "not_granted"
                        )
                    )
                }
            }

            // activity recognition permission request
            19517 -> {
                // Activity recognition is a runtime permission only from Q, so older devices count
                // it as held.
                val hasActivity =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        AppHelpers.hasPermission(
                            context,
                            Manifest.permission.ACTIVITY_RECOGNITION
                        )
                    else true
                if (hasActivity) {
                    Analytics.track(PermissionScreenActivityClickEvent("allow"))
                } else {
                    Analytics.track(PermissionScreenActivityClickEvent("dont"))
                }
            }
        }
        // Runs for every request code, after the analytics above. Each denied entry stores the
        // inverse of its rationale check, where false after a denial means the user chose not to
        // be asked again. Coarse location is not matched, so denying it leaves the flags alone.
        for (requestedPermission in permissions.indices) {
            val permission = permissions[requestedPermission]
            if (grantResults[requestedPermission] != PackageManager.PERMISSION_GRANTED) {
                //handle NEVER_ASK_AGAIN_PERMISSION:
                val shouldShow =
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
                when (permission) {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION ->
                        UserPreferences.getInstance(context).setNeverAskAgainLocation(!shouldShow)

                    Manifest.permission.ACTIVITY_RECOGNITION ->
                        PreferenceWriter.putBoolean(
                            UserPreferences.getInstance(context).preferences,
                            "isNeverAskAgainActivityRecognition",
                            !shouldShow
                        )
                }
                LocationRefresher.refresh()
                PersistentNotificationService.startIfAllowed()
            }
        }
        // Runs whatever the outcome, so a grant that completes the set closes the screen here.
        refreshPermissionStates()
    }

    fun openAppSettings() {
        // asks for the location permissions
        Analytics.track(LocationTrackingPopupShown)
        AppHelpers.requestLocationPermissions(requireActivity())
    }

    fun refreshPermissionStates() {
        // hasPrecise holds the background-location check, and that is what the exit test below
        // uses.
        val hasPrecise = AppHelpers.hasBackgroundLocation(context)
        if (hasPrecise) {
            UserPreferences.getInstance(context).setNeverAskAgainLocation(false)
        }

        val hasActivity =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                AppHelpers.hasPermission(
                    context,
                    Manifest.permission.ACTIVITY_RECOGNITION
                )
            else true
        if (hasActivity) {
            PreferenceWriter.putBoolean(
                UserPreferences.getInstance(context).preferences,
                "isNeverAskAgainActivityRecognition",
                false
            )
        }

        // Example: below Q with background location granted, hasActivity is true, so this branch
        // starts the refresh and service and opens MainActivity.
        if (hasPrecise && hasActivity) {
            LocationRefresher.refresh()
            PersistentNotificationService.startIfAllowed()
            openMainActivity()
            return
        }

        updateCardVisibility()
    }

    /**
     * Brings MainActivity up with CLEAR_TOP and NEW_TASK, forwards the host's extras, such as the
     * location-skipped extra, and finishes the host.
     */
    fun openMainActivity() {
        startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply { activity?.intent?.extras?.let { putExtras(it) } })
        activity?.finish()
    }

    fun updateCardVisibility() {
        val hasBackground = AppHelpers.hasBackgroundLocation(context)
        val hasActivity =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                AppHelpers.hasPermission(
                    context,
                    Manifest.permission.ACTIVITY_RECOGNITION
                )
            else true
        // isPreciseAllowed needs approximate-only location plus background location, so the
        // precise card can appear only once the location card is hidden. refreshPermissionStates
        // leaves when background and activity are both held, so after a refresh this card stays
        // visible only while activity recognition is missing.
        val isPreciseAllowed = AppHelpers.hasApproximateLocationOnly(requireContext()) && hasBackground

        // Each button is toggled together with its card, so a card never shows without its button.
        ViewUtils.setVisible(grantLocationButton, !hasBackground)
        ViewUtils.setVisible(locationCard, !hasBackground)

        ViewUtils.setVisible(grantActivityButton, !hasActivity)
        ViewUtils.setVisible(activityCard, !hasActivity)

        ViewUtils.setVisible(grantPreciseLocationButton, isPreciseAllowed)
        ViewUtils.setVisible(preciseLocationCard, isPreciseAllowed)
    }
}

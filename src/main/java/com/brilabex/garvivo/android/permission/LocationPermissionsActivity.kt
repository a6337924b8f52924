/*
 * Picks one permission fragment from registration state, location permission and SDK level, and
 * shows it in a single container. The fragment is added only on a fresh start, under a fixed tag,
 * so that permission results reaching the activity can be routed back to it by that tag. The
 * activity also puts a location-skipped extra on its own intent, and the fragments'
 * openMainActivity copies it into the MainActivity intent.
 */
package com.brilabex.garvivo.android.permission

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.permission.critical.AllowAllTimeLocationFragment
import com.brilabex.garvivo.android.permission.critical.CriticalPermissionsListFragment
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoFragment
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.util.AppHelpers

class LocationPermissionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            show(519)
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            isAppearanceLightStatusBars = true
        }
        setContentView(R.layout.activity_container)
        hideActionBarContainer()

        // A restored FragmentManager brings back the fragment added earlier, so adding only when
        // the state is null keeps a second copy out of the container.
        if (savedInstanceState == null) {

            // Order matters. A just-registered user without location permission gets
            // JalsaNoFragment on any SDK. Otherwise Q and later get the list screen, and older
            // versions get the single all-time screen.
            val permissionsFragment = when {
                intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)
                        && !AppHelpers.hasLocationPermission(this) -> JalsaNoFragment()

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    CriticalPermissionsListFragment()

                else ->
                    AllowAllTimeLocationFragment()
            }

            // This goes onto this activity's intent, whose extras both fragments forward when they
            // open MainActivity.
            intent.putExtra("com.brilabex.garvivo.android.EXTRA_ENABLE_LOCATION_SKIPPED", true)

            // registered disabled
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(false) {
                    // Not invoked while the callback stays disabled; the dispatcher passes back
                    // presses on to other callbacks or default handling.
                    override fun handleOnBackPressed() {
                        finish()
                    }
                }
            )

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    permissionsFragment,
                    PERMISSIONS_FRAGMENT_TAG
                )
                .commit()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: kotlin.Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The tag lookup also finds the fragment that a restored FragmentManager brings back; if
        // none is present, the result is dropped.
        val fragment =
            supportFragmentManager.findFragmentByTag(PERMISSIONS_FRAGMENT_TAG)
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun isNotAboutScreen() = false

    companion object {
        private const val PERMISSIONS_FRAGMENT_TAG = "PERMISSIONS_FRAGMENT_TAG"
    }
}

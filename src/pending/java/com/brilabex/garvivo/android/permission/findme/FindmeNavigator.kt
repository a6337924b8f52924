/*
 * Handles navigation for the find-me permission screen, which must be a
 * LocationPermissionsActivity. It either leaves that screen for MainActivity or shows the
 * allow-all-the-time location fragment on top of it.
 */
package com.brilabex.garvivo.android.permission.findme

import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.permission.alltime.AllowAllTimeLocationFragment

class FindmeNavigator {

    fun startMapActivity(context: Context) {
        // Any other context type throws ClassCastException.
        val findmeActivity = context as LocationPermissionsActivity

        val mapActivity = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Forwards incoming extras so that MainActivity receives whatever the permission screen
        // was started with.
        val extras = findmeActivity.intent?.extras
        if (extras != null) {
            mapActivity.putExtras(extras)
        }
        findmeActivity.startActivity(mapActivity)
        // Finishing removes the permission screen, so Back does not return to it.
        findmeActivity.finish()
    }

    fun showAllTheTimeFragment(context: Context) {
        val permissionsActivity = (context as LocationPermissionsActivity)
        val transaction = permissionsActivity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, AllowAllTimeLocationFragment(), "PERMISSIONS_FRAGMENT_TAG")
        // Back pops this fragment and returns to the previous one.
        transaction.addToBackStack(null)
        // Allows a commit after state is saved. The replacement may then be lost if the activity
        // is recreated.
        transaction.commitAllowingStateLoss()
    }
}

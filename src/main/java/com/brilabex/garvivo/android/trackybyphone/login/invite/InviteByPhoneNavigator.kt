/*
 * Moves the invite-by-phone screen to its next step. Each public method first casts the given
 * context to BaseActivity. One method leaves for the location-permissions screen, carrying over
 * the current extras. The other stacks a country picker above whichever fragment is visible now.
 */
package com.brilabex.garvivo.android.trackybyphone.login.invite

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.choose_country.ChooseCountryFragment

class InviteByPhoneNavigator {

    fun openAskPermissionsActivity(context: Context) {
        // The cast throws ClassCastException if the context is not a BaseActivity.
        val activity = context as BaseActivity
        // Forward the current extras and mark the user as just registered
        val intent = Intent(context, LocationPermissionsActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Existing extras are copied first, so the just-registered flag put afterwards overrides
        // any extra with the same key.
        val intentData = activity.intent.extras
        if (intentData != null) {
            intent.putExtras(intentData)
        }
        intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
        activity.startActivity(intent)
        // Finishing here removes this activity from the stack, so Back from the permissions screen
        // does not return to the invite screen.
        activity.finish()
    }

    fun showSelectCountryFragment(context: Context, countries: ArrayList<Country>) {
        val activity = context as BaseActivity
        val previousFragment =
            getVisibleFragment(activity)
        val fragment = ChooseCountryFragment.newInstance(countries, true)
        // The target is the first visible fragment found, or null if none is visible. The picker
        // can report its choice back through this target.
        fragment.setTargetFragment(previousFragment, 0)
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack("InviteByPhoneFragment")
        // Using add instead of replace keeps the previous fragment underneath. The back-stack
        // entry lets Back pop only the picker.
        transaction.add(R.id.container, fragment)
        transaction.commit()
    }

    private fun getVisibleFragment(activity: BaseActivity): Fragment? {
        val fragmentManager = activity.supportFragmentManager
        // Fragments are scanned in the manager's order, and the first visible one is returned. The
        // result is null when the list is empty or nothing is visible.
        val fragments: List<Fragment?>? = fragmentManager.fragments
        if (fragments != null) {
            for (fragment in fragments) {
                if (fragment != null && fragment.isVisible) {
                    return fragment
                }
            }
        }
        return null
    }
}

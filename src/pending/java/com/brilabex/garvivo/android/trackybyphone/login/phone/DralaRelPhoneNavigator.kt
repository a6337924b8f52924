/*
 * Routes the phone-entry screen to its next destination: the welcome screen, closing the activity,
 * a country chooser, or the invitations screen. Every public method treats the given Context as a
 * BaseActivity, so callers must pass an activity of that type or the cast throws. The country
 * chooser is stacked on top of the visible fragment so Back returns to it. The invitations screen
 * replaces the container's content instead.
 */
package com.brilabex.garvivo.android.trackybyphone.login.phone

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.invitations.PseudoInvitationsFragment
import com.brilabex.garvivo.android.trackybyphone.login.choose_country.ChooseCountryFragment
import com.brilabex.garvivo.android.utils.startNewActivity

class DralaRelPhoneNavigator {
    fun alreadyRegistered(context: Context) {
        val activity = context as BaseActivity
        val intent = Intent(activity, WelcomeActivity::class.java)
        // Copies the current activity's launch extras, if it has any, so WelcomeActivity receives
        // the same arguments.
        activity.intent?.extras?.let {
            intent.putExtras(it)
        }
        // If WelcomeActivity is already in the task, the activities above it are cleared rather
        // than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.startNewActivity(activity)
    }

    fun backToMapActivity(context: Context) {
        val activity = context as BaseActivity
        activity.finish()
    }

    fun showSelectCountryFragment(context: Context, countries: ArrayList<Country>) {
        val activity = context as BaseActivity
        // May be null when no fragment is visible, in which case the chooser gets no target to
        // report back to.
        val addressFragment = getVisibleFragment(activity)
        val countryFragment = ChooseCountryFragment.newInstance(countries, true)
        // The chooser reports the chosen country back through this target fragment.
        countryFragment.setTargetFragment(addressFragment, 0)
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // Using add plus a back-stack entry keeps the phone fragment underneath, so Back pops the
        // chooser and shows it again.
        fragmentTransaction.addToBackStack("DralaRelPhoneFragment")
        fragmentTransaction.add(R.id.container, countryFragment)
        fragmentTransaction.commit()
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible.
     */
    private fun getVisibleFragment(activity: BaseActivity): Fragment? {
        val fragmentManager = activity.supportFragmentManager
        val fragments = fragmentManager.fragments
        if (fragments != null) {
            for (fragment in fragments) {
                if (fragment != null && fragment.isVisible) {
                    return fragment
                }
            }
        }
        return null
    }

    fun showInvitationsFragment(context: Context) {
        val activity = context as BaseActivity
        val fragmentManager = activity.supportFragmentManager
        val fragment = PseudoInvitationsFragment()
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Not added to the back stack, so Back does not return to the phone screen; the tag lets
        // the fragment be looked up later.
        fragmentTransaction.replace(R.id.container, fragment, "PSEUDO_LOGIN_TAG")
        fragmentTransaction.commit()
    }

}

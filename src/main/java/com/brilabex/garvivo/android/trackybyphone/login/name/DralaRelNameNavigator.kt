/*
 * Navigation for the name step: put the phone step into the activity's container, close the
 * activity, or restart at the welcome screen. Each method casts the given context to BaseActivity,
 * so callers must pass that activity.
 */
package com.brilabex.garvivo.android.trackybyphone.login.name

import android.content.Context
import android.content.Intent

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import com.brilabex.garvivo.android.utils.startNewActivity

class DralaRelNameNavigator {
    fun showLoginPhoneFragment(context: Context) {
        val fragmentManager = (context as BaseActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replace drops whatever fragment R.id.container held, and the class-name tag lets the
        // phone fragment be found later.
        fragmentTransaction.replace(R.id.container, DralaRelPhoneFragment.newInstance(),
                DralaRelPhoneFragment::class.simpleName)
        fragmentTransaction.commit()
    }

    fun back(context: Context) {
        (context as BaseActivity).finish()
    }

    fun alreadyRegistered(context: Context) {
        val activity = (context as BaseActivity)
        val intent = Intent(activity, WelcomeActivity::class.java)
        // Extras from the current launching intent are carried over only when they exist.
        activity.intent?.extras?.let { intent.putExtras(it) }
        // If WelcomeActivity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startNewActivity(intent, activity)
    }
}

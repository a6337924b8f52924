/*
 * Shows OnboardingWifeInviteFragment in its container and finishes on back press. When a result
 * arrives under REQUEST_ID with RESULT_OK, it reloads the session, passes RESULT_OK on to its own
 * caller and finishes.
 */
package com.brilabex.garvivo.android.onboarding.wifeinvite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import debug.DebugLogger
import logging.logDebugInfo

class OnboardingWifeInviteActivity : BaseActivity() {

    override fun isNotAboutScreen() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("OnboardingWifeInviteActivity oncreate")
        setContentView(R.layout.activity_container)
        hideActionBarContainer()
        // The fragment is added to the back stack; back presses are handled by the callback below.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, OnboardingWifeInviteFragment())
            addToBackStack(null)
            commit()
        }
        // The callback is created enabled, so a back press finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    /**
     * Results with any other request code, or with a result code other than RESULT_OK, leave the
     * activity open and unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("OnboardingWifeInviteActivity requestCode $requestCode, $resultCode")

        when (requestCode) {
            REQUEST_ID -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The session is reloaded before the result is set and the activity finishes.
                    session.reload()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    companion object {
        /**
         * Only results that carry this request code are handled in onActivityResult.
         */
        const val REQUEST_ID = 19516
    }
}

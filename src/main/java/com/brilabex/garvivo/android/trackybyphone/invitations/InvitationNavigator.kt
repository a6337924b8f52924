/*
 * Leaves the invitation screen by finishing the given context. The context must be a BaseActivity,
 * or the cast throws.
 */
package com.brilabex.garvivo.android.trackybyphone.invitations

import android.content.Context
import com.brilabex.garvivo.android.BaseActivity

class InvitationNavigator() {

    fun backToMapActivity(context: Context) {
        (context as BaseActivity).finish()
    }

}

/*
 * Launches the image-pick screen for the signed-in member, passing the member ID taken from the
 * hosting activity's storage as an intent extra.
 */
package com.brilabex.garvivo.android.trackybyphone.dashboard.popup

import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.ImagePickActivity
import com.brilabex.garvivo.android.main.dashboard.MainActivity

class PseudoTutorNavigator {

    fun openPhotoEditor(context: Context) {
        val launchEdit = Intent(context, ImagePickActivity::class.java)
        // Requires a BaseActivity context; any other Context makes the cast throw
        // ClassCastException before the activity is started.
        context.startActivity(launchEdit.putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", (context as BaseActivity).storage.userID))
    }

    fun alreadyRegistered(context: Context) {
        // The cast throws unless the context is a MainActivity.
        val activity = context as MainActivity
    }
}

/*
 * Handles a click for a name screen according to mode: mode 0 passes the fragment's name text to
 * the view model for saving, and any other mode opens WelcomeActivity with the current extras.
 */
package app.login3

import android.content.Intent
import android.view.View
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment

class ButtonClickListener(val fragment: DralaRelNameFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // Trimming means a name of only spaces reaches updateName as empty and triggers its
            // empty-name error.
            0 -> fragment.viewModel.updateName(fragment.nameView.text.toString().trim())
            else -> {
                (fragment.viewModel.context as BaseActivity).apply {
                    // start welcome activity, passing on the current extras
                    val intent = Intent(this, WelcomeActivity::class.java)
                    if (this.intent != null && this.intent.extras != null) intent.putExtras(this.intent.extras)
                    // With this flag, an existing WelcomeActivity in the task is brought forward
                    // and the activities above it are cleared.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        }
    }
}

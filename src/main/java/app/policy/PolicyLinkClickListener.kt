/*
 * Handles clicks on the data policy dialog using an action code that is fixed when the listener is
 * built, so each button needs its own instance. Link actions open a URL string resource with an
 * ACTION_VIEW intent.
 */
package app.policy

import android.content.Intent
import android.net.Uri
import android.view.View
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.policy.AcceptDataPolicyDialog

/**
 * Click handler of the data policy dialog: 0 opens the privacy policy, 1 opens the terms of use,
 * anything else dismisses the dialog.
 */
class PolicyLinkClickListener(
    private val dialog: AcceptDataPolicyDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val context = dialog.requireContext()
                val link = context.getString(R.string.privacy_policy_url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                val packageManager = context.packageManager
                // resolveActivity returns null when no installed app can handle the URL. In that
                // case the click does nothing, rather than letting startActivity throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(packageManager!!) != null) {
                    // The dialog stays open after a link is launched, so the user can return to it
                    // and accept.
                    context.startActivity(intent)
                }
            }
            1 -> {
                val context = dialog.requireContext()
                val link = context.getString(R.string.terms_of_use_url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                val packageManager = context.packageManager
                if (intent.resolveActivity(packageManager!!) != null) {
                    context.startActivity(intent)
                }
            }
            else -> {
                // Any other code, including negative values, closes the dialog without opening a
                // link.
                dialog.dismiss()
            }
        }
    }
}

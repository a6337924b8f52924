package app.dashboard

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** OK button of the new-terms dialog: opens its link in a browser; kind is kept as given. */
class LinkDialogListener(private val activity: Activity, private val link: String, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

package app.tutorial

import android.view.View
import com.brilabex.garvivo.android.trackybyphone.dashboard.popup.PseudoTutorView

/** Takes taps on a tutorial hint so they do not reach the views below it. */
class IgnoreClickListener : View.OnClickListener {
    override fun onClick(v: View?) = PseudoTutorView.ignoreClick(v)
}

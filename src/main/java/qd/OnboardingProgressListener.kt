package qd

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.ProgressBarAnimation
import vk.OnboardingActionClickListener

/**
 * The creating-profile page's progress: the percentage is written out, the three steps light up at 5, 30 and 65 %,
 * and at 100 % the host moves on.
 */
class OnboardingProgressListener(private val fragment: Fragment) : ProgressBarAnimation.ProgressBarUpdateListener {
    override fun onProgressUpdate(progress: Int) {
        val view = fragment.view ?: return
        view.findViewById<TextView>(R.id.progress_tv)?.text = "$progress%"
        val step = when {
            progress >= 65 -> R.id.item_3
            progress >= 30 -> R.id.item_2
            progress >= 5 -> R.id.item_1
            else -> 0
        }
        if (step != 0) view.findViewById<View>(step)?.isActivated = true
        if (progress == 100) (fragment.context as? OnboardingActionClickListener)?.onActionClick()
    }
}

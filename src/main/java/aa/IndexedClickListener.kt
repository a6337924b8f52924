package aa

import android.view.View
import androidx.fragment.app.Fragment
import vk.OnboardingActionClickListener

/** Kind 26: the creating-profile page's next button; the host moves on. */
class IndexedClickListener(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.context as? OnboardingActionClickListener)?.onActionClick()
    }
}

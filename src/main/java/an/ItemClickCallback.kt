package an

import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import hl.LocationTypeHolder
import kl.LocationItem
import kl.LocationType

/** A tap on one answer of a single-answer list. */
fun interface ItemClickCallback<T> {
    fun onItemClick(item: T, position: Int)
}

/**
 * The quiz pages' answer taps by kind: 8 the role (whom the quiz is about), 6 the quantity, 7 the main reason. The
 * answer is sent as "<page>_clicked" and the page is done.
 */
fun ItemClickCallback(kind: Int, fragment: Fragment, @Suppress("UNUSED_PARAMETER") items: List<LocationItem>): ItemClickCallback<LocationItem> =
    ItemClickCallback { item, position ->
        val page = when (kind) {
            8 -> {
                LocationTypeHolder.locationType = LocationType.entries[position]
                "QuizOnboardingRole"
            }
            6 -> "QuizOnboardingQuantity"
            else -> "QuizOnboardingReason"
        }
        val flow = (fragment as QuizOnboardingFragment).flow
        flow?.logEvent(page, item.name)
        flow?.removeCurrent()
    }

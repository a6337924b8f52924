package hl

import androidx.navigation.NavController
import com.brilabex.garvivo.android.R
import tj.InviteMethod

/**
 * The quiz onboarding's remaining steps: the welcome, the questions and the pages between them, then the
 * creating-profile page and the phone number. Each finished step is removed and the next one shown; the step bar
 * shows how many steps are done plus the current one.
 */
class QuizFlow(
    val navController: NavController,
    val progressVisibilityListener: (Boolean) -> Unit,
    val progressListener: (Int) -> Unit,
    val startAction: String,
) {
    val destinations: MutableList<Int> =
        if (startAction == InviteMethod.INVITE_BY_PHONE.value) mutableListOf(R.id.phone_number)
        else mutableListOf(
            R.id.quiz_welcome, R.id.quiz_role, R.id.quiz_type_locations, R.id.quiz_reason, R.id.quiz_check_time,
            R.id.quiz_updates_location, R.id.quiz_realtime, R.id.quiz_inappropriate_locations, R.id.quiz_place_alerts,
            R.id.quiz_quantity, R.id.quiz_sos, R.id.quiz_features, R.id.quiz_received_answers,
            R.id.creating_profile, R.id.phone_number,
        )

    private var completed = 0

    fun refreshProgress() = progressListener(completed + 1)

    /** Shows or hides the step bar (the welcome page hides it). */
    fun callback(visible: Boolean) = progressVisibilityListener(visible)

    fun removeCurrent() {
        val index = destinations.indexOf(navController.currentDestination?.id)
        if (index < 0) return
        destinations.removeAt(index)
        completed++
        refreshProgress()
        destinations.getOrNull(index)?.let { navController.navigate(it) }
    }
}

package hl

import androidx.navigation.NavController
import com.brilabex.garvivo.android.R
import tj.InviteMethod

/**
 * The quiz onboarding's remaining steps. Each finished step is removed and the next one shown; the
 * step bar shows how many steps are done plus the current one.
 */
class QuizFlow(
    val navController: NavController,
    val progressVisibilityListener: (Boolean) -> Unit,
    val progressListener: (Int) -> Unit,
    val startAction: String,
) {
    val destinations: MutableList<Int> =
        if (startAction == InviteMethod.INVITE_BY_PHONE.value) mutableListOf(R.id.phone_number)
        else mutableListOf(R.id.creating_profile, R.id.phone_number)

    private var completed = 0

    fun refreshProgress() = progressListener(completed + 1)

    fun removeCurrent() {
        val index = destinations.indexOf(navController.currentDestination?.id)
        if (index < 0) return
        destinations.removeAt(index)
        completed++
        refreshProgress()
        destinations.getOrNull(index)?.let { navController.navigate(it) }
    }
}

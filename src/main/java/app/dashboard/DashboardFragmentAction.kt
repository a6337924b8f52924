/*
 * Wraps one of several dashboard actions in a no-argument function object. The case number fixed
 * at construction picks the action, and each invoke runs it against the fragment's own members.
 */
package app.dashboard

import analytics.events.InviteSource
import android.view.View
import androidx.core.view.ViewCompat
import api.ApiClient
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

class DashboardFragmentAction(val fragment: DashboardFragment, val case: Int): () -> Unit {
  override fun invoke() {
    with(fragment) {
      when (case) {
        // Case 0 opens the premium screen for a result, tagged with the Black Friday banner source
        // and using request code 19501.
        0 -> requireActivity().let { it.startActivityForResult(PremiumActivity.createIntent(it, InviteSource.BLACK_FRIDAY_BANNER), 19501) }
        1 -> viewModel.checkIn(false)
        2 -> {
          adBannerView.visibility = View.VISIBLE
          ViewCompat.requestApplyInsets(adBannerView)
        }
        else -> {
          // Enables the family invite code
          val context = viewModel.contextProvider.getContext()!!
          // Any case other than 0, 1 or 2 ends up here. The context is forced non-null, so a null
          // context throws before any request is sent.
          ApiClient(context, false).send(viewModel, FamilyEnableCodeRequest(MemberManager.getUserHash(), GroupManager.currentGroupId, true))
        }
      }
    }
  }
}

/*
 * Handles two MainActivity click actions, picked by the case number. Case 0 starts the "sos"
 * onboarding step and asks a visible dashboard for its permission dialog. Any other case closes
 * the drawer, starts the "name" onboarding step and opens phone login or the member editor.
 */
package app.dashboard

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.dispatch5.MemberManager
import app.dispatch5.PromptConditions
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.MemberEditActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import br.LoginMethod

class MainActivityClickListener(val activity: MainActivity, val case: Int): View.OnClickListener {
  override fun onClick(view: View?) {
    when (case) {
      0 -> {
        activity.startOnboarding("sos")
        (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment?)!!.childFragmentManager.fragments[0].takeIf { it.isVisible }?.let {
          if (it is DashboardFragment) {
            it.showPermissionDialog(true)
            activity.closeDrawer()
          }
        }
      }
      else -> {
        activity.closeDrawer()
        activity.startOnboarding("name")
        when {
          // Users who never changed the default name go to phone login with the NAME method.
          // Everyone else edits their own member entry.
          PromptConditions.isDefaultNameUnchanged() -> activity.startActivity(LoginByPhoneActivity.createIntent(activity, LoginMethod.NAME))
          else -> activity.startActivity(Intent(activity, MemberEditActivity::class.java).putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", MemberManager.getOwnMemberId()))
        }
      }
    }
  }
}

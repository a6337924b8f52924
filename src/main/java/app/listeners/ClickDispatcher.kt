/*
 * Routes every click through one listener whose integer kind selects one of ten behaviors: kinds 0
 * to 8 have their own branch, and any other value falls to the tutorial-dismissal branch. The ctx
 * and payload arguments are untyped and cast inside each branch, so a kind created with the wrong
 * argument types only fails, with a ClassCastException, when the view is clicked. Kind 6 wraps
 * another ClickDispatcher and runs it before reporting to a ProgressListener, which lets behaviors
 * be chained.
 */
package app.listeners

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.j_2
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.FamilyConfirmPseudoRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment
import com.brilabex.garvivo.android.onboarding.OnboardingPageWelcomeFragment
import com.brilabex.garvivo.android.trackybyphone.dashboard.popup.PseudoTutorView
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.choose_country.ChooseCountryFragment
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.views.SimpleMemberView
import com.brilabex.garvivo.android.zone.ZoneActivity
import countries.CountryListAdapter
import invitationitems.GroupItem
import api.ApiClient
import analytics.events.AnalyticsEvent2
import analytics.events.Analytics
import progress.ProgressListener
import app.ui.callbacks.ConfirmPseudoCallback
import app.ui.callbacks.InvitationsHost
import app.tutorial.TutorPresenter
import app.tutorial.TutorialContext

class ClickDispatcher(
    val kind: Int,
    val ctx: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = ctx as MemberListActivity.MemberAdapter
                val member = payload as Member
                val context = adapter.context
                // The placeholder "%1\$@" in the message resource is replaced with the member's
                // name, or with nothing when the name is null. escapeReplacement makes a "$" or
                // "\" in a name appear literally. OK hands the member to DialogClickHandler2 with
                // kind 1, and Cancel only closes the dialog.
                AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setTitle(R.string.general_memberList)
                    .setMessage(context.getString(R.string.memberList_removeMemberQuestion)
                        .replace("%1\\$@".toRegex(), Regex.escapeReplacement(member.name ?: "")))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, DialogClickHandler2(1, context, member))
                    .show()
            }

            1 -> {
                val splash = ctx as SplashActivity
                val listener = payload as ProgressListener
                // Action 3 is reported before the remote config fetch starts, and the fetch result
                // is then delivered to SplashCallback with code 2.
                listener.onAction(3)
                RemoteConfigProvider.getInstance()
                    .fetchAndActivate(SplashCallback(splash, 2))
            }

            2 -> FeedBackLinerLayout.b(
                ctx as FeedBackLinerLayout,
                payload as RadioButton,
                v
            )

            3 -> {
                val uiState = ctx as j_2
                val msg = payload as String
                (uiState.a as z2_2).a(msg)
            }

            4 -> {
                val adapter = ctx as CountryListAdapter
                val holder = payload as CountryListAdapter.CountryViewHolder
                // adapterPosition is negative while the holder has no valid position, such as
                // during a layout change, so the range check drops such clicks instead of indexing
                // items out of bounds.
                if (holder.adapterPosition >= 0 && holder.adapterPosition < adapter.items.size) {
                    val fragment = adapter.listener as ChooseCountryFragment
                    val country = adapter.items[holder.adapterPosition] as Country
                    fragment.countrySelectedListener.onCountrySelected(country)
                    // The chooser closes only after the selection has been passed on.
                    fragment.close()
                }
            }

            5 -> {
                val zoneActivity = ctx as ZoneActivity
                val memberView = payload as SimpleMemberView
                // Unchecking is only allowed while another member stays selected
                if (memberView.toggleButton.isChecked) {
                    // Counts the checked views across usersLayout, including the clicked one. With
                    // three members where only the clicked one is checked, checkedCount is 1 and
                    // the click returns, so at least one member always stays selected.
                    var checkedCount = 0
                    for (i in 0 until zoneActivity.usersLayout.childCount) {
                        checkedCount += if ((zoneActivity.usersLayout.getChildAt(i) as SimpleMemberView).toggleButton.isChecked) 1 else 0
                    }
                    if (checkedCount <= 1) {
                        return
                    }
                }
                memberView.toggle()
            }

            6 -> {
                val bus = ctx as ProgressListener
                val dispatcher = payload as ClickDispatcher
                // The wrapped dispatcher runs first, so action 1 is reported only after its
                // effect, and is never reported if that branch throws.
                dispatcher.onClick(v)
                bus.onAction(1)
            }

            7 -> {
                val flowId = ctx as String
                val fragment = payload as OnboardingPageWelcomeFragment
                // The event is logged with the supplied flow id before WelcomeActivity is started
                // with already_have_account set to true.
                Analytics.logEvent(
                    AnalyticsEvent2("have account", flowId)
                )
                val intent = Intent(fragment.context, WelcomeActivity::class.java)
                intent.putExtra("already_have_account", true)
                fragment.startActivity(intent)
            }

            8 -> {
                val host = ctx as InvitationsHost
                val item = payload as GroupItem
                val fragment = host.listener as PseudoInvitationsFragment
                val vm = fragment.viewModel
                // Loading is signalled before the request is sent, and this branch never resets
                // it. The request combines the user hash and phone from the stored login response
                // with the item's group id.
                vm.loadingSubject.onNext(true)
                ApiClient(vm.context, false).send(
                    ConfirmPseudoCallback(vm, item), FamilyConfirmPseudoRequest(
                        vm.settings.getLoginResponse().UserHash,
                        item.groupId,
                        vm.settings.getLoginResponse().Phone
                    )
                )
            }

            else -> {
                // The default branch is reached for any kind outside 0 to 8 and dismisses the
                // tutorial of the clicked view's type.
                val vm = ctx as TutorPresenter
                val view = payload as PseudoTutorView
                (vm as TutorialContext).viewModel.onTutorialDismissed(view.type)
            }
        }
    }
}

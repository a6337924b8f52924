/*
 * Decides, when an alert is raised, whether to phone the other members of the selected group.
 * Automatic calls need the sos_auto_call remote flag, a premium account and an active alert on the
 * view model. Non-premium users get an upsell event instead. Premium users with the flag off or no
 * active alert get nothing. Any Throwable is recorded and logged, so the coroutine never fails its
 * caller.
 */
package app.dashboard

import app.ui.logDebugInfo
import analytics.events.InviteSource
import billing2.BillingManager
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.background.SosCallHelper
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.CoroutineScope
import reporting.CrashReporter

class SosPhoneCallCoroutine(
    val viewModel: MapViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val remoteConfig = RemoteConfigProvider.instance.remoteConfig
            val sosConfirmEnabled = remoteConfig.getBoolean("sos_auto_call")

            if (sosConfirmEnabled && BillingManager.isPremium() && viewModel.isAlert) {
                logDebugInfo("checkSosPhoneCalls isAlert = ${viewModel.isAlert}")

                // A null selected group or a null member list means no calls are made. The user's
                // own member and members without a phone number are filtered out.
                GroupManager.getSelectedGroup()?.let { selectedGroup ->
                    selectedGroup.members
                        ?.filterNot { member -> MemberManager.isOwnMember(member) }
                        ?.filter { member -> !member.phone.isNullOrEmpty() }
                        ?.forEach { member ->
                            val message = viewModel.contextStrings.getString(R.string.sos_calls_message, member.name.orEmpty())
                            // The filter guarantees a non-empty phone. A null name is formatted
                            // as an empty string, so the remaining members are still called.
                            val phone = member.phone!!
                            // Calls are placed one after another inside the try, so an exception
                            // from one call stops the calls to every member after it.
                            SosCallHelper.placeSosCall(message, phone)
                        }
                }
            } else if (!BillingManager.isPremium()) {
                // Reached whenever the account is not premium, whether or not the flag or the
                // alert is set.
                viewModel.upsellEvent.post(InviteSource.LOCK)
            }
        } catch (exc: Throwable) {
            CrashReporter.getInstance().recordException(exc)
            logDebugInfo("[SOS_CALL_TELESIGN] checkSosPhoneCalls error = ${exc.message}")
        }
    }
}

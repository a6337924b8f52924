/*
 * Places automatic SOS phone calls to the other members of the current group when the remote flag,
 * premium status and check-in alert all allow it. Otherwise it opens the premium screen for users
 * without premium. Any failure is caught, reported and logged, so the method never throws.
 */
package app.dashboard

import app.analytics.events.AccessLevel
import app.background.GroupManager
import app.background.MemberRepository
import app.background.SosCallHelper
import app.billing.BillingManager
import app.errors.ErrorReporter
import app.model.DashboardStateHolder
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import debuglog.DebugLogger

class SosCallCoroutine(
    private val dashBoardViewModel: DashboardViewModel,
) {
    fun checkSosPhoneCalls() {
        try {
            val isEnabledSos =
                RemoteConfigProvider.instance.remoteConfig.getBoolean("sos_auto_call")
            // All three conditions must hold. The else branch checks only premium: with premium
            // but the flag off or no alert, nothing happens, while without premium the premium
            // screen opens even if the flag is off.
            if (isEnabledSos && BillingManager.hasPremium() && dashBoardViewModel.isCheckInAlert) {
                DebugLogger.logFlDebug("checkSosPhoneCalls isAlert = " + dashBoardViewModel.isCheckInAlert)
                val currentGroup = GroupManager.currentGroup()
                if (currentGroup != null) {
                    val groupMembers = currentGroup.members
                    if (groupMembers != null) {
                        // Drops the current user and members with null or empty phone numbers, so
                        // the assertion below does not fail on a missing number.
                        val filteredMembers = groupMembers
                            .asSequence()
                            .filterNot { MemberRepository.isCurrentUser(it) }
                            .filterNot { it.phone.isNullOrEmpty() }
                            .toList()
                        // Calls go out one per member in list order. An exception on one call
                        // skips every member after it, since the whole loop sits inside the try.
                        for (member in filteredMembers) {
                            // A member with a null name is still called, with an empty name
                            // in the message.
                            val callText = dashBoardViewModel.resourceProvider.getFormattedString(R.string.sos_calls_message, member.name.orEmpty())
                            val phone = member.phone
                            SosCallHelper.placeSosCall(callText, phone!!)
                        }
                    }
                }
            } else if (!BillingManager.hasPremium()) {
                (dashBoardViewModel.dashboardState.value as DashboardStateHolder).openPremium(
                    AccessLevel.LOCK)
            }
        } catch (e: Throwable) {
            // Catching `Throwable` also covers a failed cast of the dashboard state in the premium
            // branch.
            ErrorReporter.getInstance().recordError(e)
            DebugLogger.logFlDebug("[SOS_CALL_TELESIGN] checkSosPhoneCalls error = " + e.message)
        }
    }
}

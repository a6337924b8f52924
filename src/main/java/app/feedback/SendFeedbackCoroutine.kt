/*
 * Sends a feedback message through ContactSupportViewModel.sendFeedback, then runs a continuation
 * on the view model on the main dispatcher. After success that is SupportInputModeContinuation;
 * after an exception it is SupportSubmitContinuation, and the exception is also logged and tracked
 * as a failure event.
 */
package app.feedback

import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import com.brilabex.garvivo.android.support.ContactSupportViewModel
import com.brilabex.garvivo.android.support.SupportInputModeContinuation
import com.brilabex.garvivo.android.support.SupportSubmitContinuation
import common.SharedFunctions
import kotlinx.coroutines.Dispatchers
import logging.Log2 as LogHolder

suspend fun sendFeedbackCoroutine(
    vm: ContactSupportViewModel,
    reason: String,
    email: String,
    message: String,
) {
    try {
        // An exception here, or in the tracking and context switch below, lands in the catch, so a
        // tracked success can still be followed by the failure path.
        ContactSupportViewModel.sendFeedback(vm, reason, email, message)
        Analytics.track(AnalyticsEvent.FeedbackFormProvidedEvent())
        SharedFunctions.switchContext(Dispatchers.Main, SupportInputModeContinuation(vm, null))
    } catch (e: Exception) {
        // A null exception message is written as "null".
        LogHolder.logger.error(e, "[FL_DEBUG_LOGGER] Failed to send feedback: " + e.message)
        Analytics.track(AnalyticsEvent.FeedbackFormProvideFailedEvent())
        SharedFunctions.switchContext(Dispatchers.Main, SupportSubmitContinuation(vm, null))
    }
}

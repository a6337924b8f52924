/*
 * Sends the feedback form and records success or failure in analytics. It then switches to the
 * main dispatcher to call submitFeedback or reportFailure. Any Exception from sending, tracking or
 * submitFeedback goes to the failure path, and so does cancellation, since CancellationException
 * is an Exception.
 */
package feedback

import analytics.Analytics
import analytics.AnalyticsEvent
import com.brilabex.garvivo.android.support.SupportContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun SupportContract.sendFeedbackForm(
    message: String,
    isFrom: String,
    selectedType: String,
) {
    try {
        sendFeedback(message, isFrom, selectedType)
        Analytics.track(AnalyticsEvent.FeedbackFormProvidedEvent())
        withContext(Dispatchers.Main) {
            submitFeedback()
        }
    } catch (e: Exception) {
        Logger.instance.log(e, "[FL_DEBUG_LOGGER] Failed to send feedback: ${e.message}")
        Analytics.track(AnalyticsEvent.FeedbackFormProvideFailedEvent())
        withContext(Dispatchers.Main) {
            reportFailure()
        }
    }
}

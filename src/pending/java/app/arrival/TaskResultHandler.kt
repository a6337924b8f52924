/*
 * Handles two task completions chosen by id. Id 0 turns a successful review-info request into a
 * launched review flow. Any other id runs a Continuation on a storage task and completes a
 * TaskCompletionSource with its outcome.
 */
package app.arrival

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.brilabex.garvivo.android.onboarding.permissions.RateAppFragment

// Completion listener for the review flow request and for storage task continuations.
class TaskResultHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : OnCompleteListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        when (id) {
            0 -> {
                val fragment = first as RateAppFragment
                val manager = second as ReviewManager
                val request = third as Task<*>
                if (task.isSuccessful && fragment.isAdded) {
                    val reviewInfo = task.result as ReviewInfo
                    // The launch task's completion goes to TaskCompletionDispatcher with id 0,
                    // which records APP_REVIEWED and posts navigation on success.
                    val launchTask = manager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
                    launchTask.addOnCompleteListener(TaskCompletionDispatcher(fragment, 0) as OnCompleteListener<Void>)
                } else {
                    // Logged both on failure and when the fragment is detached. The message uses
                    // the stored request's exception, not the one from task.
                    ow.c_2.a.a("GoogleReviewManager error : " + request.exception)
                }
            }
            else -> {
                val storageTask = first as com.google.firebase.storage.TaskResultForwarder<*>
                val continuation = second as Continuation<Any?, Any?>
                val completion = third as TaskCompletionSource<Any?>
                val result = try {
                    // The task parameter is not read here; the continuation runs on the stored
                    // storage task.
                    continuation.then(storageTask as Task<Any?>)
                } catch (e: RuntimeExecutionException) {
                    // An Exception cause is unwrapped so the source fails with the original error.
                    // A non-Exception cause leaves the wrapper as the failure.
                    val cause = e.cause
                    if (cause is Exception) {
                        completion.setException(cause)
                        return
                    }
                    completion.setException(e)
                    return
                } catch (e: Exception) {
                    completion.setException(e)
                    return
                }
                // setResult throws on an already completed source, so the result is set only if
                // nothing completed it first.
                if (!completion.task.isComplete) {
                    completion.setResult(result)
                }
            }
        }
    }
}

/*
 * Asks for the in-app review flow, then launches it on the given activity; debug builds use
 * FakeReviewManager so no real store review appears. The two steps are chained asynchronously:
 * launching happens only inside the request's completion callback, and failures are only logged.
 */
package com.brilabex.garvivo.android.review

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.brilabex.garvivo.android.utils.Log
import com.brilabex.garvivo.android.utils.Utils

object FamilyReviewManager {

    fun request(activity: Activity) {
        val manager: ReviewManager = if (Utils.isDebug())
            FakeReviewManager(activity)
        else
            ReviewManagerFactory.create(activity)

        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo?> {

            override fun onComplete(request: Task<ReviewInfo?>) {
                if (request.isSuccessful) {
                    val reviewInfo = request.result
                    // Launching needs the ReviewInfo from a successful request, which is why this
                    // call sits in this callback.
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener(object : OnCompleteListener<Void?> {
                        override fun onComplete(result: Task<Void?>) {
                            // Completion only means the flow ended, not that the user left a
                            // review.
                            Log.d("FamilyReviewManager: result ${result.result})")
                        }
                    })
                } else {
                    Log.d("FamilyReviewManager : error  ${request.exception}")
                }
            }
        })
    }
}

// Stand-in for Play In-App Review (com.google.android.play:review): a review manager that records requests and shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                Log.i("ReviewManager", "requestReviewFlow");
                return new Task<>(Tasks.forResult(new ReviewInfo()));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                // Completes at once with no dialog; Play's manager may show the review card before
                // completing.
                Log.i("ReviewManager", "launchReviewFlow from " + activity.getClass().getName() + " (no dialog on this device)");
                return new Task<>(Tasks.forResult(null));
            }
        };
    }
}

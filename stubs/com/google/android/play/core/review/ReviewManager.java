// Stand-in for Play In-App Review (com.google.android.play:review): asks for and shows the review dialog.
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo info);
}

// Stand-in for Play In-App Review testing (com.google.android.play:review): the fake manager, same as the stand-in one.
package com.google.android.play.core.review.testing;

import android.app.Activity;
import android.content.Context;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

/**
 * Unlike the library's fake, which answers without Play, this forwards both calls to
 * ReviewManagerFactory's manager.
 */
public class FakeReviewManager implements ReviewManager {
    private final ReviewManager manager;

    public FakeReviewManager(Context context) {
        manager = ReviewManagerFactory.create(context);
    }

    @Override public Task<ReviewInfo> requestReviewFlow() { return manager.requestReviewFlow(); }
    @Override public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) { return manager.launchReviewFlow(activity, info); }
}

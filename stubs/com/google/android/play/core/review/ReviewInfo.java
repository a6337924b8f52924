// Stand-in for Play In-App Review (com.google.android.play:review): a granted review request.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}

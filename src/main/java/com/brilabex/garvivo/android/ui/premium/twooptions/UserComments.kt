/*
 * Three fixed entries, each pairing a title string resource with a comment-text string resource,
 * which the pager adapter reads for each page.
 */
package com.brilabex.garvivo.android.ui.premium.twooptions

import androidx.annotation.StringRes

import com.brilabex.garvivo.android.R

enum class UserComments(@param:StringRes @field:StringRes val titleRes: Int, @param:StringRes @field:StringRes val descriptionRes: Int) {
    USER_1(R.string.user_comment_title_1, R.string.user_comment_1),
    USER_2(R.string.user_comment_title_2, R.string.user_comment_2),
    USER_3(R.string.user_comment_title_3, R.string.user_comment_3)
}

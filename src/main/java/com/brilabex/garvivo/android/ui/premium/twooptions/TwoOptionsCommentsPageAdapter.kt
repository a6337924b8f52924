/*
 * Pages through the user comments in an endless loop for a ViewPager. getCount reports
 * Int.MAX_VALUE whenever there is at least one comment, while realCount gives the true size.
 * instantiateItem maps any pager position back onto the array, inflates a comment layout, fills
 * its title and text from string resources and attaches it to the container. destroyItem detaches
 * that same view.
 */
package com.brilabex.garvivo.android.ui.premium.twooptions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.views.infititypager.InfinityPager

class TwoOptionsCommentsPageAdapter(private val context: Context, private val comments : Array<UserComments>) : PagerAdapter(), InfinityPager {

    // Reports a practically endless count so the pager can scroll in both directions
    override fun getCount(): Int = if (realCount == 0) 0 else Int.MAX_VALUE

    override val realCount: Int
        get() = comments.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key returned by instantiateItem is the inflated view itself, so a plain
        // equality check identifies it.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val commentLayout = inflater.inflate(R.layout.user_comment_layout, container, false)

        val tvTitle = commentLayout.findViewById<TextView>(R.id.title)
        val tvComment = commentLayout.findViewById<TextView>(R.id.comment)

        // The modulo wraps huge pager positions onto the array: with 3 comments, position 7 shows
        // comments[1]. getCount is 0 when there are no comments.
        val currentComment = comments[position % realCount]
        tvTitle.setText(context.getText(currentComment.titleRes))
        tvComment.setText(context.getText(currentComment.descriptionRes))
        // The view must be added here, because destroyItem later removes it from the same
        // container.
        container.addView(commentLayout)
        return commentLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

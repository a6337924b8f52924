/*
 * Shows adapter pages as a loop. Callers use positions from 0 until the real item count, while the
 * underlying ViewPager sits one full cycle further on. setCurrentItem adds that cycle,
 * getCurrentItem removes it with a modulo, and setAdapter goes through setCurrentItem so a new
 * adapter starts on the shifted first page. The page change listener is registered only while the
 * view is attached, and the height follows the tallest child.
 */
package com.brilabex.garvivo.android.views.infititypager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pager.InfinitePageChangeListener

class InfiniteViewPager : ViewPager {

    private val pageChangeListener = InfinitePageChangeListener(this)

    var manualPageChangeListener: ((Int) -> Unit)? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    /**
     * Needs an adapter, because the !! throws when there is none. The target is realCount plus
     * item modulo realCount: with realCount 5, item 7 becomes 5 + 2 = 7 and item 3 becomes 8. A
     * negative item keeps its sign under Kotlin's %, so -1 becomes 4.
     */
    final override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val realSize = adapter!!.count
        if (realSize == 0) {
            super.setCurrentItem(item, smoothScroll)
            return
        }
        // Shift the position by one full cycle of adapter items
        val realCount = (adapter as? InfinityPager)?.realCount ?: realSize
        val currentItem = realCount + (item % realCount)
        super.setCurrentItem(currentItem, smoothScroll)
    }

    override fun getCurrentItem(): Int {
        val realSize = adapter!!.count
        if (realSize == 0) {
            return super.getCurrentItem()
        }
        // Removes the shift: a raw position of 8 with realCount 5 gives 3.
        return super.getCurrentItem() % ((adapter as? InfinityPager)?.realCount ?: realSize)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnPageChangeListener(pageChangeListener)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnPageChangeListener(pageChangeListener)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // Children were measured with unbounded height. If none of them reports any height, the
        // parent's own height spec is used unchanged.
        val heightSpec = if (height != 0) MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) else heightMeasureSpec

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if (adapter != null) setCurrentItem(0)
    }
}

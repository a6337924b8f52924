package pager

import androidx.viewpager.widget.ViewPager
import com.brilabex.garvivo.android.views.infititypager.InfiniteViewPager
import com.brilabex.garvivo.android.views.infititypager.InfinityPager

/**
 * Page listener of an [InfiniteViewPager]: hands the real item of a selected page (its position
 * modulo the adapter's real count) to the pager's manual page listener.
 */
class InfinitePageChangeListener(private val pager: InfiniteViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val adapter = pager.adapter ?: return
        val realCount = (adapter as? InfinityPager)?.realCount ?: adapter.count
        if (realCount > 0) pager.manualPageChangeListener?.invoke(position % realCount)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}

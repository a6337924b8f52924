/*
 * Listens for ViewPager page changes; selecting a page triggers no action.
 */
package app.flight;

import androidx.viewpager.widget.ViewPager;

public final class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public final void onPageSelected(int i) {
    }
}

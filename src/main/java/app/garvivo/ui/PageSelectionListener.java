package app.garvivo.ui;

import androidx.viewpager.widget.ViewPager;

// Page change listener that ignores page selection
public final class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public final void onPageSelected(int i) {
        // Nothing needed here
    }
}

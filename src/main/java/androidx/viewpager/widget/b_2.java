/*
 * Forwards ViewPager adapter, data-set and page events to the PagerTitleStrip held in b, keeping
 * the latest scroll state in a. Data changes and page selections made while a is 0 both call the
 * strip's b with the current item and adapter, then its c with a clamped f and true. In-progress
 * scrolling calls c with false instead.
 */
package androidx.viewpager.widget;

import android.database.DataSetObserver;

/**
 * Keeps a {@link PagerTitleStrip} in sync with the pager's adapter and scroll position.
 */
public final class b_2 extends DataSetObserver implements j_2, i {
    public final PagerTitleStrip b;
    /**
     * Last state given to onPageScrollStateChanged; it starts at 0, the value onPageSelected
     * requires.
     */
    public int a;

    public b_2(PagerTitleStrip pagerTitleStrip) {
        this.b = pagerTitleStrip;
    }

    @Override
    public final void a(ViewPager viewPager, PagerAdapter pagerAdapter, PagerAdapter pagerAdapter2) {
        this.b.a(pagerAdapter, pagerAdapter2);
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip pagerTitleStrip = this.b;
        pagerTitleStrip.b(pagerTitleStrip.a.getCurrentItem(), pagerTitleStrip.a.getAdapter());
        float f = pagerTitleStrip.f;
        // !(f >= 0) turns a negative f or NaN into 0, so f = -1 passes 0 while f = 0.4 passes 0.4.
        pagerTitleStrip.c(!(f >= 0.0f) ? 0.0f : f, pagerTitleStrip.a.getCurrentItem(), true);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.a = state;
    }

    @Override
    public final void onPageScrolled(int page, float offset, int offsetPixels) {
        int nearestPage;
        if (offset > 0.5f) {
            nearestPage = page + 1;
        } else {
            nearestPage = page;
        }
        this.b.c(offset, nearestPage, false);
    }

    @Override
    public final void onPageSelected(int page) {
        // Only refresh here when idle; scrolling updates the strip itself.
        if (this.a == 0) {
            PagerTitleStrip pagerTitleStrip = this.b;
            pagerTitleStrip.b(pagerTitleStrip.a.getCurrentItem(), pagerTitleStrip.a.getAdapter());
            float f = pagerTitleStrip.f;
            pagerTitleStrip.c(!(f >= 0.0f) ? 0.0f : f, pagerTitleStrip.a.getCurrentItem(), true);
        }
    }
}

// Stand-in for AndroidX ViewPager's adapter change listener (OnAdapterChangeListener) under its short name.
package androidx.viewpager.widget;

public interface i {
    void a(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
}

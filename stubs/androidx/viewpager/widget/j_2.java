// Stand-in for AndroidX ViewPager's page change listener under its short name.
package androidx.viewpager.widget;

public interface j_2 extends ViewPager.OnPageChangeListener {
}

// Stand-in for AndroidX Fragment's FragmentPagerAdapter under its short name: each page is a fragment added into the ViewPager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class j1_2 extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public j1_2(FragmentManager fm, int behavior) {
        mFragmentManager = fm;
    }

    /** getItem. */
    public abstract Fragment a(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = a(position);
            mFragmentManager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment at once, where FragmentPagerAdapter only detaches it and keeps it
        // in the FragmentManager.
        mFragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}

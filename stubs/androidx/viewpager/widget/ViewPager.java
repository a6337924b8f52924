// Stand-in for AndroidX ViewPager (androidx.viewpager:viewpager): keeps the current page and its neighbours made,
// lays the current one out in view; no swipe gestures.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    public PagerAdapter mAdapter;
    public int mCurItem;
    private int pageMargin;
    private int offscreenPageLimit = 1;
    /** Made pages by position. */
    private final Map<Integer, Object> items = new TreeMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<i> adapterListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAccessibilityDelegate(new h_2(this));
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter oldAdapter = mAdapter;
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(observer);
            for (Map.Entry<Integer, Object> e : items.entrySet()) mAdapter.destroyItem(this, e.getKey(), e.getValue());
            items.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        requestLayout();
        for (i listener : new ArrayList<>(adapterListeners)) listener.a(this, oldAdapter, adapter);
    }

    public void addOnAdapterChangeListener(i listener) {
        adapterListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(i listener) {
        adapterListeners.remove(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Jumps straight to the page, ignoring smoothScroll, and never reports onPageScrolled or
     * onPageScrollStateChanged, unlike AndroidX, which can animate the move and reports the
     * scrolling to listeners.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        requestLayout();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
        }
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /** addOnPageChangeListener. */
    public void b(k_2 listener) {
        addOnPageChangeListener(listener);
    }

    /** Makes the pages around the current one and drops the others. */
    void populate() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        int first = Math.max(0, mCurItem - offscreenPageLimit);
        int last = Math.min(count - 1, mCurItem + offscreenPageLimit);
        Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator();
        List<Map.Entry<Integer, Object>> dropped = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<Integer, Object> e = it.next();
            if (e.getKey() < first || e.getKey() > last) {
                dropped.add(e);
                it.remove();
            }
        }
        for (Map.Entry<Integer, Object> e : dropped) mAdapter.destroyItem(this, e.getKey(), e.getValue());
        for (int i = first; i <= last; i++) {
            if (!items.containsKey(i)) items.put(i, mAdapter.instantiateItem(this, i));
        }
    }

    /**
     * Leaves mCurItem at its old index when the current page's object moves, unlike AndroidX,
     * which follows that page to its new position.
     */
    void dataSetChanged() {
        Map<Integer, Object> moved = new TreeMap<>();
        for (Map.Entry<Integer, Object> e : items.entrySet()) {
            int newPosition = mAdapter.getItemPosition(e.getValue());
            if (newPosition == PagerAdapter.POSITION_NONE) {
                mAdapter.destroyItem(this, e.getKey(), e.getValue());
            } else {
                moved.put(newPosition == PagerAdapter.POSITION_UNCHANGED ? e.getKey() : newPosition, e.getValue());
            }
        }
        items.clear();
        items.putAll(moved);
        mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
        populate();
        requestLayout();
    }

    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> e : items.entrySet()) {
            if (mAdapter.isViewFromObject(child, e.getValue())) return e.getKey();
        }
        return -1;
    }

    /** Height taken at the top by title strips (decor views), above the pages. */
    private int decorTop;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        decorTop = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Treats only PagerTitleStrip children as decor and stacks them at the top, unlike
            // AndroidX, which takes any decor-annotated view and places it at the top or bottom by
            // its gravity.
            if (!(child instanceof PagerTitleStrip) || child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.AT_MOST));
            decorTop += child.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PagerTitleStrip) continue;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - decorTop), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int decor = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof PagerTitleStrip) || child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), decor, getPaddingLeft() + child.getMeasuredWidth(), decor + child.getMeasuredHeight());
            decor += child.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = mAdapter == null || child instanceof PagerTitleStrip ? -1 : positionOf(child);
            if (position < 0) continue;
            int left = getPaddingLeft() + (position - mCurItem) * (width + pageMargin);
            int top = getPaddingTop() + decorTop;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** A page change listener told of the selected page by {@link #d(int)}. */
    public abstract static class k_2 extends SimpleOnPageChangeListener {
        public abstract void d(int position);

        @Override
        public void onPageSelected(int position) {
            d(position);
        }
    }

    /** Whether there is a page before (direction < 0) or after (direction > 0) the current one. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) return false;
        return direction < 0 ? mCurItem > 0 : direction > 0 && mCurItem < mAdapter.getCount() - 1;
    }
}

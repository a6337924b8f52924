// Stand-in for AndroidX ViewPager's PagerTitleStrip: a row at the top of its ViewPager with the previous, current and
// next page titles (PagerAdapter.getPageTitle), kept in step with the pager by the first commit's listener (b_2).
package androidx.viewpager.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class PagerTitleStrip extends ViewGroup {
    /** The pager this strip is attached to. */
    public ViewPager a;
    /** The last page offset shown (-1 before the first). */
    public float f = -1f;
    private final TextView prevText;
    private final TextView currText;
    private final TextView nextText;
    private final b_2 listener = new b_2(this);
    private PagerAdapter watchedAdapter;
    private int shownPage = -1;

    public PagerTitleStrip(Context context) {
        this(context, null);
    }

    public PagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        prevText = title(context);
        currText = title(context);
        nextText = title(context);
    }

    private TextView title(Context context) {
        TextView view = new TextView(context);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        addView(view);
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (!(parent instanceof ViewPager)) {
            throw new IllegalStateException("PagerTitleStrip must be a direct child of a ViewPager.");
        }
        ViewPager pager = (ViewPager) parent;
        pager.addOnPageChangeListener(listener);
        pager.addOnAdapterChangeListener(listener);
        a = pager;
        a(watchedAdapter, pager.getAdapter());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (a != null) {
            a(a.getAdapter(), null);
            a.removeOnPageChangeListener(listener);
            a.removeOnAdapterChangeListener(listener);
            a = null;
        }
    }

    /** Follows the pager's adapter change: watches the new adapter's data and shows its titles. */
    public void a(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(listener);
            watchedAdapter = null;
        }
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(listener);
            watchedAdapter = newAdapter;
        }
        if (a != null) {
            shownPage = -1;
            b(a.getCurrentItem(), newAdapter);
            requestLayout();
        }
    }

    /** Shows the titles around the current page. */
    public void b(int currentItem, PagerAdapter adapter) {
        int count = adapter != null ? adapter.getCount() : 0;
        prevText.setText(adapter != null && currentItem >= 1 && currentItem - 1 < count ? adapter.getPageTitle(currentItem - 1) : null);
        currText.setText(adapter != null && currentItem < count ? adapter.getPageTitle(currentItem) : null);
        nextText.setText(adapter != null && currentItem + 1 < count ? adapter.getPageTitle(currentItem + 1) : null);
        shownPage = currentItem;
        requestLayout();
    }

    /** Moves to the page at position (with its scroll offset); force lays the titles out again. */
    public void c(float offset, int position, boolean force) {
        if (position != shownPage) {
            b(position, a == null ? null : a.getAdapter());
        } else if (!force && offset == f) {
            return;
        }
        f = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Gives each title at most a third of the inner width, unlike AndroidX, which lets a title
        // take up to about 80 percent of the strip.
        int childWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / 3);
        int height = 0;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the titles at fixed spots, ignoring the offset f and drawing all three alike,
        // unlike AndroidX, which slides them with the scroll and fades the side titles.
        int width = r - l;
        int top = getPaddingTop();
        int currLeft = (width - currText.getMeasuredWidth()) / 2;
        currText.layout(currLeft, top, currLeft + currText.getMeasuredWidth(), top + currText.getMeasuredHeight());
        prevText.layout(getPaddingLeft(), top, getPaddingLeft() + prevText.getMeasuredWidth(), top + prevText.getMeasuredHeight());
        int nextLeft = width - getPaddingRight() - nextText.getMeasuredWidth();
        nextText.layout(nextLeft, top, nextLeft + nextText.getMeasuredWidth(), top + nextText.getMeasuredHeight());
    }
}

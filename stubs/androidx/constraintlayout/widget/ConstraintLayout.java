// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): places each child by its
// side-to-side constraints (to the parent or a sibling), with bias, margins and 0dp spans; no chains or ratios.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    private static final int UNSET = -1;
    private static final int PARENT = 0;

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout's own attributes are not read, unlike ConstraintLayout, which reads options such
     * as its optimization level and its minimum and maximum sizes.
     */
    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private int[] lefts = new int[0], tops = new int[0], widths = new int[0], heights = new int[0];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Group) ((Group) getChildAt(i)).updateReferenced(this);
        }
        int n = getChildCount();
        lefts = new int[n];
        tops = new int[n];
        widths = new int[n];
        heights = new int[n];
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightMeasureSpec);
        boolean wrapW = widthMode != MeasureSpec.EXACTLY;
        boolean wrapH = heightMode != MeasureSpec.EXACTLY;
        // first the wrap-content sizes, then the horizontal places, then heights for the final widths, then vertical places
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE) continue;
            int ws = lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin), wrapW ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY)
                    : lp.width >= 0 && !(lp.width == 0 && lp.hasBothH()) ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, width), widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
            child.measure(ws, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            widths[i] = child.getMeasuredWidth();
        }
        // A wrapped width is the widest child plus its margins, and a wrapped height below is
        // likewise the tallest child. So children linked side by side are not added up, unlike
        // ConstraintLayout, whose solver wraps around the whole placed extent.
        if (wrapW) {
            int max = 0;
            for (int i = 0; i < n; i++) max = Math.max(max, widths[i] + ((LayoutParams) getChildAt(i).getLayoutParams()).leftMargin + ((LayoutParams) getChildAt(i).getLayoutParams()).rightMargin);
            width = resolveSize(max + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        }
        solve(true, width);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE) continue;
            int hs = lp.height == LayoutParams.MATCH_PARENT && !wrapH ? MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : lp.height >= 0 && !(lp.height == 0 && lp.hasBothV()) ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(widths[i], MeasureSpec.EXACTLY), hs);
            heights[i] = child.getMeasuredHeight();
        }
        if (wrapH) {
            int max = 0;
            for (int i = 0; i < n; i++) max = Math.max(max, heights[i] + ((LayoutParams) getChildAt(i).getLayoutParams()).topMargin + ((LayoutParams) getChildAt(i).getLayoutParams()).bottomMargin);
            height = resolveSize(max + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        solve(false, height);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child.getMeasuredWidth() != widths[i] || child.getMeasuredHeight() != heights[i]) {
                child.measure(MeasureSpec.makeMeasureSpec(widths[i], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heights[i], MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    /** Places the children along one axis, resolving each once the views it hangs on are placed. */
    private void solve(boolean horizontal, int size) {
        int n = getChildCount();
        int[] pos = horizontal ? lefts : tops;
        int[] len = horizontal ? widths : heights;
        boolean[] done = new boolean[n];
        int start = horizontal ? getPaddingLeft() : getPaddingTop();
        int end = size - (horizontal ? getPaddingRight() : getPaddingBottom());
        for (int pass = 0, left = n; pass <= n && left > 0; pass++) {
            for (int i = 0; i < n; i++) {
                if (done[i]) continue;
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                boolean gone = child.getVisibility() == GONE;
                if (gone) len[i] = 0;
                int[] a = horizontal ? lp.startAnchor() : new int[]{lp.topToTop, lp.topToBottom};
                int[] b = horizontal ? lp.endAnchor() : new int[]{lp.bottomToTop, lp.bottomToBottom};
                Integer from = anchor(a[0], a[1], horizontal, done, pos, len, start, end);
                Integer to = anchor(b[0], b[1], horizontal, done, pos, len, start, end);
                boolean hasFrom = a[0] != UNSET || a[1] != UNSET, hasTo = b[0] != UNSET || b[1] != UNSET;
                if ((hasFrom && from == null) || (hasTo && to == null)) continue;
                int m1 = horizontal ? (gone ? 0 : lp.leftMargin) : (gone ? 0 : lp.topMargin);
                // The gone bottom margin applies when this view itself is gone, and no other gone
                // margin is read. ConstraintLayout differs: it uses a gone margin when the
                // constraint's target is gone, and it also has top, start, end, left and right
                // gone margins.
                int m2 = horizontal ? (gone ? 0 : lp.rightMargin) : (gone ? (lp.goneBottomMargin == UNSET ? 0 : lp.goneBottomMargin) : lp.bottomMargin);
                if (hasFrom && hasTo) {
                    int lo = from + m1, hi = to - m2;
                    int dim = horizontal ? lp.width : lp.height;
                    if (dim == 0 && !gone) len[i] = Math.max(0, hi - lo);
                    float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
                    pos[i] = lo + Math.round((hi - lo - len[i]) * bias);
                } else if (hasTo) {
                    pos[i] = to - m2 - len[i];
                } else {
                    pos[i] = (hasFrom ? from : start) + m1;
                }
                done[i] = true;
                left--;
            }
        }
    }

    private Integer anchor(int toStartOf, int toEndOf, boolean horizontal, boolean[] done, int[] pos, int[] len, int start, int end) {
        int id = toStartOf != UNSET ? toStartOf : toEndOf;
        if (id == UNSET) return null;
        boolean atStart = toStartOf != UNSET;
        if (id == PARENT) return atStart ? start : end;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                if (!done[i]) return null;
                return atStart ? pos[i] : pos[i] + len[i];
            }
        }
        return atStart ? start : end;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < lefts.length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int startToStart = UNSET, startToEnd = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        public int goneBottomMargin = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) copyFrom((LayoutParams) source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) return;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name.startsWith("layout_constraint") && name.contains("_to")) {
                    int id = attrs.getAttributeResourceValue(i, UNSET);
                    if (id == UNSET) id = attrs.getAttributeIntValue(i, UNSET);
                    set(name.substring("layout_constraint".length()), id);
                } else if (name.equals("layout_constraintHorizontal_bias")) {
                    horizontalBias = attrs.getAttributeFloatValue(i, 0.5f);
                } else if (name.equals("layout_constraintVertical_bias")) {
                    verticalBias = attrs.getAttributeFloatValue(i, 0.5f);
                } else if (name.equals("layout_goneMarginBottom")) {
                    TypedArray a = c.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
                    goneBottomMargin = a.getDimensionPixelSize(0, UNSET);
                    a.recycle();
                }
            }
        }

        private void set(String which, int id) {
            switch (which) {
                case "Left_toLeftOf": leftToLeft = id; break;
                case "Left_toRightOf": leftToRight = id; break;
                case "Right_toLeftOf": rightToLeft = id; break;
                case "Right_toRightOf": rightToRight = id; break;
                case "Start_toStartOf": startToStart = id; break;
                case "Start_toEndOf": startToEnd = id; break;
                case "End_toStartOf": endToStart = id; break;
                case "End_toEndOf": endToEnd = id; break;
                case "Top_toTopOf": topToTop = id; break;
                case "Top_toBottomOf": topToBottom = id; break;
                case "Bottom_toTopOf": bottomToTop = id; break;
                case "Bottom_toBottomOf": bottomToBottom = id; break;
                // Baseline, circle and any other unmatched suffix is dropped, unlike
                // ConstraintLayout, which for example aligns baselines through
                // Baseline_toBaselineOf.
                default: break;
            }
        }

        void copyFrom(LayoutParams o) {
            leftToLeft = o.leftToLeft; leftToRight = o.leftToRight; rightToLeft = o.rightToLeft; rightToRight = o.rightToRight;
            startToStart = o.startToStart; startToEnd = o.startToEnd; endToStart = o.endToStart; endToEnd = o.endToEnd;
            topToTop = o.topToTop; topToBottom = o.topToBottom; bottomToTop = o.bottomToTop; bottomToBottom = o.bottomToBottom;
            horizontalBias = o.horizontalBias; verticalBias = o.verticalBias; goneBottomMargin = o.goneBottomMargin;
        }

        /**
         * Start and end are read as left and right whatever the layout direction, unlike
         * ConstraintLayout, which swaps them in right-to-left layouts.
         */
        int[] startAnchor() {
            return startToStart != UNSET || startToEnd != UNSET ? new int[]{startToStart, startToEnd} : new int[]{leftToLeft, leftToRight};
        }

        int[] endAnchor() {
            return endToStart != UNSET || endToEnd != UNSET ? new int[]{endToStart, endToEnd} : new int[]{rightToLeft, rightToRight};
        }

        boolean hasBothH() {
            int[] a = startAnchor(), b = endAnchor();
            return (a[0] != UNSET || a[1] != UNSET) && (b[0] != UNSET || b[1] != UNSET);
        }

        boolean hasBothV() {
            return (topToTop != UNSET || topToBottom != UNSET) && (bottomToTop != UNSET || bottomToBottom != UNSET);
        }
    }
}

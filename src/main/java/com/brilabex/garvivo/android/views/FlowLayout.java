/*
 * Places children left to right and starts a new row when the next child would go past the
 * available width, or when the previous child asks for a break. onMeasure does all the placement:
 * it measures each visible child and stores the child's top-left corner in that child's
 * LayoutParams posX and posY. onLayout only reads those stored positions back, so it relies on a
 * measure pass having run first. The spacing values come from XML and are added before every
 * child, not only between children.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brilabex.garvivo.android.R;

public class FlowLayout extends ViewGroup {

    public int horizontalSpacing;
    public int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Styleable index 0 is horizontal spacing and index 1 is vertical spacing, both 0 if
        // absent. recycle is in finally so the array is released even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            verticalSpacing = a.getDimensionPixelSize(1, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // The cast is safe because checkLayoutParams makes the framework convert any other
            // params type to this class.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childLeft = lp.posX;
            int childTop = lp.posY;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        // This is the content width left after padding, and it is the limit each row is checked
        // against.
        final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int currentWidth = 0;
        int currentHeight = 0;
        boolean breakLine = false;

        final int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int horizontalMargin = horizontalSpacing + lp.leftMargin + lp.rightMargin;
                int verticalMargin = verticalSpacing + lp.topMargin + lp.bottomMargin;

                // Example: with a width of 300, a current row width of 200, a child 90 wide and
                // margins of 20, the total is 310 > 300, so a new row starts. breakLine holds the
                // previous child's wrapBefore, so that flag forces the following child onto a new
                // row. For the first child, height gains 0, so the reset has no effect.
                if (breakLine || (childWidth + currentWidth + horizontalMargin) > sizeWidth) {
                    height += currentHeight;
                    currentHeight = 0;
                    currentWidth = 0;
                }

                // horizontalSpacing is placed to the left of each child, so the first child in
                // every row is also inset by it.
                lp.posX = getPaddingLeft() + currentWidth + horizontalSpacing + lp.leftMargin;
                lp.posY = getPaddingTop() + height + verticalSpacing + lp.topMargin;

                currentWidth += childWidth + horizontalMargin;
                // A row's height is the tallest child in it plus that child's vertical spacing and
                // margins.
                currentHeight = Math.max(currentHeight, childHeight + verticalMargin);
                width = Math.max(width, currentWidth);
                breakLine = lp.wrapBefore;
            }
        }

        // height holds only the completed rows, so the height of the last row is added here.
        final int measuredHeight = getPaddingTop() + currentHeight + getPaddingBottom() + height;
        // resolveSize fits the wanted size to the parent's spec: an EXACTLY spec wins outright,
        // and an AT_MOST spec caps the size.
        setMeasuredDimension(resolveSize(getPaddingLeft() + width + getPaddingRight(), widthMeasureSpec),
                resolveSize(measuredHeight, heightMeasureSpec));
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params types makes the framework wrap them through
        // generateLayoutParams(p), which the casts in onMeasure and onLayout rely on.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int posX, posY;
        /**
         * posX and posY are written by onMeasure. wrapBefore is fixed when the params are built.
         */
        public final boolean wrapBefore;

        public LayoutParams(final Context context, final AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                // Index 0 of the child styleable is the wrap flag, false when absent.
                wrapBefore = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams() {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapBefore = false;
        }

        public LayoutParams(final int width, final int height, final boolean wrapBefore) {
            super(width, height);
            this.wrapBefore = wrapBefore;
        }

        public LayoutParams(final int width, final int height) {
            super(width, height);
            wrapBefore = false;
        }

        public LayoutParams(final ViewGroup.LayoutParams p) {
            super(p);
            // The wrap flag survives a copy only when the source is already a FlowLayout params
            // object.
            if (p instanceof LayoutParams) {
                wrapBefore = ((LayoutParams) p).wrapBefore;
            } else {
                wrapBefore = false;
            }
        }
    }

}

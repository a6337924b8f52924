/*
 * A relative layout that fills its parent and holds one arrow image. Each of the three
 * constructors runs init, which adds the image at its natural size and measures it at once, so its
 * measured size is known before the first layout pass.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MapActivityTipArrowView extends RelativeLayout {

	public ImageView arrowImage;

	public MapActivityTipArrowView(Context context) {
		super(context);
		init();
	}

	public MapActivityTipArrowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MapActivityTipArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public final void init() {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParams);

		arrowImage = new ImageView(getContext());
        arrowImage.setImageResource(R.drawable.tipsandtricksarrow);
        // Keeps the image's aspect ratio when the width cap below forces it smaller.
        arrowImage.setAdjustViewBounds(true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(arrowImage, params);

        // Width may not exceed the screen width, while height is unbounded.
        arrowImage.measure(
		    View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
		    View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.UNSPECIFIED));
	}


}

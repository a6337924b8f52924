/*
 * A TextView that, when inflated with attributes, reads a font asset path from its styled
 * attributes and applies that typeface while keeping the current style. Typefaces are shared
 * across views through a static cache of soft references keyed by asset path.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brilabex.garvivo.android.R;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class FontTextView extends TextView
{

	// Global cache for the typefaces
	private static final Hashtable<String, SoftReference<Typeface>> fontCache = new Hashtable<String, SoftReference<Typeface>>();

	public FontTextView(Context context)
	{
		super(context);
	}

	public FontTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setCustomFont(this, attrs, 0, R.styleable.android_widget_TextView, 0);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setCustomFont(this, attrs, defStyle, R.styleable.android_widget_TextView, 0);
	}

	/**
	 * Returns true only when a non-empty font path was loaded and applied; an empty attribute or
	 * any exception, including a view that is not a TextView, yields false.
	 */
	static boolean setCustomFont(View view, AttributeSet attrs, int defStyle, int[] styleable, int fontIndex)
	{
		TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, styleable, defStyle, R.style.TextView_Typeface);
		String customFont = typedArray.getString(fontIndex);

		try
		{
			if (TextUtils.isEmpty(customFont))
				return false;

			Typeface typeface = null;

			synchronized (fontCache)
			{
				if (fontCache.get(customFont) != null)
					typeface = fontCache.get(customFont).get();

				// Load when no entry exists or its soft reference was cleared.
				if (typeface == null)
				{
					typeface = Typeface.createFromAsset(view.getContext().getAssets(), customFont);
					fontCache.put(customFont, new SoftReference<Typeface>(typeface));
				}
			}
			Typeface oldTypeface = ((TextView) view).getTypeface();
			// Style 0 is normal, used when the view has no typeface yet.
			int style = oldTypeface != null ? oldTypeface.getStyle() : 0;
			((TextView) view).setTypeface(typeface, style);
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			// Runs in finally so the array is recycled on the early returns too.
			typedArray.recycle();
		}

		return true;
	}
}

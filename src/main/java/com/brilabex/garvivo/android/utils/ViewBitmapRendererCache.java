/*
 * Holds one view per key and turns it into a map-marker BitmapDescriptor on demand, redrawing only
 * when that key's entry is dirty. put stores a fresh Entry that starts dirty, and markDirty flags
 * it again after the caller changes the view. getBitmapDescriptor renders the view and caches the
 * descriptor until the next markDirty. remove and clear call recycle on entries before dropping
 * them, and unknown keys yield null or false rather than an error.
 */
package com.brilabex.garvivo.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.HashMap;

public class ViewBitmapRendererCache {
	/**
	 * Keys are matched by equals/hashCode, and put on an existing key replaces its entry.
	 */
	private HashMap<Object, Entry> entries = new HashMap<Object, Entry>();
	
	public void put(Object key, View view) {
		entries.remove(key);
		entries.put(key, new Entry(view));
	}
	
	public void remove(Object key) {
		Entry entry = entries.get(key);
		if (entry != null) {
			entry.recycle();
			entries.remove(key);
		}
	}
	
	public void clear() {
		for (Entry entry : entries.values()) entry.recycle();
		entries.clear();
	}
	
	public void markDirty(Object key) {
		Entry entry = entries.get(key);
		if (entry != null) entry.markDirty();
	}
	
	public boolean isDirty(Object key) {
		Entry entry = entries.get(key);
		// A key that was never put counts as not dirty.
		return entry != null && entry.dirty;
	}
	
	public View getView(Object key) {
		Entry entry = entries.get(key);
		return entry != null ? entry.getView() : null;
	}
	
	public BitmapDescriptor getBitmapDescriptor(Object key) {
		Entry entry = entries.get(key);
		return entry != null ? entry.getBitmapDescriptor() : null;
	}

	private static class Entry {
		private View view;
		private boolean dirty = true;
		private BitmapDescriptor bitmapDescriptor;
		private Bitmap bitmap;
		
		public Entry(View view) {
			this.view = view;
		}
		
		public void markDirty() {
			dirty = true;
		}
		
		public View getView() {
			return view;
		}
		
		/**
		 * Renders only while dirty; otherwise it returns the descriptor from the last render,
		 * which stays null until a render succeeds.
		 */
		public BitmapDescriptor getBitmapDescriptor() {
			if (dirty) {
				if (bitmap == null) {
					// A view inflated without a parent has no layout params, so it gets
					// wrap-content ones before it is measured.
					if (view.getLayoutParams() == null)
						view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					// UNSPECIFIED on both axes lets the view report its natural content size
					// rather than a size imposed from outside.
					view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					// A zero width or height yields null and leaves dirty set, so the next call
					// tries the whole render again.
					if (view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) return null;
					bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				}
				Canvas canvas = new Canvas(bitmap);
				// Wipes the canvas to fully transparent before drawing, so only the view's own
				// pixels end up in the marker.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				
				view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
				view.draw(canvas);
				bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
				dirty = false;
				// The bitmap is handed over to the descriptor after every render, so each re-render
				// measures the view again and allocates a bitmap of the new size.
				bitmap = null;
				// If the view sits in a hierarchy, its parent is asked to relayout after this
				// measure and layout run outside the normal pass.
				if (view.getParent() != null) view.getParent().requestLayout();
			}
			
			return bitmapDescriptor;
		}
		
		public void recycle() {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		}
	}
}

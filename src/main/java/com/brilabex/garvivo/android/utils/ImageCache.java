/*
 * Keeps decoded bitmaps in one process-wide LRU cache keyed by URL, where each entry counts its
 * bitmap's byte size against a capacity fixed by init. Entries carry their insertion time, and
 * reads treat anything older than thirty minutes as absent. init must run before any other call,
 * because the other static methods use CACHE without a null check and would throw
 * NullPointerException.
 */
package com.brilabex.garvivo.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * Helper class for in-memory caching of bitmap images
 */
public final class ImageCache {

	/**
	 * 1000 * 60 * 30 = 1,800,000 ms, i.e. thirty minutes.
	 */
	private static final long EXPIRE_MILLIS = 1000 * 60 * 30;
	private static CacheImpl CACHE;

	public static void init(Context context) {
		if (CACHE == null) {
			int memoryClass = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
			// Capacity is in bytes, one eighth of the memory class: a 64 MB class gives 8,388,608
			// bytes.
			final int cacheSize = (int) (1024L * 1024L * memoryClass / 8);
			CACHE = new CacheImpl(cacheSize);
		}
	}

	private ImageCache() {
	}
	
	public static Bitmap getCachedBitmap(String url) {
		CacheEntry entry = CACHE.get(url);
		// An expired entry is reported as a miss but stays in the cache until it is overwritten or
		// evicted; an entry exactly thirty minutes old still counts as fresh.
		if (entry != null && entry.timestamp + EXPIRE_MILLIS >= System.currentTimeMillis())
			return entry.image;
		else
			return null;
	}
	
	public static void putBitmap(String url, Bitmap image) {
		if (url == null || image == null)
			throw new NullPointerException("url and/or image arguments can't be null");
		CACHE.put(url, new CacheEntry(image, System.currentTimeMillis()));
	}

	private static class CacheImpl extends LruCache<String, CacheEntry> {
		public CacheImpl(int size) {
			super(size);
		}

		@Override
		protected int sizeOf(final String key, final CacheEntry value) {
			// The bitmap's byte footprint, e.g. 400 row bytes times 100 rows counts 40,000 against
			// maxSize.
			return value.image.getRowBytes() * value.image.getHeight();
		}

		@Override
		protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
			super.entryRemoved(evicted, key, oldValue, newValue);
		}

		private void trim(int size) {
			synchronized (this) {
				String[] keys = snapshot().keySet().toArray(new String[0]);
				// Walks the snapshot order from least recently used, removing until the cache is at
				// or below the target size.
				for (int i = 0; i < keys.length && size() > size; i++) {
					remove(keys[i]);
				}
			}
		}
	}

	private static class CacheEntry {
		private long timestamp;
		private Bitmap image;
		
		public CacheEntry(Bitmap image, long timestamp) {
			this.timestamp = timestamp;
			this.image = image;
		}
	}

	public static void trimToHalf() {
		// A cache built with 8,388,608 bytes is trimmed to 4,194,304.
		CACHE.trim(CACHE.maxSize() / 2);
	}

	public static void flush() {
		CACHE.evictAll();
	}
	
}

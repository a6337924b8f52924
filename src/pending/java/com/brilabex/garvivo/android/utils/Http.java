/*
 * Builds one HTTP GET or POST request through chained setters, then runs it on a shared
 * three-thread pool and reports results to a Listener on the main thread. An optional SQLite table
 * stores response bodies keyed by the encrypted URL. A fresh row answers without any network call.
 * A stale row is delivered first as non-final, and then a conditional request carrying its ETag
 * either replaces it on 200 or reuses it on 304. The database, executor and server time offset are
 * static and shared by all instances. initCacheDatabase has to run before setUseCache for caching
 * to take effect.
 */
package com.brilabex.garvivo.android.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brilabex.garvivo.android.security.EncryptionUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Http {
	private static final String TABLE_HTTPCACHE = "httpcache";

	private String url;
	private HashMap<String, String> headers;
	private String data;
	private String contentType;
	private Listener listener;
	private boolean useCache;
	private boolean forceRefresh;
	private long cacheExpire;
	/**
	 * Stays null until initCacheDatabase receives a non-null database; the static cache helpers
	 * return early while it is null.
	 */
	private static SQLiteDatabase cacheDatabase;

	/**
	 * With three fixed threads and a queue of 100, a full queue drops its oldest waiting task,
	 * whose listener then receives no callbacks.
	 */
	public static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 50L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(100), new ThreadPoolExecutor.DiscardOldestPolicy());

	/**
	 * Seconds by which the server clock runs ahead of the device; zero when the lead is 30 seconds
	 * or less, or when the device is ahead.
	 */
	private static int serverTimeOffset=0;

	public static class Response {
		/** Requested URL */
		public String url;
		/** Returned data */
		public byte[] data;
		/**
		 * Indicator of final call (depending on how old cache was used, more calls to this method may follow with more
		 * recent data)
		 */
		public boolean finalData;

		Response(String url, byte[] data, boolean finalData) {
			this.url = url;
			this.data = data;
			this.finalData = finalData;
		}
	}

	/**
	 * Per request: zero or more onHttpResponse calls, then onHttpFailure on error, then
	 * onHttpFinished unless the request was redirected.
	 */
	public interface Listener {
		void onHttpResponse(Response data);

		void onHttpFinished();
		
		void onHttpFailure(String url, String reason);
	}

	/**
	 * Optionally initialize cache database
	 */
	public static void initCacheDatabase(SQLiteDatabase db) {
		if (db == null)
			return;
		cacheDatabase = db;
		try {
			// init cache db
			cacheDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_HTTPCACHE +
					" (id INTEGER PRIMARY KEY, url TEXT, etag TEXT, data BLOB, expires INTEGER, updated INTEGER)");
			// delete 10+ days older cache entries
			cacheDatabase.delete(TABLE_HTTPCACHE, "expires<" + (System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 10), null);
			// log how many records are still there
			Cursor cursor = cacheDatabase.rawQuery("SELECT COUNT(*), AVG(LENGTH(data)) FROM " + TABLE_HTTPCACHE, null);
			if (cursor.moveToNext())
				Log.d("HTTP cache contains " + cursor.getInt(0) + " entries with average size " + (cursor.getInt(1) / 1024)+"kB");
			cursor.close();
			// migrate old db if needed
			try {
				// Tables created without the updated column make this probe throw, and the catch
				// adds the column.
				cacheDatabase.rawQuery("SELECT updated FROM " + TABLE_HTTPCACHE+" LIMIT 1", null).close();
			}
			catch (SQLiteException e) {
				cacheDatabase.execSQL("ALTER TABLE " + TABLE_HTTPCACHE + " ADD updated INTEGER");
			}
		}
		catch (SQLiteException e) {
			Log.e("HTTP cache DB failed to init", e);
		}
	}

	public static void removeFromCache(String url) {
		if (cacheDatabase == null)
			return;
		try {
			cacheDatabase.delete(TABLE_HTTPCACHE, "url=?", new String[] {url});
		}
		catch (SQLiteException e) {
			Log.e("Error while removing http cache", e);
		}
	}

	public static void clearCache() {
		if (cacheDatabase == null)
			return;
		try {
			cacheDatabase.delete(TABLE_HTTPCACHE, null, null);
		}
		catch (Exception e) {
			Log.e("Error while removing http cache", e);
		}
	}

	public static long getCacheEntryUpdated(String url) {
		long updated = 0;
		if (cacheDatabase==null)
			return 0;
		Cursor cursor = null;
		try {
			cursor = cacheDatabase.query(TABLE_HTTPCACHE, null, "url=?", new String[]{url}, null, null, null);
			if (cursor.moveToNext())
				updated = cursor.getLong(cursor.getColumnIndex("updated"));
		}
		finally {
			if (cursor!=null)
				cursor.close();
		}
		return updated;
	}

	public static void setCacheEntryUpdated(String url, long updated) {
		if (cacheDatabase==null)
			return;
		ContentValues values = new ContentValues();
		values.put("updated", updated);
		cacheDatabase.update(TABLE_HTTPCACHE, values, "url=?", new String[]{url});
	}

	public static int getServerTimeOffset() {
		return serverTimeOffset;
	}


	/**
	 * Get URL
     */
	public String getUrl() {
		return url;
	}

	/**
	 * Set URL
	 */
	public Http setUrl(String val) {
		url = val;
		return this;
	}
	
	/**
	 * Add header
	 */
	public Http addHeader(String name, String value) {
		if (headers == null)
			headers = new HashMap<>();
		headers.put(name, value);
		return this;
	}

	/**
	 * Set data for a POST request (or null, for GET request)
	 */
	public Http setData(String val, String contentType) {
		data = val;
		this.contentType = contentType;
		return this;
	}

	/**
	 * Set whether to use cache and with how long expiry
	 * @param use Whether to use cache
	 * @param refresh Whether to refresh cache
	 * @param expire Expiry length on cache entry in milliseconds
     */
	public Http setUseCache(boolean use, boolean refresh, long expire) {
		// Caching is decided now, so a database initialized after this call does not enable it for
		// this request.
		useCache = cacheDatabase != null && use;
		forceRefresh = refresh;
		cacheExpire = expire;
		return this;
	}

	/**
	 * Set call-backs for response
	 */
	public Http setListener(Listener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Send the request
	 */
	public Http send() {
		// Calls from other threads are reposted to the main thread, where the task is created and
		// executed, and this call returns before the request is queued.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Http.this.send();
				}
			});
			return this;
		}

        AsyncTask<Void,Response,Exception> task = new AsyncTask<Void, Response, Exception>() {
			// Set in the background when a 302 hands off to a new request, so that onPostExecute
			// skips onHttpFinished.
			private boolean redirected;

			@Override
			protected Exception doInBackground(Void... params) {
				Cursor cursor = null;
				try {
					// query the cache if needed
					if (cacheDatabase != null && useCache)
						cursor = cacheDatabase.query(TABLE_HTTPCACHE, null, "url=?", new String[]{EncryptionUtils.encrypt(url)}, null, null, null);
					if (cursor != null) {
						// A query with no row is closed and nulled so the code below treats it as
						// a cache miss.
						if (!cursor.moveToNext()) {
							cursor.close();
							cursor = null;
						}
					}
					// send cache response to listener
					if (cursor != null) {
						// Example: expires 1000 and now 1001 means stale, so the cached body goes
						// out as non-final and the network call proceeds. A fresh row ends the
						// task with a final response and no request.
						if (forceRefresh || (System.currentTimeMillis() > cursor.getLong(cursor.getColumnIndex("expires")))) {
							publishProgress(new Response(url, cursor.getBlob(cursor.getColumnIndex("data")), false));
						}
						else {
							Log.d("HTTP: Using cached data of "+url);
							publishProgress(new Response(url, cursor.getBlob(cursor.getColumnIndex("data")), true));
							return null;
						}
					}
					// connect to server
					sk.turn.http.Http h = new sk.turn.http.Http(url, data == null ? "GET" : "POST")
							.setConnectTimeout(10000)
							.setReadTimeout(60000)
							.addHeader("User-Agent", "Family " + Utils.appVersionName + "/" + Utils.appVersionCode + " (Android " + Build.VERSION.RELEASE + "; SDK " + Build.VERSION.SDK_INT + "; " + Locale.getDefault() + ")");
					if (data != null) {
						h.setData(data);
					}
					if (contentType != null) {
						h.addHeader("Content-Type", contentType);
					}
					// Sending the cached ETag lets the server answer 304 instead of resending the
					// body.
					if (cursor != null && !cursor.isNull(cursor.getColumnIndex("etag")))
						h.addHeader("If-None-Match", cursor.getString(cursor.getColumnIndex("etag")));
					if (headers != null) {
						for (Map.Entry<String, String> header : headers.entrySet()) {
							h.addHeader(header.getKey(), header.getValue());
						}
					}
					// receive response data
					Log.d("HTTP: Sending request to "+url);
					h.send();
					// update server time offset using the X-ServerTime header
					updateServerTimeOffset(h);
					// process response
					int code = h.getResponseCode();
					if (code == 200) {
						Log.d("HTTP: Reading response of "+url);
						byte[] data = h.getResponseData();
						// Uses the cached row's id when one was read and inserts a new row
						// otherwise, with expiry set to now plus cacheExpire.
						if (cacheDatabase != null && useCache) {
							String etag = h.getResponseHeader("ETag");
							ContentValues values = new ContentValues();
							values.put("url", EncryptionUtils.encrypt(url));
							values.put("etag", (etag == null) ? null : etag);
							values.put("data", data);
							values.put("expires", System.currentTimeMillis() + cacheExpire);
							if (cursor != null)
								cacheDatabase.update(TABLE_HTTPCACHE, values, "id=" + cursor.getLong(cursor.getColumnIndex("id")), null);
							else
								cacheDatabase.insert(TABLE_HTTPCACHE, null, values);
						}
						publishProgress(new Response(url, data, true));
					}
					else if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
						// recurse to forwarded URL
						String redirectUrl = h.getResponseHeader("Location");
						Log.w("HTTP: Forwarding to "+redirectUrl);
						// The follow-up request reuses the body, content type and listener but not
						// custom headers or cache settings. Because send reposts itself, it starts
						// from the main thread.
						new Http().setUrl(redirectUrl).setData(data, contentType).setListener(listener).send();
						redirected = true;
					}
					else if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
						// update cache item expiry and return cache version
						Log.d("HTTP: Not modified ("+url+")");
						ContentValues values = new ContentValues();
						values.put("expires", System.currentTimeMillis() + cacheExpire);
						// Relies on the cursor read earlier; only the expiry is refreshed and the
						// stored body is returned as final.
						cacheDatabase.update(TABLE_HTTPCACHE, values, "id=" + cursor.getLong(cursor.getColumnIndex("id")), null);
						publishProgress(new Response(url, cursor.getBlob(cursor.getColumnIndex("data")), true));
					}
                    else
                        throw new Exception("Unexpected HTTP status code: "+code);
				}
				catch (Exception e) {
					Log.e("Failed fetching "+url, e);
					return e;
				}
				finally {
					if (cursor != null)
						cursor.close();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Response... responses) {
				// Runs on the main thread once per publishProgress, which always passes a single
				// Response.
				listener.onHttpResponse(responses[0]);
			}

			@Override
			protected void onPostExecute(Exception exception) {
				// Failure is reported first, and onHttpFinished follows on every path, including
				// cache-only and failed ones, except a redirect, where the forwarded request sends it.
				if (exception != null)
					listener.onHttpFailure(url, exception.getMessage());
				if (!redirected)
					listener.onHttpFinished();
				// Clears the outer field so later callbacks cannot reach this listener and its
				// reference is released.
				listener = null;
			}
		};
		// Uses the shared pool rather than AsyncTask's default executor.
		task.executeOnExecutor(executor);
		return this;
	}

	/**
	 * Read specified url from cache
	 */
	public byte[] getCachedData(String url) {
		// Ignores expiry and the useCache flag, returning whatever body is stored, or null when
		// there is no database or no row.
		Cursor cursor = null;
		if (cacheDatabase == null)
			return null;
		try {
			cursor = cacheDatabase.query(TABLE_HTTPCACHE, null, "url=?", new String[]{EncryptionUtils.encrypt(url)}, null, null, null);
			if (cursor.moveToNext())
				return cursor.getBlob(cursor.getColumnIndex("data"));
		}
		finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	private void updateServerTimeOffset(sk.turn.http.Http h) {
		try {
			// X-ServerTime is in seconds: a header of 1000 with a device time of 950 gives 50,
			// which is kept; 20 or a negative result becomes 0. A missing or non-numeric header
			// throws here, the exception is swallowed, and the offset is left unchanged.
			int offset = (int)(Integer.parseInt(h.getResponseHeader("X-ServerTime")) - (System.currentTimeMillis() / 1000));
			if (offset <= 30) {
				offset = 0;
			}
			if (offset != serverTimeOffset) {
				Log.d("Device is off from server by " + offset + " seconds");
				serverTimeOffset = offset;
			}
		}
		catch (Exception e) {
		}
	}

}

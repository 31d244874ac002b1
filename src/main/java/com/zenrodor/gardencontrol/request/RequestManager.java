package com.zenrodor.gardencontrol.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's single Volley queue and the image loader that every NetworkImageView uses.
 */
public class RequestManager {
	private static RequestQueue mRequestQueue;
	private static ImageLoader mImageLoader;

	private RequestManager() {
	}

	/**
	 * Called once from the application's onCreate.
	 */
	public static void init(Context context) {
		// A second call stops the old queue's dispatchers before replacing it.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		mRequestQueue = Volley.newRequestQueue(context);
		// An eighth of the heap for decoded bitmaps.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		// With a 256 MB heap, the cache holds up to 32 MB of bitmaps.
		mImageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(cacheSize));
	}

	public static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		// Throws NullPointerException if init has not run yet.
		mRequestQueue.add(request);
	}

	public static ImageLoader getImageLoader() {
		return mImageLoader;
	}

	/**
	 * In-memory bitmap cache sized in bytes.
	 */
	private static class BitmapLruCache extends LruCache<String, Bitmap> implements
			ImageLoader.ImageCache {

		BitmapLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Counted in bytes to match the byte-sized limit. For example, a 100x100 ARGB_8888
			// bitmap counts 400 * 100 = 40,000.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}

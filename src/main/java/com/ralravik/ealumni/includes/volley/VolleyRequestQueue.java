/*
 * Provides one process-wide Volley RequestQueue and an ImageLoader that shares that queue.
 * getInstance builds the object on its first call. The constructor stores the application context,
 * creates the queue through getRequestQueue, and wraps the queue in an ImageLoader backed by a
 * small in-memory bitmap cache.
 */
package com.ralravik.ealumni.includes.volley;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Singleton; the first caller's application context is kept for the life of the process, and
 * contexts passed later are ignored.
 */
public class VolleyRequestQueue {
    private static VolleyRequestQueue mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private static Context mCtx;

    private VolleyRequestQueue(Context context) {
        // This must be set before getRequestQueue runs on the next line, because that method
        // builds the queue from mCtx.
        mCtx = context.getApplicationContext();
        mRequestQueue = getRequestQueue();

        mImageLoader = new ImageLoader(mRequestQueue,
                new ImageLoader.ImageCache() {
                    // androidx LruCache counts each entry as size 1 unless sizeOf is overridden,
                    // so this holds at most 20 bitmaps and evicts the least recently used one.
                    private final LruCache<String, Bitmap>
                            cache = new LruCache<>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    public static synchronized VolleyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyRequestQueue(context);
        }
        return mInstance;
    }

    public <T>void addToRequestQueue(Request<T> req) {
        // This calls getRequestQueue rather than reading the field, so the queue is created first
        // if it is still null.
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            mRequestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        return mRequestQueue;
    }
}

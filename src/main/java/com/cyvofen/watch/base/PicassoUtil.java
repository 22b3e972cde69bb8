/*
 * Static Picasso holder that keeps its memory cache so the cache can be cleared. init() must run
 * before get(), which otherwise returns null.
 */
package com.cyvofen.watch.base;

import android.app.Application;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * Holds the app's Picasso instance and its memory cache, so the cache can be dropped on low
 * memory.
 */
public final class PicassoUtil {

    private static Picasso picasso;
    private static LruCache cache;

    public static void init(Application application) {
        cache = new LruCache(application);
        picasso = new Picasso.Builder(application).memoryCache(cache).build();
    }

    public static Picasso get() {
        return picasso;
    }

    public static void clearCache() {
        // Before init() there is no cache, and this does nothing.
        if (cache != null) {
            cache.clear();
        }
    }
}

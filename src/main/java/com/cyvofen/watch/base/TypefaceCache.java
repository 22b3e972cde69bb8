/*
 * Loads a font from the APK assets once and keeps it in a static map keyed by its asset path, so
 * Typeface.createFromAsset runs only on the first call. The class has only static members and is
 * abstract, so it is never instantiated directly.
 */
package com.cyvofen.watch.base;

import android.graphics.Typeface;
import android.util.SparseArray;

import com.cyvofen.client.framework.app.ApplicationHolder;

import java.util.Map;

public abstract class TypefaceCache {

    private static Map<String, Typeface> cache = new androidx.collection.ArrayMap<>();

    private static SparseArray<String> fontPaths = new SparseArray<>();

    static {
        // Key 3 is the only entry and the only key get() reads.
        fontPaths.put(3, "fonts/HelveticaNeue.otf");
    }

    public static Typeface get() {
        // The first call misses and loads the font; later calls find it under the same path and
        // return the same Typeface object.
        Typeface typeface = cache.get(fontPaths.get(3));
        if (typeface != null) {
            return typeface;
        }

        typeface = Typeface.createFromAsset(ApplicationHolder.application.getAssets(), fontPaths.get(3));
        cache.put(fontPaths.get(3), typeface);
        return typeface;
    }
}

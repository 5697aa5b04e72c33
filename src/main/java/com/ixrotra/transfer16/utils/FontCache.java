/*
 * Loads a Typeface once per path and serves later requests from a shared table; bundle 1 reads
 * from app assets and any other value reads from the file system. A load failure returns null
 * without caching, so the next call tries again.
 */
package com.ixrotra.transfer16.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.Hashtable;

public class FontCache {
    private static Hashtable<String, Typeface> fontCache = new Hashtable();

    public static Typeface getTypeface(String path, Context context, int bundle) {
        Typeface tf = fontCache.get(path);
        if (tf == null) {
            try {
                if (bundle == 1) {
                    tf = Typeface.createFromAsset(context.getAssets(), path);
                } else {
                    tf = Typeface.createFromFile(new File(path));
                }
            } catch (Exception e) {
                return null;
            }
            fontCache.put(path, tf);
        }
        return tf;
    }
}

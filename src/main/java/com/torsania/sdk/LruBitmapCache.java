package com.torsania.sdk;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.torsania.sdk.util.SdkUtils;

/**
 * Keeps decoded bitmaps up to a fifth of the heap, dropping the least recently used first.
 */
public class LruBitmapCache implements BitmapCache {

    private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(SdkUtils.getCacheSize()) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return SdkUtils.getBitmapSize(bitmap);
        }
    };

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}

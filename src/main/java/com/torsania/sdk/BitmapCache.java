/*
 * Declares a string-keyed store for Bitmap objects, with get and put as its only operations.
 */
package com.torsania.sdk;

import android.graphics.Bitmap;

public interface BitmapCache {

    public Bitmap get(String key);

    public void put(String key, Bitmap bitmap);

}

/*
 * Gives Glide an in-memory LRU cache of one eighth of the heap limit. For a 256 MB maxMemory that
 * is 33554432 bytes, which is logged as 32.
 */
package com.torsania.player.common;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.torsania.player.sdk.util.Logger;

public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 最大内存的 八分之一
        final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        Logger.d("Glide", "cacheSize:" + cacheSize / 1024 / 1024);
        builder.setMemoryCache(new LruResourceCache(cacheSize));
    }
}

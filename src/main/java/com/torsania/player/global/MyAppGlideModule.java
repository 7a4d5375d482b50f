/*
 * Configures Glide's memory cache as an LRU sized at one eighth of the heap limit. A 512 MB
 * maxMemory gives 67108864 bytes, which is logged as 64.
 */
package com.torsania.player.global;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.torsania.player.sdk.util.Logger;

/**
 * 自定义Glide配置
 */
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 最大内存的 八分之一
        final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        Logger.d("Glide", "cacheSize:" + cacheSize / 1024 / 1024);
        builder.setMemoryCache(new LruResourceCache(cacheSize));
    }
}

/*
 * Glide configuration registered through @GlideModule; applyOptions replaces the default memory
 * cache with an LRU cache capped at one eighth of the VM's maximum heap.
 */
package com.torsania.player;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.torsania.player.sdk.util.Logger;

/**
 * @Description: 配置框架Glide(图片加载框架)
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置内存缓存的大小
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        // Logged in whole megabytes; for example, a 256 MB heap limit gives 33554432 bytes, logged
        // as 32.
        Logger.d("Glide", "cacheSize:" + memoryCacheSize / (1024 * 1024));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    }

}

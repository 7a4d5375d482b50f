package com.torsania.player.global;

import android.content.Context;

import com.bumptech.glide.n.o.a0.g_2;
import com.torsania.player.sdk.util.Logger;

/**
 * 自定义Glide配置
 */
public final class MyAppGlideModule extends com.bumptech.glide.p.a_2 {
    /**
     * Memory cache sized at one eighth of the maximum heap.
     */
    @Override
    public void a(Context context, com.bumptech.glide.d_2 builder) {
        // 最大内存的 八分之一
        final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        // Integer division logs whole MiB. A 256 MiB heap gives 33554432 bytes, logged as 32.
        Logger.d("Glide", "cacheSize:" + cacheSize / 1024 / 1024);
        builder.a(new g_2(cacheSize));
    }
}

package com.torsania.player.common;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.n.o.a0.g_2;
import com.torsania.player.sdk.util.Logger;

/**
 * Memory cache sized at one eighth of the maximum heap.
 */
public final class MyAppGlideModule extends com.bumptech.glide.p.a_2 {
    @Override
    public void a(Context context, d_2 builder) {
        // 最大内存的 八分之一
        final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        // The long is cast to int before dividing. A 512 MiB heap gives 67108864 bytes, logged as
        // 64.
        Logger.d("Glide", "cacheSize:" + cacheSize / 1024 / 1024);
        builder.a(new g_2(cacheSize));
    }
}

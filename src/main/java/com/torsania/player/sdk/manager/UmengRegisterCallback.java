/*
 * Receives the outcome of Umeng push registration. On success it stores the device token under
 * "device_token", reports it through PlayerRepository and starts PushManager's RxBus subscription.
 * On failure it logs the two error strings and retries registration after 180000 ms, that is three
 * minutes, on UmengPushManager.mainHandler. Every further failure schedules another retry, and
 * clearPending can cancel them.
 */
package com.torsania.player.sdk.manager;

import android.content.Context;

import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;
import com.umeng.message.IUmengRegisterCallback;

class UmengRegisterCallback implements IUmengRegisterCallback {

    final UmengPushManager manager;
    final Context context;

    UmengRegisterCallback(UmengPushManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(String deviceToken) {
        Logger.d("UmengPushManager", "onSuccess: " + deviceToken);
        PreferenceCache.getMainStore().putString("device_token", deviceToken);
        PlayerRepository.getInstance().reportMessage(deviceToken);
        PushManager.getInstance().subscribeRxBus();
    }

    @Override
    public void onFailure(String s, String s1) {
        Logger.e("UmengPushManager", "onFailure: " + s + "," + s1);
        // 注册失败后延迟重试
        UmengPushManager.mainHandler.postDelayed(new RetryRegisterRunnable(this),
                180000L);
    }
}

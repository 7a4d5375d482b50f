package com.torsania.sdk.listener;

/**
 * ShowAd：播放状态回调接口
 */

public interface ShowAdCallback {

    /**
     * ad开始播放
     */
    void onAdStart();

    /**
     * ad停止播放
     */
    void onAdStop();
}

package com.torsania.sdk.listener;

import com.torsania.sdk.AdInfo;

/**
 * getAd：数据处理状态回调接口
 */

public interface GetAdCallback {

    /**
     * 成功获得资源包回调
     *
     * @param adInfo 资源包对象
     */
    void onSuccess(AdInfo adInfo);

    /**
     * 获得资源包失败回调
     *
     * @param code    状态码
     * @param message 失败消息
     */
    void onFailure(int code, String message);
}

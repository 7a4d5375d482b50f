package com.torsania.sdk.listener;

/**
 * InitAd：初始化状态回调接口
 */

public interface InitAdCallback {

    /**
     * 成功初始化
     */
    void onSuccess();

    /**
     * 初始化失败
     *
     * @param code    状态码
     * @param message 失败消息
     */
    void onFailure(int code, String message);
}

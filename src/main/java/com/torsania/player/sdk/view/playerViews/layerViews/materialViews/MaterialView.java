/*
 * Defines the prepare, play, stop and release steps shared by the material views, where prepare
 * may block for a long time.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

public interface MaterialView {

    /**
     *
     * 释放资源
     */
    void release();

    /**
     *
     * 准备要播放的素材，可能要准备很久
     */
    void prepare(String matMd5);

    /**
     *
     * 播放素材
     */
    void play();

    /**
     *
     * 停止播放素材
     */
    void stop();
}

/*
 * Contract for a screen layer: start, pause, resume and stop drive its display, release frees
 * resources, and the loaded listener reports readiness.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.view.ActionListener;

public interface LayerView
{
    void start(long startTimeStamp); // 图层显示

    void pause(); // 图层暂停播放

    void resume(); // 图层恢复播放

    void stop(); // 图层关闭

    ScreenType getScreenType(); // 获取该图层类型

    void release();

    void setLayerLoadedListener(ActionListener layerLoadedListener);
}

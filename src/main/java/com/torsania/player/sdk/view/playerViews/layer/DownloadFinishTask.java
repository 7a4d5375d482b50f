/*
 * Re-prepares a layer with its original play item once a download finishes;
 * MaterialDownloadListener posts it to the layer view, and the prepareMaterial call holds
 * materialLock until the following pause.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import com.torsania.player.sdk.util.Logger;

class DownloadFinishTask implements Runnable {
    final MaterialDownloadListener listener;

    DownloadFinishTask(MaterialDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.d("AdLayerView2", listener.layerView, "onDownloadFinish: " + listener.playObj.getMaterialInfo());
        listener.layerView.prepareMaterial(listener.playObj);
        Logger.d("AdLayerView2", listener.layerView, "onDownloadFinish: rePrepare current AdMaterial complete");
    }
}

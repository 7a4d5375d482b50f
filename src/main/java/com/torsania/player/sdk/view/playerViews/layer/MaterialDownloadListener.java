package com.torsania.player.sdk.view.playerViews.layer;

import com.torsania.player.sdk.menu.AdLayerPlayer;
import com.torsania.player.sdk.menu.PlayObj;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialDownProgressView;

class MaterialDownloadListener implements MaterialDownProgressView.DownloadFinishListener {
    final AdLayerView layerView;
    final PlayObj playObj;

    MaterialDownloadListener(AdLayerView layerView, PlayObj s) {
        this.layerView = layerView;
        this.playObj = s;
    }

    @Override
    public void onDownloadFinished() {
        // Acts only while the play thread exists and tryAcquire succeeds. unlockPlayer balances
        // that acquire on the player it was made on, even if the layer drops it meanwhile.
        AdLayerPlayer playThread = layerView.playThread;
        if (playThread != null && playThread.tryAcquire()) {
            // Waits until any material switch in progress has released the lock before queueing
            // the re-prepare.
            layerView.materialLock.lock();
            layerView.post(new DownloadFinishTask(this));
            layerView.materialLock.unlock();
            playThread.unlockPlayer();
        }
    }
}

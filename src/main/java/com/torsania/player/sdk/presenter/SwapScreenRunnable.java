/*
 * Runs on the container's thread after a new screen's layers have all loaded: detaches and
 * releases the previous screen view if there is one, makes the new view current, and releases the
 * layoutLock held since onReceiveScreenNode.
 */
package com.torsania.player.sdk.presenter;

import com.torsania.player.sdk.util.Logger;

class SwapScreenRunnable implements Runnable {
    final AllLayersLoadedHandler handler;

    SwapScreenRunnable(AllLayersLoadedHandler allLayersLoadedHandler) {
        this.handler = allLayersLoadedHandler;
    }

    @Override
    public void run() {
        if (handler.presenter.currentScreenView != null) {
            handler.presenter.playerContainer.removeView(handler.presenter.currentScreenView);
            handler.presenter.currentScreenView.release();
        }
        Logger.d("ScreenPlayPresenter", "onReceiveScreenNode: newScreenView all layer loaded, remove currentScreenView: " +
                handler.presenter.currentScreenView);
        handler.presenter.currentScreenView = handler.view;
        // Unlocking last keeps the next node waiting until currentScreenView is updated.
        handler.presenter.layoutLock.unlock();
    }
}

/*
 * Receives a new ScreenView's all-layers-loaded callback and posts a SwapScreenRunnable to the
 * player container, so the swap of screens runs on that container's UI thread.
 */
package com.torsania.player.sdk.presenter;

import com.torsania.player.sdk.view.playerViews.Refreshable;
import com.torsania.player.sdk.view.playerViews.ScreenView;

class AllLayersLoadedHandler implements Refreshable {
    final ScreenPlayPresenter presenter;
    final ScreenView view;

    AllLayersLoadedHandler(ScreenPlayPresenter presenter, ScreenView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void refresh() {
        presenter.playerContainer.post(new SwapScreenRunnable(this));
    }
}

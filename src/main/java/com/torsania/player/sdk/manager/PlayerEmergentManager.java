/*
 * Fetches an emergent layer for a task and turns it into a one-item screen that joins the play
 * menu. The fetch runs on an IO thread and its result is handled on the main thread. There the
 * layer is stored, and if it is enabled its material download is queued through
 * PlayerScreenManager before PlayMenuManager inserts the layer and refreshes the player.
 * createEmergentScreen is static, and the same builder gives the download code the screen shape it
 * walks.
 */
package com.torsania.player.sdk.manager;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.PlanType;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.menu.PlayMenuManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Emergent (insert) layers: one material shown full screen over the menu between its times.
 */
public class PlayerEmergentManager {
    private static final String TAG = "PlayerEmergentManager";
    /**
     * Created eagerly when the class loads, and shared by every caller through getInstance.
     */
    private static final PlayerEmergentManager INSTANCE = new PlayerEmergentManager();

    private PlayerEmergentManager() {
    }

    public static PlayerEmergentManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the task's layer, stores it, gets its material and puts it into today's menu, then
     * restarts the player so it takes effect at once.
     */
    public void requestEmergentLayer(PlayTask task) {
        // Only the fetch runs on the IO scheduler; observeOn moves every callback, and so every
        // menu call below, onto the main thread.
        PlayerRepository.getInstance().fetchEmergentLayer(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmergentLayer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmergentLayer layer) {
                        // The layer is stored before the enable check, so a disabled layer is
                        // still saved even though it is never inserted into the menu.
                        PlayerRepository.getInstance().saveEmergentLayer(layer);
                        if (!layer.isEnable()) {
                            return;
                        }
                        // This only queues downloads for files missing on disk; the menu insert
                        // and refresh that follow run at once, without waiting for those downloads
                        // to finish.
                        PlayerScreenManager.getInstance().downloadMaterials(createEmergentScreen(layer));
                        PlayMenuManager.getInstance().insertEmergentLayer(layer);
                        PlayMenuManager.getInstance().refreshPlayer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch is only logged: nothing is stored, the menu is left as it
                        // was, and nothing here tries again.
                        Logger.e(TAG, "requestEmergentLayer: ", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A one-layer screen of the ad size holding the layer's material, under the emergent screen
     * and plan ids.
     */
    public static Screen createEmergentScreen(EmergentLayer emergentLayer) {
        // Each material field of the layer is copied one to one onto a single MaterialItem, which
        // becomes the only item of the only layer.
        MaterialItem item = new MaterialItem();
        item.setMatId(emergentLayer.getMaterialId());
        item.setMatType(emergentLayer.getMaterialType());
        item.setMatUrl(emergentLayer.getMaterialUrl());
        item.setMatMD5(emergentLayer.getMaterialMd5());
        item.setMatSize(emergentLayer.getMaterialSize());
        item.setContentType(emergentLayer.getContentType());
        item.setDuration(emergentLayer.getDuration());
        List<MaterialItem> items = new ArrayList<>();
        items.add(item);
        Layer layer = new Layer();
        // The layer takes the full ad size from PlayerController, and no position is set on it.
        layer.setWidth(PlayerController.getInstance().getAdWidth());
        layer.setHeight(PlayerController.getInstance().getAdHeight());
        layer.setItemList(items);
        List<Layer> layers = new ArrayList<>();
        layers.add(layer);
        Screen screen = new Screen();
        // Every emergent screen gets the same fixed screen and plan ids, so screens built from
        // different layers carry identical ids.
        screen.setScrId(ScreenType.EMERGENT_SCREEN.getId());
        screen.setPlanId(PlanType.EMERGENT_PLAN.getPlanId());
        screen.setLayerList(layers);
        return screen;
    }
}

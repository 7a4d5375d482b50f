/*
 * Downloads the material files a screen needs, before the menu plays it. A screen task is resolved
 * to a Screen on IO threads, the menu's cached copy of that screen is dropped, and each layer's
 * items are mapped to a file path under the material folder. Items whose file is missing are
 * handed to DownloadInfoManager, which skips an MD5 that is already downloading. materialFile also
 * decides which items are stored as files at all, and PlayerEmergentManager uses the same path
 * logic for emergent screens.
 */
package com.torsania.player.sdk.manager;

import android.text.TextUtils;

import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.menu.PlayMenuManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.download.manager.DownloadInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen tasks: the screen is fetched (the store first, else the server, which saves it) and its
 * material files are downloaded ahead of the menu that plays it.
 */
public class PlayerScreenManager {
    private static final String TAG = "PlayerScreenManager";
    private static final PlayerScreenManager INSTANCE = new PlayerScreenManager();

    private PlayerScreenManager() {
    }

    public static PlayerScreenManager getInstance() {
        return INSTANCE;
    }

    public void downloadScreenMaterials(PlayTask task) {
        // Both subscribeOn and observeOn use the IO scheduler, so removeScreen and the download
        // loop run off the main thread.
        PlayerRepository.getInstance().fetchScreen(task)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Screen>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Screen screen) {
                        // The menu's cached copy is dropped, so its next node uses this one.
                        PlayMenuManager.getInstance().removeScreen(screen.getScrId());
                        downloadMaterials(screen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a log line is written; the menu keeps its cached screen
                        // and no downloads start.
                        Logger.e(TAG, "downloadScreenMaterials: ", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Every item stored as a file (images, videos, office files as "md5.pdf", web items with
     * content) that is not on disk yet.
     */
    void downloadMaterials(Screen screen) {
        for (Layer layer : screen.getLayerList()) {
            // A layer with no item list has nothing to download and is skipped, not treated as an
            // error.
            if (layer.getItemList() == null) {
                continue;
            }
            for (MaterialItem item : layer.getItemList()) {
                // A null result means the item is not kept as a file (for example text, or web
                // without a content type), so no download is queued for it.
                File file = materialFile(item);
                if (file != null && !TorsaNiaFileUtil.isFileExists(file)) {
                    // Queuing the same MD5 again while it is running is ignored inside
                    // startDownload, so repeated items across layers cost one download.
                    DownloadInfoManager.getInstance().startDownload(item, file.getAbsolutePath());
                }
            }
        }
    }

    static File materialFile(MaterialItem item) {
        // The MD5 is the file name, so an item without one has no path and is never downloaded.
        if (TextUtils.isEmpty(item.getMatMD5())) {
            return null;
        }
        int type = item.getMatType();
        // Office items are stored under their MD5 plus ".pdf"; for example an office item with MD5
        // "a1" maps to getMatPath()/a1.pdf.
        if (type == MaterialType.OFFICE.getCode()) {
            return new File(TorsaNiaFileUtil.getMatPath(), item.getMatMD5() + ".pdf");
        }
        // Images and videos always map to a file, while web items map to one only when they carry
        // a content type; any other type gets null.
        if (type == MaterialType.IMAGE.getCode() || type == MaterialType.VIDEO.getCode()
                || (type == MaterialType.WEB.getCode() && !TextUtils.isEmpty(item.getContentType()))) {
            return new File(TorsaNiaFileUtil.getMatPath(), item.getMatMD5());
        }
        return null;
    }
}

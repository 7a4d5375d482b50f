package com.torsania.player.sdk.manager;

import android.text.TextUtils;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.PlanType;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.CScreenMonitorType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayReserveVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.CloseUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The reserve content, shown when nothing is scheduled: the image or video of the reserve version
 * that the player info names, kept under the reserve folder by its MD5. Until it is there, the
 * logo stands in.
 */
public class PlayReserveManager {
    private static final String TAG = "PlayReserveManager";
    /**
     * File name of the logo's stand-in version: it never exists, and the views show the logo for a
     * path that holds it.
     */
    private static final String LOGO = "TorsaNia_Reverse";

    /**
     * Set before a fetch starts and cleared in onError or onComplete, so repeated
     * getReserveVersion calls start only one fetch at a time; volatile so a clear on the IO thread
     * is seen by the calling thread.
     */
    private volatile boolean fetching;

    private PlayReserveManager() {
    }

    /**
     * The holder class is initialised only on first use, and the JVM runs that initialisation
     * once, so every caller gets the same instance.
     */
    public static PlayReserveManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The stored version that the player info names, once its file is there; else the logo's
     * version, while that version is fetched and its file downloaded.
     */
    public PlayReserveVersion getReserveVersion() {
        String version = PlayerInfoManager.getInstance().getLocalPlayerInfo().getRsvImgVer();
        // A null or empty version goes straight to the logo with no fetch.
        if (!TextUtils.isEmpty(version)) {
            PlayReserveVersion stored = PlayerRepository.getInstance().getReserveVersion(version);
            // A stored record alone is not enough: if its file is gone, the version is fetched
            // again so the file can be downloaded.
            if (stored != null && getReserveFile(stored).exists()) {
                return stored;
            }
            // The fetch runs in the background; this call still returns the logo, and only a later
            // call can find the downloaded file.
            fetchReserveContent(version);
        }
        PlayReserveVersion logo = new PlayReserveVersion();
        logo.setType(MaterialType.IMAGE.getCode());
        logo.setFileMD5(LOGO);
        return logo;
    }

    /**
     * One full-size ad layer playing the reserve content for as long as the screen lasts.
     */
    public Screen createReserveScreen() {
        // With no reserve version yet, the item gets type IMAGE, MD5 equal to the logo name and a
        // null URL, and is shown as the logo.
        PlayReserveVersion reserve = getReserveVersion();
        MaterialItem item = new MaterialItem();
        item.setMatType(reserve.getType());
        item.setMatMD5(reserve.getFileMD5());
        item.setMatUrl(reserve.getUrl());
        List<MaterialItem> items = new ArrayList<>();
        items.add(item);
        Layer layer = new Layer();
        layer.setType((short) 0);
        layer.setLft(0);
        layer.setTop(0);
        // The single layer starts at 0,0 and takes the controller's ad width and height, so it
        // covers the whole ad area.
        layer.setWidth(PlayerController.getInstance().getAdWidth());
        layer.setHeight(PlayerController.getInstance().getAdHeight());
        layer.setScreenMonitorType(CScreenMonitorType.NORMAL);
        layer.setItemList(items);
        List<Layer> layers = new ArrayList<>();
        layers.add(layer);
        Screen screen = new Screen();
        // Reserved negative ids mark the screen and the plan as player-made; ScreenType.fromId(-1)
        // gives RESERVE_SCREEN.
        screen.setScrId(ScreenType.RESERVE_SCREEN.getId());
        screen.setPlanId(PlanType.RESERVE_PLAN.getPlanId());
        screen.setLayerList(layers);
        return screen;
    }

    private static File getReserveFile(PlayReserveVersion reserve) {
        // Named by MD5, so versions with the same content share one file and different content
        // never overwrites it.
        return new File(TorsaNiaFileUtil.getReserveImagePath(), reserve.getFileMD5());
    }

    private void fetchReserveContent(String version) {
        // Returns at once while a fetch is running; the running fetch clears the flag when it
        // ends, so the next call can retry.
        if (fetching) {
            return;
        }
        fetching = true;
        // subscribeOn moves the fetch to an IO thread, so the network call and the blocking
        // download in onNext run off the caller's thread.
        PlayerRepository.getInstance().fetchReserveVersion(version)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PlayReserveVersion>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PlayReserveVersion reserve) {
                        // Download errors are caught and logged here and do not reach onError;
                        // fetching is still cleared in onComplete.
                        try {
                            download(reserve);
                        } catch (Exception e) {
                            Logger.e(TAG, "download reserve " + reserve.getUrl(), e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "fetchReserveVersion: ", e);
                        // Clearing the flag lets a later getReserveVersion call try the fetch
                        // again.
                        fetching = false;
                    }

                    @Override
                    public void onComplete() {
                        fetching = false;
                    }
                });
    }

    /**
     * Written beside the target first, and kept only when its MD5 is the version's.
     */
    private static void download(PlayReserveVersion reserve) throws IOException {
        File target = getReserveFile(reserve);
        // A file already present under the MD5 name means the content is on disk, so nothing is
        // fetched.
        if (target.exists()) {
            return;
        }
        // Bytes go to a .part file beside the target, so the MD5-named file exists only once it is
        // complete; a .part left by an earlier failed run is truncated when the stream opens it.
        File part = new File(target.getPath() + ".part");
        // A blocking call on the fetch's IO thread; a failure here throws before any file is
        // touched.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(reserve.getUrl()).build()).execute();
        InputStream in = null;
        OutputStream out = null;
        try {
            // A non-2xx status, e.g. 404, throws, and the finally block still closes the response.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            in = response.body().byteStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The streams are closed before the MD5 check, so every byte has been flushed to the
            // .part file.
            CloseUtils.closeIO(in, out);
            response.close();
        }
        // The MD5 is compared case-insensitively; on a mismatch or a failed rename the .part file
        // is deleted and an exception is thrown, so a bad file is never kept under the MD5 name.
        if (!reserve.getFileMD5().equalsIgnoreCase(TorsaNiaFileUtil.getFileMD5String(part)) || !part.renameTo(target)) {
            part.delete();
            throw new IOException("reserve file " + reserve.getFileMD5() + " not kept");
        }
        Logger.d(TAG, "reserve content " + reserve.getVersion() + " downloaded");
    }

    private static class InstanceHolder {
        private static PlayReserveManager instance = new PlayReserveManager();
    }
}

package com.torsania.player.sdk.manager;

import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports play logs to the server. Logs the server does not take are kept in the store: they go
 * out, fifty at a time, after the next report that the server takes, and the USB export reads
 * them meanwhile.
 */
public class PlayerReportLogManager {
    private static final String TAG = "PlayerReportLogManager";

    private PlayerReportLogManager() {
    }

    public static PlayerReportLogManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The caller clears its list right after this call, so a copy is uploaded.
     */
    public void reportPlayLogs(List<PlayLog> playLogs) {
        upload(new ArrayList<>(playLogs));
    }

    /**
     * Every stored log, for the USB export. The export is a copy: the logs stay stored until the
     * server takes them.
     */
    public synchronized List<PlayLog> getPlayLogs() {
        List<PlayLog> playLogs = new ArrayList<>();
        for (List<PlayLog> batch = PlayerRepository.getInstance().getPlayLogs(); !batch.isEmpty();
             batch = PlayerRepository.getInstance().getPlayLogs()) {
            playLogs.addAll(batch);
        }
        PlayerRepository.getInstance().savePlayLogs(playLogs);
        return playLogs;
    }

    private synchronized void uploadStoredLogs() {
        List<PlayLog> stored = PlayerRepository.getInstance().getPlayLogs();
        if (!stored.isEmpty()) {
            upload(stored);
        }
    }

    private void upload(final List<PlayLog> playLogs) {
        PlayerRepository.getInstance().uploadPlayLogs(playLogs)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        if (response.getCode() == 0) {
                            Logger.d(TAG, "uploadPlayLogs: " + playLogs.size() + " logs taken");
                            uploadStoredLogs();
                        } else {
                            keep(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        keep(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void keep(String reason) {
                        Logger.e(TAG, "uploadPlayLogs: " + reason + ", " + playLogs.size() + " logs kept");
                        PlayerRepository.getInstance().savePlayLogs(playLogs);
                    }
                });
    }

    private static class InstanceHolder {
        private static PlayerReportLogManager instance = new PlayerReportLogManager();
    }
}

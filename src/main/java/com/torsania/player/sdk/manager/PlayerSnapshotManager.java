package com.torsania.player.sdk.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.presenter.PlayerViewManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.BitmapUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ScreenUtils;
import com.torsania.player.sdk.util.TimeUtils;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.ZipUtils;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

/**
 * Proof-of-play snapshots: each snapshot log is kept in the store until the server has taken it
 * with its picture (zipped), and the player's window is captured into a PNG for a live screen and
 * for the server's screenshot command.
 */
public class PlayerSnapshotManager {
    private static final String TAG = "PlayerSnapshotManager";
    private static final PlayerSnapshotManager INSTANCE = new PlayerSnapshotManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PlayerSnapshotManager() {
    }

    public static PlayerSnapshotManager getInstance() {
        return INSTANCE;
    }

    /**
     * Captures the player's window for the screen on show, at a quarter of its size with the time
     * drawn on it, and reports it as the screen's snapshot.
     */
    public void takeScreenshot(final Screen screen) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = capture();
                if (bitmap == null) {
                    return;
                }
                String fileName = String.format("%s_%s_%s.png", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                        screen.getPlanId(), screen.getScrId());
                Bitmap small = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4, false);
                TorsaNiaFileUtil.writeBitmapToFile(BitmapUtils.drawText(small, TimeUtils.getNowString(), Color.GRAY, 22), fileName);
                SnapshotLog snapshotLog = new SnapshotLog();
                snapshotLog.setPlanId(screen.getPlanId());
                snapshotLog.setScrId(screen.getScrId());
                snapshotLog.setDatetime(TimeUtils.getNowString());
                snapshotLog.setFileName(fileName);
                reportSnapshotLog(snapshotLog);
            }
        });
    }

    /**
     * Stores the log, then sends it with its picture from the snapshot folder; the stored log goes
     * once the server has accepted it, and stays for the next export otherwise.
     */
    public void reportSnapshotLog(final SnapshotLog snapshotLog) {
        PlayerRepository.getInstance().saveSnapshotLog(snapshotLog);
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                File zip = new File(TorsaNiaFileUtil.getSnapPath(), snapshotLog.getFileName() + ".zip");
                try {
                    ZipUtils.zipFile(new File(TorsaNiaFileUtil.getSnapPath(), snapshotLog.getFileName()), zip);
                    ApiResponse response = PlayerRepository.getInstance()
                            .uploadSnapshots(Collections.singletonList(snapshotLog), zip.getAbsolutePath()).blockingFirst();
                    if (response.getCode() == 0) {
                        PlayerRepository.getInstance().deleteSnapshotLog(snapshotLog);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "reportSnapshotLog: " + snapshotLog.getFileName(), e);
                } finally {
                    TorsaNiaFileUtil.deleteFile(zip);
                }
            }
        });
    }

    public List<SnapshotLog> getSnapshotLogs() {
        return PlayerRepository.getInstance().getSnapshotLogs();
    }

    /**
     * The server's screenshot command: the player's window as a PNG, uploaded for the task.
     */
    public void captureCommandScreenshot(final long taskId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = capture();
                String fileName = "screencap_" + taskId + ".png";
                if (bitmap != null && TorsaNiaFileUtil.writeBitmapToFile(bitmap, fileName)) {
                    PlayerRepository.getInstance().saveValue(taskId, new File(TorsaNiaFileUtil.getSnapPath(), fileName).getAbsolutePath());
                }
            }
        });
    }

    private Bitmap capture() {
        TorsaniaPlayerView playerView = PlayerViewManager.getInstance().getPlayerView();
        return ScreenUtils.screenShot(playerView == null ? null : playerView.getRootView());
    }
}

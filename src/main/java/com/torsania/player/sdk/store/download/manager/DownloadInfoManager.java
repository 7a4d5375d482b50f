/*
 * Runs material downloads so each MD5 has at most one download queued or running. startDownload
 * gets or creates the per-MD5 DownloadInfo and flips its running flag under that object's monitor.
 * It then hands the work to a single worker thread. download streams the response into the part
 * file while it updates a DownInfo record in PlayerRepository. finish checks the MD5, then moves
 * the file into place under the per-MD5 lock. getDownInfo reads the record through the url kept on
 * DownloadInfo.
 */
package com.torsania.player.sdk.store.download.manager;

import com.torsania.player.sdk.common.DownloadingEvent;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.httpdownload.entities.DownInfo;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.CloseUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads material files from their URL to the path the player gives, one at a time on a
 * background thread, into "<path>.tmp" (resumed with a Range request) and then into place once its
 * MD5 matches the item's. Progress is kept in the store's DownInfo and sent on RxBus as
 * DownloadingEvents: 1 queued, 3 progress, 4 finished, 5 MD5 mismatch (the file is deleted).
 */
public class DownloadInfoManager {
    private static final String TAG = "DownloadInfoManager";
    /**
     * Created eagerly and shared, so all callers use the same map, worker thread and HTTP client.
     */
    private static final DownloadInfoManager INSTANCE = new DownloadInfoManager();

    /**
     * Keyed by material MD5; no code here removes entries, so an MD5 keeps the same DownloadInfo,
     * and the same lock, for the life of the process.
     */
    private final Map<String, DownloadInfo> downloads = new ConcurrentHashMap<>();
    /**
     * One worker thread, so downloads run one after another in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(Utils.threadFactory("MaterialDownload", true));
    private final OkHttpClient client = new OkHttpClient();

    private DownloadInfoManager() {
    }

    public static DownloadInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Per material MD5: the lock held while a finished file is put in place and announced, so a view
     * that holds it can start listening without missing the end.
     */
    public static class DownloadInfo {
        private final Lock lock = new ReentrantLock();
        /**
         * Guarded by the DownloadInfo's own monitor; it is true from the moment a download is
         * queued until its task returns.
         */
        private boolean running;
        /**
         * Volatile because getDownInfo reads it from other threads; download sets it once the
         * store record exists, and finish clears it.
         */
        private volatile String url;

        public Lock getLock() {
            return lock;
        }
    }

    /**
     * Queues the item's download to path, unless that MD5 is being downloaded already.
     */
    public void startDownload(final MaterialItem item, final String path) {
        // putIfAbsent followed by get means concurrent callers for one MD5 always end up with the
        // same DownloadInfo instance.
        downloads.putIfAbsent(item.getMatMD5(), new DownloadInfo());
        final DownloadInfo info = downloads.get(item.getMatMD5());
        // The check and the set happen under one monitor, so only the first caller queues; later
        // callers return without sending the queued event.
        synchronized (info) {
            if (info.running) {
                return;
            }
            info.running = true;
        }
        // The queued event is sent on the caller's thread, before the worker picks up the task.
        RxBus.getInstance().send(new DownloadingEvent(1, item.getMatMD5(), 0));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(item, path, info);
                } finally {
                    synchronized (info) {
                        info.running = false;
                    }
                }
            }
        });
    }

    public DownloadInfo getDownloadInfo(String md5) {
        return downloads.get(md5);
    }

    /**
     * The progress of a download started here, or null when none is under way.
     */
    public DownInfo getDownInfo(String md5) {
        // A null MD5 is answered with null before the lookup, because ConcurrentHashMap does not
        // accept null keys.
        DownloadInfo info = md5 == null ? null : downloads.get(md5);
        // url is null before the download starts and after finish, so in both cases no stored
        // record is looked up.
        return info == null || info.url == null ? null : PlayerRepository.getInstance().getDownInfo(info.url);
    }

    private void download(MaterialItem item, String path, DownloadInfo info) {
        String md5 = item.getMatMD5();
        File file = new File(path);
        File part = new File(path + ".tmp");
        DownInfo downInfo = new DownInfo();
        downInfo.setFileUrl(item.getMatUrl());
        downInfo.setFileMd5(md5);
        downInfo.setSavePathName(path);
        downInfo.setFileSize(item.getMatSize());
        // Resuming starts from the bytes already in the part file; for example, 3000 bytes on disk
        // give a stored read size of 3000 and the header "bytes=3000-".
        downInfo.setReadSize(part.length());
        // The record is saved before the request and before url is set, so getDownInfo never
        // points at a missing record.
        PlayerRepository.getInstance().saveDownInfo(downInfo);
        info.url = item.getMatUrl();
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            Request request = new Request.Builder().url(item.getMatUrl())
                    .header("Range", "bytes=" + part.length() + "-").build();
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // A non-2xx status lands in the catch below, so the part file is kept for a later
                // resume.
                throw new IOException("HTTP " + response.code() + " for " + item.getMatUrl());
            }
            // 206 continues the part file; a whole file (200) starts it again.
            boolean append = response.code() == 206;
            if (!append) {
                // For a full 200 body the count restarts at zero, and the stream below opens
                // without append, which truncates the old part file.
                downInfo.setReadSize(0);
            }
            in = response.body().byteStream();
            out = new FileOutputStream(part, append);
            byte[] buffer = new byte[8192];
            // Starting at 0 makes the first chunk always save and report, since the current time
            // minus 0 is well over 500; after that it reports at most once per 500 ms.
            long reported = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                downInfo.setReadSize(downInfo.getReadSize() + len);
                if (System.currentTimeMillis() - reported >= 500) {
                    reported = System.currentTimeMillis();
                    PlayerRepository.getInstance().saveDownInfo(downInfo);
                    RxBus.getInstance().send(new DownloadingEvent(3, md5, downInfo.getReadSize()));
                }
            }
            // The stream is closed before the MD5 check so the part file is complete on disk;
            // closeIO in finally closes it again harmlessly.
            out.close();
            PlayerRepository.getInstance().saveDownInfo(downInfo);
            // A final save and progress event are always sent, even when the last chunk fell
            // inside the 500 ms window.
            RxBus.getInstance().send(new DownloadingEvent(3, md5, downInfo.getReadSize()));
            finish(md5, part, file, downInfo, info);
        } catch (IOException e) {
            // Only IOException is caught: the part file and the stored DownInfo stay, and url is
            // not cleared.
            Logger.e(TAG, "download: " + item.getMatUrl(), e);
        } finally {
            CloseUtils.closeIO(in, out, response);
        }
    }

    private void finish(String md5, File part, File file, DownInfo downInfo, DownloadInfo info) {
        // The record is removed and url cleared before the MD5 check, so from here getDownInfo
        // returns null whether the check passes or fails.
        PlayerRepository.getInstance().deleteDownInfo(downInfo);
        info.url = null;
        if (!TorsaNiaFileUtil.getFileMD5String(part).equalsIgnoreCase(md5)) {
            Logger.e(TAG, "finish: md5 mismatch, deleted " + part);
            // The part file is deleted on a mismatch, so the next attempt requests from byte 0.
            TorsaNiaFileUtil.deleteFile(part);
            RxBus.getInstance().send(new DownloadingEvent(5, md5, 0));
            return;
        }
        // The lock covers deleting the old file, the rename and event 4, so a holder of getLock
        // sees either the old state or the finished file with its event.
        info.lock.lock();
        try {
            // Any existing target file is removed first, so renameTo does not meet a file at the
            // destination.
            TorsaNiaFileUtil.deleteFile(file);
            if (!part.renameTo(file)) {
                Logger.e(TAG, "finish: cannot move " + part + " to " + file);
                // If the rename fails, the part file stays where it is and no finished event is
                // sent.
                return;
            }
            RxBus.getInstance().send(new DownloadingEvent(4, md5, file.length()));
        } finally {
            info.lock.unlock();
        }
    }
}

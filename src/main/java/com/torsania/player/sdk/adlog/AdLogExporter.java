/*
 * Copies locally stored play and snapshot logs onto a USB disk as one zipped archive.
 * exportToUsbDisk groups each log list by the day in its timestamp, and worker tasks write one
 * folder per day under exportDir holding a JSON file and, for snapshots, copies of the snapshot
 * images. Once both executors have drained, the export folder is zipped, the zip is renamed to
 * carry its MD5, and it is copied to the disk's torsaniaAdlogs folder. A successful copy shows a
 * toast and deletes the per-day folders.
 */
package com.torsania.player.sdk.adlog;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.manager.PlayerReportLogManager;
import com.torsania.player.sdk.manager.PlayerSnapshotManager;
import com.torsania.player.sdk.util.JsonUtil;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.Utils;
import com.torsania.player.sdk.util.ZipUtils;

import com.torsania.player.sdk.PlayerController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 广告投放数据导出
 */

public class AdLogExporter {
    /**
     * All paths hang off the primary external storage root; snapshotDir is where snapshot images
     * are read from, while adlogDir and exportDir are local staging areas for the export.
     */
    private static final String rootDir = Environment.getExternalStorageDirectory().getPath();
    private static final String snapshotDir = rootDir + "/torsania/player/.snap";
    private final String adlogDir = rootDir + "/torsania/player/.adlog";
    /**
     * Evaluated once, when the singleton is built, so a later change of player code keeps using
     * the first code's folder.
     */
    private final String exportDir = adlogDir + File.separator + PlayerController.getInstance().getPlayerCode();

    /**
     * Runs the two grouping tasks, one for play logs and one for snapshots; it is rebuilt on every
     * export because a shut-down executor can't take new work.
     */
    private ThreadPoolExecutor batchExecutor;
    /**
     * Writes one day's play logs per task; it is fed from batchExecutor threads, so it has to stay
     * open until batchExecutor has finished.
     */
    private ThreadPoolExecutor dailyExecutor;

    /**
     * Replaced on each export and built from that call's disk path; every task of the export logs
     * through it.
     */
    private ExportLogger exportLogger;

    private AdLogExporter() {
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM creates the instance the first time getInstance touches this
         * class, and class initialisation makes that creation thread-safe.
         */
        private static AdLogExporter instance = new AdLogExporter();
    }

    public static AdLogExporter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns false, creating nothing, unless the disk already has a torsaniaAdlogs folder, so
     * that folder's presence is what lets an export go ahead; otherwise it makes sure the local
     * snapshot, adlog and export folders exist.
     */
    private boolean prepareDirectories(String usbDisk0Path) {
        File file = new File(usbDisk0Path + "/torsaniaAdlogs");
        if (!file.exists()) {
            return false;
        }
        TorsaNiaFileUtil.createDirIfNotExist(snapshotDir);
        TorsaNiaFileUtil.createDirIfNotExist(adlogDir);
        TorsaNiaFileUtil.createDirIfNotExist(exportDir);
        return true;
    }

    /**
     * Runs the whole export on the calling thread and blocks it until the copy is done; any
     * exception is caught and logged at the end, so callers get no failure signal beyond the log
     * and the missing toast.
     */
    public void exportToUsbDisk(final String usbDisk0Path) {
        try {
            if (!prepareDirectories(usbDisk0Path)) {
                return;
            }
            exportLogger = new ExportLogger(usbDisk0Path, "usbExportAdLog");
            // Only two tasks are ever submitted here, so the bounded queue of 20 can't fill up.
            batchExecutor = new ThreadPoolExecutor(2, 4, 2, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(20));
            // CallerRunsPolicy: once 24 threads are busy and 180 days are queued, the submitting
            // batch thread writes that day itself instead of the task being rejected.
            dailyExecutor = new ThreadPoolExecutor(2, 24, 2, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(180), new ThreadPoolExecutor.CallerRunsPolicy());
            final List<PlayLog> playLogs = PlayerReportLogManager.getInstance().getPlayLogs();
            final List<SnapshotLog> snapshotLogs = PlayerSnapshotManager.getInstance().getSnapshotLogs();
            exportLogger.log("AdLogExporter", "get local playLogList size:" + playLogs.size());
            exportLogger.log("AdLogExporter", "get local snapshotLogList size:" + snapshotLogs.size());
            // With both lists empty, no task is submitted, no zip is made and nothing reaches the
            // disk.
            if (playLogs.size() == 0 && snapshotLogs.size() == 0) {
                exportLogger.log("AdLogExporter", "not find local log , quit!");
                return;
            }
            if (playLogs.size() > 0) {
                batchExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // HashMap keys make each date appear once, so each day later gets exactly
                        // one write task and no two tasks write the same PlayLog.json.
                        Map<String, List<PlayLog>> playLogBatches = new HashMap<>();
                        for (PlayLog log : playLogs) {
                            String start = log.getStart();
                            // Takes the first ten characters of the start time, turning yyyy-MM-dd
                            // into yyyyMMdd; a start shorter than ten characters throws here and
                            // ends this task before any day is submitted.
                            String datetime = start.substring(0, 10).replace("-", "");
                            if (!playLogBatches.containsKey(datetime)) {
                                playLogBatches.put(datetime, new ArrayList<PlayLog>());
                                exportLogger.log("AdLogExporter", "new playLogBatche: " + datetime);
                            }
                            playLogBatches.get(datetime).add(log);
                        }

                        Set<String> dateSet = playLogBatches.keySet();
                        for (final String d : dateSet) {
                            final List<PlayLog> oneDayLogs = playLogBatches.get(d);
                            // One task per day, so days are written in parallel; d and oneDayLogs
                            // are captured afresh on each iteration.
                            dailyExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        writePlayLogs(d, oneDayLogs);
                                    } catch (Exception e) {
                                        exportLogger.log("AdLogExporter", "writeOneDayPlayLogs[" + d + "] error:", e);
                                    }
                                }
                            });
                        }
                        exportLogger.log("AdLogExporter", "adLogExecutor execute playLogList completed !");
                    }
                });
            }
            if (snapshotLogs.size() > 0) {
                batchExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Snapshot days are written one after another on this batch thread, not on
                        // dailyExecutor, and share the date folders that the play tasks also
                        // create.
                        Map<String, List<SnapshotLog>> snapshotLogBatches = new HashMap<>();
                        for (SnapshotLog log : snapshotLogs) {
                            String datetime = log.getDatetime().substring(0, 10).replace("-", "");
                            if (!snapshotLogBatches.containsKey(datetime)) {
                                snapshotLogBatches.put(datetime, new ArrayList<SnapshotLog>());
                                exportLogger.log("AdLogExporter", "new snapshotLogBatche: " + datetime);
                            }
                            snapshotLogBatches.get(datetime).add(log);
                        }
                        Set<String> dateSet = snapshotLogBatches.keySet();
                        for (String d : dateSet) {
                            List<SnapshotLog> oneDayLogs = snapshotLogBatches.get(d);
                            // A failing day is logged, and the loop carries on with the next date.
                            try {
                                writeSnapshotLogs(d, oneDayLogs);
                            } catch (Exception e) {
                                exportLogger.log("AdLogExporter", "writeOneDayPlayLogs[" + d + "] error:", e);
                            }
                        }
                        exportLogger.log("AdLogExporter", "adLogExecutor execute snapshotLogList completed !");
                    }
                });
            }
            // Batch tasks must finish before dailyExecutor is shut down, because a day task
            // submitted after that shutdown would be dropped silently by CallerRunsPolicy; this
            // order keeps every day's write.
            batchExecutor.shutdown();
            exportLogger.log("AdLogExporter", "shutdown adLogExecutor, waiting for adLogExecutor execute...");
            // Polls every 300 ms with no overall timeout, so a task that never returns blocks this
            // call indefinitely.
            while (!batchExecutor.awaitTermination(300, TimeUnit.MILLISECONDS)) {
            }
            exportLogger.log("AdLogExporter", "adLogExecutor completed! completedTaskCount[" + batchExecutor.getCompletedTaskCount() + "]");
            // Only now can no more day tasks arrive; the wait returns once every queued and
            // running day write has ended.
            dailyExecutor.shutdown();
            exportLogger.log("AdLogExporter", "shutdown dailyPlayLogExecutor, waiting for dailyPlayLogExecutor execute...");
            while (!dailyExecutor.awaitTermination(300, TimeUnit.MILLISECONDS)) {
            }
            exportLogger.log("AdLogExporter", "dailyPlayLogExecutor completed! completedTaskCount[" + dailyExecutor.getCompletedTaskCount() + "]");
            // compress
            // create zipfile
            File zipFile = new File(adlogDir + File.separator + PlayerController.getInstance().getPlayerCode() + ".zip");
            // Created before the content check, so an export with nothing to send still leaves
            // this empty file behind.
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            try {
                File file = new File(exportDir);
                // With no day folders there is nothing to send, so the export ends here without
                // touching the USB disk.
                if (!hasContent(file)) {
                    exportLogger.log("AdLogExporter", exportDir + " has't content");
                    return;
                }
                List<File> addFiles = new ArrayList<>();
                addFiles.add(file);
                // The whole exportDir folder is the single entry handed to ZipUtils.
                ZipUtils.zipFiles(addFiles, zipFile);
            } catch (IOException e) {
                exportLogger.log("AdLogExporter", "compress zipFile fail:", e);
                return;
            }
            String md5 = TorsaNiaFileUtil.getFileMD5String(zipFile);
            // Names the archive after its content: a zip named P01.zip with MD5 abc becomes
            // P01-abc.zip; replace acts on every dot, so any dot inside the player code gets the
            // MD5 too.
            String md5ZipName = zipFile.getName().replace(".", "-" + md5 + ".");
            File md5ZipFile = new File(adlogDir + File.separator + md5ZipName);
            if (zipFile.renameTo(md5ZipFile)) {
                exportLogger.log("AdLogExporter", "zipFile:" + md5ZipFile.getName());
            }
            TorsaNiaFileUtil.createDirIfNotExist(usbDisk0Path + "/torsaniaAdlogs");
            // The copy keeps the MD5 name on the disk; only a successful copy leads to the toast
            // and the cleanup below.
            if (TorsaNiaFileUtil.copyFileA2FileB(md5ZipFile, new File(usbDisk0Path + "/torsaniaAdlogs" + File.separator + md5ZipFile.getName()))) {
                exportLogger.log("AdLogExporter", "adLog export to usbDisk success !");
                // A Toast needs the main thread, but this method runs on the caller's thread, so
                // the toast is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Utils.getContext(), "日志导出成功", Toast.LENGTH_SHORT).show();
                    }
                });
                // Removing the day folders keeps the next export from zipping these logs again;
                // the zip in adlogDir is left in place.
                File file = new File(exportDir);
                if (hasContent(file) && !TorsaNiaFileUtil.deleteDir(file)) {
                    exportLogger.log("AdLogExporter", "devCode Folder deleted fail !");
                }
            }
        } catch (Exception e) {
            exportLogger.log("AdLogExporter", "ExportAdLogToUsbDisk Error:", e);
        }
    }

    /**
     * A folder with no entries counts as empty, and so does a path for which dir.list() returns
     * null, such as a missing folder.
     */
    private static boolean hasContent(File dir) {
        String[] names = dir.list();
        return names != null && names.length > 0;
    }

    /**
     * Writes one day's SnapshotLog.json and copies each listed image from snapshotDir into that
     * day's imgFile folder; a JSON write error is logged, and the image copies still run.
     */
    private void writeSnapshotLogs(String date, List<SnapshotLog> logs) {
        TorsaNiaFileUtil.createDirIfNotExist(exportDir + File.separator + date);
        TorsaNiaFileUtil.createDirIfNotExist(exportDir + File.separator + date + "/imgFile");
        File src;
        File dst;
        // json
        File jsonFile = new File(exportDir + File.separator + date + File.separator + "SnapshotLog.json");
        try {
            JsonUtil.writeJsonDataToFile(logs, jsonFile, new TypeToken<List<SnapshotLog>>() {
            }.getType());
        } catch (IOException e) {
            exportLogger.log("AdLogExporter", "write " + date + " snapshotLog error", e);
        }
        // imgfiles
        boolean res;
        // Each image's copy result is logged right after its file name, and the loop goes on
        // whatever the result.
        for (SnapshotLog log : logs) {
            String fileName = log.getFileName();
            src = new File(snapshotDir + File.separator + fileName);
            dst = new File(exportDir + File.separator + date + "/imgFile" + File.separator + fileName);
            res = TorsaNiaFileUtil.copyFileA2FileB(src, dst);
            exportLogger.log("AdLogExporter", "snapshot File:" + log.getFileName() + res);
        }
    }

    /**
     * Runs on a dailyExecutor thread, one call per day; an IOException is logged here, and any
     * other exception reaches the catch in the submitting task.
     */
    private void writePlayLogs(String date, List<PlayLog> logs) {
        TorsaNiaFileUtil.createDirIfNotExist(exportDir + File.separator + date);
        File jsonFile = new File(exportDir + File.separator + date + File.separator + "PlayLog.json");
        try {
            JsonUtil.writeJsonDataToFile(logs, jsonFile, new TypeToken<List<PlayLog>>() {
            }.getType());
        } catch (IOException e) {
            exportLogger.log("AdLogExporter", "write " + date + " playlog error", e);
        }
    }


}

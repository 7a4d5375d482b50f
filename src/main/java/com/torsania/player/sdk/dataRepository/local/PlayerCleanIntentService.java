/*
 * Runs file and data cleanup on the IntentService worker thread, one request at a time, for three
 * actions started through the static helpers. The expired-screen action first removes screens and
 * emergent layers from PlayerRepository whose end date passed more than seven days ago. It then
 * deletes material files that no remaining screen or layer references by MD5, and finally prunes
 * dsp entries last modified more than seven days ago. The delete-all-mat action removes every
 * non-.tmp entry in the mat directory and shows a toast, and the cache action deletes the app
 * cache directory.
 */
package com.torsania.player.sdk.dataRepository.local;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayerCleanIntentService extends IntentService {

    private static final String ACTION_DELETE_ALL_CACHE = "action_delete_all_cache";
    private static final String ACTION_CLEAN_EXPIRED_SCREEN = "action_clean_expired_screen";
    private static final String ACTION_DELETE_ALL_MAT = "action_delete_all_mat";
    /**
     * 604,800,000 ms; it is an int, but every comparison is against a long difference, so no
     * overflow occurs.
     */
    private static final int DELAY = 7 * 24 * 3600 * 1000;  //保留期限为7天。

    private static final String TAG = "PlayerCleaner";


    public PlayerCleanIntentService() {
        super(TAG);
    }

    /**
     * Starts this service to clean expired screens and unused materials.
     *
     * @see IntentService
     */
    public static void startCleanExpiredScreen(Context context) {
        Intent intent = new Intent(context, PlayerCleanIntentService.class);
        intent.setAction(ACTION_CLEAN_EXPIRED_SCREEN);
        context.startService(intent);
    }

    public static void startDeleteAllCache(Context context) {
        Intent intent = new Intent(context, PlayerCleanIntentService.class);
        intent.setAction(ACTION_DELETE_ALL_CACHE);
        context.startService(intent);
    }

    public static void startDeleteAllMat(Context context) {

        Intent intent = new Intent(context, PlayerCleanIntentService.class);
        intent.setAction(ACTION_DELETE_ALL_MAT);
        context.startService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // IntentService can pass a null intent when the service is restarted after its process is
        // gone, so this returns before any work is done.
        if (intent == null) {
            Logger.e(TAG, "onHandleIntent: why intent is null ?");
            return;
        }

        final String action = intent.getAction();
        // An action that is not listed falls through the switch and does nothing.
        switch (action) {
            case ACTION_DELETE_ALL_CACHE:
                deleteCacheDir();
                break;
            case ACTION_CLEAN_EXPIRED_SCREEN:
                // This runs before the dsp pruning and also deletes expired screens before
                // collecting references, so their materials become unreferenced in the same pass.
                cleanUnusedMaterials();
                deleteOldFiles(TorsaNiaFileUtil.getDspPath());
                break;
            case ACTION_DELETE_ALL_MAT:
                //删除mat目录下所有的素材
                deleteMatFiles();
                break;
        }
    }

    /***
     * 删除指定目录下7天前的文件。
     * @param file
     */
    private void deleteOldFiles(File file) {
        // listFiles returns null for a non-directory or an I/O error; each entry, file or
        // subdirectory, is judged by its own lastModified.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File listFile : listFiles) {
                //获取文件的最后修改时间
                long compareTime = System.currentTimeMillis() - listFile.lastModified();
                // Strict comparison: an entry modified 8 days ago (691,200,000 ms) is deleted,
                // while one exactly 7 days old is kept.
                if (compareTime > (DELAY)) { //删除
                    TorsaNiaFileUtil.deleteFile(listFile);
                }
            }
        }


    }

    /***
     *  删除本地mat下所有的素材(包括节目与插入屏的素材)。
     */
    private void deleteMatFiles() {

        File matPath = TorsaNiaFileUtil.getMatPath();
        File[] screenMatFiles = matPath.listFiles();
        if (screenMatFiles != null) {
            for (File screenMatFile : screenMatFiles) {
                Logger.d(TAG, "get screenMatFile: " + screenMatFile.getName());
                String fileName = screenMatFile.getName();
                // Only names ending in .tmp survive; everything else under mat is removed whether
                // or not a screen refers to it.
                if (!fileName.endsWith(".tmp")) {
                    TorsaNiaFileUtil.deleteFile(screenMatFile);
                    Logger.d(TAG, "delete: " + screenMatFile.getAbsolutePath());
                }
            }
        }
        // The worker thread's looper ends with this intent, so the toast is shown from the main one.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(getApplicationContext(), "清理完成", Toast.LENGTH_SHORT).show());
    }


    /***
     * 删除未使用的素材
     */
    private void cleanUnusedMaterials() {
        //1. 清除过期的节目
        List<Screen> runningTasks = PlayerRepository.getInstance().getAllScreens();
        List<EmergentLayer> runningEmergentTask = PlayerRepository.getInstance().getEmergentLayers();
        for (Screen screen : runningTasks) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The end date is a day-only string parsed with the yyyy-MM-dd pattern into
            // milliseconds; while it is still ahead, isDelete stays false.
            long end = TimeUtils.string2Millis(screen.getEndDate(), sdf);
            boolean isDelete = false;
            if (System.currentTimeMillis() > end) {
                //当前时间大于结束时间,若超过7天,则删除节目
                isDelete = System.currentTimeMillis() - end > DELAY;
            }
            if (isDelete) {
                PlayerRepository.getInstance().deleteTask(screen.getScrId());
            }
        }

        //2. 清除过期的子任务
        for (EmergentLayer emergentLayer : runningEmergentTask) {

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Same seven-day grace as screens, but the layer is removed by its own id through
            // deleteEmergentLayer.
            long end = TimeUtils.string2Millis(emergentLayer.getEndDate(), sdf2);
            boolean isDelete = false;
            if (System.currentTimeMillis() > end) {
                //当前时间大于结束时间,若超过7天,则删除节目
                isDelete = System.currentTimeMillis() - end > DELAY;
            }
            if (isDelete) {
                PlayerRepository.getInstance().deleteEmergentLayer(emergentLayer.getId());
            }
        }
        //3. delete all material files which are not referenced
        List<Screen> screens = PlayerRepository.getInstance().getAllScreens();
        List<EmergentLayer> emergentLayers = PlayerRepository.getInstance().getEmergentLayers();
        // Holds MD5 strings from layer items, screen file MD5s and emergent-layer material MD5s; a
        // file survives only if its name matches one of them exactly.
        List<String> containedMatNames = new ArrayList<>();
        for (Screen screen : screens) {
            List<Layer> layerList = screen.getLayerList();
            for (Layer layer : layerList) {
                List<MaterialItem> materialItems = layer.getItemList();
                for (MaterialItem matItem : materialItems) {
                    containedMatNames.add(matItem.getMatMD5());
                }
            }
            // An empty screen file MD5 is skipped, so an empty entry cannot be added from screens.
            if (!TextUtils.isEmpty(screen.getFilemd5())) {
                containedMatNames.add(screen.getFilemd5());
            }
        }

        for (EmergentLayer emergentLayer : emergentLayers) {
            containedMatNames.add(emergentLayer.getMaterialMd5());
        }
        Logger.d(TAG, "contained matFileNames: " + containedMatNames);
        // With no screens left, this step deletes nothing, even when emergent layers still exist.
        if (screens.size() > 0) {
            //clean all mat files which not contained by screens or interval screens
            File matPath = TorsaNiaFileUtil.getMatPath();
            File[] screenMatFiles = matPath.listFiles();
            if (screenMatFiles != null) {
                for (File screenMatFile : screenMatFiles) {
                    String name = screenMatFile.getName();
                    Logger.d(TAG, "find screenMatFile: " + name);
                    // For these suffixes the name is cut at its first dot, e.g. "abc.pdf" → "abc"
                    // and "a.b.tmp" → "a"; the office suffixes are matched without a dot, and
                    // other files are compared by their full name.
                    if (name.endsWith(".tmp") || name.endsWith(".pdf") || name.endsWith("doc") || name.endsWith("docx")
                            || name.endsWith("xlsx") || name.endsWith("xls") || name.endsWith("pptx") || name.endsWith("ppt")) {
                        //截取下名字
                        name = name.split("\\.")[0];
                    }
                    // A .tmp file whose base name belongs to an unreferenced material is deleted
                    // here, unlike in deleteMatFiles.
                    if (!containedMatNames.contains(name)) {
                        TorsaNiaFileUtil.deleteFile(screenMatFile);
                        Logger.w(TAG, "delete: " + screenMatFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    private void deleteCacheDir() {
        File cacheDir = getCacheDir();
        TorsaNiaFileUtil.deleteDir(cacheDir);
    }

}

/*
 * Background cleanup that prunes downloaded material files and aged files in the dsp directory.
 * Each intent it handles runs cleanMaterials and then deleteStaleFiles, and the intent's contents
 * are ignored. cleanMaterials reads the screen list and the emergent file names from the
 * ScreenDataManager singleton. It removes screens whose end date is more than a week past, deletes
 * their materials, and then deletes any material-directory file that neither list names.
 * deleteStaleFiles looks only at modification time.
 */
package com.torsania.player.sdk.dataRepository;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.dataRepository.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.http.entities.Screen;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayerCleanService extends IntentService {

    /**
     * The name passed to IntentService names its worker thread, on which onHandleIntent handles
     * queued intents one at a time.
     */
    public PlayerCleanService() {
        super("PlayerCleaner");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Deletes materials of screens that ended more than a week ago, and material files
     * referenced by neither a screen nor an emergent list.
     */
    private void cleanMaterials() {
        // Gathers every file name a screen still refers to. Names of overdue screens are added
        // too, but deleteMaterial has already deleted their files by then.
        List<String> matFileNames = new ArrayList<>();
        List<Screen> playingScreenList = ScreenDataManager.getInstance().getScreenList();
        List<String> emergentFileNames = ScreenDataManager.getInstance().getEmergentFileNames();
        for (Screen screen : playingScreenList) {
            boolean overWeek;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long endMillis = TimeUtils.string2Millis(screen.getEndDate(), sdf);
            // A week is 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int. A screen
            // that ended eight days ago is overdue and removed; one that ended six days ago is
            // kept.
            overWeek = System.currentTimeMillis() > endMillis && System.currentTimeMillis() - endMillis > 7 * 24 * 60 * 60 * 1000;
            if (overWeek) {
                ScreenDataManager.getInstance().removeScreen(screen.getScrId());
            }
            for (Layer layer : screen.getLayerList()) {
                for (MaterialItem materialItem : layer.getItemList()) {
                    // Office materials are stored under their MD5 plus ".pdf" and other materials
                    // under the bare MD5. The same name is used both for the keep list and for
                    // deleteMaterial's lookup in the material directory.
                    String checkFileName = materialItem.getMatType() == MaterialType.OFFICE.getValue() ? materialItem.getMatMD5() + ".pdf" : materialItem.getMatMD5();
                    matFileNames.add(checkFileName);
                    if (overWeek) {
                        deleteMaterial(true, checkFileName);
                    }
                }
            }
            // The screen's own file MD5, when non-empty, is also protected from the sweep.
            if (!TextUtils.isEmpty(screen.getFilemd5())) matFileNames.add(screen.getFilemd5());
        }
        Logger.d("PlayerCleaner", "screen Contained matFileNames: " + matFileNames);
        Logger.d("PlayerCleaner", "emergent Contained matFileNames: " + emergentFileNames);

        // With no screens the directory is not swept at all, so an empty screen list never removes
        // every material file.
        if (playingScreenList.size() > 0) {
            File[] screenMatFiles = TorsaNiaFileUtil.getMatPath().listFiles();
            // listFiles returns null when the path is not a readable directory, and then nothing
            // is deleted.
            if (screenMatFiles != null) {
                for (File screenMatFile : screenMatFiles) {
                    String screenFileName = screenMatFile.getName();

                    Log.d("PlayerCleaner", "get screenMatFile: " + screenFileName);
                    // Names ending in .tmp are checked without that suffix, so
                    // "abc.tmp" is matched as "abc".
                    String screenFileNameWithoutExt = screenMatFile.getName().endsWith(".tmp") ? screenFileName.substring(0, screenFileName.length() - ".tmp".length()) : screenFileName;
                    boolean containedInScreenList = matFileNames.contains(screenFileNameWithoutExt);
                    boolean containedInEmergentList = emergentFileNames.contains(screenFileNameWithoutExt);
                    // A file is kept when either the screen names or the emergent names contain
                    // it; otherwise it is deleted.
                    if (!(containedInEmergentList || containedInScreenList)) {
                        TorsaNiaFileUtil.deleteFile(screenMatFile);
                        Log.d("PlayerCleaner", "delete: " + screenMatFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Materials are pruned first, then the dsp directory is pruned by age alone.
        cleanMaterials();
        deleteStaleFiles(TorsaNiaFileUtil.getDspPath());
    }

    /**
     * Deletes the named file from the material directory only if it exists; a missing name is
     * skipped quietly.
     */
    private void deleteMaterial(boolean overdue, String filename) {
        File matFile = new File(TorsaNiaFileUtil.getMatPath(), filename);
        if (matFile.exists()) {
            TorsaNiaFileUtil.deleteFile(matFile);
        }
    }

    private void deleteStaleFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                long overTime = System.currentTimeMillis() - file.lastModified();
                // The 1000L makes the product long arithmetic. An entry last modified more than
                // 604,800,000 ms ago is deleted, and so is one whose lastModified reads 0.
                if (overTime > 1000L * 60 * 60 * 24 * 7) {
                    TorsaNiaFileUtil.deleteFile(file);
                }
            }
        }
    }
}

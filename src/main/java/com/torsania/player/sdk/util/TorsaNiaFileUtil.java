package com.torsania.player.sdk.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.torsania.sdk.util.FileDigest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The player's folders under external storage, <ext>/torsania/player/..., (the app's files folder
 * when no external storage is mounted, as the ad SDK's AppDirs does) and file helpers.
 */
public class TorsaNiaFileUtil {

    private static final String TAG = "TorsaNiaFileUtil";

    /**
     * Present while the app may start itself again (boot, keep-alive monitor); a file, written at
     * once, so the answer holds when the app ends right after the exit menu clears it.
     */
    private static final String SELF_START_FLAG = "allow_self_start";

    private TorsaNiaFileUtil() {
    }

    private static File getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(Environment.getExternalStorageDirectory(), "torsania/player");
        }
        return new File(Utils.getContext().getFilesDir(), "torsania/player");
    }

    private static File getDir(String name) {
        File dir = new File(getRootPath(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Downloaded materials, each named by its MD5 (".pdf" added for office files).
     */
    public static File getMatPath() {
        return getDir(".mat");
    }

    public static File getReserveImagePath() {
        return getDir(".reserve");
    }

    /**
     * Play snapshots; the ad log export reads them from the same folder.
     */
    public static File getSnapPath() {
        return getDir(".snap");
    }

    /**
     * The DSP ad SDK's folder.
     */
    public static File getDspPath() {
        return getDir(".dsp");
    }

    public static File getLogPath() {
        return getDir(".log");
    }

    public static File getCrashPath() {
        return getDir(".crash");
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean deleteFile(String path) {
        return deleteFile(getFileByPath(path));
    }

    /**
     * True when the file is gone afterwards.
     */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() ? !deleteDir(file) : !file.delete()) {
                    return false;
                }
            }
        }
        return !dir.exists() || dir.delete();
    }

    public static boolean createDirIfNotExist(String path) {
        File dir = getFileByPath(path);
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * Lower-case hex MD5 of the file's content; "" when it cannot be read.
     */
    public static String getFileMD5String(File file) {
        String md5 = file == null ? null : FileDigest.fileMd5(file);
        return md5 == null ? "" : md5;
    }

    /**
     * Copies src over dst, creating dst's folder.
     */
    public static boolean copyFileA2FileB(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "copyFileA2FileB: " + src + " -> " + dst, e);
            return false;
        } finally {
            CloseUtils.closeIO(in, out);
        }
    }

    /**
     * Saves the bitmap as a PNG named fileName in the snapshot folder.
     */
    public static boolean writeBitmapToFile(Bitmap bitmap, String fileName) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(getSnapPath(), fileName));
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.e(TAG, "writeBitmapToFile: " + fileName, e);
            return false;
        } finally {
            CloseUtils.closeIO(out);
        }
    }

    public static void enableAppSelfStart() {
        try {
            new File(Utils.getContext().getFilesDir(), SELF_START_FLAG).createNewFile();
        } catch (IOException e) {
            Logger.e(TAG, "enableAppSelfStart: ", e);
        }
    }

    public static void disableAppSelfStart() {
        new File(Utils.getContext().getFilesDir(), SELF_START_FLAG).delete();
    }

    public static boolean isAllowAppSelfStart() {
        return new File(Utils.getContext().getFilesDir(), SELF_START_FLAG).exists();
    }
}

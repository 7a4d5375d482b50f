/*
 * Publishes an offline content package from a USB drive onto the player. publish runs
 * scanOfflineZip on an IO thread. That scan picks the newest matching zip under
 * torsaniaOfflineDown, checks it against the MD5 in its name and against folders already
 * extracted, then copies, re-checks and unzips it under .offlinePlay before emitting the extracted
 * folder path. For that path savePlayerInfo runs synchronously, then saveAllTasks reads task.json
 * and hands each screen, menu or emergent task to a saver on its own new thread. Every step writes
 * to the publishLogger set at the start of publish, and a main-thread toast reports the result.
 */
package com.torsania.player.sdk.adlog;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.PushMessageType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.menu.PlayMenuManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.JsonUtil;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.Utils;
import com.torsania.player.sdk.util.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通过U盘发布下载好的离线资源
 * <p>
 * 离线资源分为4部分：
 * 1. 播放器信息：myPlayerInfo.json -> PlayerInfoStore
 *
 * 2. 广告素材及其对应的任务和分层信息：
 *    screen目录
 *      -> /screen/*.json -> ScreenStore, PlayScheduleManager
 *    material目录
 *      -> /material/素材文件 -> 按MD5复制到素材目录
 *
 * 3. 插播任务对应的任务和插播素材信息：emergent目录，material目录
 *    emergent目录
 *      -> /emergent/*.json -> EmergentStore, PlayScheduleManager
 *    material目录
 *      -> /material/素材文件 -> 按MD5复制到素材目录
 *
 * 4. 菜单任务信息：
 *    menu目录
 *      -> /menu/*.json -> MenuRepository, PlayScheduleManager
 */
public class UsbDiskPublisher {

    /**
     * Application context from Utils, captured once at construction and used for the result
     * toasts.
     */
    private Context context;
    /**
     * Used only to serialize the player info into the publish log.
     */
    private Gson gson;
    private final Pattern zipNamePattern;     // zip文件名格式，包含日期
    private final Pattern folderNamePattern;  // zip对应的解压目录格式，包含日期
    /**
     * Both paths are fixed when the class loads. Every copied zip, extracted folder and deletion
     * sweep happens under offlinePlayPath.
     */
    private static final String sdcardRootPath = Environment.getExternalStorageDirectory().getPath();
    private static final String offlinePlayPath = sdcardRootPath + "/torsania/player/.offlinePlay";

    /**
     * Replaced on every publish call and shared by all later steps, including the savers on other
     * threads, so nothing here may log before publish has set it.
     */
    private ExportLogger publishLogger;
    /**
     * Read once when the singleton is built; both name patterns embed it, so a later change of
     * player code is not seen by this instance.
     */
    private String deviceCode;

    private UsbDiskPublisher() {
        this.context = Utils.getContext();
        gson = new Gson();
        this.deviceCode = PlayerController.getInstance().getPlayerCode();
        // Accepts names of eight digits, this device's code and a 32-character hash,
        // dash-separated and ending in zip. The leading digits are later parsed as a number for
        // ordering, and the hash is compared with the file's MD5.
        zipNamePattern = Pattern.compile("^\\d{8}-" + deviceCode + "-\\w{32}.zip$");
        // Matches extracted folder names, meaning the same eight-digit prefix and device code
        // without the hash, which removeUnrelatedFiles keeps and deletes everything else.
        folderNamePattern = Pattern.compile("^\\d{8}-" + deviceCode + "$");
    }

    /**
     * Holder idiom: the JVM creates the instance when SingletonHolder is first touched by
     * getInstance, so construction is lazy and happens once.
     */
    private static class SingletonHolder {
        static UsbDiskPublisher instance = new UsbDiskPublisher();
    }

    public static UsbDiskPublisher getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Entry point for one USB publish; the work is asynchronous and this returns at once.
     */
    public void publish(final String usbPath) {
        publishLogger = new ExportLogger(usbPath, "usbPublish");
        scanOfflineZip(usbPath)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String usbDecompressedDir) {
                        // savePlayerInfo runs first and rethrows failures, so a bad player info
                        // file turns into onError and saveAllTasks is skipped for this package.
                        savePlayerInfo(usbDecompressedDir);
                        // Only dispatches the per-task savers, so onNext below fires once they are
                        // started, not once they have finished.
                        saveAllTasks(usbDecompressedDir);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    // The Disposable is not kept, so a running publish cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Reached only when scanOfflineZip emitted an extracted folder and both
                        // save steps returned without throwing.
                        publishLogger.log("UsbDiskPublisher", getStringById(R.string.publishCompleted));

                        Toast.makeText(context, R.string.publishCompleted, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives the unzip IOException from scanOfflineZip and any exception
                        // thrown by the doOnNext steps, such as the RuntimeException from
                        // savePlayerInfo.
                        publishLogger.logError("UsbDiskPublisher", getStringById(R.string.publishError), e);
                        Toast.makeText(context, R.string.publishError, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 从 U 盘中查找最新的离线资源压缩文件并解压
     */
    private Observable<String> scanOfflineZip(final String usbPath) {
        // 创建Observable
        return Observable.create(new ObservableOnSubscribe<String>() {
            // Runs on the IO scheduler. Each early return ends the subscribe call without onNext
            // or onError, so those outcomes show up only in the publish log and no toast appears.
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // Runs before the USB checks, so the .offlinePlay directory exists even when the
                // drive turns out to have nothing to publish.
                prepareDirectories();
                File usbDir = new File(usbPath);
                if (!usbDir.isDirectory()) {
                    publishLogger.log("UsbDiskPublisher", "USB directory not exist!");
                    return;
                }

                File usbOfflineDir = new File(usbPath + "/torsaniaOfflineDown");
                if (!usbOfflineDir.exists() || !usbOfflineDir.isDirectory()) {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.usbOfflineDirNotExist));
                    return;
                }

                // 1. 从 U 盘中找到日期最新的压缩文件
                File[] zipFiles = usbOfflineDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        if (zipNamePattern.matcher(name).matches()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // listFiles returns an empty array here when nothing matches the pattern; the
                // check relies on the directory test above having passed.
                if (zipFiles.length < 1) {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.notFoundOfflineZipFile));
                    return;
                } else {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.foundOfflineZipFile));
                }
                File latestZip = null;
                long latestDate = 0;
                // Keeps the file with the strictly largest numeric prefix; on equal prefixes the
                // first listed one stays, and verifyHasRepeatedDateFile then settles the tie.
                for (File zipFile : zipFiles) {
                    String zipDateStr = zipFile.getName().split("-")[0];
                    long zipDate = Long.parseLong(zipDateStr);
                    if (zipDate > latestDate) {
                        latestDate = zipDate;
                        latestZip = zipFile;
                    }
                }
                // Starting threshold for the tie-break: with zero, any same-prefix zip with a
                // positive modification time can replace the first pick.
                long modify = 0;

                // 如果存在有日期相同文件则要选出最后修改时间最新的那个离线压缩包
                latestZip = verifyHasRepeatedDateFile(usbOfflineDir, latestZip, modify, latestDate);

                publishLogger.log("UsbDiskPublisher", getStringById(R.string.offlineFileNameIs) + latestZip.getName());
                // Compares against folders already extracted from earlier packages; this runs
                // before anything is copied, so an outdated package leaves the device untouched.
                if (!isNotOutdated(latestZip, latestDate)) return;

                // 2. 校验压缩包MD5
                String fileMd5 = latestZip.getName().split("-")[2].replace(".zip", "");
                // The expected MD5 is the third dash-separated field of the name with the
                // extension stripped, and it is compared case-insensitively with the computed
                // hash.
                String zipMd5 = TorsaNiaFileUtil.getFileMD5String(latestZip);
                if (!fileMd5.equalsIgnoreCase(zipMd5)) {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.offlineFileMD5VerifyFail));
                    return;
                }

                // 3. 复制压缩文件到设备，并再次校验MD5
                File deviceZip = new File(offlinePlayPath + "/" + latestZip.getName());
                // Hashing the copy again catches a copy that differs from the verified USB file;
                // on mismatch the device copy is deleted so it is not unzipped on a later run.
                TorsaNiaFileUtil.copyFileA2FileB(latestZip, deviceZip);
                zipMd5 = TorsaNiaFileUtil.getFileMD5String(deviceZip);
                if (!fileMd5.equalsIgnoreCase(zipMd5)) {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.copyedOfflineFileMD5VerifyFail));
                    deviceZip.delete();
                    return;
                }
                publishLogger.log("UsbDiskPublisher", getStringById(R.string.copyOfflineFileToDeviceSuccess));

                // 4. 解压并删除压缩文件
                try {
                    // The zip is deleted only after a successful unzip. An IOException goes to the
                    // subscriber's onError, which is the one failure path here that shows the
                    // error toast.
                    ZipUtils.unzipToCurrentDir(deviceZip);
                    deviceZip.delete();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                    e.onError(ioEx);
                    return;
                }
                publishLogger.log("UsbDiskPublisher", getStringById(R.string.deCompressCompleted));

                // 5. 删除无关文件
                removeUnrelatedFiles();

                // 6. 返回解压目录
                String decompressOutDir = offlinePlayPath + File.separator
                        + latestDate + "-" + deviceCode;
                // Built from the same numeric prefix and device code that folderNamePattern keeps,
                // so the zip must contain a top-level folder with that exact name. The check below
                // confirms the archive produced it.
                File decompressOutFile = new File(decompressOutDir);
                publishLogger.log("UsbDiskPublisher", "exploded folder would be:" + decompressOutFile.getName());

                if (!decompressOutFile.exists() || !decompressOutFile.isDirectory()) {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.decompressOutDirInvalid));
                    return;
                }
                // Emits exactly one value and never calls onComplete; the path flows into the
                // doOnNext save steps.
                e.onNext(decompressOutDir);
            }
        });
    }

    /**
     * Resolves a string resource through the application context from Utils rather than the stored
     * field.
     */
    private String getStringById(int id) {
        return Utils.getContext().getResources().getString(id);

    }

    /**
     * Finds, among zips whose name starts with maxDate and a dash, the one with the newest
     * modification time. The filter callback does the work, and its returned array is discarded.
     */
    private File verifyHasRepeatedDateFile(final File usbOfflineDir, File latestZip, long modify, final long maxDate) {
        // 此处提供有日期相同压缩文件极端的方案

        final File[] finalLatestZip = { latestZip };
        // One-element arrays let the anonymous filter update the running best file and time, since
        // captured locals must be effectively final.
        final long[] modifyLast = { modify };

        usbOfflineDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Checking the full pattern as well as the prefix means that, for example, maxDate
                // 12345678 does not pull in an unrelated name that merely begins with those
                // digits.
                if (zipNamePattern.matcher(pathname.getName()).matches()
                        && pathname.getName().startsWith(maxDate + "-")) {
                    publishLogger.log("UsbDiskPublisher", "repeated maxDate Offline zip:" + pathname.getName() + ",lastModify:" + pathname.lastModified());
                    // 同一个日期的离线文件则需要再根据修改日期
                    if (pathname.lastModified() > modifyLast[0]) {
                        modifyLast[0] = pathname.lastModified();
                        finalLatestZip[0] = pathname;
                    }
                    return true;
                }
                return false;
            }
        });
        // Falls back to the caller's pick when no same-prefix file has a later modification time
        // than the starting threshold.
        return finalLatestZip[0];
    }

    // 删除无关文件
    private void removeUnrelatedFiles() {
        // Sweeps everything directly under .offlinePlay whose name does not match
        // folderNamePattern. Older extracted folders for this device also match, so they are kept.
        File offlineDir = new File(offlinePlayPath);
        File[] allSubFiles = offlineDir.listFiles();
        for (File subFile : allSubFiles) {
            String subFileName = subFile.getName();
            Matcher matcher = folderNamePattern.matcher(subFileName);
            if (!matcher.matches()) {
                // File.delete does not remove a non-empty directory and returns false, so such
                // entries are only logged as failures.
                if (subFile.delete()) {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.deleteUnrelatedFiles) + subFileName);
                } else {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.deleteUnrelatedFiles) + subFileName + " 失败");
                }
            }
        }
    }

    /**
     * 准备所需的目录
     */
    private void prepareDirectories() {
        // Logs the resolved external storage root, which helps when the USB drive or storage paths
        // are not what the device expects.
        publishLogger.log("UsbDiskPublisher", "sdcardPath:" + sdcardRootPath);
        TorsaNiaFileUtil.createDirIfNotExist(offlinePlayPath);
        // Called before any material is copied; its return value is not used here.
        TorsaNiaFileUtil.getMatPath();
    }

    /**
     * 将 .offlinePlay 中的播放菜单信息存入数据库并生成播放计划
     *
     * @param task
     * @param offlineDir
     */
    private void saveMenu(final PlayTask task, final String offlineDir) {
        // The body catches every exception and only logs it, so a broken menu file never reaches
        // the publish subscriber.
        Observable.create(new ObservableOnSubscribe<PlayTask>() {
            @Override
            public void subscribe(ObservableEmitter<PlayTask> e) {
                try {
                    long taskId = task.getTaskId();
                    File menuFile = new File(offlineDir + "/menu" + File.separator + taskId + ".json");
                    // Reads menu/<taskId>.json as a list, so the menu file for each task is
                    // expected to hold a JSON array.
                    List<PlayMenu> playMenus = JsonUtil.fromJsonFile(menuFile, new TypeToken<List<PlayMenu>>() {
                    }.getType());
                    publishLogger.log("UsbDiskPublisher", "read menuJson completed");
                    // Stored before fetchMenu is called below, so the schedule step can work from
                    // the menus just saved.
                    PlayerRepository.getInstance().saveMenus(task.getTaskId(), playMenus);
                    publishLogger.log("UsbDiskPublisher", "saveMenu to DB completed");

                    PlayMenuManager.getInstance().fetchMenu(task);
                    publishLogger.log("UsbDiskPublisher", "produce playSchedule completed");
                } catch (Exception ex) {
                    publishLogger.logError("UsbDiskPublisher", getStringById(R.string.saveMenuException), ex);
                }
            }
        }).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * 将 .offlinePlay 中的插播信息存入数据库并拷贝所需要的素材
     *
     * @param task
     * @param offlineDir
     */
    private void saveEmergent(final PlayTask task, final String offlineDir) {
        // Runs on a new thread and only logs failures; a missing or malformed emergent file
        // affects this task alone.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                try {
                    long taskId = task.getTaskId();
                    File emergentFile = new File(offlineDir + "/emergent" + File.separator + taskId + ".json");
                    EmergentLayer emergent = JsonUtil.fromJsonFile(emergentFile, EmergentLayer.class);
                    // The layer is persisted before its material is checked, so it is stored even
                    // when the copy below is skipped.
                    PlayerRepository.getInstance().saveEmergentLayer(emergent);
                    publishLogger.log("UsbDiskPublisher", "read emergentJsonFile completed");

                    String md5 = emergent.getMaterialMd5();
                    String materialUrl = emergent.getMaterialUrl();
                    File materialDir = new File(offlineDir + "/material");
                    File sourceFile = new File(offlineDir + "/material" + File.separator + materialUrl);
                    // The MD5 becomes the target file name and the URL is resolved under material.
                    // For example, md5 "../x" or a URL "../task.json" is rejected, while a URL
                    // "sub/a.mp4" inside material is accepted.
                    if (!isPlainFileName(md5) || !isInsideDir(materialDir, sourceFile)) {
                        publishLogger.log("UsbDiskPublisher", "emergent[" + taskId + "] invalid material path: "
                                + materialUrl + ", md5: " + md5);
                    } else {
                        File targetFile = new File(TorsaNiaFileUtil.getMatPath(), md5);
                        TorsaNiaFileUtil.copyFileA2FileB(sourceFile, targetFile);
                        publishLogger.log("UsbDiskPublisher", "copy emergent[" + taskId + "] material[" + md5 + "] completed");
                    }

                    // Called whether or not the material copy happened, so the layer reaches the
                    // play menu manager either way.
                    PlayMenuManager.getInstance().insertEmergentLayer(emergent);
                } catch (Exception ex) {
                    publishLogger.logError("UsbDiskPublisher", getStringById(R.string.saveEmergentException), ex);
                }
            }
        }).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Runs synchronously on the IO thread inside doOnNext, while each saver it calls does its own
     * work on a separate thread.
     */
    private void saveAllTasks(String usbDecompressedDir) {
        File taskFile = new File(usbDecompressedDir + File.separator + "task.json");
        List<PlayTask> tasks = JsonUtil.fromJsonFile(taskFile, new TypeToken<List<PlayTask>>() {
        }.getType());
        // 按任务类型排序
        Collections.sort(tasks, new Comparator<PlayTask>() {
            @Override
            public int compare(PlayTask lhs, PlayTask rhs) {
                // Ascending by type code with ties kept equal, so types 3, 1, 2 become 1, 2, 3.
                return lhs.getType() == rhs.getType() ? 0 : lhs.getType() > rhs.getType() ? 1 : -1;
            }
        });
        publishLogger.log("UsbDiskPublisher", Arrays.toString(tasks.toArray()));

        for (PlayTask task : tasks) {
            // Each task is matched against the known push types; a task with any other type code
            // is logged in the list above and otherwise ignored.
            if (task.getType() == PushMessageType.SCREEN.getCode()) {
                publishLogger.log("UsbDiskPublisher", "catch screenMaterialTask[" + task.getId() +
                        "], screenId[" + task.getTaskId() + "]");
                publishLogger.log("UsbDiskPublisher", "saveScreenMaterial start");
                // The start and end log lines around each call bracket only the dispatch, not the
                // finished save.
                saveScreen(task, usbDecompressedDir);
                publishLogger.log("UsbDiskPublisher", "saveScreenMaterial end");
            } else if (task.getType() == PushMessageType.MENU.getCode()) {
                publishLogger.log("UsbDiskPublisher", "catch menuTask[" + task.getId() +
                        "], menuId[" + task.getTaskId() + "]");
                publishLogger.log("UsbDiskPublisher", "saveMenu start");
                saveMenu(task, usbDecompressedDir);
                publishLogger.log("UsbDiskPublisher", "saveMenu end");
            } else if (task.getType() == PushMessageType.EMERGENT.getCode()) {
                publishLogger.log("UsbDiskPublisher", "catch emergentTask[" + task.getId() +
                        "], emergentId[" + task.getTaskId() + "]");
                publishLogger.log("UsbDiskPublisher", "saveEmergent start");
                saveEmergent(task, usbDecompressedDir);
                publishLogger.log("UsbDiskPublisher", "saveEmergent end");
            }
        }
    }

    /**
     * Reads myPlayerInfo.json from the extracted folder and saves it synchronously.
     */
    private void savePlayerInfo(String usbDecompressedDir) {
        File playInfoFile = new File(usbDecompressedDir + File.separator + "myPlayerInfo.json");
        PlayerInfo playInfo = JsonUtil.fromJsonFile(playInfoFile, PlayerInfo.class);
        publishLogger.log("UsbDiskPublisher", "playInfo: " + gson.toJson(playInfo));
        try {
            PlayerInfoManager.getInstance().savePlayerInfo(playInfo);
        } catch (Exception ex) {
            Logger.e("UsbDiskPublisher", "savePlayInfo: ", ex);
            // Rethrowing makes the doOnNext step fail, sending the publish to onError so
            // saveAllTasks never runs for this package.
            throw new RuntimeException(ex);
        }
        publishLogger.log("UsbDiskPublisher", Utils.getContext().getResources()
                .getString(R.string.savePlayInfoCompleted));
    }

    /**
     * 将 .offlinePlay 中的广告信息存入数据库并拷贝所需要的素材
     *
     * @param task
     * @param offlineDir
     */
    private void saveScreen(final PlayTask task, final String offlineDir) {
        // Persists the screen, then copies the material files of every layer. Failures are logged
        // and never reach the publish subscriber.
        Observable.create(new ObservableOnSubscribe<PlayTask>() {
            @Override
            public void subscribe(ObservableEmitter<PlayTask> e) {
                try {
                    long taskId = task.getTaskId();
                    File screenFile = new File(offlineDir + "/screen" + File.separator + taskId + ".json");
                    Screen screen = JsonUtil.fromJsonFile(screenFile, Screen.class);
                    // The screen is saved first and then removed from the play menu manager by its
                    // id, so any existing schedule for that screen is dropped.
                    PlayerRepository.getInstance().saveScreen(task, screen);
                    PlayMenuManager.getInstance().removeScreen(screen.getScrId());
                    publishLogger.log("UsbDiskPublisher", "save screen[" + taskId + "] to DB completed");

                    List<MaterialItem> materialItems = new ArrayList<>();
                    // Collects items from all layers first, so a material shared by several layers
                    // is copied once per appearance, overwriting the same MD5-named target.
                    for (Layer layer : screen.getLayerList()) {
                        materialItems.addAll(layer.getItemList());
                    }
                    File materialDir = new File(offlineDir + "/material");
                    for (MaterialItem item : materialItems) {
                        String md5 = item.getMatMD5();
                        String materialUrl = item.getMatUrl();
                        File sourceFile = new File(offlineDir + "/material" + File.separator + materialUrl);
                        // An invalid entry is skipped on its own. An exception, including an
                        // IOException from path resolution, instead ends the loop and skips the
                        // remaining materials of this screen.
                        if (!isPlainFileName(md5) || !isInsideDir(materialDir, sourceFile)) {
                            publishLogger.log("UsbDiskPublisher", "screen [" + taskId + "] " +
                                    "invalid material path: " + materialUrl + ", md5: " + md5);
                            continue;
                        }
                        // Materials are stored by MD5 alone, so the same content from different
                        // tasks shares one file.
                        File targetFile = new File(TorsaNiaFileUtil.getMatPath(), md5);
                        TorsaNiaFileUtil.copyFileA2FileB(sourceFile, targetFile);
                        publishLogger.log("UsbDiskPublisher", "screen [" + taskId + "] " +
                                "copy material: " + materialUrl + " completed");
                    }
                } catch (Exception ex) {
                    publishLogger.logError("UsbDiskPublisher", getStringById(R.string.saveScreenMaterialException), ex);
                }
            }
        }).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. Appending the
     * separator means dir /m rejects /mx/a but accepts /m/a. The directory itself is never counted
     * as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
    }

    /**
     * Accepts only a single name component: null, empty, "." and "..", and anything with a forward
     * slash or the platform separator, are refused.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }

    /**
     * Returns false when a folder already under .offlinePlay has a larger numeric prefix than the
     * zip, or the same prefix and a newer modification time. With no folders present, the zip
     * always passes.
     */
    private boolean isNotOutdated(File latestZip, long latestDate) {
        boolean flag = true;
        // 还要再查询目录下有没有更新的目录
        File[] menusFile = new File(offlinePlayPath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (menusFile.length > 0) {
            long latestOtherDate = 0;
            File latestOtherFile = null;
            for (File menuFile : menusFile) {
                // Takes the text before the first dash as the folder's numeric prefix, the same
                // field the zip names are ordered by.
                String menuDateStr = menuFile.getName().split("-")[0];
                long menuDate = Long.parseLong(menuDateStr);
                if (menuDate > latestOtherDate) {
                    latestOtherDate = menuDate;
                    latestOtherFile = menuFile;
                }
            }
            // When prefixes tie, the folder's modification time is compared with the zip's, so
            // re-importing the same package with an older zip is refused.
            if (latestDate == latestOtherDate) {
                //日期一样，则需要根据最新时间修改文件导入
                if (latestZip.lastModified() < latestOtherFile.lastModified()) {
                    publishLogger.log("UsbDiskPublisher", getStringById(R.string.offlineFileFallBehind));
                    flag = false;
                }
            } else if (latestDate < latestOtherDate) {
                publishLogger.log("UsbDiskPublisher", getStringById(R.string.offlineFileFallBehind));
                flag = false;
            }
        }
        return flag;
    }
}

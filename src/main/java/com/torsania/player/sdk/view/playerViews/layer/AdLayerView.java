/*
 * Converts a layer's material items into timed play entries and shows them by swapping material
 * views inside this frame. start hands the entries and this layer to a new AdLayerPlayer thread.
 * Each item then needs prepareMaterial, which locks, resolves the local file and builds and
 * attaches a view, followed by stop, which shows that view at once or with a 500 ms transition and
 * then calls pause to free the previous view and unlock. Midway through a non-stream item a
 * snapshot can be captured, scaled, watermarked, saved and reported. release ends the thread and
 * frees the material views.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.ErrorCode;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.common.TransitionEffect;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.menu.AdLayerPlayer;
import com.torsania.player.sdk.menu.PlayObj;
import com.torsania.player.sdk.menu.ScreenNode;
import com.torsania.player.sdk.manager.PlayerSnapshotManager;
import com.torsania.player.sdk.presenter.PlayerViewManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.download.manager.DownloadInfoManager;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.BitmapUtils;
import com.torsania.player.sdk.util.CaptureUtil;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.ScreenUtils;
import com.torsania.player.sdk.util.TimeUtils;
import com.torsania.player.sdk.view.ActionListener;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.BaseMaterialView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialDownProgressView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialImageView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialPdfView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialStreamView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialVideoView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialWebView;
import com.torsania.sdk.AdInfo;
import com.torsania.sdk.TorsaniaAd;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one layer's material list, one item at a time. Each item is prepared into a new child
 * view, shown over the previous one, and then the previous view is released. materialLock is taken
 * in prepareMaterial and given back in pause, so only one switch runs at a
 * time.
 */
@SuppressLint("ViewConstructor")
public class AdLayerView extends FrameLayout implements LayerView, Dismissible {
    private final Context context;
    /**
     * Package-visible so MaterialDownloadListener can take it before posting a re-prepare; that
     * call waits until any switch in progress has reached pause.
     */
    final ReentrantLock materialLock;
    private final Layer layer;
    /**
     * Built once in the constructor, one entry per layer item in item order, and passed to every
     * AdLayerPlayer that start creates.
     */
    private final List<PlayObj> playList;
    private final AdInfo adInfo;
    /**
     * Held only while start swaps play threads; the stream retry runnable skips its replay while
     * this is locked.
     */
    private final ReentrantLock playLock = new ReentrantLock();
    private final ScreenType screenType;
    /**
     * Package-visible for MaterialDownloadListener; replaced on each start, interrupted and
     * cleared by release.
     */
    AdLayerPlayer playThread;
    /**
     * Starts from PlayerController.isAppRoot and is turned off for good once a root capture
     * throws, so later snapshots use the in-app capture path.
     */
    private boolean rootCaptureEnabled;
    /**
     * View of the item prepared last; at the next pause it becomes previousMaterialView.
     */
    private MaterialView materialView;
    /**
     * The view shown before the current one; pause releases and detaches it, then stores the
     * current view here.
     */
    private MaterialView previousMaterialView;
    /**
     * Most recent web view built, read by the web branch of noRootScreenShot.
     */
    private MaterialWebView webView;
    private String materialPath;
    private MaterialPdfView officeView;
    /**
     * Type code used by the switch in prepareMaterial; createMaterialView may overwrite it with
     * the VIDEO code for web items whose content type contains "video".
     */
    private int materialType;
    private MaterialStreamView streamView;
    /**
     * Stream replay posted 5 s after a player error and removed by cancelStreamReplay; the field
     * holds only the runnable of the latest stream view.
     */
    private Runnable playRunnable;
    private MaterialDownProgressView downloadProgressView;
    private ObjectAnimator animator;
    /**
     * The clone made by prepareMaterial for the item being shown; stop, shouldSnapshot and resume
     * read it.
     */
    private PlayObj currentItem;
    private BaseMaterialView videoView;
    private MaterialImageView imageView;
    private ActionListener loadedListener;
    /**
     * Guards the one-time loaded notification in dismiss and is never reset.
     */
    private boolean loaded = false;

    public AdLayerView(Context context, Layer layer,
                       ScreenNode screenNode) {
        super(context);
        this.context = context;
        materialLock = new ReentrantLock();
        rootCaptureEnabled = PlayerController.isAppRoot;

        this.layer = layer;
        Screen screen = screenNode.getScreen();
        adInfo = screenNode.getAdInfo();
        // Screen type is fixed by the screen id and decides file lookup, the DSP start and stop
        // calls, and snapshot eligibility.
        this.screenType = ScreenType.fromId(screen.getScrId());

        this.playList = new ArrayList<>();
        // Running offset of each item from the screen start, in the units of the item durations:
        // for durations 10 and 20 and screen start S, items begin at S and S + 10, and onTick gets
        // S + 10 and S + 30.
        long startTime = 0;
        for (MaterialItem materialItem : layer.getItemList()) {
            long beginTime = screenNode.getStartTime() + startTime;
            // PlayObj fields carry item data under other names: loop count holds the material type
            // code, material info the MD5, thumbnail the content type, z-index the PDF duration,
            // type code the transition effect, sequence the plan id, end time the screen id, name
            // the URL, group id the material id and time span the size.
            PlayObj playObj = new PlayObj();
            playObj.setLayerType(screenType);
            playObj.setStartTime(beginTime);
            playObj.onTick(beginTime + materialItem.getDuration());
            playObj.setSequence(screen.getPlanId());
            playObj.setEndTime(screen.getScrId());
            playObj.setDurationSeconds(materialItem.getDuration());
            playObj.setGroupId(materialItem.getMatId());
            playObj.setName(materialItem.getMatUrl());
            playObj.setMaterialInfo(materialItem.getMatMD5());
            playObj.setTimeSpan(materialItem.getMatSize());
            playObj.setLoopCount(materialItem.getMatType());
            playObj.setThumbnail(materialItem.getContentType());
            playObj.setZIndex(materialItem.getPdfDuration());
            playObj.setTypeCode(materialItem.getDynamicEffects());
            // DSP items are looked up by file name, others by MD5; scheduleSnapshot later rewrites
            // the clone's resource path to the snapshot file name.
            if (screenType != ScreenType.DSP_AD_SCREEN) {
                playObj.setResourcePath(materialItem.getMatMD5());
            } else {
                playObj.setResourcePath(materialItem.getFileName());
            }
            playList.add(playObj);
            startTime += materialItem.getDuration();
        }

    }


    @Override
    public ScreenType getScreenType() {
        return this.screenType;
    }

    /**
     * Ends a DSP ad started in stop(), stops the play thread, then detaches and releases
     * every material view. Each field is null-checked, so calling this twice is harmless.
     */
    @Override
    public void release() {
        Logger.d("AdLayerView2", this, "release: ");
        if (this.screenType == ScreenType.DSP_AD_SCREEN) {
            Logger.d("AdLayerView2", this, "release: upload dsp playlog");
            TorsaniaAd.getInstance().stopAd(adInfo);
        }

        // Interrupting only signals the old AdLayerPlayer; clearing the reference also makes
        // MaterialDownloadListener ignore later download completions.
        if (playThread != null && playThread.isAlive()) {
            playThread.interrupt();
            playThread = null;
        }
        if (materialView != null) {
            removeView((View) materialView);
            materialView.release();
            materialView = null;
        }
        if (webView != null) {
            removeView(webView);
            webView.release();
            webView = null;
        }
        if (videoView != null) {
            videoView.release();
            removeView(videoView);
            videoView = null;
        }
        if (imageView != null) {
            removeView(imageView);
            imageView.release();
            imageView = null;
        }


        if (officeView != null) {
            removeView(officeView);
            officeView.release();
            officeView = null;
        }
        if (streamView != null) {
            removeView(streamView);
            streamView.release();
            streamView = null;
        }
    }

    @Override
    public void setLayerLoadedListener(ActionListener actionListener) {
        this.loadedListener = actionListener;
    }


    @Override
    public String toString() {
        if (layer == null) return "";
        return "(" + this.layer.getLft() + "," + this.layer.getTop()
                + "," + com.torsania.player.sdk.menu.LayerType.fromCode(layer.getType()).getDescription() + ")";
    }

    /**
     * 无ROOT截屏
     */
    private void noRootScreenShot(final PlayObj currentItem) {

        try {
            Bitmap screenShot = null;
            // Images and office documents are captured from the live screen: the Activity when the
            // context is one, otherwise the player view from PlayerViewManager.
            if (currentItem.getLoopCount() == MaterialType.IMAGE.getCode() || currentItem.getLoopCount() == MaterialType.OFFICE.getCode()) {

                if (context instanceof Activity) {
                    screenShot = ScreenUtils.screenShot((Activity) context);
                } else {
                    screenShot = ScreenUtils.screenShot(PlayerViewManager.getInstance().getPlayerView());
                }

            } else if (currentItem.getLoopCount() == MaterialType.VIDEO.getCode()) {
                // Videos take a frame from the local material file instead of the screen.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    // If getMaterialFile returns null, getAbsolutePath throws and the inner catch
                    // logs it, leaving screenShot null for the fallback below.
                    Uri uri = Uri.parse(getMaterialFile(currentItem).getAbsolutePath());
                    mediaMetadataRetriever.setDataSource(context, uri);
                    // The time is in microseconds at half the item duration: a 20 s item asks for
                    // the sync frame nearest 10,000,000 µs.
                    screenShot = mediaMetadataRetriever.getFrameAtTime(currentItem.getDurationSeconds() * 1000000L / 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (Exception e) {
                    Logger.d("AdLayerView2", this, "获取缩略图失败" + e.getMessage());
                } finally {
                    mediaMetadataRetriever.release();
                }

                // Without a decoded frame, an Activity context falls back to a screen capture;
                // otherwise nothing is saved.
                if (screenShot == null && context instanceof Activity) {
                    screenShot = ScreenUtils.screenShot((Activity) context);
                }
                Logger.d("AdLayerView2", this, "bitmap ==" + screenShot);
            } else if (currentItem.getLoopCount() == MaterialType.WEB.getCode()) {
                // Web pages are rendered from the WebView itself; other types match no branch and
                // save nothing.
                screenShot = captureWebView(webView);
            }

            // Nothing is written or reported when the chosen capture yields null, and any thrown
            // error is only logged.
            if (screenShot != null) {
                saveSnapshot(currentItem, screenShot);
            }
        } catch (Exception e) {
            Logger.e("AdLayerView2", this, "noRootScreenShot: ", e);
        }
    }

    /**
     * True for every non-web type and for web items whose content type contains "video";
     * prepareMaterial uses it so plain web pages, which load from their URL, never need a local
     * file.
     */
    private boolean isPlayable(PlayObj currentItem) {
        return currentItem.getLoopCount() != MaterialType.WEB.getCode() || (currentItem.getThumbnail() != null && currentItem.getThumbnail().contains("video"));
    }

    @Override
    public void resume() { //check current item
        // Assumes prepareMaterial has set currentItem; a local file whose MD5 differs from the
        // expected one, compared case-insensitively, is deleted, while a missing file is left
        // alone.
        final File matFile = getMaterialFile(currentItem);
        if (TorsaNiaFileUtil.isFileExists(matFile) && !TorsaNiaFileUtil.getFileMD5String(matFile).equalsIgnoreCase(currentItem.getMaterialInfo())) {
            //file destroyed
            TorsaNiaFileUtil.deleteFile(matFile);
        }
    }

    /**
     * 取消等待中的直播流重新播放
     */
    public void cancelStreamReplay() {
        // Removes only a replay still waiting in this view's message queue.
        removeCallbacks(playRunnable);
    }

    private void scheduleSnapshot(final PlayObj currentItem) {
        // Fires once at half the item duration in whole seconds, e.g. 15 s gives 7 s; onNext runs
        // on the main thread because of observeOn.
        Observable.timer(currentItem.getDurationSeconds() / 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                // Without a resource path there is nothing to name the snapshot after.
                if (currentItem.getResourcePath() == null) {
                    Logger.e("AdLayerView2", AdLayerView.this, "onNext: fileName==null");
                    return;
                }

                if (shouldSnapshot(currentItem)) {
                    // An existing snapshot named by the plain resource path also counts as already
                    // taken.
                    File sp = new File(TorsaNiaFileUtil.getSnapPath(), currentItem.getResourcePath());
                    if (TorsaNiaFileUtil.isFileExists(sp)) {
                        return;
                    }

                    // Names the snapshot <yyyy-MM-dd of today>_<plan id>_<resource path>.png, so a
                    // second capture of the same item on the same day is skipped below.
                    String fileName = String.format("%s_%s_%s.png", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                            currentItem.getSequence(), currentItem.getResourcePath());
                    Logger.d("AdLayerView2", AdLayerView.this, "screenSnap fileName should be:" + fileName);
                    // saveSnapshot writes to and reports this path, so it must be set before
                    // either capture route runs.
                    currentItem.setResourcePath(fileName);
                    //判断是否刚刚截屏过
                    final File screenCapImageFile = new File(TorsaNiaFileUtil.getSnapPath(), fileName);
                    if (TorsaNiaFileUtil.isFileExists(screenCapImageFile)) {
                        Logger.d("AdLayerView2", AdLayerView.this, "onNext: today screenSnap file exist, skip.");
                    } else {
                        // Root capture runs only while still enabled and on Android versions below
                        // 8.0 (API 26); otherwise the in-app capture runs here on the main thread.
                        if (rootCaptureEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//root截屏
                            Logger.d("AdLayerView2", AdLayerView.this, "start root ScreenSnap... ");
                            // root权限截屏
                            captureRootScreenshot(currentItem, screenCapImageFile);
                        } else { //无root截屏
                            Logger.d("AdLayerView2", AdLayerView.this, "start noRoot screenSnap... ");
                            noRootScreenShot(currentItem);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("AdLayerView2", AdLayerView.this, "screenSnap error:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Despite its name, finishes a switch; it shares this view's monitor with stop and dismiss, so
     * the swap cannot interleave with them.
     */
    @Override
    public synchronized void pause() {

        Logger.d("AdLayerView2", this, "stopPreviousMaterialView: ");
        // Nothing to drop for the first item, but the lock is still released below.
        if (previousMaterialView != null) {
            previousMaterialView.release();
            removeView((View) previousMaterialView);
            // Expects the current view to be the top child by now, moved there by stop or appended
            // last, so index 0 holds only leftovers such as older views.
            while (this.getChildCount() > 1) { //remove all children except material view
                Logger.e("AdLayerView2", "stopPreviousMaterialView: " + "remove stayed child view!");
                ((MaterialView) this.getChildAt(0)).release();
                this.removeViewAt(0);
            }
            Logger.d("AdLayerView2", this, "stopPreviousMaterialView: remove a previous matView");
        }
        // The view just shown becomes the one the next pause removes.
        previousMaterialView = materialView;
        // ReentrantLock.unlock throws IllegalMonitorStateException unless the calling thread holds
        // materialLock, so this must run on the thread that ran prepareMaterial.
        materialLock.unlock();
    }

    //判断截屏条件
    private boolean shouldSnapshot(PlayObj playObj) {
        // Reads the layer's currentItem field at call time: reserve screens, including
        // missing-file fallbacks, and DSP screens are never captured, and the app must be in the
        // foreground.
        return this.currentItem.getLayerType() != ScreenType.RESERVE_SCREEN &&
                this.currentItem.getLayerType() != ScreenType.DSP_AD_SCREEN &&
                AppUtils.isAppForeground();
    }


    @Override
    public void start(long screenDuration) {

        try {
            playLock.lock();
            Logger.d("AdLayerView2", this, "layer play start: screenDur " + screenDuration);
            // A previous play thread is only interrupted, not joined, before the new one starts.
            if (playThread != null && playThread.isAlive()) {
                playThread.interrupt();
                playThread = null;
            }
            // The new player gets the shared playList, the screen duration and this layer.
            playThread = new AdLayerPlayer(playList, screenDuration, this);
            playThread.start();
        } finally {
            playLock.unlock();
        }
    }


    private File getMaterialFile(PlayObj playObj) {
        // A missing MD5 shows a toast and returns null, so callers receive a null File.
        if (playObj.getMaterialInfo() == null) {
            Toast.makeText(context, "素材md5不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        ScreenType screenType = playObj.getLayerType();
        File matFile;
        // DSP items ignore the MD5 and use the file path from the ad info.
        if (screenType == ScreenType.DSP_AD_SCREEN) {
            matFile = new File(adInfo.getFilePath());
        } else if (screenType == ScreenType.RESERVE_SCREEN) {
            // Reserve items live in the reserve image directory under their MD5.
            matFile = new File(TorsaNiaFileUtil.getReserveImagePath(), playObj.getMaterialInfo());
        } else if (playObj.getLoopCount() == MaterialType.OFFICE.getCode()) {
            // Office documents are stored as <MD5>.pdf in the material directory, e.g. MD5 abc
            // gives abc.pdf; other types use the bare MD5.
            matFile = new File(TorsaNiaFileUtil.getMatPath(), playObj.getMaterialInfo() + ".pdf");
        } else {
            matFile = new File(TorsaNiaFileUtil.getMatPath(), playObj.getMaterialInfo());
        }
        return matFile;
    }

    /**
     * Takes materialLock and keeps it until pause(). Every call must be followed
     * by exactly one such call, or the next prepare blocks.
     */
    public void prepareMaterial(PlayObj playObj) {
        materialLock.lock();
        // Cloning keeps the fallback below and the snapshot path rewrite out of playList, and the
        // untouched original is what the download listener re-prepares.
        this.currentItem = playObj.clone();

        ScreenType screenType = currentItem.getLayerType();

        // Resolved before any fallback, so a missing material still points at its download target
        // in the material directory.
        File matFile = getMaterialFile(currentItem);

        Logger.d("AdLayerView2", this,
                String.format("got mat file: %s, %s", matFile == null ? "null" : matFile.getAbsolutePath(),
                        MaterialType.fromCode(currentItem.getLoopCount())));
        // Falls back only on normal ad screens, for items that need a local file and are not
        // streams; on other screen types a missing file is prepared as is.
        if (!TorsaNiaFileUtil.isFileExists(matFile) && screenType == ScreenType.NORMAL_AD_SCREEN
                && isPlayable(currentItem) && currentItem.getLoopCount() != MaterialType.STREAM.getCode()) {
            Logger.e("AdLayerView2", this, "prepareAdMaterial: mat not exist");
            PlayerRepository.getInstance().saveEventLog(ErrorCode.NO_MATERIAL);
            // The fallback shows a download-progress view and marks the clone as a reserve item,
            // which also keeps it out of snapshots.
            currentItem.setLoopCount(MaterialType.DOWN_PROGRESS.getCode());
            currentItem.setLayerType(ScreenType.RESERVE_SCREEN);
        }

        // The switch reads this after createMaterialView, which may change it: a web item with
        // video content type takes the VIDEO branch and plays its local file.
        this.materialType = currentItem.getLoopCount();
        materialView = createMaterialView(currentItem, playObj);
        switch (MaterialType.fromCode(materialType)) {
            case WEB:
                Logger.d("AdLayerView2", this, "prepareMaterial: add and prepare WEB view");
                addView((View) materialView, 0);
                // Web views load the URL stored as the item's name, not a local file.
                materialView.prepare(currentItem.getName());
                break;
            case DOWN_PROGRESS:
                Logger.d("AdLayerView2", this, "prepareMaterial: add and prepare DOWN_PROGRESS view");
                addView((View) materialView, 0);
                // Prepares with the MD5 and, when a path is known, starts downloading the original
                // item to that path.
                materialView.prepare(this.currentItem.getMaterialInfo());
                if (matFile != null) {
                    saveMaterialRecord(playObj, matFile.getAbsolutePath());
                }
                break;
            case STREAM:
                Logger.d("AdLayerView2", this, "prepareMaterial: let prepare and add STREAM view");
                materialView.prepare(currentItem.getName());
                addView((View) materialView, 0);
                Logger.d("AdLayerView2", this, "prepareMaterial: add matStreamView, childCount"
                        + getChildCount() + ",index" + indexOfChild((View) materialView));
                break;
            case VIDEO:
                Logger.d("AdLayerView2", this, "prepareMaterial: let prepare and add VIDEO view");
                materialView.prepare(matFile.getAbsolutePath());
                // The compat video view is appended on top and never moved later. Otherwise it
                // sits at the bottom until stop() brings it forward.
                if (PlayerController.getInstance().isUseCompatVideoView()) {
                    addView((View) materialView);
                } else {
                    addView((View) materialView, 0);
                }
                Logger.d("AdLayerView2", this, "prepareMaterial: add matVideoView, childCount"
                        + getChildCount() + ",index" + indexOfChild((View) materialView));
                break;
            default:
                Logger.d("AdLayerView2", this, "prepareMaterial: let prepare and add NORMAL view");
                // Images, office documents and any other type are sized to the layer and prepared
                // from the local file.
                LayoutParams lp = new LayoutParams(layer.getWidth(), layer.getHeight());
                addView((View) materialView, 0, lp);
                materialPath = matFile.getAbsolutePath();
                materialView.prepare(matFile.getAbsolutePath());
                break;
        }
    }

    @Override
    public synchronized void dismiss() {
        Logger.d("AdLayerView2", this, "onMaterialLoaded: already loaded=" + loaded);
        // Material views get this layer as their loaded listener; only the first call reaches
        // loadedListener, later ones just log.
        if (!loaded) {
            loaded = true;
            if (loadedListener != null) {
                loadedListener.onAction();
            }
        }
    }

    /**
     * Each branch stores the new view in its typed field, so release and the snapshot code can
     * reach it, and registers this layer as parent and loaded listener.
     */
    private MaterialView createMaterialView(PlayObj playObj, final PlayObj s) {
        if (playObj.getLoopCount() == MaterialType.IMAGE.getCode()) {

            imageView = new MaterialImageView(context);
            imageView.setOnMaterialLoadedListener(AdLayerView.this);
            imageView.setParentLayerView(AdLayerView.this);
            imageView.setLoadImageFailedListener(new MaterialImageView.LoadImageFailedListener() {
            });
            return imageView;
        }

        if (playObj.getLoopCount() == MaterialType.VIDEO.getCode()) {
            videoView = new MaterialVideoView(context);
            // When the outgoing view is a video view, the new surface is placed on top and the old
            // player is released now instead of waiting for pause.
            if (previousMaterialView != null && previousMaterialView instanceof MaterialVideoView) { //previous is surface
                Logger.d("AdLayerView2", "choseCurrentMaterialView: " + "set surfaceView zTop");

                ((MaterialVideoView) videoView).setSurfaceOnTop();

                previousMaterialView.release();
                Logger.d("AdLayerView2", "choseCurrentMaterialView: " + "release previous mediaPlayer");
            }
            videoView.setParentLayerView(AdLayerView.this);
            videoView.setOnMaterialLoadedListener(AdLayerView.this);
            return videoView;

        }
        if (playObj.getLoopCount() == MaterialType.WEB.getCode()) {
            // Web items whose content type contains "video" play as video from the downloaded
            // file.
            if (playObj.getThumbnail() != null && playObj.getThumbnail().contains("video")) {
                materialType = MaterialType.VIDEO.getCode();
                videoView = new MaterialVideoView(context);
                videoView.setParentLayerView(AdLayerView.this);
                videoView.setOnMaterialLoadedListener(AdLayerView.this);
                return videoView;
            }
            webView = new MaterialWebView(context);
            webView.setParentLayerView(AdLayerView.this);
            webView.setOnMaterialLoadedListener(AdLayerView.this);
            return webView;
        }
        if (playObj.getLoopCount() == MaterialType.OFFICE.getCode()) {

            officeView = new MaterialPdfView(context, null);
            officeView.setParentLayerView(AdLayerView.this);
            officeView.setOnMaterialLoadedListener(AdLayerView.this);
            officeView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // The PDF view gets the PDF duration, carried in the z-index field, and the whole item
            // duration.
            officeView.setPdfDuration(playObj.getZIndex());
            officeView.setDuration(playObj.getDurationSeconds());
            return officeView;
        }

        if (playObj.getLoopCount() == MaterialType.STREAM.getCode()) {
            streamView = new MaterialStreamView(context);
            streamView.setOnMaterialLoadedListener(AdLayerView.this);
            streamView.setParentLayerView(AdLayerView.this);
            streamView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // release clears streamView, so a prepare callback arriving after release does
                    // nothing.
                    if (streamView == null) {
                        return;
                    }

                    streamView.showSurface();
                    streamView.hideLoading();

                    FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) streamView.getLayoutParams();
                    if (layer != null) {
                        // fit the video to the layer's longer side, keeping its aspect ratio
                        if (layer.getWidth() > layer.getHeight()) {
                            // Landscape layer 1920x1080 with a 1280x720 video: width = 1080 / 720
                            // * 1280 = 1920, height 1080.
                            surfaceParams.width = (int) (1.0 * layer.getHeight() / mp.getVideoHeight() * 1.0 * mp.getVideoWidth());
                            surfaceParams.height = layer.getHeight();
                        } else {
                            // Portrait layer 1080x1920 with a 1280x720 video: height = 1080 / 1280
                            // * 720 = 607.5, truncated to 607, width 1080.
                            surfaceParams.height = (int) (1.0 * layer.getWidth() / mp.getVideoWidth() * 1.0 * mp.getVideoHeight());
                            surfaceParams.width = layer.getWidth();
                        }
                    }
                    surfaceParams.gravity = Gravity.CENTER;
                    streamView.setLayoutParams(surfaceParams);

                    setBackgroundColor(Color.TRANSPARENT);
                }
            });

            // The retry is skipped while start holds playLock or after the stream view has
            // been released.
            playRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!playLock.isLocked()) {
                        if (null != streamView) {
                            streamView.play();
                        }
                    }
                }
            };

            streamView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    Logger.e("AdLayerView2", AdLayerView.this, "onError: ijk error");
                    // Clearing the prepared URL lets play() start over; each further error queues
                    // another retry 5 s later.
                    streamView.clearPreparedUrl();
                    postDelayed(playRunnable, 5000L);
                    return false;
                }
            });
            return streamView;
        }
        if (playObj.getLoopCount() == MaterialType.DOWN_PROGRESS.getCode()) {

            downloadProgressView = new MaterialDownProgressView(context);
            downloadProgressView.setOnMaterialLoadedListener(AdLayerView.this);
            downloadProgressView.setParentLayerView(AdLayerView.this);
            // The listener gets the original item, not the fallback clone, so a finished download
            // re-prepares the real material.
            downloadProgressView.setDownLoadFinishListener(new MaterialDownloadListener(this, s));
            return downloadProgressView;

        }

        // Any type not matched above, including an unknown code, is shown as an image.
        imageView = new MaterialImageView(context);
        imageView.setParentLayerView(AdLayerView.this);
        imageView.setOnMaterialLoadedListener(AdLayerView.this);
        imageView.setLoadImageFailedListener(new MaterialImageView.LoadImageFailedListener() {
        });
        return imageView;
    }


    /**
     * Despite its name, shows the prepared view; prepareMaterial must have run first, since this
     * reads currentItem and materialView.
     */
    @Override
    public synchronized void stop() { //显示素材
        Logger.d("AdLayerView2", this, "playMaterial: ");
        // Starts the DSP ad each time an item of this layer is shown.
        if (screenType == ScreenType.DSP_AD_SCREEN) {
            TorsaniaAd.getInstance().startAd(adInfo);
        }

        if (this.currentItem.getTypeCode() == 0) {
            Logger.d("AdLayerView2", this, "playMaterial: no animation");
            //animation 0 means no animation
            //show immediately
            if (!PlayerController.getInstance().isUseCompatVideoView()) {
                this.bringChildToFront((View) materialView);
            }
            Logger.d("AdLayerView2", this, "playMaterial: no animation bring to top");

            // The previous view stays underneath for 500 ms before pause removes it; an exception
            // from pause is only logged.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        pause();
                    } catch (Exception e) {
                        Logger.e("AdLayerView2", AdLayerView.this, "post delay: ", e);
                    }
                }
            }, 500);
        } else {
            Logger.d("AdLayerView2", this, "playMaterial: with animation");
            // Effects slide the new view in from one layer edge or fade it in, e.g.
            // BOTTOM_TO_TOP_IN on a 1080-high layer moves translationY from 1080 to 0.
            switch (TransitionEffect.fromCode(this.currentItem.getTypeCode())) {
                case BOTTOM_TO_TOP_IN:
                    animator = ObjectAnimator.ofFloat((View) materialView, "translationY", layer.getHeight(), 0);
                    break;
                case TOP_TO_BOTTOM_IN:
                    animator = ObjectAnimator.ofFloat((View) materialView, "translationY", -layer.getHeight(), 0);
                    break;
                case LEFT_TO_RIGHT_IN:
                    animator = ObjectAnimator.ofFloat((View) materialView, "translationX", -layer.getWidth(), 0);
                    break;
                case RIGHT_TO_LEFT_IN:
                    animator = ObjectAnimator.ofFloat((View) materialView, "translationX", layer.getWidth(), 0);
                    break;
                case FADE_IN:
                    animator = ObjectAnimator.ofFloat((View) materialView, "alpha", 0, 1);
                    break;
            }
            // Transitions last 500 ms, the same as the delay before pause in the no-animation
            // path.
            animator.setDuration(500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // set to top
                    ((View) materialView).bringToFront();
                    Logger.d("AdLayerView2", AdLayerView.this, "onAnimationStart: bring to front, childCount" + getChildCount()
                            + ",index" + AdLayerView.this.indexOfChild((View) materialView));

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.d("AdLayerView2", AdLayerView.this, "onAnimationEnd: stopPreviousMaterialView, thread on " + Thread.currentThread().getName());
                    // pause runs from the animation end, so the old view stays visible under the
                    // incoming one until the transition completes.
                    pause();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
        // Streams are never snapshotted; every other item schedules one, which shouldSnapshot may
        // still reject.
        if (currentItem.getLoopCount() != MaterialType.STREAM.getCode()) {
            scheduleSnapshot(currentItem);
        }
    }

    private Bitmap captureWebView(WebView mWebView) {
        // Full page height in pixels is content height times scale; w and oh are the visible
        // viewport size.
        int h = (int) (mWebView.getContentHeight() * mWebView.getScale());
        int w = mWebView.getWidth();
        int oh = mWebView.getHeight();

        // A zero page height makes createBitmap throw IllegalArgumentException, which the outer
        // catch in noRootScreenShot logs.
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(picture);
        // Draws viewport-sized strips from the bottom up: a 2500 px page in a 1000 px view scrolls
        // to 1500, 500, then 0, and the view ends scrolled to the top.
        while (h > 0) {
            if (h < oh) {
                h = 0;
            } else {
                h -= oh;

            }
            canvas.save();
            // Clipping to the strip keeps each draw from overwriting parts already drawn at other
            // scroll offsets.
            canvas.clipRect(0, h, w, h + oh);
            mWebView.scrollTo(0, h);
            mWebView.draw(canvas);

            canvas.restore();

        }
        return picture;
    }


    private void captureRootScreenshot(PlayObj playObj, File screenCapImageFile) {
        // The system capture and file decoding run on a new background thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Captures to a temporary file beside the target, suffixed _sysCaped, and then
                    // uses the name the utility returns.
                    String fileName = CaptureUtil.captureWithSystemScreenCap(context, screenCapImageFile.getAbsolutePath() + "_sysCaped");
                    Logger.d("AdLayerView2", AdLayerView.this, "rootScreenShot: fileName :" + fileName + " exist:" + TorsaNiaFileUtil.isFileExists(fileName));

                    File sysScreenCapFile = new File(fileName);
                    if (TorsaNiaFileUtil.isFileExists(sysScreenCapFile)) {
                        Logger.d("AdLayerView2", AdLayerView.this, "sysScreenCapFile length :" + sysScreenCapFile.length());

                        // An empty capture file is treated as a failed root capture.
                        if (sysScreenCapFile.length() > 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                            // Decodes at a quarter of each side, e.g. 1920x1080 becomes 480x270,
                            // before saveSnapshot scales again.
                            options.inSampleSize = 4;
                            options.inMutable = true;

                            Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
                            if (bitmap != null) {
                                saveSnapshot(playObj, bitmap);
                                //删除sysnapshot
                                TorsaNiaFileUtil.deleteFile(fileName);
                            }
                        } else {
                            // After an empty capture the temporary file is removed and the in-app
                            // capture is posted back to this view's thread.
                            TorsaNiaFileUtil.deleteFile(fileName);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    noRootScreenShot(playObj);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Logger.d("AdLayerView2", this, "app isAppRoot  screenSnap error");
                    // Any failure disables root capture for the rest of this view's life.
                    rootCaptureEnabled = false;
                }
            }
        };
        new Thread(runnable).start();
    }

    private void saveSnapshot(PlayObj playObj, Bitmap bitmap) {
        int width = PlayerController.getInstance().getAdWidth();
        int height = PlayerController.getInstance().getAdHeight();

        // Scales to a quarter of the ad size from PlayerController, e.g. 1920x1080 gives 480x270,
        // whatever the source bitmap size.
        Bitmap bmCompress = Bitmap.createScaledBitmap(bitmap, width / 4, height / 4, false);
        //照片水印（日期文字水印）
        Bitmap waterBitmap = BitmapUtils.drawText(bmCompress, TimeUtils.getNowString(), Color.GRAY, 22);
        // Written under the resource path that scheduleSnapshot set to the dated snapshot name.
        TorsaNiaFileUtil.writeBitmapToFile(waterBitmap, playObj.getResourcePath());

        //report log
        SnapshotLog snapshotLog = new SnapshotLog();
        // The log carries the plan id and screen id, held in the sequence and end-time fields.
        snapshotLog.setPlanId(playObj.getSequence());
        snapshotLog.setScrId(playObj.getEndTime());
        snapshotLog.setDatetime(TimeUtils.getNowString());
        snapshotLog.setFileName(playObj.getResourcePath());
        PlayerSnapshotManager.getInstance().reportSnapshotLog(snapshotLog);

        Logger.d("AdLayerView2", this, "takeScreenShot:" + playObj.getName());
    }

    private void saveMaterialRecord(PlayObj playObj, String filePath) {
        // Rebuilds a MaterialItem from the PlayObj fields the constructor filled, reversing its
        // field mapping, and queues its download to filePath.
        MaterialItem materialItem = new MaterialItem();
        materialItem.setMatId(playObj.getGroupId());
        materialItem.setMatUrl(playObj.getName());
        materialItem.setMatMD5(playObj.getMaterialInfo());
        materialItem.setMatSize(playObj.getTimeSpan());
        materialItem.setContentType(playObj.getThumbnail());
        materialItem.setMatType(playObj.getLoopCount());
        DownloadInfoManager.getInstance().startDownload(materialItem, filePath);
    }
}

/*
 * Shows one uni-screen ad material at a time by switching among an image view, a video view and a
 * download progress view, chosen by the type code that PlayObj carries in its loop count.
 * prepareMaterial must run before stop, which is where the prepared view actually starts playing.
 * A normal ad whose file is missing is shown as the progress view while a download is queued, and
 * it is prepared again when that download finishes. pause hands the current view over to the
 * previous slot. resume deletes a material file whose MD5 does not match, so the next prepare
 * treats it as missing.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.binding.UniScreenAdLayerBinding;
import com.torsania.player.sdk.common.ErrorCode;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.MessageEvent;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.menu.PlayObj;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.download.manager.DownloadInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.ActionListener;
import com.torsania.player.sdk.view.playerViews.MultiLayerView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialDownProgressView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialImageView4UniScreen;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialVideoView4UniScreen;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialView;

import java.io.File;

public class UniScreenAdLayerView extends FrameLayout implements LayerView, Dismissible {

    private MaterialImageView4UniScreen imageView;
    private MaterialVideoView4UniScreen videoView;
    private MaterialDownProgressView progressView;
    private MaterialView currentView;
    /**
     * The view that was showing before currentView. pause stops it, and release clears it.
     */
    private MaterialView previousView;
    private int currentType;
    /**
     * -1 means no view has been recorded as previous yet. release sets it back to -1.
     */
    private int previousType = -1;

    private FrameLayout container;
    private PlayObj material;
    /**
     * Never reset, not even by release, so dismiss notifies the parent at most once for each
     * instance.
     */
    private boolean parentNotified = false;

    private UniScreenAdLayerBinding binding;

    public UniScreenAdLayerView(Context context) {
        super(context);
        binding = UniScreenAdLayerBinding.inflate(LayoutInflater.from(context), this);
        setKeepScreenOn(true);
        setBackgroundColor(Color.BLACK);
        initViews();
    }

    @Override
    public void pause() {
        // Only the older view is stopped; the current one keeps playing and becomes the new
        // previous view.
        if (previousView != null) {
            previousView.stop();
        }
        previousView = currentView;
        previousType = currentType;
        Logger.d("UniScreenAdLayerView", "stopPreviousMaterialView: ");
    }

    @Override
    public void resume() {
        // 检查当前素材文件是否损坏, 如果损坏则删除
        File materialFile = materialFile(material);
        if (TorsaNiaFileUtil.isFileExists(materialFile)) {
            String fileMD5String = TorsaNiaFileUtil.getFileMD5String(materialFile);
            // The comparison ignores case. After a mismatch, prepareMaterial no longer finds the
            // file, so a normal ad falls back to the download progress view.
            if (!fileMD5String.equalsIgnoreCase(material.getMaterialInfo())) {
                TorsaNiaFileUtil.deleteFile(materialFile);
            }
        }
    }

    @Override
    public void dismiss() {
        if (!parentNotified) {
            parentNotified = true;
            // The parent must be a MultiLayerView, or this cast throws.
            MultiLayerView multiLayerView = (MultiLayerView) getParent();
            multiLayerView.onChildLoaded();
        }
    }

    public void refreshContainer() {
        // currentView must be set by prepareMaterial first. Every MaterialView used here is a
        // child View of container.
        container.bringChildToFront((View) currentView);
        container.invalidate();
    }

    public void initViews() {
        container = binding.matContainer;
        imageView = binding.matImageView;
        videoView = binding.matVideoView;
        progressView = binding.downloadProgress;
        imageView.setLoadImageFailedListener(new MaterialImageView4UniScreen.LoadFailedListener() {
            @Override
            public void onLoadFailed(GlideException errorMsg) {
                // A failed image load runs the file integrity check, so a corrupt image file is
                // deleted and downloaded again on the next prepare.
                resume();
            }
        });
        videoView.setParentLayerView(this);
        progressView.setVisibility(GONE);
    }

    @Override
    public void release() {
        Logger.d("UniScreenAdLayerView", "release: ");
        videoView.release();
        imageView.release();
        progressView.release();
        // Only progressView is nulled, so the runnables posted from prepareMaterial check it for
        // null before they touch it.
        progressView = null;
        currentView = null;
        previousView = null;
        currentType = 0;
        previousType = -1;
        material = null;
    }

    public void prepareMaterial(final PlayObj playObj) {
        // Working on a clone keeps the loop count and layer type rewrites below off the caller's
        // object. The download listener later prepares the untouched playObj again.
        material = playObj.clone();
        ScreenType layerType = material.getLayerType();
        // The path is resolved before the layer type may change to RESERVE_SCREEN, so it still
        // points into the material directory.
        File materialFile = materialFile(material);
        // Only a missing file on a NORMAL_AD_SCREEN layer falls back to the download view. Other
        // layer types go ahead even when the file is absent.
        if(!(TorsaNiaFileUtil.isFileExists(materialFile)) && layerType == ScreenType.NORMAL_AD_SCREEN) {
            Logger.e("UniScreenAdLayerView", "prepareAdMaterial: mat not exist");
            PlayerRepository.getInstance().saveEventLog(ErrorCode.NO_MATERIAL);
            // Storing the DOWN_PROGRESS code in the loop count makes the type dispatch below pick
            // progressView.
            material.setLoopCount(MaterialType.DOWN_PROGRESS.getCode());
            material.setLayerType(ScreenType.RESERVE_SCREEN);
        } else {
            // The progress view is hidden again only when the file is present, and the hiding is
            // posted to this view's message queue.
            if(progressView.getVisibility() != GONE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressView == null) return;
                        progressView.dispose();
                        progressView.setVisibility(GONE);
                    }
                });
            }
            // Sent only when the material is not on the download fallback path.
            RxBus.getInstance().send(new MessageEvent(2));
        }
        currentType = material.getLoopCount();
        if (material.getLoopCount() == MaterialType.IMAGE.getCode()) {
            currentView = imageView;
        } else if(material.getLoopCount() == MaterialType.VIDEO.getCode()) {
            currentView = videoView;
        } else if (material.getLoopCount() == MaterialType.DOWN_PROGRESS.getCode()) {
            progressView.setDownLoadFinishListener(new MaterialDownProgressView.DownloadFinishListener() {
                @Override
                public void onDownloadFinished() {
                    // Re-prepares only while the play manager is not displaying a material;
                    // otherwise the finish event is ignored.
                    if(PlayerController.getInstance().getUniScreenPlayManager().tryAcquire()) {
                        Logger.d("UniScreenAdLayerView", "onDownloadFinish: " + playObj.getMaterialInfo());
                        // The original playObj is used, so the file is checked again under the
                        // normal ad path. If it is present now, the image or video view is
                        // prepared.
                        prepareMaterial(playObj);
                        Logger.d("UniScreenAdLayerView", "onDownloadFinish: rePrepare current AdMaterial");
                        PlayerController.getInstance().getUniScreenPlayManager().release();
                    }
                }
            });
            if (progressView.getVisibility() != VISIBLE) {
                // Posted, as hiding it is above: prepare runs on the player's thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressView == null) return;
                        progressView.setVisibility(VISIBLE);

                    }
                });
            }
            // An unknown type code falls through to the else branch below and shows the image
            // view.
            currentView = progressView;
        } else {
            currentView = imageView;
        }

        Logger.d("UniScreenAdLayerView", "let matView prepareMat: " + materialFile.getAbsolutePath());
        // The progress view is prepared with the MD5 rather than a path. The download is queued
        // from the original playObj, so its real type code and the material directory path are
        // used.
        if (currentType == MaterialType.DOWN_PROGRESS.getCode()) {
            currentView.prepare(material.getMaterialInfo());
            cacheMaterial(playObj, materialFile.getAbsolutePath());
        } else {
            currentView.prepare(materialFile.getAbsolutePath());
        }

    }

    private File materialFile(PlayObj material) {
        // A null result leaves the callers to handle a null File.
        if (material.getMaterialInfo() == null) return null;
        if (material.getLayerType() == ScreenType.RESERVE_SCREEN) {
            return new File(TorsaNiaFileUtil.getReserveImagePath(), material.getMaterialInfo());
        } else {
            return new File(TorsaNiaFileUtil.getMatPath(), material.getMaterialInfo());
        }
    }

    @Override
    public void stop() {
        // Plays the prepared view. Across a type change it either brings the new view to the front
        // and stops the old one through pause, or, for video, leaves that to the video view
        // through its flag.
        Logger.d("UniScreenAdLayerView", "playOn");
        // Example: image shown, then another image: the types match, so nothing is stopped. Image,
        // then video: the type changes, the flag is set to true and pause is skipped.
        boolean stopPrevious = true;
        if (previousType != currentType) {
            if (currentType == MaterialType.VIDEO.getCode()) {
                Logger.d("UniScreenAdLayerView", "playOn: 不同类型 但要播视频");
                videoView.setStopPreMatViewAtVideoPlay(true);
                stopPrevious = false;
            } else {
                Logger.d("UniScreenAdLayerView", "playOn: 不同类型 stopPrevious");
                container.bringChildToFront((View) currentView);
                container.invalidate();
            }
        } else {
            if (currentType == MaterialType.VIDEO.getCode()) {
                Logger.d("UniScreenAdLayerView", "playOn: 相同类型 要播视频 不用stopPreviousMatView");
                videoView.setStopPreMatViewAtVideoPlay(false);
            }
            stopPrevious = false;
        }
        // play runs before pause, so the old view stops only after the new one has started.
        currentView.play();
        if (stopPrevious) {
            pause();
        }
    }

    private void cacheMaterial(PlayObj playObj, String materialFilePath) {
        // 将素材添加到下载列表里
        MaterialItem materialItem = new MaterialItem();
        // PlayObj fields carry the download metadata: group id is the material id, name the URL,
        // material info the MD5, time span the size, thumbnail the content type and loop count the
        // material type.
        materialItem.setMatId(playObj.getGroupId());
        materialItem.setMatUrl(playObj.getName());
        materialItem.setMatMD5(playObj.getMaterialInfo());
        materialItem.setMatSize(playObj.getTimeSpan());
        materialItem.setContentType(playObj.getThumbnail());
        materialItem.setMatType(playObj.getLoopCount());
        DownloadInfoManager.getInstance().startDownload(materialItem, materialFilePath);
    }

    @Override
    public void setLayerLoadedListener(ActionListener listener) {

    }

    @Override
    public void start(long delayTime) {

    }

    @Override
    public ScreenType getScreenType() {
        return null;
    }
}

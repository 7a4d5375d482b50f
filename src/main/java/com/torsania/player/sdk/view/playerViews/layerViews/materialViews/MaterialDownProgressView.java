/*
 * Shows download progress for one material while another component fetches it. prepare records the
 * material key and replaces any earlier subscriptions with two new ones: a 500 ms poll of
 * DownloadInfoManager that updates the text and bar on the main thread, and an RxBus listener for
 * DownloadingEvent. prepare then dismisses the loaded listener and stops the parent layer. stop
 * and release dispose both subscriptions and clear the key, and stop also resets the bar and text.
 * The finish callback comes from the event listener, not from the poll.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.torsania.player.sdk.binding.MatDownloadProgressBinding;
import com.torsania.player.sdk.common.DownloadingEvent;
import com.torsania.player.sdk.dataRepository.remote.httpdownload.entities.DownInfo;
import com.torsania.player.sdk.store.download.manager.DownloadInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ObjectUtil;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MaterialDownProgressView extends RelativeLayout implements MaterialView {
    private MatDownloadProgressBinding binding;
    /**
     * Both subscriptions read this on every tick or event. After stop or release clears it, any
     * tick that still runs looks up null.
     */
    private String matMd5;
    private Disposable progressDisposable;
    private Disposable eventDisposable;
    /**
     * This is called on a computation thread, because the event stream is observed there, so
     * touching views from it needs a switch to the main thread.
     */
    private DownloadFinishListener downloadFinishListener;
    private Dismissible materialLoadedListener;
    private AdLayerView parentLayerView;

    public MaterialDownProgressView(Context context) {
        this(context, null);
    }

    @Override
    public void release() {
        Logger.d("MatDownProgressView", "release: ");
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }

        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        matMd5 = null;

    }

    public void setDownLoadFinishListener(DownloadFinishListener listener) {
        this.downloadFinishListener = listener;
    }

    public void setOnMaterialLoadedListener(Dismissible dismissible) {
        this.materialLoadedListener = dismissible;
    }

    public void setParentLayerView(AdLayerView layView) {
        this.parentLayerView = layView;
    }

    /**
     * The one-argument constructor delegates here, so the binding is inflated into this layout
     * before any other method uses it.
     */
    public MaterialDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = MatDownloadProgressBinding.inflate(LayoutInflater.from(context), this);
        setBackgroundColor(Color.WHITE);

    }

    @Override
    public void prepare(String matMd5) {
        this.matMd5 = matMd5;
        Logger.d("MatDownProgressView", "startMonitorMatProgress: monitor for " + matMd5);
        // Disposing the previous subscriptions first stops repeated prepare calls from stacking
        // pollers for several keys.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        // The first tick comes 500 ms after subscribing. A tick that finds no DownInfo yet is
        // skipped with an error log, and the next tick tries again.
        progressDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        DownInfo downloadInfo = DownloadInfoManager.getInstance().getDownInfo(MaterialDownProgressView.this.matMd5);
                        if (downloadInfo == null) {
                            Logger.e("MatDownProgressView", "prepareMat accept: find a null download info of " + MaterialDownProgressView.this.matMd5);
                            return;
                        }
                        Logger.d("MatDownProgressView", "prepareMat: monitored mat size: " + String.format("Downloading :%s/%s", downloadInfo.getReadSize(), downloadInfo.getFileSize()));
                        binding.matDownSize.setText(String.format("Downloading :%s/%s", downloadInfo.getReadSize(), downloadInfo.getFileSize()));
                        // The percent is rounded up: a read size of 1500 against a file size of
                        // 4000 gives 37.5, shown as 38.
                        binding.matDownProgressBar.setProgress((int) Math.ceil((float) downloadInfo.getReadSize() / downloadInfo.getFileSize() * 100));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("MatDownProgressView", "prepareMat disposable1 onError: ", throwable);
                    }
                });

        eventDisposable = RxBus.getInstance().toObserverable(DownloadingEvent.class)
                .observeOn(Schedulers.computation()).subscribe(new Consumer<DownloadingEvent>() {
                    @Override
                    public void accept(DownloadingEvent downloadingEvent) {

                        // Keys are compared ignoring case. Only an event of type 4 for this key
                        // triggers the finish listener; other types are ignored.
                        if (ObjectUtil.stringEqualsIgnoreCase(MaterialDownProgressView.this.matMd5, downloadingEvent.getMatMd5())) {
                            if (downloadingEvent.getType() == 4) {
                                if (downloadFinishListener != null) {
                                    downloadFinishListener.onDownloadFinished();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("MatDownProgressView", "prepareMat disposable2 onError: ", throwable);
                    }
                });

        // This runs right after subscribing, without waiting for any progress, so the loaded
        // listener is dismissed and the parent layer stopped as soon as monitoring starts.
        if (materialLoadedListener != null) {
            materialLoadedListener.dismiss();
        }
        if (parentLayerView != null) {
            parentLayerView.stop();
        }

    }

    @Override
    public void play() {
        Logger.d("MatDownProgressView", "playOn: ");

    }

    /**
     * Unlike release, this leaves the disposed handles in place; the isDisposed checks stop a
     * later release or stop from disposing them twice.
     */
    @Deprecated
    public void dispose() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        matMd5 = null;
    }

    /**
     * Also clears the visible progress, so the next prepare starts from zero instead of showing
     * the previous key's values.
     */
    @Override
    public void stop() {
        Logger.d("MatDownProgressView", "stopOff: ");

        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        binding.matDownProgressBar.setProgress(0);
        binding.matDownSize.setText("");
        matMd5 = null;
    }

    /**
     * Set through setDownLoadFinishListener; while the listener is null, finish events are
     * dropped.
     */
    public interface DownloadFinishListener {
        void onDownloadFinished();
    }
}

/*
 * Shows the download progress of one material, identified by its MD5, by polling the download
 * manager every 500 ms and by listening on the event bus for that material's finish event.
 * startMonitorMatProgress calls release first, so only one pair of subscriptions is live at a
 * time. Both subscriptions read the matMd5 field rather than the argument, so clearing it in
 * release stops any further lookups or matches. All view updates are observed on the main thread
 * because they touch the bound progress bar and label.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MatDownProgressView extends RelativeLayout {

    /**
     * Inflated into this layout by the constructor; holds the progress bar and size label that the
     * polling tick updates and release resets.
     */
    private MatDownloadProgressBinding binding;

    /**
     * Polling timer handle; release disposes it and sets it back to null.
     */
    private Disposable progressSubscription;
    private Disposable eventSubscription;
    private String matMd5;
    private DownloadFinishListener downloadFinishListener;

    public interface DownloadFinishListener {
        void onDownloadFinish();
    }

    public void setDownLoadFinishListener(DownloadFinishListener downLoadFinishListener) {
        this.downloadFinishListener = downLoadFinishListener;
    }

    public MatDownProgressView(Context context) {
        this(context, null);
    }

    public MatDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = MatDownloadProgressBinding.inflate(LayoutInflater.from(context), this);
        setBackgroundColor(Color.WHITE);
    }

    public void startMonitorMatProgress(String matMd5) {
        // This logs the previously monitored id (null on first use), because the field is only
        // replaced after release.
        Logger.d("MatDownProgressView", "startMonitorMatProgress: monitor for " + this.matMd5);
        // release must run before the new id is stored, since release sets matMd5 to null and
        // would otherwise wipe it.
        release();
        Logger.d("MatDownProgressView", "startMonitorMatProgress: start new event monitor");
        this.matMd5 = matMd5;
        // Ticks are produced on the computation scheduler and delivered on the main thread, where
        // the bound views may be touched.
        progressSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) {
                        DownInfo downInfo = DownloadInfoManager.getInstance().getDownInfo(MatDownProgressView.this.matMd5);
                        if (downInfo != null) {
                            Logger.d("MatDownProgressView", "monitor mat size: " + String.format("Downloading :%s/%s", downInfo.getReadSize(), downInfo.getFileSize()));
                            binding.matDownSize.setText(String.format("Downloading :%s/%s", downInfo.getReadSize(), downInfo.getFileSize()));
                            // Percent is computed in float and rounded up; for example 1 of 300
                            // bytes gives 0.33, shown as 1, and 250 of 1000 gives 25. With a file
                            // size of 0 the float division yields Infinity (or NaN for 0/0), which
                            // the int cast turns into Integer.MAX_VALUE or 0.
                            binding.matDownProgressBar.setProgress((int) Math.ceil(1.0f * downInfo.getReadSize() / downInfo.getFileSize() * 100));
                        } else {
                            Logger.e("MatDownProgressView", "accept: null download info");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("MatDownProgressView", "prepareMat subscribe: ", throwable);
                    }
                });
        // Only events whose MD5 matches the monitored one, ignoring case, and whose type is 4
        // reach the finish listener; all others are dropped.
        eventSubscription = RxBus.getInstance().toObserverable(DownloadingEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadingEvent>() {
                    @Override
                    public void accept(DownloadingEvent downloadingEvent) {
                        if (ObjectUtil.stringEqualsIgnoreCase(MatDownProgressView.this.matMd5, downloadingEvent.getMatMd5())) {
                            if (downloadingEvent.getType() == 4) {
                                if (downloadFinishListener != null) {
                                    downloadFinishListener.onDownloadFinish();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("MatDownProgressView", "prepareMat subscribe: ", throwable);
                    }
                });
    }

    /**
     * Disposes both subscriptions, clears the id and resets the bar to 0 and the label to empty;
     * the null and isDisposed checks let it run when nothing is being monitored.
     */
    public void release() {
        Logger.d("MatDownProgressView", "release: ");
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
            progressSubscription = null;
        }

        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
            eventSubscription = null;
        }

        matMd5 = null;
        binding.matDownProgressBar.setProgress(0);
        binding.matDownSize.setText("");
    }
}

/*
 * Shows the download progress of one material, picked by its md5, as a text label and a progress
 * bar. startMonitorMatProgress records the md5 and opens at most one RxBus subscription to
 * DownloadingEvent. That subscription's handler compares each event with the current md5, so a
 * later call with another md5 just retargets the live subscription. stopMonitorMatProgress
 * disposes the subscription and clears the md5, and detaching the view from its window calls it.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.adLayerViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.torsania.player.sdk.common.DownloadingEvent;
import com.torsania.player.sdk.databinding.MatDownProgressBinding;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ObjectUtil;
import com.torsania.player.sdk.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MaterialDownProgressView extends RelativeLayout {

  private MatDownProgressBinding binding;
  /**
   * Stays non-null after disposal, so isDisposed, not null, decides whether a new subscription is
   * needed.
   */
  private Disposable monitorSubscription;
  private String matMd5;

  public MaterialDownProgressView(Context context) {
    this(context, null);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Ends the bus subscription so events stop updating a view that is no longer shown.
    stopMonitorMatProgress();
  }

  public MaterialDownProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = MatDownProgressBinding.inflate(LayoutInflater.from(context), this);
    setBackgroundColor(Color.WHITE);
  }

  public void startMonitorMatProgress(String md5) {
    this.matMd5 = md5;
    Logger.d("MatDownProgressView", "startMonitorMatProgress: monitor for " + matMd5);
    // An active monitor keeps running and picks up the new md5.
    if (monitorSubscription != null && !monitorSubscription.isDisposed()) {
      return;
    }
    Logger.d("MatDownProgressView", "startMonitorMatProgress: start new event monitor");

    monitorSubscription =
        RxBus.getInstance()
            .toObserverable(DownloadingEvent.class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<DownloadingEvent>() {
          @Override
          public void accept(DownloadingEvent downloadingEvent) {
            // Events of any other type are ignored.
            if (downloadingEvent.getType() == 3) {
              if (!ObjectUtil.equals(matMd5, downloadingEvent.getMatMd5())) {
                return;
              }
              String strLen =
                  String.format(
                      "Downloading :%s/%s",
                      downloadingEvent.getExistedSize(),
                      downloadingEvent.getMatSize());
              binding.text.setText(strLen);
              // Percent is rounded up: 1 of 3 bytes gives 33.3, shown as 34, while 512 of 2048
              // gives exactly 25.
              binding.progressBar.setProgress(
                  (int)
                      (Math.ceil(
                          (float) downloadingEvent.getExistedSize()
                              / (float) downloadingEvent.getMatSize()
                              * 100F)));
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            Logger.e("MatDownProgressView", "accept: ", throwable);
          }
        });
  }

  public void stopMonitorMatProgress() {
    if (monitorSubscription != null && !monitorSubscription.isDisposed()) {
      monitorSubscription.dispose();
    }
    matMd5 = null;
  }
}

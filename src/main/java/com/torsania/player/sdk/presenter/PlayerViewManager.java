/*
 * Owns the current TorsaniaPlayerView and its screen container as a lazily created singleton. It
 * turns MessageEvent codes from RxBus into view calls on the main thread and shows reserve
 * content. setPlayerView must come first: events that arrive while no view is set are logged and
 * dropped, and the public view methods use playerView without a null check. release clears the
 * view and disposes the bus subscription, which only the private constructor creates, so the
 * singleton stops reacting to events after that. Reserve content is either a background image or a
 * timed image or video view added to the container, which reports completion through
 * CompletionCallback.
 */
package com.torsania.player.sdk.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.design.widget.Snackbar;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.MessageEvent;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayReserveVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Subtitle;
import com.torsania.player.sdk.manager.PlayReserveManager;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.playerViews.MaterialVideoView;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;
import com.torsania.player.sdk.view.playerViews.ReserveImageView;

import io.reactivex.Observer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayerViewManager {

    private TorsaniaPlayerView playerView;
    /**
     * Taken from the player view in setPlayerView and cleared together with it in release.
     */
    private FrameLayout screenContainer;
    /**
     * Created once in the constructor and disposed in release.
     */
    private Disposable eventSubscription;

    private static class InstanceHolder {
        private static PlayerViewManager instance = new PlayerViewManager();
    }

    public static PlayerViewManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Subscribes when getInstance is first called; events are observed on the main thread because
     * every handler changes views.
     */
    private PlayerViewManager() {
        this.eventSubscription = RxBus.getInstance().toObserverable(MessageEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageEvent>() {
                               @Override
                               public void accept(MessageEvent torsaniaPlayerViewEvent) {
                                   Logger.d("OohPlayerViewManager", "eventListener: receive torsaniaPlayerViewEvent=" + torsaniaPlayerViewEvent.getType());
                                   if (playerView == null) {
                                       Logger.e("OohPlayerViewManager", "eventListener: torsaniaPlayerView have not set yet");
                                       return;
                                   }
                                   // Codes map to view actions by what each helper calls: 1 hides
                                   // the center view, 2 clears the bottom text, 3 hides the top
                                   // text and 4 shows the center view. 5 shows the payload as
                                   // bottom text, 6 sets it as error info, 7 shows reserve
                                   // content, 10 shows the bottom view and 11 hides it. Any other
                                   // code is ignored.
                                   switch (torsaniaPlayerViewEvent.getType()) {
                                       case 1:
                                           startPlayer();
                                           break;
                                       case 2:
                                           pausePlayer();
                                           break;
                                       case 3:
                                           stopPlayer();
                                           break;
                                       case 4:
                                           refreshPlayer();
                                           break;
                                       case 5:
                                           // A payload that is not a String throws
                                           // ClassCastException inside accept; RxJava then
                                           // disposes this subscription and calls the error
                                           // consumer, so later events go unhandled.
                                           String infor = (String) torsaniaPlayerViewEvent.getPayload();
                                           showMessage(infor);
                                           break;
                                       case 6:
                                           String info = (String) torsaniaPlayerViewEvent.getPayload();
                                           showError(info);
                                           break;
                                       case 7:
                                           showReserveContent();
                                           break;
                                       case 10:
                                           releasePlayer();
                                           break;
                                       case 11:
                                           resetPlayer();
                                           break;
                                       default:
                                           break;
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.e("OohPlayerViewManager", "onError: ", throwable);
                            }
                        });
    }

    private void pausePlayer() {
        playerView.clearBottomText();


    }

    private void stopPlayer() {
        playerView.hideTopText();
    }

    private void startPlayer() {
        playerView.hideCenterView();
    }

    private void resetPlayer() {
        playerView.hideBottomView();
    }


    private void refreshPlayer() {
        playerView.showCenterView();
    }

    private void releasePlayer() {
        playerView.showBottomView();
    }

    public void applyWatermark() {
        // The watermark flag comes from the locally stored player info.
        playerView.setTrialVersionWaterMask(PlayerInfoManager.getInstance().getLocalPlayerInfo().isWatermark());
    }

    private void showError(String info) {
        playerView.setErrorInfo(info);
    }

    public void release() {
        // Subtitle views are removed while the view is still referenced; after the disposal below,
        // no event reaches this manager again.
        if (playerView != null) {
            playerView.removeSubtitleViews();
            playerView = null;
            screenContainer = null;
        }
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }
    }

    public void clearSubtitles() {
        playerView.removeSubtitleViews();
    }

    public void showReserveContent() {
        PlayReserveVersion reserveVersion = PlayReserveManager.getInstance().getReserveVersion();

        // Only an image reserve is shown here; a video reserve leaves the view unchanged.
        if (MaterialType.IMAGE.getCode() == reserveVersion.getType()) {
            // 如果是图片形式
            showReserveImage(reserveVersion);
        } else if (MaterialType.VIDEO.getCode() == reserveVersion.getType()) {
            // 视频形式的备用内容在这里不做处理
        }
    }

    public void applySubtitles() {
        List<Subtitle> subtitleList = PlayerInfoManager.getInstance().getLocalPlayerInfo().getSubtitleList();
        Logger.d("OohPlayerViewManager", "setSubtitle: " + subtitleList);
        // Each subtitle is handed to the view in list order; a null or empty list removes the
        // subtitle views instead.
        if (subtitleList != null && subtitleList.size() > 0) {
            for (Subtitle subtitle : subtitleList) {
                playerView.setSubTittle(subtitle);
            }
        } else {
            clearSubtitles();
        }
    }

    public void setPlayerView(TorsaniaPlayerView torsaniaPlayerView) {
        // The view and container are stored before showReserveContent runs, since it draws on
        // playerView.
        this.playerView = torsaniaPlayerView;
        screenContainer = torsaniaPlayerView.getScreenContainerLayout();
        showReserveContent();
        // Rotation is applied only when the stored value is above 0.
        if (PlayerInfoManager.getInstance().getLocalPlayerInfo().getRotation() > 0) {
            playerView.setRotation(PlayerInfoManager.getInstance().getLocalPlayerInfo().getRotation());
        }
        Logger.d("OohPlayerViewManager", "setTorsaniaPlayerView: ");
    }

    public FrameLayout getScreenContainer() {
        return screenContainer;
    }

    public void restartPlayer() {
        // Only shows the clear-sdcard hint on the view.
        playerView.showClearSdcardHint();
    }

    private void showMessage(String info) {
        playerView.showBottomText(info);
    }

    public TorsaniaPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Decodes the file named by the reserve's MD5 in the reserve image folder on the calling
     * thread, while the background change is posted to the view's thread. If decoding yields null,
     * such as for a missing file, the bundled logo drawable is used.
     */
    public void showReserveImage(final PlayReserveVersion reserveVersion) {
        Bitmap bm = BitmapFactory.decodeFile(new File(TorsaNiaFileUtil.getReserveImagePath(), reserveVersion
                .getFileMD5()).getPath());

        if (bm == null) {
            playerView.post(new Runnable() {
                @Override
                public void run() {
                    playerView.setBackgroundResource(R.drawable.logo);
                }
            });
            Logger.e("OohPlayerViewManager", "setReverseImage: show drawable reserve logo");
        } else {
            BitmapDrawable drawable = new BitmapDrawable(bm);
            playerView.post(new Runnable() {
                @Override
                public void run() {
                    playerView.setBackground(drawable);
                }
            });
            Logger.d("OohPlayerViewManager", "setReverseImage: show platform configured reserve image");
        }
    }

    /**
     * Called once the reserve content shown by playReserveContent has finished.
     */
    public interface CompletionCallback {
        void onFinished();
    }

    /**
     * Adds a full-size view for the reserve to the screen container and calls back when done:
     * after 5 seconds for an image, on playback completion for a video. Both then clear every view
     * in the container, not just the added one. Other types add nothing and never call back. If
     * release has cleared playerView by then, the callback is skipped.
     */
    public void playReserveContent(PlayReserveVersion reserveVersion, final CompletionCallback callback) {
        if (reserveVersion.getType() == MaterialType.IMAGE.getCode()) {
            ReserveImageView imageView = new ReserveImageView(playerView.getContext());
            imageView.setRes(reserveVersion.getFileMD5());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT);
            playerView.getScreenContainerLayout().addView(imageView, params);
            // The timer runs on an io thread and is observed on the main thread, where the
            // container is changed.
            Observable.timer(5L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // 5s后结束imageView，显示下一个内容
                            if (playerView == null) {
                                return;
                            }
                            playerView.getScreenContainerLayout().removeAllViews();
                            callback.onFinished();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });

        } else if (reserveVersion.getType() == MaterialType.VIDEO.getCode()) {
            MaterialVideoView videoView = new MaterialVideoView(playerView.getContext());

            videoView.setRes(reserveVersion.getFileMD5());
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 播放结束移除
                    if (playerView == null) {
                        return;
                    }
                    playerView.getScreenContainerLayout().removeAllViews();
                    callback.onFinished();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT);
            playerView.getScreenContainerLayout().addView(videoView, params);
        }
    }

    /**
     * Shows a long, gray Snackbar anchored on the player view.
     */
    public void showSnackbar(String msg) {
        Snackbar snackbar = Snackbar.make(playerView, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.GRAY);
        snackbar.show();
    }
}

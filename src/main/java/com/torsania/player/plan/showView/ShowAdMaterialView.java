/*
 * Plays one material at a time, choosing a child view by material type. Image, video and office
 * materials are read from the local material directory; web and stream materials use the material
 * URL. Each setMaterial call cancels a pending stream retry and removes the previous child first.
 * A stream retries five seconds after each error, and once prepared it is resized to fit this view
 * while keeping the video's aspect ratio.
 */
package com.torsania.player.plan.showView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialDownProgressView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialImageView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialPdfView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialStreamView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialWebView;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ShowAdMaterialView extends FrameLayout {

  private MaterialImageView imageView;
  private MaterialWebView webView;
  private MaterialVideoView videoView;
  private MaterialPdfView officeView;
  private MaterialStreamView streamView;
  private MaterialDownProgressView downProgressView;
  /**
   * Stream retry posted on errors; kept in a field so the next setMaterial can cancel it.
   */
  private Runnable retryRunnable;

  public ShowAdMaterialView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMaterial(final MaterialItem mat) {
    // A stream's pending retry would play the stream view removed here.
    removeCallbacks(retryRunnable);
    removeAllViews();

    // The type checks are separate ifs, but a material has one type, so one branch applies.
    if (mat.getMatType() == MaterialType.IMAGE.getCode()) {
      imageView = new MaterialImageView(getContext());
      // Uses this view's current width and height, which are 0 before its first layout pass.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), getHeight());
      addView(imageView, params);
      imageView.prepare(getMaterialPath(mat));
    }

    if (mat.getMatType() == MaterialType.VIDEO.getCode()) {
      /* 显示视频 */
      videoView = new MaterialVideoView(getContext());
      addView(videoView);
      // getMaterialPath returns null when the MD5 is missing.
      videoView.setResourcePath(getMaterialPath(mat));
    }

    if (mat.getMatType() == MaterialType.WEB.getCode()) {
      /* 显示网页 */
      webView = new MaterialWebView(getContext());
      addView(webView);
      // Web content loads from the remote URL, not from a local file.
      webView.prepare(mat.getMatUrl());
    }

    if (mat.getMatType() == MaterialType.OFFICE.getCode()) {
      officeView = new MaterialPdfView(getContext(), null);
      // Both durations are set before prepare.
      officeView.setPdfDuration(mat.getPdfDuration());
      officeView.setDuration(mat.getDuration());
      addView(officeView);
      officeView.prepare(getMaterialPath(mat));
    }

    if (mat.getMatType() == MaterialType.STREAM.getCode()) {
      streamView = new MaterialStreamView(getContext());
      streamView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() { // prepared, 根据视频分辨率, 设置宽度.
        @Override
        public void onPrepared(IMediaPlayer mp) {
          // The field may be null, so it is checked before use.
          if (streamView == null) {
            return;
          }
          streamView.showSurface();
          streamView.hideLoading();
          LayoutParams layoutParams = (LayoutParams) streamView.getLayoutParams();
          // A landscape container keeps its height and scales the width; 1920x1080 with a 1280x720
          // video gives width 1080/720*1280 = 1920. A portrait 1080x1920 container gives height
          // 1080/1280*720 = 607.5, cast to 607, with width 1080.
          if (getWidth() > getHeight()) {
            layoutParams.width = (int) (1.0 * getHeight() / mp.getVideoHeight() * 1.0 * mp.getVideoWidth());
            layoutParams.height = getHeight();
          } else {
            layoutParams.height = (int) (1.0 * getWidth() / mp.getVideoWidth() * 1.0 * mp.getVideoHeight());
            layoutParams.width = getWidth();
          }
          layoutParams.gravity = Gravity.CENTER;
          streamView.setLayoutParams(layoutParams);
          // The background is made transparent once the stream is showing.
          ShowAdMaterialView.this.setBackgroundColor(Color.TRANSPARENT);
        }
      });

      retryRunnable = new Runnable() {
        @Override
        public void run() {
          if (streamView != null) {
            // The retry replays the stream only if the stream view is still set.
            streamView.play();
          }
        }
      };

      streamView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
          Logger.e("ShowMaterialView", "onError: ijk error");
          // 清除缓存url
          streamView.clearPreparedUrl();
          // After the cached prepared URL is cleared, the retry runs five seconds later on the UI
          // thread; each new error schedules another attempt.
          postDelayed(retryRunnable, 5000);
          return false;
        }
      });
      /* 播放流 */
      streamView.prepare(mat.getMatUrl());
      // The view is added after prepare has been called on it.
      addView(streamView);
    }

    if (mat.getMatType() == MaterialType.DOWN_PROGRESS.getCode()) {
      downProgressView = new MaterialDownProgressView(getContext());
      downProgressView.setDownLoadFinishListener(new MaterialDownProgressView.DownloadFinishListener() {
        @Override public void onDownloadFinished() {
          post(new Runnable() {
            @Override public void run() {
            }
          });
        }
      });
    }
  }

  /**
   * Resolves a material's local file: the MD5 names the file in the material directory, with
   * ".pdf" appended for the office type, so an office MD5 of ab12 becomes ab12.pdf. If the MD5 is
   * missing it shows a toast and returns null.
   */
  public String getMaterialPath(MaterialItem item) {
    if (item.getMatMD5() == null) {
      Toast.makeText(getContext(), "素材md5不存在", Toast.LENGTH_SHORT).show();
      return null;
    }
    if (item.getMatType() == MaterialType.OFFICE.getCode()) {
      return new File(TorsaNiaFileUtil.getMatPath(), item.getMatMD5() + ".pdf").getAbsolutePath();
    } else {
      return new File(TorsaNiaFileUtil.getMatPath(), item.getMatMD5()).getAbsolutePath();
    }
  }
}

/*
 * Frame layout that shows a downloaded ad as either a still image or a video by stacking an
 * ImageView and a PlayerVideoView and toggling which is visible. showAd calls onAdStart, shows the
 * material, and after the ad's duration stops any video and calls onAdStop. Image bitmaps are
 * cached by material MD5 in an LruBitmapCache. The video volume is kept in a field and applied
 * when the player is prepared or when setVolume is called afterwards.
 */
package com.torsania.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsania.sdk.listener.ShowAdCallback;

public class TorsaniaAdView extends FrameLayout {

	private Context mContext;
	private ImageView mAdImageView;
	private PlayerVideoView mAdVideoView;

	private BitmapCache mCache;

	public TorsaniaAdView(Context context) {
		this(context, null);
	}

	public TorsaniaAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TorsaniaAdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();

		if (mCache == null) {
			mCache = new LruBitmapCache();
		}
	}

	/**
	 * Looks up the bitmap by MD5, so material shown more than once is decoded only once. If
	 * decodeFile fails, null is still passed to put and returned.
	 */
	private Bitmap getLocalBitmap(String matMd5, String filePath) {

		Bitmap bitmap = mCache.get(matMd5);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(filePath);
			mCache.put(matMd5, bitmap);
		}
		return bitmap;
	}

	private void initView() {
		mAdImageView = new ImageView(mContext);
		mAdImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.addView(mAdImageView);

		mAdVideoView = new PlayerVideoView(mContext);
		this.addView(mAdVideoView);

		// Returning true marks each playback error as handled, so VideoView shows no error dialog.
		// The ad still ends only when the showAd timer fires.
		mAdVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				return true;
			}
		});
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		if (scaleType == null) {
			throw new NullPointerException();
		}
		mAdImageView.setScaleType(scaleType);
	}

	public void setVideoViewFull(boolean full) {
		mAdVideoView.setVideoViewFull(full);
	}

	/**
	 * Volume applied to both channels, 0.6 until setVolume is called.
	 */
	private float mVolumeSize = .6f;
	private MediaPlayer mMediaPlayer;
	
	/**
	 * Keeps the prepared player so that setVolume can change the volume during playback, and
	 * applies the current volume as soon as playback is ready.
	 */
	MediaPlayer.OnPreparedListener onPreparedListener =  new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			mMediaPlayer = mp;
			mp.setVolume(mVolumeSize, mVolumeSize);
		}
	};;
	/**
	 * Before a player is prepared, or after a video ad has stopped, the value is only stored and
	 * is applied at the next onPrepared.
	 */
	public void setVolume(float volumeSize) {
		mVolumeSize = volumeSize;
		if (mMediaPlayer != null)
			mMediaPlayer.setVolume(mVolumeSize, mVolumeSize);
	}

	private void showAdView(AdInfo adInfo) {
		// Any material type other than IMAGE is played as a video from its local file path.
		if (adInfo.getMatType() == AdType.IMAGE.getValue()) {
			mAdImageView.setImageBitmap(getLocalBitmap(adInfo.getMatMd5(), adInfo.getFilePath()));
			mAdVideoView.setVisibility(View.INVISIBLE);
			mAdImageView.setVisibility(View.VISIBLE);
		} else {
			mAdImageView.setVisibility(View.INVISIBLE);
			mAdVideoView.setVisibility(View.VISIBLE);

			mAdVideoView.setVideoPath(adInfo.getFilePath());
			mAdVideoView.setOnPreparedListener(onPreparedListener);
			mAdVideoView.start();

		}
	}

	/**
	 * callback must be non-null, since onAdStart is called on it right away.
	 */
	public void showAd(final AdInfo adInfo, final ShowAdCallback callback) {
		if (adInfo == null) {
			throw new NullPointerException("adInfo == null");
		}

		callback.onAdStart();
		this.showAdView(adInfo);
		// The Handler is bound to the calling thread's looper, so showAd must be called from a
		// looper thread. The duration is in seconds: 15 gives a 15000 ms delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adInfo.getMatType() == AdType.VIDEO.getValue()) {
					// Clearing the player first means a later setVolume won't touch a stopped
					// player; image ads stay visible after onAdStop.
					mMediaPlayer = null;
					mAdVideoView.stopPlayback();
				}
				callback.onAdStop();
			}
		}, adInfo.getDuration() * 1000);
	}

}

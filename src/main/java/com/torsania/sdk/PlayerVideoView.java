/*
 * Video view that can be switched to fill the space its parent offers instead of using VideoView's
 * own measuring. When the flag is set, onMeasure takes each dimension from the measure spec.
 */
package com.torsania.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;


public class PlayerVideoView extends VideoView {

	private boolean isVideoViewFull;

	public PlayerVideoView(Context context) {
		super(context);
	}

	public PlayerVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the view's current
		// size only for UNSPECIFIED. For example, EXACTLY 1920 gives 1920 whatever the video's
		// size is.
		if (isVideoViewFull) {
			int viewHeight = getHeight();
			int realHeight = getDefaultSize(viewHeight, heightMeasureSpec);
			int realWidth = getDefaultSize(getWidth(), widthMeasureSpec);
			setMeasuredDimension(realWidth, realHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * No requestLayout is made here, so the new flag takes effect at the next measure pass.
	 */
	public void setVideoViewFull(boolean videoViewFull) {
		this.isVideoViewFull = videoViewFull;
	}
}

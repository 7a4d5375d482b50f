/*
 * A RelativeLayout that forms the player screen. It inflates its layout through a generated
 * binding, exposes the screen container for playback content, and offers show, hide and clear
 * calls for the overlay texts and images in that layout. Most of these calls wrap their view
 * changes in post, so they may be made from any thread and take effect on the UI thread in the
 * order they were posted. setSubTittle and removeSubtitleViews change children directly and must
 * run on the UI thread; they keep at most one static and one scrolling subtitle view, showing one
 * and hiding the other. A trial watermark can be added to or removed from the top right corner.
 */
package com.torsania.player.sdk.view.playerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.binding.TorsaniaPlayerViewBinding;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Subtitle;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ScreenUtils;

public class TorsaniaPlayerView extends RelativeLayout {
    /**
     * Created on the first show and nulled on hide, so a null value means the watermark is not on
     * screen.
     */
    private TextView trialWaterMaskView;
    /**
     * Reused across setSubTittle calls; it is null until the first scrolling subtitle and again
     * after removeSubtitleViews.
     */
    private RollingTextView scrollingSubtitleView;
    private TextView staticSubtitleView;
    private TorsaniaPlayerViewBinding binding;

    public TorsaniaPlayerView(Context context) {
        this(context, null);
    }

    public TorsaniaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorsaniaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the screen from dimming or turning off while this view is visible.
        setKeepScreenOn(true);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The generated binding inflates the layout into this view and gives typed access to its
        // children.
        binding = TorsaniaPlayerViewBinding.inflate(layoutInflater, this);

    }

    public void showBottomText(final String text) {
        // Posting moves the change to the UI thread, so callers on worker threads never touch
        // views directly.
        post(new Runnable() {
            @Override
            public void run() {
                binding.tvAlert.setVisibility(VISIBLE);
                binding.tvAlert.setText(text);
            }
        });
    }

    public void hideTopText() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.errorTextView.setText("");
                binding.errorTextView.setVisibility(GONE);
            }
        });
    }

    public void hideCenterView() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.imgDisconnect.setVisibility(INVISIBLE);
            }
        });
    }

    public void hideBottomView() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.tvOutOfMenuTime.setVisibility(GONE);
            }
        });
    }

    public void clearFooterText() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.startProcess.setText("");
                binding.startProcess.setVisibility(GONE);
            }
        });
    }

    public void showClearSdcardHint() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.tvSdcardIsFull.setVisibility(VISIBLE);
                binding.tvSdcardIsFull.setText(getResources().getString(R.string.clear_sdcard));
            }
        });
        // Each call schedules its own hide 30 seconds later: if the hint is shown at 0 s and again
        // at 20 s, the first pending hide still removes it at 30 s.
        hideClearSdcardHintLater();
    }

    public void showFooterText(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                binding.startProcess.setVisibility(VISIBLE);
                binding.startProcess.setText(text);
            }
        });
    }

    public FrameLayout getScreenContainerLayout() {
        return binding.screenContainerLayout;
    }

    /**
     * Unlike showFooterText, this keeps the existing text and adds to its end; clearFooterText
     * empties it.
     */
    public void appendFooterText(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                binding.startProcess.setVisibility(VISIBLE);
                binding.startProcess.append(text);
            }
        });
    }

    public void clearBottomText() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.tvAlert.setText("");
                binding.tvAlert.setVisibility(GONE);
            }
        });
    }


    public void hideClearSdcardHintLater() {
        // The delay of 30 * 1000 milliseconds is 30 seconds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.tvSdcardIsFull.setVisibility(GONE);
            }
        }, 30 * 1000);
    }

    // maps a subtitle speed type to the scroll delay; 0 means a static subtitle
    private int speedToDelay(int type) {
        if (Subtitle.AdSpeedType.LOW.getValue() == type) {
            return 1000;
        }
        if (Subtitle.AdSpeedType.HIGH.getValue() == type) {
            return 10;
        }
        if (Subtitle.AdSpeedType.MIDDLE.getValue() == type) {
            return 200;
        }
        // Any type other than the three known speeds falls through to 0, so it is shown as a
        // static subtitle.
        return 0;
    }

    public void removeSubtitleViews() {
        // Nulling the fields makes the next setSubTittle build new views instead of reusing
        // removed ones.
        if (scrollingSubtitleView != null) {
            removeView(scrollingSubtitleView);
            scrollingSubtitleView = null;
        }
        if (staticSubtitleView != null) {
            removeView(staticSubtitleView);
            staticSubtitleView = null;
        }
    }

    /**
     * Lays the player out and draws it again.
     */
    public void refresh() {
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    public void showCenterView() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.imgDisconnect.setVisibility(VISIBLE);
            }
        });
    }

    public void showBottomView() {
        post(new Runnable() {
            @Override
            public void run() {
                binding.tvOutOfMenuTime.setVisibility(VISIBLE);
            }
        });
    }

    public void setErrorInfo(final String error) {
        post(new Runnable() {
            @Override
            public void run() {
                binding.errorTextView.setVisibility(VISIBLE);
                // The text size follows the ad width only when that preference is non-empty;
                // integer division gives, for example, 1920 / 28 = 68.
                if (!TextUtils.isEmpty(PreferenceCache.getMainStore().getString("beta_version_param_window_type"))) {
                    int textSize = PlayerController.getInstance().getAdWidth() / 28;
                    binding.errorTextView.setTextSize(textSize);
                }
                binding.errorTextView.setText(error);
            }
        });
    }

    public void setSubTittle(Subtitle subtitle) {
        // A width of zero or less means the rest of the ad width from the left offset: an ad width
        // of 1920 and a left offset of 100 give 1820.
        int width = subtitle.getWidth() > 0 ? subtitle.getWidth() : PlayerController.getInstance().getAdWidth() - subtitle.getLft();
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, subtitle.getHeight());

        // Top selects the placement: -1 centers the view, -2 puts it at the bottom, 0 puts it at
        // the top, and any other value becomes explicit top and left margins. The rule value -1 is
        // RelativeLayout.TRUE, and the left offset is applied only in the margin case.
        if (subtitle.getTop() == -1) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        } else if (subtitle.getTop() == -2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        } else if (subtitle.getTop() == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        } else {
            layoutParams.topMargin = subtitle.getTop();
            layoutParams.leftMargin = subtitle.getLft();
        }

        int delay = speedToDelay(subtitle.getSpeedType());

        // A zero delay from speedToDelay selects the static TextView; any other delay selects the
        // scrolling view.
        if (delay == 0) {
        /*静态字幕*/
            if (scrollingSubtitleView != null)
                scrollingSubtitleView.setVisibility(GONE);
            // An existing view is reused but removed first, because addView below throws if the
            // child still has a parent.
            if (staticSubtitleView == null)
                staticSubtitleView = new TextView(getContext());
            else removeView(staticSubtitleView);

            // The font size is converted from pixels to dip here, while the scrolling branch
            // passes it unchanged.
            staticSubtitleView.setTextSize(ScreenUtils.px2dip(getContext(), subtitle.getFontSize()));
            // Color.parseColor throws IllegalArgumentException on a malformed color string, and
            // nothing here catches it.
            staticSubtitleView.setTextColor(Color.parseColor(subtitle.getFontColor()));
            staticSubtitleView.setBackgroundColor(Color.parseColor(subtitle.getBackColor()));
            // The alpha, in the 0 to 255 range of Drawable.setAlpha, applies to the ColorDrawable
            // just set as background, so this must come after setBackgroundColor.
            staticSubtitleView.getBackground().setAlpha(subtitle.getTransparency());
            if (subtitle.getFontBold())
                staticSubtitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            else
                staticSubtitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            staticSubtitleView.setText(subtitle.getSubtitle());
            staticSubtitleView.setGravity(Gravity.CENTER);
            addView(staticSubtitleView, layoutParams);
            staticSubtitleView.setVisibility(VISIBLE);
            Logger.d("TorsaniaPlayerView", String.format("addStaticSubtitle run: %s,%s", layoutParams.width, layoutParams.height));
        } else {
        /*滚动字幕*/
            if (staticSubtitleView != null)
                staticSubtitleView.setVisibility(GONE);
            // As in the static branch, the view is removed before reuse so that addView below does
            // not throw.
            if (scrollingSubtitleView == null)
                scrollingSubtitleView = new RollingTextView(getContext());
            else removeView(scrollingSubtitleView);

            scrollingSubtitleView.setPadding(0, 20, 0, 0);
            scrollingSubtitleView.setTextSize(subtitle.getFontSize());
            scrollingSubtitleView.setDirection(subtitle.getEffectType());
            scrollingSubtitleView.setTextColor(Color.parseColor(subtitle.getFontColor()));
            scrollingSubtitleView.setBackgroundColor(Color.parseColor(subtitle.getBackColor()));
            scrollingSubtitleView.getBackground().setAlpha(subtitle.getTransparency());
            // The delay is passed as the speed: 1000 for low, 200 for middle and 10 for high.
            scrollingSubtitleView.setSpeed(delay);
            scrollingSubtitleView.setFakeBoldText(subtitle.getFontBold());
            // Matches the view's own width to the layout width computed above.
            scrollingSubtitleView.setWidth(width);
            scrollingSubtitleView.setText(subtitle.getSubtitle());
            scrollingSubtitleView.startScrolling();
            addView(scrollingSubtitleView, layoutParams);
            scrollingSubtitleView.setVisibility(VISIBLE);
            Logger.d("TorsaniaPlayerView", String.format("addScrollingSubtitle run: %s,%s", layoutParams.width, layoutParams.height));
        }
    }

    public void setTrialVersionWaterMask(final boolean show) {
        post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    // Showing again while the watermark exists does nothing, so only one is ever
                    // added.
                    if (trialWaterMaskView == null) {
                        trialWaterMaskView = new TextView(getContext());
                        trialWaterMaskView.setText(getResources().getString(R.string.trialWaterMask));
                        trialWaterMaskView.setTextSize(28);
                        trialWaterMaskView.setTextColor(getResources().getColor(R.color.colorWaterMask));
                        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // Anchored to the top right corner with 10 pixel margins; -1 is
                        // RelativeLayout.TRUE.
                        layoutParams.addRule(ALIGN_PARENT_TOP, -1);
                        layoutParams.addRule(ALIGN_PARENT_RIGHT, -1);
                        layoutParams.topMargin = 10;
                        layoutParams.rightMargin = 10;
                        addView(trialWaterMaskView, layoutParams);
                    }
                } else {
                    // Removing and nulling the view lets a later show build a fresh watermark.
                    if (trialWaterMaskView != null) {
                        removeView(trialWaterMaskView);
                        trialWaterMaskView = null;
                    }
                }
            }
        });
    }
}

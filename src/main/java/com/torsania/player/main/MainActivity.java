/*
 * Hosts the full-screen player. On create, it applies window settings and wires a triple tap on
 * the exit button, and the menu key, to the exit popup. It also registers a connectivity receiver
 * and a timing receiver, optionally sizes the player view as a window, and sets player listeners
 * that send out-of-service and unbind events to settings. The player starts on the view in onStart
 * and stops in onStop. Receivers registered in onCreate are released in onDestroy, which then ends
 * the process. Back and home presses are swallowed.
 */
package com.torsania.player.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.torsania.player.binding.PlayerActivityBinding;
import com.torsania.player.device.WindowUtils;
import com.torsania.player.global.ExitPopupWindowManager;
import com.torsania.player.monitor.PlayerMonitorService;
import com.torsania.player.receiver.NetWorkStateReceiver;
import com.torsania.player.receiver.TimingReceiver;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.OutOfServiceListener;
import com.torsania.player.sdk.StartPlayListener;
import com.torsania.player.sdk.UnbindListener;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.setting.SettingActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate before any listener or lifecycle call uses it; onStart passes its
     * player view to the SDK.
     */
    private PlayerActivityBinding binding;
    /**
     * Registered through the activity context and unregistered there, while the timing receiver
     * goes through LocalBroadcastManager and must be unregistered through it; onDestroy does both.
     */
    private NetWorkStateReceiver connectivityReceiver;
    private TimingReceiver timingReceiver;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The player view is the anchor whose window the popup appears over.
     */
    private void showExitPopup() {
        ExitPopupWindowManager.getInstance().show(this, binding.torsaniaPlayerView);
    }

    private void startMonitorService() {
        Intent intent = new Intent(this, PlayerMonitorService.class);
        startService(intent);
    }

    public void registerTimingReceiver() {
        timingReceiver = new TimingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torsania.player.action.timing");
        // A local broadcast reaches only receivers inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(timingReceiver, filter);
    }

    public void registerConnectivityReceiver() {
        connectivityReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.d("MainActivity", "onBackPressed: ");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.applyWindow(getWindow());
        binding = PlayerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with the popup's exit action, which calls disableAppSelfStart before closing the
        // tasks.
        TorsaNiaFileUtil.enableAppSelfStart();

        // three quick taps (each within 300 ms) open the exit popup
        binding.exitButton.setOnTouchListener(new View.OnTouchListener() {

            // Starts at 0, so the first tap is always more than 300 ms after it and counts as tap
            // 1.
            long lastTapTime = 0;
            long tapCount;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ( event.getAction() != MotionEvent.ACTION_DOWN ) {
                    return false;
                }
                long now = System.currentTimeMillis();
                // Example: taps at 1000, 1200 and 1450 ms leave gaps of 200 and 250, so the count
                // goes 1, 2, 3 and the popup opens. A gap over 300 ms, as from 1000 to 1400,
                // restarts the count at 1.
                if ( (now - lastTapTime ) > 300 ) {
                    tapCount = 1;
                } else {
                    tapCount += 1;
                }
                lastTapTime = now;
                if ( tapCount >= 3 ) {
                    // Reset so that a fourth quick tap counts as 1 instead of opening the popup
                    // again at once.
                    tapCount = 0;
                    showExitPopup();
                }
                // Returning false leaves the touch unconsumed, so the button keeps its normal
                // touch handling.
                return false;
            }
        });
        registerConnectivityReceiver();
        registerTimingReceiver();
        String windowType = PreferenceCache.getMainStore().getString("beta_version_param_window_type");
        // Only the "window" value saved by the configuration dialog switches to a sized view; any
        // other value keeps the layout's own size.
        if ( TextUtils.equals("window",windowType) )
        {
            int width = PreferenceCache.getMainStore().getInt("beta_version_param_window_width");
            int height = PreferenceCache.getMainStore().getInt("beta_version_param_window_height");
            int x = PreferenceCache.getMainStore().getInt("beta_version_param_window_x");
            int y = PreferenceCache.getMainStore().getInt("beta_version_param_window_y");
            // Width and height become the view's layout params in pixels, where -1 equals
            // MATCH_PARENT; the margins place the view's top-left corner.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
            params.leftMargin = x;
            params.topMargin = y;
            binding.torsaniaPlayerView.setLayoutParams(params);
            // The same size is passed to the player as well as to the view.
            TorsaniaPlayer.getInstance().changeHeight(height);
            TorsaniaPlayer.getInstance().changeWidth(width);
        }
        TorsaniaPlayer.getInstance().setStartPlayListener(new StartPlayListener() {
            @Override
            public void onStartPlay() {
                Logger.d("MainActivity", "onStartPlay: ");
                // Pops the top back-stack entry, if there is one, before relaunching this activity
                // with start.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                }
                start(MainActivity.this);
            }

        });
        TorsaniaPlayer.getInstance().setOutOfServiceListener(new OutOfServiceListener() {
            @Override
            public void onOutOfService() {
                SettingActivity.start(MainActivity.this, "");
            }
        });
        TorsaniaPlayer.getInstance().setUnbindListener(new UnbindListener() {
            @Override
            public void onUnbound() {
                SettingActivity.start(MainActivity.this, "");
            }

            @Override
            public void onUnbindFailed(String message) {
                SettingActivity.start(MainActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Logger.d("MainActivity", "onDestroy: ");
        // Each receiver is unregistered through the same mechanism that registered it.
        unregisterReceiver(connectivityReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timingReceiver);
        TorsaniaPlayer.getInstance().onDestroy();
        super.onDestroy();
        // Terminates the process once the receivers and the player have been released.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back and home are consumed here, so they never reach the default handling that would
            // leave the activity.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                Logger.d("MainActivity", "onKeyDown: " + "KEYCODE_BACK");
                return true;
            case KeyEvent.KEYCODE_MENU:
                // The menu key is the remote-control path to the same popup as the triple tap.
                showExitPopup();
                return true;
            // These two TV menu keys are only logged, then passed on to the default handling
            // below.
            case KeyEvent.KEYCODE_TV_MEDIA_CONTEXT_MENU:
                Logger.d("MainActivity", "onKeyDown: " + "KEYCODE_TV_MEDIA_CONTEXT_MENU");
                break;
            case KeyEvent.KEYCODE_TV_CONTENTS_MENU:
                Logger.d("MainActivity", "onKeyDown: " + "KEYCODE_TV_CONTENTS_MENU");
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("MainActivity", "onStart: ");
        // Runs on every start and is paired with onStop, so returning to the activity restarts
        // playback on the same view. The monitor service is started each time as well;
        // startService on a service that is already running just delivers another start request.
        TorsaniaPlayer.getInstance().start(binding.torsaniaPlayerView);
        startMonitorService();
    }

    @Override
    protected void onStop() {
        Logger.d("MainActivity", "onStop: ");
        super.onStop();
        TorsaniaPlayer.getInstance().onStop();
    }

}

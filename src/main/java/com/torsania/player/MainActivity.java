/*
 * Hosts the full-screen player and its operator controls. onCreate hides the system bars, inflates
 * the layout, sets allow_self_start, wires five quick taps and the menu key to a popup menu,
 * registers a network receiver and a local timing receiver, and gives the shared TorsaniaPlayer
 * start-play, out-of-service and unbind callbacks. onStart binds playback to the root view and
 * starts the monitor service; onStop stops playback and finishes, so the activity never stays in
 * the background. onDestroy unregisters both receivers, tears down the player, starts the monitor
 * service again and ends the process.
 */
package com.torsania.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.torsania.player.binding.MainBinding;
import com.torsania.player.util.SettingsLauncher;
import com.torsania.player.ui.InfoDialog;
import com.torsania.player.ui.MenuWindow;
import com.torsania.player.ui.SettingFragment;
import com.torsania.player.monitor.PlayerMonitorService;
import com.torsania.player.receiver.NetworkReceiver;
import com.torsania.player.receiver.TimingReceiver;
import com.torsania.player.sdk.OnOutOfServiceListener;
import com.torsania.player.sdk.OnStartPlayListener;
import com.torsania.player.sdk.OnUnbindListener;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.SharedPreferencesUtils;

public class MainActivity extends AppCompatActivity {

    private MainBinding binding;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered; timingReceiver
     * is kept for the same reason.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Created on the first showMenuWindow call and reused afterwards, so its click handlers are
     * attached only once.
     */
    private MenuWindow menuWindow;
    private TimingReceiver timingReceiver;

    /**
     * Explicit launch with no extras; SplashScreenActivity calls it once permissions are settled.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void hideSystemUi() {
        // API 12 to 18 hide navigation and status bar without immersive mode; API 11 and below are left as they are.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 the sticky immersive flag lets a swipe reveal the bars briefly, after
            // which they hide again without the app resetting the flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * 开启 Monitor 守护进程, 此处不用bind
     */
    private void startMonitorService() {
        Intent intent = new Intent(this, PlayerMonitorService.class);
        // startService on a service that is already running only delivers another start command,
        // so the repeated calls from onStart and onDestroy do not create a second instance.
        startService(intent);
    }


    /**
     * 注册定时Receiver
     */
    public void registerTimingReceiver() {
        timingReceiver = new TimingReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsania.player.action.timing");
        LocalBroadcastManager.getInstance(this).registerReceiver(timingReceiver, intentFilter);
    }

    /**
     * 注册网络监听
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity context, so onDestroy must unregister it or the receiver
        // leaks with the activity.
        registerReceiver(networkReceiver, intentFilter);
    }


    public void showMenuWindow() {
        if (menuWindow == null) {
            menuWindow = new MenuWindow(this);
            menuWindow.setOnExitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears allow_self_start before finish(), which leads through onStop and
                    // onDestroy; onCreate sets it back to true on the next launch.
                    SharedPreferencesUtils.getInstanceOfPersistSp().syncPut("allow_self_start", false);
                    finish();
                }
            });
            menuWindow.setOnSystemSettingClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsLauncher.launch(MainActivity.this);
                }
            });
            menuWindow.setOnInfoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfoDialog.create(null, null).show(getSupportFragmentManager(), "MainActivity");
                }
            });
            menuWindow.setOnSettingClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback stops before the settings fragment covers the screen; an empty code
                    // is passed because none is known from a menu tap.
                    TorsaniaPlayer.getInstance().stop();
                    showSettingFragment("");
                }
            });
            menuWindow.setOnPlayerInfoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TorsaniaPlayer.getInstance().showPlayerInfoWindow(MainActivity.this);
                }
            });
            menuWindow.setOnMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TorsaniaPlayer.getInstance().showMenuWindow(MainActivity.this);
                }
            });
            menuWindow.setOnPlanDataClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TorsaniaPlayer.getInstance().showPlanDataWindow(MainActivity.this);
                }
            });
        }
        menuWindow.showAtLocation(binding.rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.d("MainActivity", "onBackPressed: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set true on each creation; the menu's exit action here and WindowAdService's exit dialog
        // set it false.
        SharedPreferencesUtils.getInstanceOfPersistSp().put("allow_self_start", true);

        // five quick taps open the menu window
        binding.touchArea.setOnTouchListener(new View.OnTouchListener() {
            // Tap state lives in the anonymous listener; lastClickTime starting at 0 makes the
            // very first tap always begin a new count at 1.
            long lastClickTime = 0;
            long clickCount = 0;
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        long current = System.currentTimeMillis();
                        // A tap within 300 ms of the previous one extends the run and a longer gap
                        // restarts at 1; taps at t, t+200, t+450, t+700 and t+900 ms count 1 to 5
                        // and open the menu, while a single 350 ms gap would drop the count back
                        // to 1.
                        if(current - lastClickTime > 300) {
                            clickCount = 1;
                            lastClickTime = current;
                        } else {
                            lastClickTime = current;
                            clickCount++;
                        }
                        if (clickCount >= 5) {
                            // Resetting to 0 means a further quick tap counts as 1, so reopening
                            // needs another five taps.
                            clickCount = 0;
                            showMenuWindow();
                        }
                    }
                }
                // Returning false leaves the event to the view's own touch handling instead of
                // consuming it.
                return false;
            }
        });
        registerNetworkReceiver();
        registerTimingReceiver();
        // These listeners are set on the shared TorsaniaPlayer instance; WindowAdService sets its
        // own through the same setters.
        TorsaniaPlayer.getInstance().setStartPlayListener(new OnStartPlayListener() {
            @Override
            public void onStartPlay() {
                Log.d("MainActivity", "onStartPlay: ");

                // Acts only when a transaction sits on the back stack, such as the one
                // showSettingFragment adds.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().e();
                }
            }
        });

        // Out-of-service and unbind both route to the same settings screen; the unbind variant
        // that carries a code passes it through to the fragment.
        TorsaniaPlayer.getInstance().setOutOfServiceListener(new OnOutOfServiceListener() {
            @Override
            public void onOutOfService() {
                showSettingFragment("");
            }
        });

        TorsaniaPlayer.getInstance().setUnbindListener(new OnUnbindListener() {
            @Override
            public void onUnbind() {
                showSettingFragment("");
            }

            @Override
            public void onUnbind(String code) {
                showSettingFragment(code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Logger.d("MainActivity", "onDestroy: ");
        // The network receiver was registered on the activity and the timing receiver with
        // LocalBroadcastManager, so each is removed from the registry it was added to.
        unregisterReceiver(networkReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(timingReceiver);

        TorsaniaPlayer.getInstance().onDestroy();
        startMonitorService();
        super.onDestroy();
        // System.exit(0) ends the whole process after super.onDestroy returns.
        System.exit(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu opens the popup, and back and home are consumed by returning true without calling
        // super; the two TV menu keys are only logged and then fall through to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                showMenuWindow();
                return true;
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                Log.d("MainActivity", "onKeyDown: KEYCODE_BACK");
                return true;
            case KeyEvent.KEYCODE_TV_MEDIA_CONTEXT_MENU:
                Log.d("MainActivity", "onKeyDown: KEYCODE_TV_MEDIA_CONTEXT_MENU");
                break;
            case KeyEvent.KEYCODE_TV_CONTENTS_MENU:
                Log.d("MainActivity", "onKeyDown: KEYCODE_TV_CONTENTS_MENU");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("MainActivity", "onPause: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("MainActivity", "onResume: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("MainActivity", "onStart: ");
        // Playback is bound to the root view on every start and paired with stop() in onStop.
        TorsaniaPlayer.getInstance().start(binding.rootView);
        startMonitorService();

    }

    @Override
    protected void onStop() {
        Logger.d("MainActivity", "onStop: ");
        TorsaniaPlayer.getInstance().stop();
        super.onStop();
        // Finishing in onStop means a later launch builds a new activity and runs onCreate,
        // receiver registration and listener setup again.
        finish();
    }


    /**
     * synchronized on the activity, so concurrent callers run the tag check and the add one at a
     * time; if a fragment tagged settingFragment already exists it is refreshed with update() and
     * the code argument is ignored.
     */
    public synchronized void showSettingFragment(String code) {
        if (getSupportFragmentManager().findFragmentByTag("settingFragment") != null) {
            Log.d("MainActivity", "showSettingFragment: already show，only update");
            ((SettingFragment) getSupportFragmentManager().findFragmentByTag("settingFragment")).update();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.window_bottom_in, 0, 0, 2130771987);
        transaction.a(R.id.content, SettingFragment.newInstance(code, null), "settingFragment");
        transaction.addToBackStack((String) null);
        transaction.b();
    }

}

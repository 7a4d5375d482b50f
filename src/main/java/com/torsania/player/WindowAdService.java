/*
 * Runs the player as a system-alert overlay window from a service instead of an activity. onCreate
 * holds a partial wake lock, sets allow_self_start, and adds a TorsaniaPlayerView sized and placed
 * from the stored window width, height, x and y. It then registers player callbacks, starts
 * playback and starts the monitor service. Out-of-service and unbind callbacks cover the player
 * with an info overlay showing device details, a message and a QR code built from the player code;
 * the start-play callback removes it. The player's exit button and the overlay's close button both
 * open a confirmation dialog whose confirm path records a manual exit and kills the process.
 * onDestroy releases the wake lock, stops playback and removes the windows.
 */
package com.torsania.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torsania.player.binding.WindowInfoBinding;
import com.torsania.player.monitor.PlayerMonitorService;
import com.torsania.player.sdk.OnOutOfServiceListener;
import com.torsania.player.sdk.OnStartPlayListener;
import com.torsania.player.sdk.OnUnbindListener;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.common.UrlConstants;
import com.torsania.player.sdk.data.PlayerDataManager;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.QRCodeUtil;
import com.torsania.player.sdk.util.SharedPreferencesUtils;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;

import io.reactivex.disposables.Disposable;

public class WindowAdService extends Service {

    private WindowManager windowManager;
    private TorsaniaPlayerView playerView;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Non-null exactly while the info overlay is attached; onStartPlay and onDestroy clear it, and
     * showInfoOverlay adds nothing while it is set.
     */
    private View adView;
    private Disposable subscription;
    /**
     * The partial wake lock keeps the CPU running with the screen off; it is acquired without a
     * timeout in onCreate and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * 开启 Monitor 守护进程, 此处不用bind
     */
    private void startMonitorService() {
        Intent intent = new Intent(this, PlayerMonitorService.class);
        startService(intent);
    }

    /**
     * 释放资源
     */
    private void disposeSubscription() {
        // Skips both a never-set and an already-disposed subscription, so it can be called more
        // than once.
        if (subscription != null && !subscription.isDisposed()) {
            Logger.d("WindowAdService", "stopForHaoying()");
            subscription.dispose();
        }
    }

    @Override
    public void onCreate() {
        Logger.d("WindowAdService", "onCreate");
        super.onCreate();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TorsaniaWakelockTag");
        wakeLock.acquire();

        // Same flag MainActivity sets; the confirm path of showExitDialog clears it.
        SharedPreferencesUtils.getInstanceOfPersistSp().put("allow_self_start", true);

        // addPlayerWindow must run first, because it sets windowManager and layoutParams, which
        // the info overlay reuses.
        addPlayerWindow();
        placeholder();
        startMonitorService();
    }

    private void placeholder() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Setup happens in onCreate, which runs once per service instance; later startService
        // calls only reach here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("WindowAdService", "onDestroy: ");
        wakeLock.release();
        disposeSubscription();

        TorsaniaPlayer.getInstance().stop();

        // windowManager is assigned only in addPlayerWindow, just before the player view is added;
        // the overlay is removed first, and removeViewImmediate detaches both views before this
        // method returns.
        if (windowManager != null) {
            if (adView != null) {
                windowManager.removeViewImmediate(adView);
                adView = null;
            }
            windowManager.removeViewImmediate(playerView);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    private void bindExitButton() {
        playerView.getBtnExit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    private void addPlayerWindow() {
        // Reads the values stored by the splash screen's confirm or fullscreen button.
        int width = SharedPreferencesUtils.getInstance().getInt("beta_version_param_window_width");
        int height = SharedPreferencesUtils.getInstance().getInt("beta_version_param_window_height");
        int x = SharedPreferencesUtils.getInstance().getInt("beta_version_param_window_x");
        int y = SharedPreferencesUtils.getInstance().getInt("beta_version_param_window_y");
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // System alert windows draw above other apps' windows and need the overlay permission.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.format = PixelFormat.OPAQUE;
        // NOT_FOCUSABLE leaves key input to the windows behind, WATCH_OUTSIDE_TOUCH still reports
        // touches outside as ACTION_OUTSIDE, and LAYOUT_IN_SCREEN places the window against the
        // whole screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // With LEFT|TOP gravity, x and y are offsets from the top-left corner; x=100, y=50 puts
        // the window 100 px right and 50 px down.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = x;
        layoutParams.y = y;

        // Built on the application context, since a service has no activity to host the view.
        playerView = new TorsaniaPlayerView(getApplication());
        playerView.setMinimumWidth(width);
        playerView.setMinimumHeight(height);
        windowManager.addView(playerView, layoutParams);
        TorsaniaPlayer.getInstance().setStartPlayListener(new OnStartPlayListener(){
            @Override
            public void onStartPlay() {
                if (adView != null) {
                    // Nulling adView lets a later out-of-service or unbind callback add a fresh
                    // overlay.
                    windowManager.removeView(adView);
                    adView = null;
                }
            }
        });

        TorsaniaPlayer.getInstance().setOutOfServiceListener(new OnOutOfServiceListener() {
            @Override
            public void onOutOfService() {
                showInfoOverlay("服务过期");
            }
        });

        TorsaniaPlayer.getInstance().setUnbindListener(new OnUnbindListener() {
            @Override
            public void onUnbind() {
                showInfoOverlay("");
            }

            @Override
            public void onUnbind(String code) {
                showInfoOverlay(code);
            }
        });

        // Playback starts only after the view is attached and all three callbacks are registered.
        TorsaniaPlayer.getInstance().start(playerView);
        bindExitButton();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.drawable.torsania_layer_icon);
        builder.setMessage(getResources().getString(R.string.activity_splash_text_exit_player));
        builder.setPositiveButton(getResources().getString(R.string.app_dialog_sure),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Written before exitApp is called, since exitApp ends the process.
                        SharedPreferencesUtils.getInstanceOfPersistSp().put("allow_self_start", false);
                        exitApp();
                        dialog.dismiss();

                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.app_dialog_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final Dialog dialog = builder.create();
        // A service has no activity window token, so the dialog gets the system alert type to
        // appear over the player.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    private void showInfoOverlay(String detail) {
        // While an overlay is up, further out-of-service or unbind callbacks keep its first
        // message.
        if (adView != null) {
            return;
        }
        WindowInfoBinding infoBinding = WindowInfoBinding.inflate(LayoutInflater.from(this));
        adView = infoBinding.getRoot();
        // Sized like the player window and added with the same layoutParams, so it covers the
        // player exactly.
        adView.setMinimumWidth(layoutParams.width);
        adView.setMinimumHeight(layoutParams.height);
        //set values to text views
        String rootAccess = AppUtils.isAppRootV2()? "true" : "false";
        infoBinding.rootAccessText.setText(String.format("rootAccess:%s", rootAccess));
        infoBinding.playerCodeText.setText(PlayerDataManager.getInstance().getPlayerCode());
        String manufacturer = DeviceUtils.getManufacturer();
        String brand = DeviceUtils.getBuildModel();
        String showVersion = "正式";
        String screenWidth = String.valueOf(PlayerDataManager.getInstance().getWidth());;
        String screenHeight = String.valueOf(PlayerDataManager.getInstance().getHeight());;

        String apkVersion = String.valueOf(AppUtils.getAppVersionCode());
        String os = DeviceUtils.getOsVersion();
        infoBinding.versionText.setText(String.format("%s版%s", showVersion, apkVersion));
        infoBinding.deviceText.setText(String.format("%s:%s", manufacturer, brand));
        infoBinding.androidText.setText(String.format("Android %s", os));
        infoBinding.resolutionText.setText(String.format("%sx%s", screenWidth, screenHeight));
        // The QR image stays blank when the player code is empty, since showQrCode returns before
        // drawing.
        showQrCode(infoBinding.qrImage);
        infoBinding.messageText.setText(detail);

        infoBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        windowManager.addView(adView, layoutParams);
    }

    private void showQrCode(ImageView imageView) {
        String playerCode = PlayerDataManager.getInstance().getPlayerCode();
        if (TextUtils.isEmpty(playerCode)) {
            Logger.e("WindowAdService", "showQrcodeOnImageView: playerCode empty");
            return;
        }
        int width = PlayerDataManager.getInstance().getWidth();
        int height = PlayerDataManager.getInstance().getHeight();
        String qrcodeTemplateStr = null;
        // Only the TEST environment uses the test template; every other value falls back to the
        // production one.
        switch (PlayerDataManager.getInstance().getEnvironment()) {
            case TEST:
                qrcodeTemplateStr = UrlConstants.QRCODE_URL_TEST;
                break;
            default:
                qrcodeTemplateStr = UrlConstants.QRCODE_URL;
                break;
        }
        // The template receives the player code, width, height and two empty strings, and
        // QRCodeUtil encodes the resulting URL in black on white.
        String qrCodeUrl = String.format(qrcodeTemplateStr, playerCode, width, height, "", "");
        Logger.d("WindowAdService", "showQrCode: " + qrCodeUrl);
        //显示二维码
        Bitmap qrCodeBitmap = QRCodeUtil.encodeQRCode(qrCodeUrl, 200,
                Color.BLACK, Color.WHITE, null);
        imageView.setImageBitmap(qrCodeBitmap);
    }

    private void exitApp() {
        // The monitor service and the manualExit flag are set up before stopSelf, since
        // killProcess then ends this process at once.
        startMonitorService();
        SharedPreferencesUtils.getInstance().put("manualExit", true);
        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

/*
 * Service that shows the ad player in a floating system window and keeps the device awake while it
 * runs. onCreate takes a partial wake lock, turns on app self-start, adds a TorsaniaPlayerView at
 * the size and position stored in the main store, starts the player, and starts
 * PlayerMonitorService. Player callbacks switch between the player and an info overlay showing
 * device details and a binding QR code. The overlay's exit button leads, through a dialog, to
 * ending the process. onDestroy releases the wake lock, stops the player and removes both windows.
 */
package com.torsania.player.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torsania.player.R;
import com.torsania.player.binding.DeviceInfoBinding;
import com.torsania.player.monitor.PlayerMonitorService;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.OutOfServiceListener;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.StartPlayListener;
import com.torsania.player.sdk.UnbindListener;
import com.torsania.player.sdk.common.ApiConfig;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.QRCodeUtil;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;

import io.reactivex.disposables.Disposable;

@Deprecated
public class WindowAdService extends Service {

    private TorsaniaPlayerView playerView;
    private PowerManager.WakeLock wakeLock;
    private Disposable disposable;
    private View infoView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Adds nothing to the base behaviour; Service's default result is START_STICKY, so the
        // system may recreate the service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Logger.d("WindowAdService", "onCreate");
        super.onCreate();
        PowerManager pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
        // A partial wake lock keeps the CPU running while the screen is off; it is held for the
        // whole life of the service and released in onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AcmeWakelockTag");
        wakeLock.acquire();
        TorsaNiaFileUtil.enableAppSelfStart();
        showPlayerWindow();
        noOp();
        startMonitorService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showPlayerWindow() {
        // Size and position come from the main store; the info overlay reuses layoutParams, so it
        // gets the same values.
        int width = PreferenceCache.getMainStore().getInt("beta_version_param_window_width");
        int height = PreferenceCache.getMainStore().getInt("beta_version_param_window_height");
        int x = PreferenceCache.getMainStore().getInt("beta_version_param_window_x");
        int y = PreferenceCache.getMainStore().getInt("beta_version_param_window_y");

        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT draws the window above other apps, which needs the system alert window
        // permission.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.format = PixelFormat.OPAQUE;
        // Not focusable, so key events go to the window underneath; layout in screen measures the
        // position from the screen edges rather than within insets.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE /*不给予任何焦点*/
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // With left-top gravity, x and y are offsets from the screen's top-left corner. For x 100
        // and y 50, the window's corner sits 100 px right and 50 px down.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.x = x;
        layoutParams.y = y;

        playerView = new TorsaniaPlayerView(getApplication());
        playerView.setMinimumWidth(width);
        playerView.setMinimumHeight(height);
        windowManager.addView(playerView, layoutParams);
        // When playback starts, any shown info overlay is removed and cleared, so a later error
        // can show a new one.
        TorsaniaPlayer.getInstance().setStartPlayListener(new StartPlayListener() {
            @Override
            public void onStartPlay() {
                if (infoView != null) {
                    windowManager.removeView(infoView);
                    infoView = null;
                }
            }
        });

        // Out-of-service and unbind events show the info overlay with a message; a successful
        // unbind passes an empty message.
        TorsaniaPlayer.getInstance().setOutOfServiceListener(new OutOfServiceListener() {
            @Override
            public void onOutOfService() {
                showInfoOverlay("服务过期");
            }
        });

        TorsaniaPlayer.getInstance().setUnbindListener(new UnbindListener() {
            @Override
            public void onUnbound() {
                showInfoOverlay("");
            }

            @Override
            public void onUnbindFailed(String message) {
                showInfoOverlay(message);
            }
        });
        TorsaniaPlayer.getInstance().start(playerView);
    }

    /**
     * Confirmation dialog opened by the overlay's exit button. Yes turns off self-start and ends
     * the process; no only closes the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle(getResources().getString(R.string.window_dialog_title));
        normalDialog.setIcon(R.mipmap.ic_logo);
        normalDialog.setMessage(getResources().getString(R.string.window_dialog_message));
        normalDialog.setPositiveButton(
                getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TorsaNiaFileUtil.disableAppSelfStart();
                        exitApplication();
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton(
                getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        final Dialog dialog = normalDialog.create();
        // A service has no activity window token, so the dialog's window must be made a system
        // alert window before show; otherwise adding it fails.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * startService on a service that is already running only delivers a new start command, so
     * calling this again does not create a second instance.
     */
    private void startMonitorService() {
        Intent intent = new Intent(this, PlayerMonitorService.class);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("WindowAdService", "onDestroy: ");
        // Matches the single acquire in onCreate; wake locks are reference counted by default, so
        // one release frees this one.
        wakeLock.release();
        disposePlayTask();
        TorsaniaPlayer.getInstance().onStop();
        if (windowManager != null) {
            // removeViewImmediate takes the views off at once, rather than on a later frame,
            // before the service is gone.
            windowManager.removeViewImmediate(playerView);
            if (infoView != null) {
                windowManager.removeViewImmediate(infoView);
                infoView = null;
            }
        }
    }

    private void disposePlayTask() {
        // Disposes only a live subscription, so a repeated call does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            Logger.d("WindowAdService", "stopForGlobex()");
            disposable.dispose();
        }
    }

    private void showInfoOverlay(String negativeInfo) {
        // Only one overlay exists at a time; while one is shown, further messages are dropped
        // until playback starts and removes it.
        if (infoView != null) {
            return;
        }
        DeviceInfoBinding infoBinding = DeviceInfoBinding.inflate(LayoutInflater.from(this));
        infoView = infoBinding.getRoot();
        infoView.setMinimumWidth(layoutParams.width);
        infoView.setMinimumHeight(layoutParams.height);
        // The overlay shows root state, player code, environment with the version code, maker and
        // model, OS version, and the ad resolution, such as "1920x1080".
        infoBinding.isRoot.setText(String.format("rootAccess:%s", AppUtils.isAppRootV2() ? "true" : "false"));
        infoBinding.playerCode.setText(PlayerController.getInstance().getPlayerCode());
        String manufacturer = DeviceUtils.getManufacturer();
        String buildModel = DeviceUtils.getBuildModel();
        String osVersion = DeviceUtils.getOsVersion();
        String adWidth = String.valueOf(PlayerController.getInstance().getAdWidth());
        String adHeight = String.valueOf(PlayerController.getInstance().getAdHeight());
        int appVersionCode = AppUtils.getAppVersionCode();
        infoBinding.env.setText(String.format("%s版%s", "正式", appVersionCode));
        infoBinding.factoryModel.setText(String.format("%s:%s", manufacturer, buildModel));
        infoBinding.osInfo.setText(String.format("Android %s", osVersion));
        infoBinding.resolution.setText(String.format("%sx%s", adWidth, adHeight));
        showQrCode(infoBinding.qrCodeImageView);
        infoBinding.negativeInfo.setText(negativeInfo);
        infoBinding.exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // Added with the player's layoutParams, so it covers the player window at the same size
        // and position.
        windowManager.addView(infoView, layoutParams);
    }

    private void showQrCode(ImageView qrCodeImageView) {
        // Without a player code, the image stays empty and only an error is logged.
        String playerCode = PlayerController.getInstance().getPlayerCode();
        if (TextUtils.isEmpty(playerCode)) {
            Logger.e("WindowAdService", "showQrcodeOnImageView: playerCode empty");
            return;
        }
        int adWidth = PlayerController.getInstance().getAdWidth();
        int adHeight = PlayerController.getInstance().getAdHeight();
        String serverApi;
        // TEST uses the bind URL; every other request type uses the IDC bind URL.
        switch (PlayerController.getInstance().getPlayerRequestType()) {
            case TEST:
                serverApi = ApiConfig.bindPlayerUrl;
                break;
            default:
                serverApi = ApiConfig.bindPlayerIdcUrl;
                break;
        }
        // The template is filled with the player code, ad width, ad height and two empty strings,
        // in that order.
        String url = String.format(serverApi, playerCode, adWidth, adHeight, "", "");
        Logger.d("WindowAdService", "showQrCode: " + url);
        // Encodes the URL as a 200 px QR bitmap in opaque black on opaque white.
        Bitmap qrcode = QRCodeUtil.encodeQRCode(url, 200, 0xFF000000, 0xFFFFFFFF, null);
        qrCodeImageView.setImageBitmap(qrcode);
    }

    /**
     * The monitor service is started and manualExit is set to true before the service stops and
     * the process is killed.
     */
    private void exitApplication() {
        startMonitorService();
        PreferenceCache.getMainStore().putBoolean("manualExit", true);
        stopSelf();
        // stopSelf only asks the system to stop the service; killProcess then ends the process
        // right away.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void noOp() {
    }

}

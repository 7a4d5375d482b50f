/*
 * Keeps a started service in the foreground and, every two minutes, relaunches this app's own
 * package when the player window check is false and a stored self-start flag allows it. Each start
 * command disposes the previous interval subscription before creating a new one, so repeated
 * starts leave a single timer, and onDestroy disposes it. On API 18 and above it first starts
 * GrayInnerService, which posts a foreground notification with the same id, removes it and stops
 * itself, before this service calls startForeground.
 */
package com.torsania.player.monitor;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.torsania.player.device.PlayerUtils;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PlayerMonitorService extends Service {
  /**
   * Current two-minute timer; replaced on every start command and disposed on destroy.
   */
  private Disposable checkSubscription;

  private void stopIntervalCheck() {
    if (checkSubscription != null && !checkSubscription.isDisposed()) {
      Logger.d("PlayerMonitorService", "stopInterval Check AppForeground");
      checkSubscription.dispose();
    }
  }

  @Override
  public void onCreate() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    stopIntervalCheck();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger.d("PlayerMonitorService", "onStartCommand()");
    // Dispose any earlier timer first; without this each start command would add another interval
    // that relaunches the app.
    stopIntervalCheck();
    // The first tick fires two minutes after the start command, then every two minutes;
    // Flowable.interval runs the callback on its default computation scheduler.
    checkSubscription = Flowable.interval(2L, 2L, TimeUnit.MINUTES)
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long tick) {
            Logger.d("PlayerMonitorService", "isAppForeground:" + PlayerUtils.isWindowModeActive());
            Logger.d("PlayerMonitorService", "allow self start:" + TorsaNiaFileUtil.isAllowAppSelfStart());
            // Both conditions are read again on every tick, so a change to either takes effect at
            // the next tick.
            if (!PlayerUtils.isWindowModeActive() && TorsaNiaFileUtil.isAllowAppSelfStart()) {
              AppUtils.launchApp(getPackageName());
            }
          }
        });
    Logger.d("PlayerMonitorService", "startInterval Check oohlinkapp foreground");

    if (Build.VERSION.SDK_INT < 18) {
      startForeground(1001, new Notification());//API 18以下就直接发一个空的Notification
    } else {
      Intent innerIntent = new Intent(this, GrayInnerService.class);
      startService(innerIntent);
      startForeground(1001, new Notification());//先启动内部服务, 再开启前台服务
    }

    // START_STICKY asks the system to recreate the service after it is killed, which runs
    // onStartCommand again and restarts the timer.
    return START_STICKY;
  }

  /* 以相同通知ID开启前台后立即移除通知并停止自身 */
  public static class GrayInnerService extends Service {
    public GrayInnerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
      return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      // Same notification id as the outer service; stopForeground(true) then removes the
      // notification before the service stops itself.
      startForeground(1001, new Notification());
      stopForeground(true);
      stopSelf();
      return super.onStartCommand(intent, flags, startId);
    }
  }
}

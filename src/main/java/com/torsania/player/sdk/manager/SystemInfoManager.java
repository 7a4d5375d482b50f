/*
 * Gathers device state (memory, disk, networks, mobile signal, mobile traffic) and uploads it to
 * the server as a SystemInfo record. The constructor obtains the TelephonyManager and, on the main
 * looper, registers a listener that keeps signalStrength up to date. PlayerTaskManager reads that
 * value through getSignalStrength, and reportSystemInfo copies it into each report.
 * startIntervalReport runs reportSystemInfo on an RxJava interval. Each report is dropped at
 * subscribe time when there is no player code or the player is not bound. The "day_traffic"
 * preference keeps the last traffic counter so each report carries the bytes used since the
 * previous one.
 */
package com.torsania.player.sdk.manager;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.Carrier;
import com.torsania.player.sdk.common.NetworkType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Device;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Monitor;
import com.torsania.player.sdk.dataRepository.remote.http.entities.NetWork;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SystemInfo;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.ByteUnitConversionUtil;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;
import com.torsania.player.sdk.util.SDCardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SystemInfoManager {
    private static final String TAG_SYS = "PlayerSysInfoManager";
    private TelephonyManager telephonyManager;
    /**
     * Ten minutes, used when the player info gives a report period of zero or less.
     */
    private int defaultIntervalSec = 10 * 60;
    /**
     * Holds -113 until the first signal callback; after that it holds the level returned by
     * NetworkUtils.getMobileSignalStrength, or 0 in the CMCC 3G case.
     */
    private int signalStrength = -113;
    private int reportIntervalSec;
    private Disposable reportSubscription;

    private SystemInfoManager() {
        // PlayerController.appContext must already be set when getInstance is first called,
        // because the constructor runs then.
        telephonyManager = (TelephonyManager) PlayerController.appContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        // A PhoneStateListener needs a looper, and the first caller may be a poll on a pool thread,
        // so the listener is built and registered on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listenSignalStrengths();
            }
        });
    }

    /**
     * The listener stays registered for the life of the process, since nothing unregisters it.
     */
    private void listenSignalStrengths() {
        PhoneStateListener mPhoneListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // The text form is split on spaces only for the pre-Q LTE path in getLteRsrp.
                String str = signalStrength.toString();
                String[] parts = str.split(" ");
                if (telephonyManager != null) {
                    // On LTE, the RSRP in dBm is mapped to a level with the CMCC table, whatever
                    // the actual carrier.
                    if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                        int level = NetworkUtils.getMobileSignalStrength(Carrier.CMCC, getLteRsrp(signalStrength, parts));
                        SystemInfoManager.this.signalStrength = level;
                    } else if (telephonyManager.getNetworkType() != TelephonyManager.NETWORK_TYPE_HSDPA &&
                            telephonyManager.getNetworkType() != TelephonyManager.NETWORK_TYPE_HSPA &&
                            telephonyManager.getNetworkType() != TelephonyManager.NETWORK_TYPE_HSUPA && telephonyManager.getNetworkType() != TelephonyManager.NETWORK_TYPE_UMTS) {
                        // Networks other than the four 3G types convert the GSM ASU to dBm as 2 *
                        // asu - 113; for example, ASU 20 gives -73 dBm.
                        int dbm = (signalStrength.getGsmSignalStrength() * 2) - 113;
                        int level = NetworkUtils.getMobileSignalStrength(Carrier.CMCC, dbm);
                        SystemInfoManager.this.signalStrength = level;
                    } else {
                        // On 3G networks the reading depends on the carrier. CMCC is fixed at 0,
                        // CUCC uses the CDMA dBm and CTCC the EVDO dBm, and any other carrier
                        // leaves the previous value.
                        Carrier operator = NetworkUtils.getCarrierOperator(telephonyManager);
                        if (operator == Carrier.CMCC) {
                            SystemInfoManager.this.signalStrength = 0;
                        } else if (operator == Carrier.CUCC) {
                            int dbm = signalStrength.getCdmaDbm();
                            // A reading below -113 dBm is replaced by the GSM-derived value, e.g.
                            // -120 with ASU 10 becomes -93.
                            if (dbm < -113) {
                                dbm = (signalStrength.getGsmSignalStrength() * 2) - 113;
                            }
                            int level = NetworkUtils.getMobileSignalStrength(Carrier.CUCC, dbm);
                            SystemInfoManager.this.signalStrength = level;
                        } else if (operator == Carrier.CTCC) {
                            int dbm = signalStrength.getEvdoDbm();
                            if (dbm < -113) {
                                dbm = (signalStrength.getGsmSignalStrength() * 2) - 113;
                            }
                            int level = NetworkUtils.getMobileSignalStrength(Carrier.CTCC, dbm);
                            SystemInfoManager.this.signalStrength = level;
                        }
                    }
                }
            }
        };
        // 注册信号强度监听器
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * The LTE reference signal power in dBm: the platform's LTE reading from API 29 on, before that
     * field 9 of SignalStrength's text form ("SignalStrength: gsm gsmBer cdmaDbm cdmaEcio evdoDbm
     * evdoEcio evdoSnr lteSignal lteRsrp ...").
     */
    private static int getLteRsrp(SignalStrength signalStrength, String[] parts) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<CellSignalStrengthLte> lte = signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
            // An empty LTE list returns CellInfo.UNAVAILABLE, which is then passed to the level
            // mapping as is.
            return lte.isEmpty() ? CellInfo.UNAVAILABLE : lte.get(0).getRsrp();
        }
        // Needs at least ten space-separated tokens, and parseInt throws NumberFormatException
        // when field 9 is not an integer.
        return Integer.parseInt(parts[9]);
    }

    private static class InstanceHolder {
        private static SystemInfoManager instance = new SystemInfoManager();
    }

    /**
     * static method for getting available instance
     *
     * @return {@code SystemInfoManager} instance
     */
    public static SystemInfoManager getInstance() {
        return SystemInfoManager.InstanceHolder.instance;
    }

    /**
     * DeviceUtils.getMeminfo gives (free, used). The result is truncated, e.g. free 1 GiB and used
     * 3 GiB give 75. It is 0 when the pair is null, and also when both values are 0, since NaN
     * casts to int 0.
     */
    public int getMemUsedPercent() {
        Pair<Long, Long> pair = DeviceUtils.getMeminfo();
        int result = 0;
        if (pair != null) {
            long memFree = pair.first;
            long memUsed = pair.second;
            result = (int) (((float) memUsed / (float) (memFree + memUsed)) * 100);
        }
        return result;
    }

    /**
     * Returns an empty string when memory info is unavailable.
     */
    public String getMemUsedText() {
        Pair<Long, Long> pair = DeviceUtils.getMeminfo();
        if (pair != null) {
            return ByteUnitConversionUtil.convert(pair.second, ByteUnitConversionUtil.Units.GiB);
        } else {
            return "";
        }
    }

    /**
     * The total is computed as free plus used.
     */
    public String getMemTotalText() {
        Pair<Long, Long> pair = DeviceUtils.getMeminfo();
        if (pair != null) {
            return ByteUnitConversionUtil.convert(pair.first + pair.second,
                    ByteUnitConversionUtil.Units.GiB);
        } else {
            return "";
        }
    }

    public String getDiskTotalText() {
        return ByteUnitConversionUtil.convert(SDCardUtils.getAllSpace(),
                ByteUnitConversionUtil.Units.GiB);
    }

    /**
     * Total minus free space over total space, truncated. A zero total makes 0f/0 NaN, which casts
     * to 0.
     */
    public int getDiskUsedPercent() {
        return (int) (((float) (SDCardUtils.getAllSpace() - SDCardUtils.getFreeSpace())
                / SDCardUtils.getAllSpace()) * 100);
    }

    public String getDiskUsedText() {
        return ByteUnitConversionUtil.convert(SDCardUtils.getAllSpace() - SDCardUtils.getFreeSpace(),
                ByteUnitConversionUtil.Units.GiB);
    }

    /**
     * Last cached level, with no fresh telephony query.
     */
    public int getSignalStrength() {
        return signalStrength;
    }

    /**
     * Builds the snapshot on the calling thread, uploads on an io thread and handles the response
     * on a new thread.
     */
    public void reportSystemInfo() {
        final SystemInfo systemInfo = new SystemInfo();
        systemInfo.setOsDesc("Android " + Build.VERSION.RELEASE);
        systemInfo.setPkgVer(PlayerController.getInstance().getSdkVersion());
        systemInfo.setTs(System.currentTimeMillis());
        // Uptime since boot in seconds, including deep sleep.
        systemInfo.setRunSec(SystemClock.elapsedRealtime() / 1000);
        systemInfo.setIccid(DeviceUtils.getIccid());
        systemInfo.setRoot(AppUtils.isAppRootV2());
        systemInfo.setManufacturer(DeviceUtils.getManufacturer());
        systemInfo.setModel(DeviceUtils.getBuildModel());
        String deviceToken = PreferenceCache.getMainStore().getString("device_token");
        Logger.d(TAG_SYS, "deviceToken = " + deviceToken);
        // An empty token is sent as null.
        systemInfo.setPushToken(TextUtils.isEmpty(deviceToken) ? null : deviceToken);
        long diskFree = SDCardUtils.getFreeSpace();
        systemInfo.setDiskUsed(SDCardUtils.getAllSpace() - diskFree);
        systemInfo.setDiskFree(diskFree);
        Pair<Long, Long> meminfo = DeviceUtils.getMeminfo();
        // Memory fields stay unset when memory info is unavailable.
        if (meminfo != null) {
            systemInfo.setMemFree(meminfo.first);
            systemInfo.setMemUsed(meminfo.second);
        }
        systemInfo.setNetType(NetworkUtils.getNetworkType().getCode());
        List<NetWork> networks = NetworkUtils.getSimpleNetworks();
        // Enabled WiFi entries get a freshly measured level and enabled mobile entries get the
        // cached listener level; disabled entries keep their signal unchanged.
        for (NetWork network : networks) {
            if (network.getType() == NetworkType.WIFI.getCode()) {
                if (network.getIsEnable()) {
                    int level = NetworkUtils.getWifiSignalStrength(PlayerController.appContext, 5);
                    network.setSignal(level);
                }
            } else if (network.getType() == NetworkType.MOBILE.getCode()) {
                if (network.getIsEnable()) {
                    network.setSignal(signalStrength);
                }
            }
        }
        systemInfo.setNetList(networks);
        List<Monitor> monitorList = new ArrayList<>();
        // Exactly one monitor is reported, with resolution "width*height" from the controller and
        // port fixed to HDMI.
        Monitor monitor = new Monitor();
        monitor.setName(Build.DISPLAY);
        monitor.setResolution(
                PlayerController.getInstance().getAdWidth() + "*" + PlayerController.getInstance()
                        .getAdHeight());
        monitor.setPort("HDMI");
        monitorList.add(monitor);
        systemInfo.setScrList(monitorList);
        List<Device> devices = new ArrayList<>();
        Device device = new Device();
        device.setName(Build.DEVICE);
        device.setDriver(Build.HARDWARE);
        devices.add(device);
        systemInfo.setDeviceList(devices);
        long mobileRX = NetworkUtils.getMobileRxBytes();
        long mobileTX = NetworkUtils.getMobileTxBytes();
        // Mobile counters are cumulative, so the report carries the difference from the stored
        // value. For example, stored 500 and now 800 gives 300. A stored value above the current
        // one, e.g. 900 against 100, means the counter restarted, so the whole 100 is sent.
        long mobileFlow = mobileRX + mobileTX;
        long oldMobileFlow = PreferenceCache.getMainStore().getLong("day_traffic", 0L);
        if (oldMobileFlow > mobileFlow) {
            systemInfo.setCurrentFlow(mobileFlow);
        } else {
            systemInfo.setCurrentFlow(mobileFlow - oldMobileFlow);
        }
        // Stored before the upload, so the delta window advances even when this report is
        // cancelled or fails.
        PreferenceCache.getMainStore().putLong("day_traffic", mobileFlow);
        Logger.d(TAG_SYS, "mobileTraffic：" + mobileFlow);
        systemInfo.setSignal(signalStrength);
        systemInfo.setPlanId(PlayerController.getInstance().getTimeOffset());
        Logger.d(TAG_SYS, "start report SystemInfo:");
        PlayerRepository.getInstance()
                .uploadSystemInfo(systemInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // 没有playerCode或者没有绑定状态时取消本次上报
                        if (TextUtils.isEmpty(PlayerController.getInstance().getPlayerCode())) {
                            // By this point the snapshot is built and day_traffic is already
                            // updated.
                            disposable.dispose();
                            Logger.e(TAG_SYS, "onSubscribe: empty playerCode");
                        } else if (!PreferenceCache.getMainStore().getBoolean("is_bind")) {
                            disposable.dispose();
                            Logger.e(TAG_SYS, "onSubscribe: not bind");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG_SYS, "reportSystemInfo error:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        Logger.d(TAG_SYS, "reportSystemInfo success");
                    }
                });
    }

    /**
     * Cancels any running schedule first, then reports at once and every reportSec seconds, or 600
     * s when reportSec is zero or less. Errors in the timer stream are only logged.
     */
    public void startIntervalReport() {
        stopIntervalReport();
        reportIntervalSec = PlayerInfoManager.getInstance().getLocalPlayerInfo().getReportSec();
        if (reportIntervalSec <= 0) {
            reportIntervalSec = defaultIntervalSec;
        }
        Logger.d(TAG_SYS, "start intervalReportSystemInfo");
        reportSubscription = Flowable.interval(0L, reportIntervalSec, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        reportSystemInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e(TAG_SYS, "reportSystemInfo failed: ", throwable);
                    }
                });
    }

    /**
     * The field is not cleared, and disposing an already disposed timer has no effect, so repeated
     * calls do nothing extra.
     */
    public void stopIntervalReport() {
        if (reportSubscription != null) {
            reportSubscription.dispose();
        }
    }
}

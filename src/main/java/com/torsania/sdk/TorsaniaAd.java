/*
 * Ad SDK entry point. It checks a device with the server, keeps a heartbeat running, fetches and
 * downloads ad material, and reports playback. init stores the config and base URLs, then either
 * reuses a cached approval or sends one heartbeat to decide; success starts a fixed-delay
 * heartbeat that refreshes the stored is_get_dsp flag, which gates getAd. getAd posts an RTB
 * request, then downloads the material through DownloadTask: requests for a URL already in flight
 * wait in a queue, a failure is retried once, and the MD5 is checked before onSuccess. startAd and
 * stopAd bracket a playback: they keep a play log, fire win-notice and tracking URLs, and upload
 * the finished log.
 */
package com.torsania.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsania.sdk.download.DownloadListener;
import com.torsania.sdk.download.DownloadTask;
import com.torsania.sdk.http.GsonParser;
import com.torsania.sdk.http.HttpCallback;
import com.torsania.sdk.http.HttpClient;
import com.torsania.sdk.http.JsonCallback;
import com.torsania.sdk.http.PlayLog2;
import com.torsania.sdk.listener.GetAdCallback;
import com.torsania.sdk.listener.InitAdCallback;
import com.torsania.sdk.model.AdSlot;
import com.torsania.sdk.model.AdTrack;
import com.torsania.sdk.model.HeartbeatResult;
import com.torsania.sdk.model.HttpResult;
import com.torsania.sdk.model.MediaDevice;
import com.torsania.sdk.model.MediaNetWork;
import com.torsania.sdk.model.MediaUdId;
import com.torsania.sdk.model.RtbRequest;
import com.torsania.sdk.util.DateFormatter;
import com.torsania.sdk.util.DeviceInfo;
import com.torsania.sdk.util.FileDigest;
import com.torsania.sdk.util.Logger2;
import com.torsania.sdk.util.NetworkUtils2;
import com.torsania.sdk.util.PrefStore;
import com.torsania.sdk.util.SdkUtils;

import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TorsaniaAd {

    private static final String TAG = "TorsaniaAd";

    /**
     * Set only by the first init that sees it null; later init calls keep it and may pass a null
     * context.
     */
    private static volatile Context applicationContext;
    private static volatile TorsaniaAd mInstance;
    /**
     * Replaced on every init, so the last config wins for all later requests and heartbeats.
     */
    private static AdInitConfig defaultConfiguration;

    private static String baseUrl;
    /**
     * Play log uploads go here; it equals baseUrl unless init was given a non-empty report URL.
     */
    private static String mReportBaseUrl;
    /**
     * Single-thread heartbeat scheduler; startHeart shuts down the old one before making a new
     * one.
     */
    private ScheduledExecutorService mTimerExecutor;
    /**
     * Heartbeat interval in seconds: 5 * 60 = 300. A heartbeat reply with a different positive hbFreq
     * overwrites it.
     */
    private static int DEFAULT_HEARTBEAT_TIME = 5 * 60;

    private TorsaniaAd() {
    }

    /**
     * Throws until init has stored both a config and a context; the instance is then created once
     * under double-checked locking on the volatile field.
     */
    public static TorsaniaAd getInstance() {
        if (defaultConfiguration == null || applicationContext ==  null) {
            throw new IllegalStateException("Call `TorsaniaAd.init()` before calling this method.");
        }
        if (mInstance == null) {
            synchronized (TorsaniaAd.class) {
                if (mInstance == null) {
                    mInstance = new TorsaniaAd();
                }
            }
        }

        return mInstance;
    }

    public static void init(Context context, AdInitConfig config, InitAdCallback callback) {
        init(context, config, null, callback);
    }

    /**
     * The context is checked before config and callback, so a bad config still leaves
     * applicationContext set.
     */
    public static void init(Context context, AdInitConfig config, String reportBaseUrl, InitAdCallback callback) {
        if (applicationContext == null) {
            if (context == null) {
                throw new IllegalArgumentException("Non-null context required.");
            }
            applicationContext = context.getApplicationContext();
        }

        if (config == null) {
            throw new IllegalArgumentException("A non-null AdInitConfig must be provided");
        }

        if (callback == null) {
            throw new IllegalArgumentException("A non-null InitAdCallback must be provided");
        }

        defaultConfiguration = config;
        baseUrl = SdkUtils.buildPlayUrl(config.adRequestType, config.channelId);
        if (TextUtils.isEmpty(reportBaseUrl)) {
            mReportBaseUrl = baseUrl;
        } else {
            mReportBaseUrl = reportBaseUrl;
        }

        // Skip the remote check when the same device and request type were already accepted
        String playcode = PrefStore.getDefault(applicationContext).getStringOrEmpty("playcode_key");
        String requestType = PrefStore.getDefault(applicationContext).getStringOrEmpty("key_requesttype");
        // When both stored values match this config, init succeeds at once on the caller's thread
        // with no network call. A null deviceId never matches, so it always takes the remote path.
        if (playcode.equals(config.deviceId) && requestType.equals(config.adRequestType.toString())) {
            // Every init restarts the heartbeat timer, so repeated init calls don't stack timers.
            getInstance().startHeart();
            callback.onSuccess();
        } else {
            getDeviceInfo(config,callback);
        }
    }

    /**
     * Sends the same heartbeat that reportHeatBeat sends, with ts in whole seconds, e.g.
     * 1700000000123 ms gives "1700000000". A transport failure reports TORSANIA_INIT_FAILURE and
     * caches nothing.
     */
    private static void getDeviceInfo(final AdInitConfig config, final InitAdCallback callback) {
        long time = System.currentTimeMillis() / 1000;
        HttpClient.newGetBuilder()
                .url(baseUrl + "rtbHeartbeat")
                .addParam("playCode", config.deviceId)
                .addParam("version", "1.1.9")
                .addParam("channelId", config.channelId)
                .addParam("ts", String.valueOf(time))
                .addParam("token", config.token)
                .build()
                .enqueue(new JsonCallback<HttpResult<HeartbeatResult>>(new GsonParser()) {
            @Override
            public void onFailure(Call call, Exception e,String msg) {
                callback.onFailure(AdErrorCode.TORSANIA_INIT_FAILURE.getCode(), AdErrorCode.TORSANIA_INIT_FAILURE.getMessage());
            }

            @Override
            public void onSuccess(HttpResult<HeartbeatResult> response,String msg) {
                // This starts as true, so a non-zero code or missing data still counts as success.
                // Init fails with TORSANIA_GET_DSP only on code 0 with isGetDsp false. In the other
                // cases is_get_dsp keeps its previous stored value.
                boolean isGetDsp = true;
                if (response != null && response.getCode() == 0) {
                    HeartbeatResult result = response.getData();
                    if (result != null) {
                        isGetDsp = result.isGetDsp();
                        PrefStore.getDefault(applicationContext).putBoolean("is_get_dsp", isGetDsp);
                    }
                }
                if (!isGetDsp) {
                    callback.onFailure(AdErrorCode.TORSANIA_GET_DSP.getCode(), AdErrorCode.TORSANIA_GET_DSP.getMessage());
                } else {
                    // Caching both values lets the next init with the same device and request type
                    // skip the remote check.
                    PrefStore.getDefault(applicationContext).putString("playcode_key", config.deviceId);
                    PrefStore.getDefault(applicationContext).putString("key_requesttype", config.adRequestType.toString());
                    getInstance().startHeart();
                    callback.onSuccess();
                }
            }
        });

    }
    /**
     * Builds the RTB request from the current config, build properties, screen size, device IDs
     * and network state; only the slot type, duration and size come from adRequestInfo. A null
     * adRequestInfo throws NullPointerException at getType.
     */
    private RtbRequest getRtbRequest(AdRequestInfo adRequestInfo) {
        String requestId = DeviceInfo.generateId(defaultConfiguration.channelId, defaultConfiguration.deviceId);

        MediaDevice mediaDevice = new MediaDevice();
        mediaDevice.setDeviceType(MediaDevice.DeviceType.OUTDOOR_SCREEN.getValue());
        mediaDevice.setOsType(MediaDevice.OsType.ANDROID.getValue());
        mediaDevice.setOsVersion(Build.VERSION.RELEASE);
        mediaDevice.setModel(Build.MODEL);
        mediaDevice.setVendor(Build.BRAND);
        mediaDevice.setScreenHeight(DeviceInfo.getScreenHeight(applicationContext));
        mediaDevice.setScreenWidth(DeviceInfo.getScreenWidth(applicationContext));

        MediaUdId mediaUdId = new MediaUdId();
        mediaUdId.setAndroidId(DeviceInfo.getAndroidId(applicationContext));
        mediaUdId.setImei(DeviceInfo.getDeviceId(applicationContext));
        mediaUdId.setMac(DeviceInfo.getStoredMacAddress(applicationContext));

        MediaNetWork mediaNetWork = new MediaNetWork();
        mediaNetWork.setIpv4(NetworkUtils2.getIpv4(true));
        mediaNetWork.setOperatorType(NetworkUtils2.getOperator(applicationContext).getCode());
        mediaNetWork.setConnectionType(NetworkUtils2.getConnectionType(applicationContext).getCode());

        AdSlot adSlot = new AdSlot();
        adSlot.setType(adRequestInfo.getType().getValue());
        adSlot.setDuration(adRequestInfo.getDuration());
        adSlot.setAdslotHeight(adRequestInfo.getMatHeight());
        adSlot.setAdslotWidth(adRequestInfo.getMatWidth());

        RtbRequest rtbRequest = new RtbRequest();
        rtbRequest.setRequestId(requestId);
        rtbRequest.setChannelId(defaultConfiguration.channelId);
        rtbRequest.setPlayCode(defaultConfiguration.deviceId);
        rtbRequest.setToken(defaultConfiguration.token);

        rtbRequest.setDevice(mediaDevice);
        rtbRequest.setUdid(mediaUdId);
        rtbRequest.setNetwork(mediaNetWork);
        rtbRequest.setAdSlot(adSlot);
        return rtbRequest;
    }

    /**
     * Runs on the heartbeat timer thread. Failures are ignored, and the next scheduled run tries
     * again.
     */
    private void reportHeatBeat() {
        long time = System.currentTimeMillis() / 1000;
        HttpClient.newGetBuilder()
                .url(baseUrl + "rtbHeartbeat")
                .addParam("playCode", defaultConfiguration.deviceId)
                .addParam("version", "1.1.9")
                .addParam("channelId", defaultConfiguration.channelId)
                .addParam("ts", String.valueOf(time))
                .addParam("token", defaultConfiguration.token)
                .build()
                .enqueue(new JsonCallback<HttpResult<HeartbeatResult>>(new GsonParser()) {
            @Override
            public void onFailure(Call call, Exception e,String msg) {

            }

            @Override
            public void onSuccess(HttpResult<HeartbeatResult> response,String msg) {
                if (response != null && response.getCode() == 0) {
                    HeartbeatResult result = response.getData();
                    if (result != null) {
                        // The new interval is stored but the running timer keeps its old delay. It
                        // is used only when startHeart runs again, on the next init.
                        if (result.getHbFreq() > 0
 && result.getHbFreq() != DEFAULT_HEARTBEAT_TIME) {
                            DEFAULT_HEARTBEAT_TIME = result.getHbFreq();
                        }

                        // Each successful heartbeat rewrites the flag that getAd checks before any
                        // request.
                        PrefStore.getDefault(applicationContext).putBoolean("is_get_dsp", result.isGetDsp());
                    }
                }
            }
        });
    }

    /**
     * Fails without any network call while the stored is_get_dsp flag is false. The outcomes are:
     * null response → FAILURE2; non-zero code → FAILURE; no data, NO_AD_MAT error, empty URL or
     * empty MD5 → NO_AD_MAT; otherwise the material is downloaded and verified before onSuccess.
     */
    public void getAd(AdRequestInfo adRequestInfo, final GetAdCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("A non-null GetAdCallback must be provided");
        }
        if (!PrefStore.getDefault(applicationContext).getBoolean("is_get_dsp")) {
            callback.onFailure(AdErrorCode.TORSANIA_GET_DSP.getCode(), AdErrorCode.TORSANIA_GET_DSP.getMessage());
            return;
        }
        // The request is serialized once for the log and again as the single form field rtbRequest
        // of the POST.
        Gson mGson = new Gson();
        RtbRequest rtbRequest = getRtbRequest(adRequestInfo);

        Logger2.d(TAG,mGson.toJson(rtbRequest));

        HttpClient.newPostBuilder()
                .url(baseUrl + "getAd")
                .addParam("rtbRequest", mGson.toJson(rtbRequest))
                .build()
                .enqueue(new JsonCallback<HttpResult<AdInfo>>(new GsonParser()) {
            @Override
            public void onFailure(Call call, Exception e,String msg) {
                // Transport errors pass the exception message rather than the error code's own
                // message.
                callback.onFailure(AdErrorCode.TORSANIA_AD_FAILURE3.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(HttpResult<AdInfo> response,String msg) {
                if (response == null) {
                    callback.onFailure(AdErrorCode.TORSANIA_AD_FAILURE2.getCode(), AdErrorCode.TORSANIA_AD_FAILURE2.getMessage());
                } else {
                    if (response.getCode() == 0) {
                        AdInfo adInfo = response.getData();
                        if (adInfo == null || adInfo.getErrorCode() == AdErrorCode.NO_AD_MAT.getCode() || TextUtils.isEmpty(adInfo.getMatUrl()) || TextUtils.isEmpty(adInfo.getMatMd5())) {
                            callback.onFailure(AdErrorCode.NO_AD_MAT.getCode(), AdErrorCode.NO_AD_MAT.getMessage());
                        } else {
                            Logger2.d(TAG, "getAd onResponse: matUrl:" + adInfo.getMatUrl());

                            // The local file is named after the material's MD5 inside adFilePath,
                            // so the same material always maps to the same path.
                            File destFile = new File(defaultConfiguration.adFilePath, adInfo.getMatMd5());
                            if (TextUtils.isEmpty(adInfo.getFileName())) {
                                String[] urls = adInfo.getMatUrl().split("/");
                                adInfo.setFileName(urls[urls.length - 1]);
                            }
                            adInfo.setFilePath(destFile.getAbsolutePath());
                            adInfo.setAdFrom(0);
                            startDownload(adInfo, callback);
                        }
                    } else {
                        callback.onFailure(AdErrorCode.TORSANIA_AD_FAILURE.getCode(), AdErrorCode.TORSANIA_AD_FAILURE.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Either starts the download at once or, if the same URL is in flight, queues adInfo with its
     * callback. Every path ends in exactly one callback call for this adInfo, either directly or
     * through the retry and MD5 steps.
     */
    private void startDownload(final AdInfo adInfo, final GetAdCallback callback) {
        if (TextUtils.isEmpty(adInfo.getMatUrl())) {

            callback.onFailure(AdErrorCode.TORSANIA_AD_FAILURE.getCode(), AdErrorCode.TORSANIA_AD_FAILURE.getMessage());
            return;
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setListener(new DownloadListener() {
            @Override
            public void onSuccess() {
                // Freeing the URL here lets startWaitQueueDownload restart requests that were
                // queued behind this download.
                mDownloadUrls.remove(adInfo.getMatUrl());
                if (!TextUtils.isEmpty(adInfo.getMatMd5())) {
                    fileMd5Equals(adInfo,callback);
                } else {
                    // Clearing the retry marker means a later fetch of this URL gets its retry
                    // again.
                    mCountDownloadUrls.remove(adInfo.getMatUrl());
                    callback.onFailure(AdErrorCode.TORSANIA_AD_FAILURE.getCode(), AdErrorCode.TORSANIA_AD_FAILURE.getMessage());
                }
                // Queued requests restart only after a download finishes, whether it succeeded or
                // failed.
                startWaitQueueDownload(callback);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError() {
                // The URL is freed before the retry so the retry's startDownload runs it instead
                // of queueing it behind itself.
                mDownloadUrls.remove(adInfo.getMatUrl());
                mTryDownload(adInfo,callback,AdErrorCode.TORSANIA_AD_FAILURE);
                startWaitQueueDownload(callback);
            }
        });

        // A URL already being downloaded is queued until the running download finishes
        if (!mDownloadUrls.contains(adInfo.getMatUrl())) {

            // Runs on the shared AsyncTask pool with the URL, target directory and expected MD5 as
            // arguments.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adInfo.getMatUrl(),
                    defaultConfiguration.adFilePath, adInfo.getMatMd5());
            // The URL is marked in flight so concurrent getAd calls for the same material wait
            // instead of downloading twice.
            mDownloadUrls.add(adInfo.getMatUrl());
        } else {
            mWaiteQueue.add(adInfo);
            mWaiteCallbacks.put(adInfo, callback);
        }
    }


    // Retries a failed download once; a second failure is reported with the given error
    public void mTryDownload(final AdInfo adInfo, final GetAdCallback callback, AdErrorCode errorCode) {
        // mCountDownloadUrls records URLs that have already used their retry. First failure: URL
        // absent, added, download restarted. Second failure: URL present, removed, errorCode
        // reported.
        if (!mCountDownloadUrls.contains(adInfo.getMatUrl())) {
            mCountDownloadUrls.add(adInfo.getMatUrl());
            startDownload(adInfo, callback);
        } else {
            mCountDownloadUrls.remove(adInfo.getMatUrl());
            callback.onFailure(errorCode.getCode(), errorCode.getMessage());
        }
    }


    /**
     * The MD5 is non-empty here, because the download listener checks it first. On a mismatch the
     * file is deleted before the retry. An exception reports TORSANIA_AD_FAILURE without retrying.
     */
    public void fileMd5Equals(final AdInfo adInfo, final GetAdCallback callback) {

        try {
            File file = new File(adInfo.getFilePath());
            String localMd5 = FileDigest.fileMd5(file);
            if (!TextUtils.isEmpty(localMd5)) {
                localMd5 = localMd5.toUpperCase();
            }
            if (adInfo.getMatMd5().equalsIgnoreCase(localMd5)) {
                callback.onSuccess(adInfo);
                // The retry marker is cleared after success so the next fetch of this URL starts
                // with a fresh retry.
                mCountDownloadUrls.remove(adInfo.getMatUrl());
            } else {
                file.delete();
                // A second mismatch is reported as TORSANIA_MD5_FAILURE rather than the generic
                // download error.
                mTryDownload(adInfo, callback, AdErrorCode.TORSANIA_MD5_FAILURE);
            }

        } catch (Exception e) {
            callback.onFailure(AdErrorCode.TORSANIA_AD_FAILURE.getCode(), AdErrorCode.TORSANIA_AD_FAILURE.getMessage());
        }

    }

    
    /**
     * Records a play log keyed by requestId, with the begin time taken now. It fires the
     * win-notice URLs and the tracking URLs of type 0.
     */
    public void startAd(AdInfo adInfo) {
        PlayLog2 dspPlayLog = new PlayLog2();
        dspPlayLog.channelId = adInfo.getChannelId();
        dspPlayLog.beginTime = DateFormatter.formatTime(System.currentTimeMillis());
        dspPlayLog.fileName = adInfo.getFileName();
        dspPlayLog.duration = adInfo.getDuration();
        dspPlayLog.fileUrl = adInfo.getMatUrl();
        dspPlayLog.type = adInfo.getMatType();
        dspPlayLog.planId = adInfo.getPlanId();

        // Starting the same requestId twice replaces the earlier log, so only the last start is
        // uploaded.
        dspPlayLogMap.put(adInfo.getRequestId(), dspPlayLog);

        uploadWinNoticeUrl(adInfo.getWinNoticeUrlList());
        uploadTrackingEvent(adInfo.getAdTrackList(), 0);

    }
    /**
     * Without a matching startAd no play log is uploaded, but the type 1 tracking URLs are still
     * fired.
     */
    public void stopAd(AdInfo adInfo) {
        PlayLog2 dspPlayLog = dspPlayLogMap.get(adInfo.getRequestId());
        if (dspPlayLog != null) {
            dspPlayLog.endTime = DateFormatter.formatTime(System.currentTimeMillis());
            // requestId is set only here, just before upload, where it also serves as the request
            // tag.
            dspPlayLog.requestId = adInfo.getRequestId();
            uploadDspPlayLog(dspPlayLog);
            dspPlayLogMap.remove(adInfo.getRequestId());
        }
        uploadTrackingEvent(adInfo.getAdTrackList(), 1);
    }

    /**
     * Open play logs by requestId, from startAd until stopAd.
     */
    private Map<String, PlayLog2> dspPlayLogMap = new ConcurrentHashMap<>();
    /**
     * AdInfos waiting because their URL was already downloading; each callback is kept in
     * mWaiteCallbacks.
     */
    private List<AdInfo> mWaiteQueue = new ArrayList<>();
    private Map<AdInfo, GetAdCallback> mWaiteCallbacks = new HashMap<>();
    /**
     * Snapshot used by startWaitQueueDownload while mWaiteQueue is refilled.
     */
    private List<AdInfo> mTempWaiteQueue = new ArrayList<>();
    /**
     * URLs with a download currently running.
     */
    private List<String> mDownloadUrls = new ArrayList<>();
    /**
     * URLs whose single retry has been used.
     */
    private List<String> mCountDownloadUrls = new ArrayList<>();


    /**
     * Posts the finished play log to the report base URL. Failures are only logged and not retried
     * here.
     */
    private void uploadDspPlayLog(PlayLog2 dspPlayLog) {
        HttpClient.newPostBuilder()
                .url(mReportBaseUrl + "reportDspPlayLog")
                .tag(dspPlayLog.requestId)
                .addParam("playCode", defaultConfiguration.deviceId)
                .addParam("requestId", dspPlayLog.requestId)
                .addParam("channelId", String.valueOf(dspPlayLog.channelId))
                .addParam("beginTime", dspPlayLog.beginTime)
                .addParam("endTime", dspPlayLog.endTime)
                .addParam("type", String.valueOf(dspPlayLog.type))
                .addParam("fileName", dspPlayLog.fileName)
                .addParam("fileUrl", dspPlayLog.fileUrl)
                .addParam("duration", String.valueOf(dspPlayLog.duration))
                .addParam("planId", String.valueOf(dspPlayLog.planId))
                .build()
                .enqueue(new JsonCallback<HttpResult>(new GsonParser()) {
            @Override
            public void onFailure(Call call, Exception e,String msg) {
                Logger2.e(TAG, "reportDspPlayLog onFailure", e);
            }

            @Override
            public void onSuccess(HttpResult response,String msg) {
                Logger2.d(TAG, String.format("reportDspPlayLog onResponse %s,%s", response.getCode(), response.getMessage()));
            }
        });
    }

    /**
     * Fires only the URLs of the first AdTrack whose type equals event. For example, with tracks
     * of types 0 and 1 and event 1, only the second track's URLs are requested. A null list or no
     * matching type sends nothing.
     */
    private void uploadTrackingEvent(List<AdTrack> adTrackList, int event) {
        if (adTrackList == null) {
            return;
        }

        List<String> eventUrlList = null;
        for (AdTrack adTrack : adTrackList) {
            if (adTrack.getType() == event) {
                eventUrlList = adTrack.getTrackList();
                break;
            }
        }

        if (eventUrlList == null) {
            return;
        }

        for (String url : eventUrlList) {
            HttpClient.newGetBuilder().url(url).build().enqueue(new HttpCallback() {
                @Override
                public void onFailure(Call call, Exception e,String msg) {
                    Logger2.e(TAG, "uploadTrackingEvent onError: " + msg, e);
                }

                @Override
                public void onSuccess(Object res,String msg) {
                    Logger2.d(TAG, "uploadTrackingEvent onResponse: " + msg);
                }

                @Override
                public Object parseResponse(Response response,String msg) {
                    return null;
                }
            });
        }
    }

    /**
     * Each non-empty URL gets one GET with retry disabled, tagged with the URL itself; empty
     * entries are skipped.
     */
    private void uploadWinNoticeUrl(List<String> winNoticeUrlList) {
        if (winNoticeUrlList == null) {
            return;
        }
        for (String url : winNoticeUrlList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            HttpClient.newGetBuilder()
                    .tag(url)
                    .url(url)
                    .build()
                    .setRetryOnFailure(false).enqueue(new HttpCallback<Boolean>() {
                // Any status below 400, or a request timeout, counts as delivered
                @Override
                public Boolean parseResponse(Response response,String msg) {
                    // For example, 302 gives true, 404 gives false and 408 gives true.
                    return response.code() < 400 || response.code() == 408;
                }

                @Override
                public void onFailure(Call call, Exception e,String msg) {
                    Logger2.e(TAG, "uploadWinNoticeUrl onError: " + msg, e);
                }

                @Override
                public void onSuccess(Boolean res,String msg) {
                    Logger2.d(TAG, "uploadWinNoticeUrl onResponse: " + msg);
                }
            });
        }
    }


    /**
     * The queue is moved to a snapshot and cleared before looping. startDownload may add entries
     * back to mWaiteQueue, which would break iteration over it. Without network, entries stay
     * queued until the next download finishes. Each restarted download reports to the callback of
     * the getAd that queued it.
     */
    public void startWaitQueueDownload(GetAdCallback callback) {
        if (mWaiteQueue.size() > 0 && NetworkUtils2.isNetworkAvailable(applicationContext)) {
            mTempWaiteQueue.clear();
            mTempWaiteQueue.addAll(mWaiteQueue);
            mWaiteQueue.clear();
            for (AdInfo adInfo : mTempWaiteQueue) {
                // remove hands each stored callback to exactly one restarted download and drops it
                // from the map.
                startDownload(adInfo, mWaiteCallbacks.remove(adInfo));
            }
        }
    }

    /**
     * Any previous timer is stopped first. The first heartbeat comes one full interval after the
     * call, e.g. 300 s with the default. The delay counts from the end of each run, and a run ends
     * as soon as its request is queued.
     */
    private void startHeart() {
        if (mTimerExecutor != null) {
            mTimerExecutor.shutdownNow();
        }

        mTimerExecutor = new ScheduledThreadPoolExecutor(1);
        mTimerExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                reportHeatBeat();
            }
        }, DEFAULT_HEARTBEAT_TIME, DEFAULT_HEARTBEAT_TIME, TimeUnit.SECONDS);
    }
}

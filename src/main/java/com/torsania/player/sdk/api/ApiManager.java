/*
 * Wraps the Retrofit PlayerApi in a lazily created singleton that gives the rest of the SDK RxJava
 * Observables for each player endpoint. Construction and refresh() pick a base URL and two
 * absolute form URLs from the player request type, then build a fresh OkHttpClient and Retrofit
 * instance and replace api. Most fetch methods pass the ApiResponse through ResponseDataMapper,
 * which turns a nonzero code into an ApiException and otherwise emits the data payload; many also
 * attach RetryWhenNetworkFunction after that step. The request type must be settled before the
 * first getInstance(), or refresh() called once it changes, because the URLs are fixed when
 * Retrofit is built.
 */
package com.torsania.player.sdk.api;

import com.google.gson.Gson;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.ApiConfig;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.JoinPlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PackageVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayReserveVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SystemInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.UniScreenResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApiManager {

    /**
     * Rebuilt on every initRetrofit call; api is derived from it, and the two are always replaced
     * together.
     */
    private Retrofit retrofit;
    private PlayerApi api;

    /**
     * Absolute URL used by submitPosition, set as a side effect of selectBaseUrl rather than
     * derived from the Retrofit base URL.
     */
    private String positionUrl;
    private String telephoneUrl;

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, on the first call, under
     * class-initialization locking, so no explicit synchronization is needed.
     */
    public static ApiManager getInstance() {
        return ApiManager.SingletonHolder.instance;
    }

    /**
     * Returns the base URL and also sets positionUrl and telephoneUrl; TEST selects the three test
     * URLs, and every other request type falls to the default branch and the production URLs.
     */
    private String selectBaseUrl() {
        // The production URL is the starting value, so only the TEST branch has to override it.
        String baseUrl = ApiConfig.playUrl;

        switch (PlayerController.getInstance().getPlayerRequestType()) {
            case TEST:
                baseUrl = ApiConfig.testPlayUrl;
                positionUrl = ApiConfig.testRegisterPlayerUrl;
                telephoneUrl = ApiConfig.testH5BindPlayerUrl;
                break;
            default:
                positionUrl = ApiConfig.registerPlayerUrl;
                telephoneUrl = ApiConfig.h5BindPlayerUrl;
                break;
        }

        return baseUrl;
    }

    /**
     * Each call builds a new client with its own connection pool and dispatcher, so a rebuilt
     * Retrofit shares nothing with the previous one.
     */
    public OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each give up after 30 seconds, and the Observable then errors,
        // to be retried only where retryWhen is attached.
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        // As a network interceptor it edits the request actually written to the wire, so the
        // Connection: close header is present on redirected requests too.
        builder.addNetworkInterceptor(new ConnectionCloseInterceptor());
        return builder.build();
    }

    /**
     * Call after the player request type changes; it re-selects all three URLs and swaps in a new
     * api, while Observables created earlier keep using the old instance.
     */
    public void refresh() {
        String baseUrl = selectBaseUrl();
        initRetrofit(baseUrl);
    }

    private ApiManager() {
        String baseUrl = selectBaseUrl();
        initRetrofit(baseUrl);
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash; called directly, this leaves
     * positionUrl and telephoneUrl unchanged.
     */
    public void initRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(createHttpClient());
        // The Gson converter parses each JSON body into ApiResponse or UniScreenResponse, and the
        // RxJava2 adapter lets the interface methods return Observable.
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.baseUrl(baseUrl);
        retrofit = builder.build();
        api = retrofit.create(PlayerApi.class);
    }

    private static class SingletonHolder {
        private static final ApiManager instance = new ApiManager();
    }

    /**
     * Because map runs before retryWhen, both network failures and ApiExceptions reach
     * RetryWhenNetworkFunction, and any retry re-sends the whole HTTP request.
     */
    public Observable<JoinPlayerInfo> fetchJoinInfo(String mac) {
        return api.fetchJoinInfo(mac).map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * No retry is attached here: a network failure or a nonzero code goes straight to the
     * subscriber as an error.
     */
    Observable<String> fetchMyCode(String macAddr, String androidId, String osVersion, String appVersion, boolean isRoot, String manufacturer, String model, long ts) {
        return api
                .fetchMyCode(macAddr, androidId, osVersion, appVersion, isRoot, manufacturer, model, ts)
                .map(new ApiManager.ResponseDataMapper());
    }

    Observable<PlayerInfo> fetchMyInfo(String mac) {
        return api.fetchMyInfo(mac).map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<Screen> fetchScreenMaterial(String mac, long taskId) {
        return api
                .fetchScreenMaterialV2(mac, taskId)
                .map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<List<PlayMenu>> fetchMenu(String mac, long taskId) {
        return api.fetchMenu(mac, taskId)
                .map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * Passes the UniScreenResponse through without ApiResponse unwrapping or retry; the url
     * argument replaces the base URL for this call.
     */
    public Observable<UniScreenResponse> fetchUniScreen(String url) {
        return api.fetchUniScreen(url);
    }

    /**
     * Width and height are boxed and may be null, in which case Retrofit leaves those form fields
     * out.
     */
    Observable<Screen> fetchLiveScreenMaterial(String mac, long taskId, Integer w, Integer h) {
        return api
                .fetchLiveScreenMaterial(mac, taskId, w, h)
                .map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<String> fetchLiveUrl(String mac, long taskId) {
        return api.fetchLiveUrl(mac, taskId)
                .map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<List<PlayTask>> fetchTasks(String mac, long menuId, int osType,
                                      String imei, String ver, int commType, boolean isInitial, long ts,
                                      int st, long planId, int signal) {

        return api.fetchTasks(mac, menuId, osType, imei, ver, commType, isInitial, ts, st, planId, signal)
                .map(new ApiManager.ResponseDataMapper()).retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * Returns the raw ApiResponse without mapping, so a nonzero code is not an error here and the
     * caller must inspect getCode().
     */
    Observable<ApiResponse> answerTask(String mac,
                              long taskId,
                              short type) {
        return api.answerTask(mac, taskId, type).retryWhen(new RetryWhenNetworkFunction());
    }

    public Observable<List<PlanItem>> fetchPositionPuttingPlan(String mac, Integer width, Integer height) {
        return api.fetchPositionPuttingPlan(mac, width, height).map(new ApiManager.ResponseDataMapper()).retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<PlayReserveVersion> fetchReserveImageVersion(String mac, String version) {
        return api.fetchReserveImageVersion(mac, version)
                .map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<EmergentLayer> fetchEmergentLayer(String mac, long taskId) {
        return api.fetchEmergentLayer(mac, taskId)
                .map(new ApiManager.ResponseDataMapper())
                .retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<PackageVersion> fetchPackageVersion(String mac,
                                               String version) {
        return api.fetchPackageVersion(mac,
                version).map(new ApiManager.ResponseDataMapper());
    }

    /**
     * SystemInfo is serialized to a JSON string and sent as the single form field sysInfo, so the
     * server receives JSON inside form encoding.
     */
    Observable<ApiResponse> reportSystemInfo(String mac, SystemInfo info) {
        return api.reportSystemInfo(mac, new Gson().toJson(info));
    }

    /**
     * Like reportAlertInfo, this call neither unwraps the response nor retries.
     */
    Observable<ApiResponse> reportIp(String mac, String ip) {
        return api.reportIp(mac, ip);
    }

    Observable<ApiResponse> reportAlertInfo(String mac, int type, String alertInfo) {
        return api.reportAlertInfo(mac, type, alertInfo);
    }

    Observable<ApiResponse> reportMaterialStatus(String playCode, long planId, int totalNum, int successNum) {
        return api
                .reportMaterialStatus(playCode, planId, totalNum, successNum)
                .retryWhen(new RetryWhenNetworkFunction());
    }

    Observable<ApiResponse> reportPushToken(String mac, String token) {
        return api.reportPushToken(mac, token).retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * The whole list becomes one JSON array string in the logList field; an empty list is sent as
     * "[]".
     */
    Observable<ApiResponse> reportPlayLogs(String mac, List<PlayLog> logList) {
        String logStr = new Gson().toJson(logList);
        return api.reportPlayLog(mac, logStr).retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * 上报终端快照
     */
    Observable<ApiResponse> reportSnapshot(String mac, String cmdId, MultipartBody.Part snapshot) {
        // On a retry the request is sent again with the same MultipartBody.Part.
        return api.reportSnapshot(mac, cmdId, snapshot).retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * Unlike reportSnapshot, no retry is attached, and logList travels as a query parameter beside
     * the multipart file.
     */
    Observable<ApiResponse> reportSnapshotLog(String mac, String logList, MultipartBody.Part snapshot) {
        return api.reportSnapshotLog(mac, logList, snapshot);
    }

    public Observable<ApiResponse> reportLiveEvent(String mac, Long liveId,
                                   Short liveStatus, Integer duration,
                                   Integer commType, Long ts, Integer signal){

        return api.reportLiveEvent(mac, liveId, liveStatus, duration, commType, ts, signal).retryWhen(new RetryWhenNetworkFunction());
    }


    public Observable<ApiResponse> reportLiveSnapshot(String mac, Long liveId, MultipartBody.Part snapshot) {
        return api.reportLiveSnapshot(mac, liveId, snapshot).retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * Posts to telephoneUrl, the absolute URL picked by selectBaseUrl, rather than to a path under
     * the base URL.
     */
    public Observable<String> submitTelephone(String playCode,
                                     String telephone,
                                     String positionId){
        return api.submitTelephone(playCode, telephone, positionId, telephoneUrl).map(new ResponseDataMapper()).retryWhen(new RetryWhenNetworkFunction());
    }

    /** posts the player's position to the URL chosen by the request type **/
    Observable<Long> submitPosition(String playCode,
                                      String phone,
                                      String name,
                                      String addr,
                                      Double lon,
                                      Double lat,
                                      Long adCode,
                                      String aoi,
                                      Integer width,
                                      Integer height){


        // positionUrl must already have been set by selectBaseUrl; with code 0 and data 42, the
        // mapper emits 42.
        return api.submitPosition(playCode, phone, name, addr, lon, lat, adCode, aoi, width, height, positionUrl).map(new ResponseDataMapper()).retryWhen(new RetryWhenNetworkFunction());
    }

    /**
     * A null planId is left out of the query by Retrofit, while index is always sent.
     */
    public Observable<UniScreenResponse> fetchUniScreenByPlan(String url, Long planId, int index) {
        return api.fetchUniScreenByPlan(url, planId, index);
    }


    /**
     * Shared unwrapping step: code 0 emits getData(), while any other code, say 3 with message
     * "busy", throws ApiException("busy", 3), which map delivers as onError.
     */
    private static class ResponseDataMapper<T> implements Function<ApiResponse<T>, T> {

        @Override
        public T apply(ApiResponse<T> tApiResponse) {
            if (tApiResponse.getCode() != 0) {
                throw new ApiException(tApiResponse.getMessage(), tApiResponse.getCode());
            }
            return tApiResponse.getData();
        }
    }
}

/*
 * Declares the player HTTP endpoints as a Retrofit interface whose methods return RxJava
 * Observables; ApiManager creates the implementation and calls each method. Relative paths resolve
 * against the base URL that ApiManager chose, while methods that take an @Url argument get their
 * address per call. Most responses are ApiResponse with a typed data payload; UniScreenResponse
 * and untyped ApiResponse returns are left for the caller to interpret. Reads use query
 * parameters, most reports use form fields, and file uploads use multipart bodies.
 */
package com.torsania.player.sdk.api;

import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.JoinPlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PackageVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayReserveVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.UniScreenResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

public interface PlayerApi {

    /**
     * Width and height are boxed, so a null value makes Retrofit drop that query parameter instead
     * of sending an empty one.
     */
    @GET("getPositionPuttingPlan")
    Observable<ApiResponse<List<PlanItem>>> fetchPositionPuttingPlan(@Query("mac") String mac, @Query("width") Integer width, @Query("height") Integer height);

    /**
     * isRoot is sent as the text true or false, and ts as a decimal number.
     */
    @GET("getMyCode")
    Observable<ApiResponse<String>> fetchMyCode(@Query("macAddr") String macAddr, @Query("androidId") String androidId, @Query("osVersion") String osVersion, @Query("appVersion") String appVersion, @Query("isRoot") boolean isRoot, @Query("manufacturer") String manufacturer, @Query("model") String model, @Query("ts") long ts);

    @GET("getJoinInfo")
    Observable<ApiResponse<JoinPlayerInfo>> fetchJoinInfo(@Query("mac") String mac);

    @GET("getMyInfo")
    Observable<ApiResponse<PlayerInfo>> fetchMyInfo(@Query("mac") String mac);

    /**
     * Each primitive parameter is always sent as a query key, while a null imei or ver is omitted
     * by Retrofit.
     */
    @GET("getTask")
    Observable<ApiResponse<List<PlayTask>>> fetchTasks(@Query("mac") String mac, @Query("menuId") long menuId, @Query("osType") int osType,
            @Query("imei") String imei, @Query("ver") String ver, @Query("commType") int commType, @Query("isInitial") boolean isInitial, @Query("ts") long ts,
                                                      @Query("st") int st, @Query("planId") long planId, @Query("signal") int signal);

    @GET("getScreenMaterialV2")
    Observable<ApiResponse<Screen>> fetchScreenMaterialV2(@Query("mac") String mac, @Query("taskId") long taskId);

    @GET("getMenu")
    @Streaming
    Observable<ApiResponse<List<PlayMenu>>> fetchMenu(@Query("mac") String mac, @Query("taskId") long taskId);

    @GET
    Observable<UniScreenResponse> fetchUniScreen(@Url String url);

    /**
     * Same address handling as fetchUniScreen, with planId and index appended as query parameters;
     * a null planId is left out.
     */
    @GET
    Observable<UniScreenResponse> fetchUniScreenByPlan(@Url String url, @Query("planId") Long planId, @Query("index") Integer index);

    /**
     * The only fetch sent as a POST with form fields; every other fetch here uses GET with query
     * parameters.
     */
    @POST("getLiveScreenMaterial")
    @FormUrlEncoded
    Observable<ApiResponse<Screen>> fetchLiveScreenMaterial(@Field("mac") String mac, @Field("taskId") Long taskId, @Field("width") Integer width, @Field("height") Integer height);

    @GET("getLiveUrl")
    Observable<ApiResponse<String>> fetchLiveUrl(@Query("mac") String mac, @Query("taskId") long taskId);

    /**
     * Returns an ApiResponse with no typed data; type is a short, sent as its decimal value.
     */
    @GET("answerTask")
    Observable<ApiResponse> answerTask(@Query("mac") String mac, @Query("taskId") long taskId, @Query("type") short type);

    @POST("reportPushToken")
    @FormUrlEncoded
    Observable<ApiResponse> reportPushToken(@Field("mac") String mac, @Field("pushToken") String pushToken);

    /**
     * logList carries the JSON array string that ApiManager builds with Gson.
     */
    @POST("reportPlayLog")
    @FormUrlEncoded
    Observable<ApiResponse> reportPlayLog(@Field("mac") String mac, @Field("logList") String logList);

    /**
     * Unlike the form-style reports, snapshot uploads carry a MultipartBody.Part body, with mac and cmdId as
     * separate parameters.
     */
    @POST("reportSnapshot")
    @Multipart
    Observable<ApiResponse> reportSnapshot(@Query("mac") String mac, @Query("cmdId") String cmdId, @Part MultipartBody.Part body);

    /**
     * As with reportSnapshot, the identifiers go in the query string and only the file part goes
     * in the multipart body.
     */
    @POST("reportSnapshotLog")
    @Multipart
    Observable<ApiResponse> reportSnapshotLog(@Query("mac") String mac, @Query("logList") String logList, @Part MultipartBody.Part body);

    /**
     * All fields are boxed, and any null value is omitted from the form body.
     */
    @POST("reportLiveEvent")
    @FormUrlEncoded
    Observable<ApiResponse> reportLiveEvent(@Field("mac") String mac, @Field("liveId") Long liveId, @Field("liveStatus") Short liveStatus,
                                   @Field("duration") Integer duration, @Field("commType") Integer commType, @Field("ts") Long ts, @Field("signal") Integer signal);

    @POST("reportLiveSnapshot")
    @Multipart
    Observable<ApiResponse> reportLiveSnapshot(@Query("mac") String mac, @Query("liveId") Long liveId, @Part MultipartBody.Part body);

    @POST("reportIp")
    @FormUrlEncoded
    Observable<ApiResponse> reportIp(@Field("mac") String mac, @Field("ip") String ip);

    @POST("reportSystemInfo")
    @FormUrlEncoded
    Observable<ApiResponse> reportSystemInfo(@Field("mac") String mac, @Field("sysInfo") String sysInfo);

    @POST("reportMaterialStatus")
    @FormUrlEncoded
    Observable<ApiResponse> reportMaterialStatus(@Field("playCode") String playCode, @Field("planId") long planId, @Field("totalNum") int totalNum, @Field("successNum") int successNum);

    /**
     * A report sent by GET, so content travels URL-encoded in the query string rather than in a
     * body.
     */
    @GET("reportAlertInfo")
    Observable<ApiResponse> reportAlertInfo(@Query("mac") String mac, @Query("type") int type, @Query("content") String content);

    @POST
    @FormUrlEncoded
    Observable<ApiResponse<Long>> submitPosition(@Field("playCode") String playCode,
                                               @Field("phone") String phone,
                                               @Field("name") String name,
                                               @Field("addr") String addr,
                                               @Field("lon") Double lon,
                                               @Field("lat") Double lat,
                                               @Field("adCode") Long adCode,
                                               @Field("aoi") String aoi,
                                               @Field("w") Integer width,
                                               @Field("h") Integer height,
                                               @Url String url
                                               );

    @POST
    @FormUrlEncoded
    Observable<ApiResponse<String>> submitTelephone(@Field("playCode") String playCode,
                                                  @Field("telephone") String telephone,
                                                  @Field("positionId") String positionId,
                                                  @Url String url
                                                  );

    @GET("getEmergentLayer")
    Observable<ApiResponse<EmergentLayer>> fetchEmergentLayer(@Query("mac") String mac, @Query("taskId") long taskId);

    @GET("getPackageVersion")
    Observable<ApiResponse<PackageVersion>> fetchPackageVersion(@Query("mac") String mac,
            @Query("version") String version);

    @GET("getReserveImageVersion")
    Observable<ApiResponse<PlayReserveVersion>> fetchReserveImageVersion(@Query("mac") String mac,
            @Query("version") String version);

}

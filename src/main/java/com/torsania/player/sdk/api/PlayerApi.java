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

import d.a.k;

import f.w;

import i.s.j_2;
import i.s.m;
import i.s.o;
import i.s.r;
import i.s.u;
import i.s.v;

import java.util.List;

/**
 * Methods here return the server response as is. ApiManager adds the code check and any retry, so
 * callers go through ApiManager.
 */
public interface PlayerApi {

    /**
     * width and height are Integer, so they may be null. ApiManager forwards them exactly as
     * given.
     */
    @i.s.e_2("getPositionPuttingPlan")
    k<ApiResponse<List<PlanItem>>> fetchPositionPuttingPlan(@r("mac") String mac, @r("width") Integer width, @r("height") Integer height);

    @i.s.e_2("getMyCode")
    k<ApiResponse<String>> fetchMyCode(@i.s.r("macAddr") String macAddr, @i.s.r("androidId") String androidId, @i.s.r("osVersion") String osVersion, @i.s.r("appVersion") String appVersion, @i.s.r("isRoot") boolean isRoot, @i.s.r("manufacturer") String manufacturer, @i.s.r("model") String model, @i.s.r("ts") long ts);

    @i.s.e_2("getJoinInfo")
    k<ApiResponse<JoinPlayerInfo>> fetchJoinInfo(@i.s.r("mac") String mac);

    @i.s.e_2("getMyInfo")
    k<ApiResponse<PlayerInfo>> fetchMyInfo(@i.s.r("mac") String mac);

    @i.s.e_2("getTask")
    k<ApiResponse<List<PlayTask>>> fetchTasks(@i.s.r("mac") String mac, @i.s.r("menuId") long menuId, @i.s.r("osType") int osType,
            @i.s.r("imei") String imei, @i.s.r("ver") String ver, @i.s.r("commType") int commType, @i.s.r("isInitial") boolean isInitial, @i.s.r("ts") long ts,
                                                      @i.s.r("st") int st, @i.s.r("planId") long planId, @i.s.r("signal") int signal);

    @i.s.e_2("getScreenMaterialV2")
    k<ApiResponse<Screen>> fetchScreenMaterialV2(@i.s.r("mac") String mac, @i.s.r("taskId") long taskId);

    @i.s.e_2("getMenu")
    @u
    k<ApiResponse<List<PlayMenu>>> fetchMenu(@i.s.r("mac") String mac, @i.s.r("taskId") long taskId);

    /**
     * The annotation names no endpoint, so the caller passes the full url. The result is
     * UniScreenResponse, not ApiResponse, so ApiManager never applies the code check to it.
     */
    @i.s.e_2
    k<UniScreenResponse> fetchUniScreen(@v String url);

    /**
     * Same url-driven call as fetchUniScreen, plus planId and index. ApiManager takes index as an
     * int, so it never sends a null index.
     */
    @i.s.e_2
    k<UniScreenResponse> fetchUniScreenByPlan(@v String url, @r("planId") Long planId, @r("index") Integer index);

    /**
     * taskId, width and height are boxed here. ApiManager passes a primitive taskId, so that one
     * is never null, while width and height may be.
     */
    @m("getLiveScreenMaterial")
    @i.s.d_2
    k<ApiResponse<Screen>> fetchLiveScreenMaterial(@i.s.b_2("mac") String mac, @i.s.b_2("taskId") Long taskId, @i.s.b_2("width") Integer width, @i.s.b_2("height") Integer height);

    @i.s.e_2("getLiveUrl")
    k<ApiResponse<String>> fetchLiveUrl(@r("mac") String mac, @r("taskId") long taskId);

    /**
     * Returns an untyped ApiResponse that ApiManager passes through unchanged, so callers must
     * read the code themselves.
     */
    @i.s.e_2("answerTask")
    k<ApiResponse> answerTask(@r("mac") String mac, @r("taskId") long taskId, @r("type") short type);

    @m("reportPushToken")
    @i.s.d_2
    k<ApiResponse> reportPushToken(@i.s.b_2("mac") String mac, @i.s.b_2("pushToken") String pushToken);

    @m("reportPlayLog")
    @i.s.d_2
    k<ApiResponse> reportPlayLog(@i.s.b_2("mac") String mac, @i.s.b_2("logList") String logList);

    /**
     * Unlike the form-style reports, snapshot uploads carry a w.b_2 body, with mac and cmdId as
     * separate parameters.
     */
    @m("reportSnapshot")
    @j_2
    k<ApiResponse> reportSnapshot(@r("mac") String mac, @r("cmdId") String cmdId, @o w.b_2 body);

    @m("reportSnapshotLog")
    @j_2
    k<ApiResponse> reportSnapshotLog(@r("mac") String mac, @r("logList") String logList, @o w.b_2 body);

    @m("reportLiveEvent")
    @i.s.d_2
    k<ApiResponse> reportLiveEvent(@i.s.b_2("mac") String mac, @i.s.b_2("liveId") Long liveId, @i.s.b_2("liveStatus") Short liveStatus,
                                   @i.s.b_2("duration") Integer duration, @i.s.b_2("commType") Integer commType, @i.s.b_2("ts") Long ts, @i.s.b_2("signal") Integer signal);

    @m("reportLiveSnapshot")
    @j_2
    k<ApiResponse> reportLiveSnapshot(@r("mac") String mac, @r("liveId") Long liveId, @o w.b_2 body);

    @m("reportIp")
    @i.s.d_2
    k<ApiResponse> reportIp(@i.s.b_2("mac") String mac, @i.s.b_2("ip") String ip);

    @m("reportSystemInfo")
    @i.s.d_2
    k<ApiResponse> reportSystemInfo(@i.s.b_2("mac") String mac, @i.s.b_2("sysInfo") String sysInfo);

    @m("reportMaterialStatus")
    @i.s.d_2
    k<ApiResponse> reportMaterialStatus(@i.s.b_2("playCode") String playCode, @i.s.b_2("planId") long planId, @i.s.b_2("totalNum") int totalNum, @i.s.b_2("successNum") int successNum);

    @i.s.e_2("reportAlertInfo")
    k<ApiResponse> reportAlertInfo(@r("mac") String mac, @r("type") int type, @r("content") String content);

    /**
     * The annotation names no endpoint. ApiManager passes positionUrl as url, and selectBaseUrl
     * sets it from the request type. Width and height go under the short keys "w" and "h".
     */
    @m
    @i.s.d_2
    k<ApiResponse<Long>> submitPosition(@i.s.b_2("playCode") String playCode,
                                               @i.s.b_2("phone") String phone,
                                               @i.s.b_2("name") String name,
                                               @i.s.b_2("addr") String addr,
                                               @i.s.b_2("lon") Double lon,
                                               @i.s.b_2("lat") Double lat,
                                               @i.s.b_2("adCode") Long adCode,
                                               @i.s.b_2("aoi") String aoi,
                                               @i.s.b_2("w") Integer width,
                                               @i.s.b_2("h") Integer height,
                                               @v String url
                                               );

    /**
     * Same pattern as submitPosition, but the url comes from telephoneUrl.
     */
    @m
    @i.s.d_2
    k<ApiResponse<String>> submitTelephone(@i.s.b_2("playCode") String playCode,
                                                  @i.s.b_2("telephone") String telephone,
                                                  @i.s.b_2("positionId") String positionId,
                                                  @v String url
                                                  );

    @i.s.e_2("getEmergentLayer")
    k<ApiResponse<EmergentLayer>> fetchEmergentLayer(@i.s.r("mac") String mac, @i.s.r("taskId") long taskId);

    @i.s.e_2("getPackageVersion")
    k<ApiResponse<PackageVersion>> fetchPackageVersion(@i.s.r("mac") String mac,
            @i.s.r("version") String version);

    @i.s.e_2("getReserveImageVersion")
    k<ApiResponse<PlayReserveVersion>> fetchReserveImageVersion(@i.s.r("mac") String mac,
            @i.s.r("version") String version);

}

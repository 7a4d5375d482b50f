package com.torsania.player.sdk.manager;

import android.content.Intent;

import com.google.gson.Gson;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.api.ApiException;
import com.torsania.player.sdk.common.PlayerInfoEvent;
import com.torsania.player.sdk.common.ServiceStatus;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponseCode;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The player's settings from the server (getMyInfo), kept in the main store so the player can
 * start with them offline.
 */
public class PlayerInfoManager {
    private static final String TAG = "PlayerInfoManager";
    private static final String KEY_PLAYER_INFO = "player_info";

    private static final PlayerInfoManager INSTANCE = new PlayerInfoManager();

    private PlayerInfo localPlayerInfo;

    public interface PlayerInfoCallback {
        void onSuccess(PlayerInfo info);

        void onUnbind();

        void onUnavailable();

        void onFailure();
    }

    private PlayerInfoManager() {
    }

    public static PlayerInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The last info fetched, or an empty one (every value 0, false or null) before the first fetch.
     */
    public synchronized PlayerInfo getLocalPlayerInfo() {
        if (localPlayerInfo == null) {
            String json = PreferenceCache.getMainStore().getString(KEY_PLAYER_INFO);
            localPlayerInfo = json.isEmpty() ? new PlayerInfo() : new Gson().fromJson(json, PlayerInfo.class);
        }
        return localPlayerInfo;
    }

    /**
     * Stores the info, tells the views that show it and hands its power schedule to the power
     * receiver.
     */
    public void savePlayerInfo(PlayerInfo info) {
        synchronized (this) {
            localPlayerInfo = info;
            PreferenceCache.getMainStore().putString(KEY_PLAYER_INFO, new Gson().toJson(info));
        }
        RxBus.getInstance().send(info);
        RxBus.getInstance().send(new PlayerInfoEvent(1));
        Intent intent = new Intent(info.isAutoOnOff() ? "com.torsania.player.action.POWER_ON_OFF"
                : "com.torsania.player.action.DISABLE_POWER_ON_OFF");
        intent.setPackage(Utils.getContext().getPackageName());
        intent.putExtra("startTime", info.getStartTime());
        intent.putExtra("closeTime", info.getCloseTime());
        Utils.getContext().sendBroadcast(intent);
    }

    /**
     * Asks the server for this player's info and calls back on the main thread: unbound (code
     * 101), out of service (a status other than NORMAL, info stored), success, or failure.
     */
    public void fetchPlayerInfo(final PlayerInfoCallback callback) {
        PlayerRepository.getInstance().fetchPlayerInfo(PlayerController.getInstance().getPlayerCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayerInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PlayerInfo info) {
                        savePlayerInfo(info);
                        if (ServiceStatus.NORMAL.getCode().equals(info.getStatus())) {
                            callback.onSuccess(info);
                        } else {
                            callback.onUnavailable();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "fetchPlayerInfo: ", e);
                        if (e instanceof ApiException
                                && ((ApiException) e).getErrorCode() == ApiResponseCode.UN_BIND_PLAYER.getResultCode()) {
                            callback.onUnbind();
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Stores and reads the player's local data in the default Realm database: menus, screens with
 * their layers and items, the reserve version, download records, play logs, snapshot logs and
 * emergent layers, plus plan items kept as JSON in preferences. Each method opens its own Realm
 * instance, runs its query or write, converts results with RealmEntityMapper into plain entity
 * objects and closes the instance before returning. Because of that, callers only receive
 * unmanaged objects, and no Realm state is kept between calls. Writes run inside a single
 * transaction, so a batch is committed whole or not at all.
 */
package com.torsania.player.sdk.dataRepository.local.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsania.player.sdk.dataRepository.local.mapper.RealmEntityMapper;
import com.torsania.player.sdk.dataRepository.local.db.entities.EmergentLayerRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.LayerRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.MenuRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.PlayLogRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.PlayReverseRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.ScreenRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.SnapshotLogRealmObject;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayReserveVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.dataRepository.remote.httpdownload.entities.DownInfo;
import com.torsania.player.sdk.dataRepository.remote.httpdownload.entities.DownInfoRealmObject;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A single shared instance with no fields; all state lives in the database, so any method can be
 * called from any caller in any order.
 */
public class PlayerDatabaseDataSource {

    /**
     * Lazy singleton: the holder class is loaded, and the instance created, only on the first
     * call, and the JVM's class initialisation makes that creation happen once even across
     * threads.
     */
    public static PlayerDatabaseDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PlayerDatabaseDataSource() {
    }

    private static class SingletonHolder {
        private static final PlayerDatabaseDataSource INSTANCE = new PlayerDatabaseDataSource();
    }

    /**
     * Replaces the stored menu set with the given list, tagging every new row with taskId; a null
     * or empty list leaves the menu table empty.
     */
    public void saveMenuList(long taskId, List<PlayMenu> playMenuList) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Every menu row is removed, not just those of taskId, so after the commit only the menus
        // of this call remain; doing it in the same transaction means readers never see the table
        // half replaced.
        realm.delete(MenuRealmObject.class);
        if (playMenuList != null && !playMenuList.isEmpty()) {
            List<MenuRealmObject> menuRealmObjects = new ArrayList<>();
            for (PlayMenu playMenu : playMenuList) {
                MenuRealmObject menuRealmObject = RealmEntityMapper.toRealmMenu(taskId, playMenu);
                menuRealmObjects.add(menuRealmObject);
            }
            realm.insert(menuRealmObjects);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The lookup and mapping run right away when this is called, not when the result is subscribed
     * to; the observable then emits that one screen and completes, or just completes when no
     * screen matched.
     */
    public Observable<Screen> getScreenByTask(PlayTask playTask) {
        Realm realm = Realm.getDefaultInstance();
        ScreenRealmObject realmScreen = realm.where(ScreenRealmObject.class)
                .equalTo("taskId", playTask.getId())
                .findFirst();
        // Mapping has to happen before close, because a managed Realm object cannot be read once
        // its Realm is closed; the emitter only uses this mapped value.
        Screen screen = RealmEntityMapper.toScreen(realmScreen);
        Observable screenObservable = Observable.create(new ObservableOnSubscribe<Screen>() {
            @Override
            public void subscribe(ObservableEmitter<Screen> emitter) {
                if (screen != null) {
                    emitter.onNext(screen);
                }
                emitter.onComplete();
            }
        });
        realm.close();
        return screenObservable;
    }

    /**
     * Replaces the screen that has the same scrId as the given one, then writes the new screen
     * linked to planId; executeTransaction commits on success and cancels the whole replacement if
     * the body throws.
     */
    public void saveScreen(final long planId, final Screen screen) {
        Logger.d("PlayerDatabaseDataSource", "saveScreenToDb");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ScreenRealmObject oldScreen = realm.where(ScreenRealmObject.class)
                        .equalTo("scrId", screen.getScrId()).findFirst();
                if (oldScreen != null) {
                    RealmList<LayerRealmObject> layers = oldScreen.getLayerList();
                    // Realm does not cascade deletes, so each layer's items are removed first,
                    // while they can still be reached through the layer; then the layers, then the
                    // screen itself.
                    for (LayerRealmObject layer : layers) {
                        layer.getItemList().deleteAllFromRealm();
                    }
                    layers.deleteAllFromRealm();
                    oldScreen.deleteFromRealm();
                }
                // The transaction's own Realm is passed in so that the new screen is created
                // within this same write, after the old one is gone.
                RealmEntityMapper.toRealmScreen(realm, screen, planId);
            }
        });
        realm.close();
    }

    /**
     * Removes only the screen object with this scrId; its linked layers and items are not deleted
     * here, unlike the replacement in saveScreen. Nothing happens when no screen matches.
     */
    public void deleteScreenByScrId(final long scrId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ScreenRealmObject screenRealmObject = realm.where(ScreenRealmObject.class)
                        .equalTo("scrId", scrId).findFirst();
                if (screenRealmObject != null) {
                    screenRealmObject.deleteFromRealm();
                }
            }
        });
        realm.close();
    }

    /**
     * Returns the menus of taskId in stored order, unsorted, as a new list that is empty when none
     * match.
     */
    public List<PlayMenu> getMenusByTask(long taskId) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<MenuRealmObject> realmMenus = realm.where(MenuRealmObject.class).equalTo("taskId", taskId)
                .findAll();
        List<PlayMenu> menus = new ArrayList<>();
        for (MenuRealmObject realmMenu : realmMenus) {
            PlayMenu menu = RealmEntityMapper.toPlayMenu(realmMenu);
            menus.add(menu);
        }
        realm.close();
        return menus;
    }

    /**
     * Returns the first screen found for planId when several share it, or null when none exist.
     */
    public Screen getScreenByPlanId(long planId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ScreenRealmObject realmScreen = realm.where(ScreenRealmObject.class)
                .equalTo("planId", planId)
                .findFirst();
        Screen screen = null;
        if (realmScreen != null) {
            screen = RealmEntityMapper.toScreen(realmScreen);
        }
        realm.commitTransaction();
        realm.close();
        return screen;
    }

    /**
     * Returns the screen with this scrId, or null when none is stored.
     */
    public Screen getScreenByScrId(long scrId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ScreenRealmObject realmScreen = realm.where(ScreenRealmObject.class)
                .equalTo("scrId", scrId)
                .findFirst();
        Screen screen = null;
        if (realmScreen != null) {
            screen = RealmEntityMapper.toScreen(realmScreen);
        }
        realm.commitTransaction();
        realm.close();
        return screen;
    }

    /**
     * Collects every screen for planId; the list is empty, never null, when none match.
     */
    public List<Screen> getScreensByPlanId(long planId) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<ScreenRealmObject> realmScreens = realm.where(ScreenRealmObject.class).equalTo("planId", planId)
                .findAll();
        List<Screen> screens = new ArrayList<>();
        for (ScreenRealmObject screenRealmObject : realmScreens) {
            Screen screen = RealmEntityMapper.toScreen(screenRealmObject);
            screens.add(screen);
        }
        realm.close();
        return screens;
    }

    /**
     * Maps every stored screen; the result is empty when the table is empty.
     */
    public List<Screen> getAllScreens() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<ScreenRealmObject> realmScreens = realm.where(ScreenRealmObject.class)
                .findAll();
        List<Screen> screens = new ArrayList<>();
        for (ScreenRealmObject screenRealmObject : realmScreens) {
            Screen screen = RealmEntityMapper.toScreen(screenRealmObject);
            screens.add(screen);
        }
        realm.close();
        return screens;
    }

    /**
     * Keeps at most one reserve-version record: all existing ones are removed before the new one
     * is copied in, in one transaction.
     */
    public void savePlayReserveVersion(PlayReserveVersion playReserveVersion) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(PlayReverseRealmObject.class);
        PlayReverseRealmObject playReverseRealmObject = RealmEntityMapper.toRealmPlayReserveVersion(playReserveVersion);
        realm.copyToRealm(playReverseRealmObject);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the stored record only when its version equals the given string exactly; otherwise
     * null.
     */
    public PlayReserveVersion getPlayReserveVersion(String version) {
        Realm realm = Realm.getDefaultInstance();
        PlayReserveVersion playReserveVersion = null;
        PlayReverseRealmObject playReverseRealm = realm.where(PlayReverseRealmObject.class).equalTo("version", version)
                .findFirst();
        if (playReverseRealm != null) {
            playReserveVersion = RealmEntityMapper.toPlayReserveVersion(playReverseRealm);
        }

        realm.close();
        return playReserveVersion;
    }

    /**
     * copyToRealmOrUpdate needs a primary key on the object, so a record whose key already exists
     * is overwritten instead of duplicated.
     */
    public void saveDownInfo(DownInfo downInfo) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        DownInfoRealmObject downInfoRealmObject = RealmEntityMapper.toRealmDownInfo(downInfo);
        realm.copyToRealmOrUpdate(downInfoRealmObject);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Looks up by the matUrl field; null when no download was recorded for this url.
     */
    public DownInfo getDownInfo(String url) {
        Realm realm = Realm.getDefaultInstance();
        DownInfo downInfo = null;
        DownInfoRealmObject downInfoRealmObject = realm.where(DownInfoRealmObject.class).equalTo("matUrl", url)
                .findFirst();
        if (downInfoRealmObject != null) {
            downInfo = RealmEntityMapper.toDownInfo(downInfoRealmObject);
        }
        realm.close();
        return downInfo;
    }

    /**
     * The record is matched by comparing downInfo.getFileUrl() with the stored matUrl; when
     * nothing matches, the transaction commits with no change.
     */
    public void deleteDownInfo(DownInfo downInfo) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        DownInfoRealmObject downInfoRealmObject = realm.where(DownInfoRealmObject.class).equalTo("matUrl",
                downInfo.getFileUrl()).findFirst();
        if (downInfoRealmObject != null) {
            downInfoRealmObject.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Read from the plan preference store under "on_put_plan", not from Realm; returns null, not
     * an empty list, when that string is missing or empty.
     */
    public List<PlanItem> getPlanItems() {
        String planItems = PreferenceCache.getPlanStore().getString("on_put_plan");
        List<PlanItem> planItemList = null;
        if (!TextUtils.isEmpty(planItems)) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds PlanItem objects instead of plain maps.
            Type type = new TypeToken<List<PlanItem>>() {
            }.getType();
            planItemList = new Gson().fromJson(planItems, type);
        }
        return planItemList;
    }

    /**
     * Appends each log as a new row in one transaction; a null list throws NullPointerException
     * before anything is written, since the loop dereferences it.
     */
    public void savePlayLogs(List<PlayLog> playLogList) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (PlayLog playLog : playLogList) {
            PlayLogRealmObject playLogRealmObject = RealmEntityMapper.toRealmPlayLog(playLog);
            realm.copyToRealm(playLogRealmObject);
        }
        realm.commitTransaction();
        realm.close();
    }

    // Takes up to 50 stored play logs and removes them from the database.
    public List<PlayLog> pollPlayLogs() {
        // The read and the delete share one transaction, so each polled log is handed out once and
        // removed together, and a second poll cannot return it again.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // No sort is applied, so which 50 logs are taken follows Realm's stored order.
        RealmResults<PlayLogRealmObject> playLogRealmObjects = realm.where(PlayLogRealmObject.class).limit(50).findAll();
        List<PlayLog> playLogs = new ArrayList<>();
        for (PlayLogRealmObject playLogRealmObject : playLogRealmObjects) {
            playLogs.add(RealmEntityMapper.toPlayLog(playLogRealmObject));
        }
        // Safe to delete here because the returned list already holds mapped plain copies, not the
        // managed rows.
        playLogRealmObjects.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();

        return playLogs;
    }

    /**
     * Removes every object of every class in the default Realm, including download records, logs
     * and emergent layers, not just playback data.
     */
    public void clearAll() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
        realm.close();
    }

    /**
     * Upsert by primary key, so saving a log with an existing key overwrites it.
     */
    public void saveSnapshotLog(SnapshotLog snapshotLog) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        SnapshotLogRealmObject snapshotLogRealmObject = RealmEntityMapper.toRealmSnapshotLog(snapshotLog);
        realm.copyToRealmOrUpdate(snapshotLogRealmObject);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Matches on fileName; does nothing when no stored log has that name.
     */
    public void deleteSnapshotLog(SnapshotLog snapshotLog) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        SnapshotLogRealmObject snapshotLogRealmObject = realm.where(SnapshotLogRealmObject.class)
                .equalTo("fileName", snapshotLog.getFileName()).findFirst();
        if (snapshotLogRealmObject != null) {
            snapshotLogRealmObject.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns all stored snapshot logs as plain objects, or an empty list when none are stored.
     */
    public List<SnapshotLog> getAllSnapshotLogs() {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<SnapshotLogRealmObject> realmSnapshotLogs = realm.where(SnapshotLogRealmObject.class)
                .findAll();
        List<SnapshotLog> snapshotLogs = new ArrayList<>();

        realm.beginTransaction();
        for (SnapshotLogRealmObject realmSnapshotLog : realmSnapshotLogs) {
            SnapshotLog snapshotLog = RealmEntityMapper.toSnapshotLog(realmSnapshotLog);
            snapshotLogs.add(snapshotLog);
        }
        realm.commitTransaction();
        realm.close();

        return snapshotLogs;
    }

    /**
     * Upsert by primary key: a layer with an existing id replaces the stored one.
     */
    public void saveEmergentLayer(EmergentLayer emergentLayer) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        EmergentLayerRealmObject realmEmergentLayer = RealmEntityMapper.toRealmEmergentLayer(emergentLayer);
        realm.copyToRealmOrUpdate(realmEmergentLayer);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns false when no layer has this id, and true once it has been deleted.
     */
    public boolean deleteEmergentLayer(Long id) {
        Realm realm = Realm.getDefaultInstance();
        EmergentLayerRealmObject emergentLayerRealmObject = realm.where(EmergentLayerRealmObject.class).equalTo("id", id).findFirst();
        // The early return must still close the instance, because default Realm instances are
        // reference counted and each one opened has to be closed.
        if(emergentLayerRealmObject == null){
            realm.close();
            return false;
        }
        realm.beginTransaction();
        emergentLayerRealmObject.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
        return true;
    }

    /**
     * Returns every stored emergent layer, unfiltered and in stored order.
     */
    public List<EmergentLayer> getAllEmergentLayers() {
        Realm realm = Realm.getDefaultInstance();
        List<EmergentLayer> emergentLayers = new ArrayList<>();

        RealmResults<EmergentLayerRealmObject> layerRealmResults = realm.where(EmergentLayerRealmObject.class)
                .findAll();
        for (EmergentLayerRealmObject layer : layerRealmResults) {
            EmergentLayer emergentLayer = RealmEntityMapper.toEmergentLayer(layer);
            emergentLayers.add(emergentLayer);
        }

        realm.close();
        return emergentLayers;
    }

    /**
     * Keeps only the layers whose active window contains currentTime, with both ends inclusive.
     */
    public List<EmergentLayer> getEmergentLayersByTime(long currentTime) {
        Realm realm = Realm.getDefaultInstance();
        List<EmergentLayer> emergentLayers = new ArrayList<>();

        RealmResults<EmergentLayerRealmObject> layerRealmResults = realm.where(EmergentLayerRealmObject.class)
                .findAll();
        for (EmergentLayerRealmObject layer : layerRealmResults) {
            // The begin date is parsed as a date alone, so the window opens at midnight of that
            // day in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long beginDate = TimeUtils.string2Millis(layer.getBeginDate(), dateFormat);
            // The end bound joins the end date and the end time with a space and parses them with
            // TimeUtils' default pattern.
            long endDate = TimeUtils.string2Millis(layer.getEndDate() + " " + layer.getEndTime());
            // Example: with beginDate 1000 and endDate 5000, currentTime 1000 and 5000 are kept,
            // while 999 and 5001 are skipped.
            if (currentTime < beginDate || currentTime > endDate) {
                continue;
            }
            EmergentLayer emergentLayer = RealmEntityMapper.toEmergentLayer(layer);
            emergentLayers.add(emergentLayer);
        }

        realm.close();
        return emergentLayers;
    }

    /**
     * Looks up a single layer by its id and maps it before the Realm is closed.
     */
    public EmergentLayer getEmergentLayerById(long id) {
        Realm realm = Realm.getDefaultInstance();
        EmergentLayerRealmObject layer = realm.where(EmergentLayerRealmObject.class).equalTo("id", id).findFirst();
        // When no layer has this id, the caller gets null.
        EmergentLayer emergentLayer = layer == null ? null : RealmEntityMapper.toEmergentLayer(layer);

        realm.close();
        return emergentLayer;
    }

    /**
     * Matches menus on playTask.getTaskId(); they are loaded and mapped right away, and sorting
     * happens only when the observable is subscribed to.
     */
    public Observable<List<PlayMenu>> getMenuObservable(PlayTask playTask) {
        final List<PlayMenu> menus = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MenuRealmObject> realmMenus = realm.where(MenuRealmObject.class).equalTo("taskId", playTask.getTaskId()).findAll();
        Logger.d("PlayerDatabaseDataSource", "getMenu form DB:" + realmMenus.size());
        for (MenuRealmObject realmMenu : realmMenus) {
            PlayMenu menu = RealmEntityMapper.toPlayMenu(realmMenu);
            menus.add(menu);
        }
        Observable screenObservable = Observable.create(new ObservableOnSubscribe<List<PlayMenu>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PlayMenu>> emitter) {
                // An empty result emits nothing and only completes, so subscribers can tell "no
                // menus" apart from an empty list.
                if (!menus.isEmpty()) {
                    // Sorts by start time in ascending order; for example, start times 300, 100,
                    // 200 become 100, 200, 300, and equal times keep their stored order because
                    // Collections.sort is stable. Comparing with < and > avoids the overflow that
                    // subtracting two large values could cause.
                    Collections.sort(menus, new Comparator<PlayMenu>() {
                        @Override
                        public int compare(PlayMenu o1, PlayMenu o2) {
                            return o1.getStartTime() < o2.getStartTime() ? -1
                                    : (o1.getStartTime() > o2.getStartTime() ? 1 : 0);
                        }
                    });
                    emitter.onNext(menus);
                }
                emitter.onComplete();
            }
        });
        // Closing before returning is fine because the observable only captures the plain menus
        // list, not any Realm object.
        realm.close();
        return screenObservable;
    }
}

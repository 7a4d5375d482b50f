/*
 * Converts data between the HTTP-side entities and their Realm database objects, with one static
 * method for each direction of each type. The screen, layer and material item mappers build a
 * tree: toRealmScreen calls toRealmLayer for each layer, which calls toRealmMaterialItem for each
 * item, and toScreen, toLayer and toMaterialItem walk the same tree back. Those three "toRealm"
 * methods create managed objects through Realm.createObject, so they must run inside an open write
 * transaction on the given Realm. Every other "toRealm" method returns a plain unmanaged object
 * that is not stored until a caller copies it into a Realm. No state is kept between calls.
 */
package com.torsania.player.sdk.dataRepository.local.mapper;

import com.torsania.player.sdk.dataRepository.local.db.entities.EmergentLayerRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.LayerRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.MaterialItemRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.MenuRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.PlayLogRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.PlayReverseRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.ScreenRealmObject;
import com.torsania.player.sdk.dataRepository.local.db.entities.SnapshotLogRealmObject;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayReserveVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.dataRepository.remote.httpdownload.entities.DownInfo;
import com.torsania.player.sdk.dataRepository.remote.httpdownload.entities.DownInfoRealmObject;
import com.torsania.player.sdk.util.TimeUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class RealmEntityMapper {

    /**
     * Creates the screen with its scrId as the primary key, so Realm throws if a screen with that
     * id already exists in the database. The layer list must be non-null, because it is iterated
     * without a check.
     */
    public static ScreenRealmObject toRealmScreen(Realm realm, Screen screen, long taskId) {
        ScreenRealmObject screenRealmObject = realm.createObject(ScreenRealmObject.class, screen.getScrId());
        screenRealmObject.setBeginDate(screen.getBeginDate());
        screenRealmObject.setEndDate(screen.getEndDate());
        screenRealmObject.setPlanId(screen.getPlanId());
        screenRealmObject.setBackground(screen.getBackground());
        screenRealmObject.setBackgroundAudio(screen.getBackgroundAudio());
        screenRealmObject.setDuration(screen.getDuration());
        screenRealmObject.setFilemd5(screen.getFilemd5());
        screenRealmObject.setBeginTime(screen.getBeginTime());
        screenRealmObject.setEndTime(screen.getEndTime());
        screenRealmObject.setLiveId(screen.getLiveId());
        screenRealmObject.setLiveUrl(screen.getLiveUrl());

        // Each layer and its material items become new managed objects and are linked into this
        // screen's list, so the whole tree is written in the same transaction.
        for (Layer layer : screen.getLayerList()) {
            screenRealmObject.getLayerList().add(toRealmLayer(realm, layer));
        }

        // A task id of 0 means none was given; fall back to the screen id.
        if (taskId == 0) {
            taskId = screen.getScrId();
        }
        screenRealmObject.setTaskId(taskId);
        return screenRealmObject;
    }

    /**
     * Returns null for a null input, unlike the other reverse mappers, which dereference their
     * argument without a check. The result is a detached copy, so it can be used after the Realm
     * is closed.
     */
    public static Screen toScreen(ScreenRealmObject screenRealm) {
        Screen screen = null;
        if (screenRealm != null) {
            screen = new Screen();
            screen.setBeginDate(screenRealm.getBeginDate());
            screen.setEndDate(screenRealm.getEndDate());
            screen.setPlanId(screenRealm.getPlanId());
            screen.setScrId(screenRealm.getScrId());
            screen.setPlanId(screenRealm.getPlanId());
            screen.setBackground(screenRealm.getBackground());
            screen.setBackgroundAudio(screenRealm.getBackgroundAudio());
            screen.setDuration(screenRealm.getDuration());
            screen.setFilemd5(screenRealm.getFilemd5());
            screen.setBeginTime(screenRealm.getBeginTime());
            screen.setEndTime(screenRealm.getEndTime());
            screen.setLiveId(screenRealm.getLiveId());
            screen.setLiveUrl(screenRealm.getLiveUrl());
            // The list is filled here rather than taken from Realm, so the returned Screen holds
            // no managed collection.
            screen.setLayerList(new ArrayList<>());

            for (LayerRealmObject layerRealmObject : screenRealm.getLayerList()) {
                screen.getLayerList().add(toLayer(layerRealmObject));
            }
        }
        return screen;
    }


    /**
     * Created without a primary key, so each call adds a new row even when an item with the same
     * matId is already stored.
     */
    public static MaterialItemRealmObject toRealmMaterialItem(Realm realm, MaterialItem materialItem) {
        MaterialItemRealmObject materialItemRealmObject = realm.createObject(MaterialItemRealmObject.class);
        materialItemRealmObject.setMatId(materialItem.getMatId());
        materialItemRealmObject.setMatType(materialItem.getMatType());
        materialItemRealmObject.setMatUrl(materialItem.getMatUrl());
        materialItemRealmObject.setMatSize(materialItem.getMatSize());
        materialItemRealmObject.setMatMD5(materialItem.getMatMD5());
        materialItemRealmObject.setDuration(materialItem.getDuration());
        materialItemRealmObject.setContentType(materialItem.getContentType());
        materialItemRealmObject.setFileName(materialItem.getFileName());
        materialItemRealmObject.setCoverImage(materialItem.getCoverImage());
        materialItemRealmObject.setPdfDuration(materialItem.getPdfDuration());

        materialItemRealmObject.setDynamicEffects(materialItem.getDynamicEffects());
        return materialItemRealmObject;
    }

    /**
     * Copies field by field into a new MaterialItem, so the result does not depend on an open
     * Realm.
     */
    public static MaterialItem toMaterialItem(MaterialItemRealmObject materialItemRealmObject) {
        MaterialItem materialItem = new MaterialItem();
        materialItem.setMatId(materialItemRealmObject.getMatId());
        materialItem.setMatType(materialItemRealmObject.getMatType());
        materialItem.setMatUrl(materialItemRealmObject.getMatUrl());
        materialItem.setMatSize(materialItemRealmObject.getMatSize());
        materialItem.setMatMD5(materialItemRealmObject.getMatMD5());
        materialItem.setDuration(materialItemRealmObject.getDuration());
        materialItem.setContentType(materialItemRealmObject.getContentType());
        materialItem.setFileName(materialItemRealmObject.getFileName());
        materialItem.setCoverImage(materialItemRealmObject.getCoverImage());
        materialItem.setPdfDuration(materialItemRealmObject.getPdfDuration());
        materialItem.setDynamicEffects(materialItemRealmObject.getDynamicEffects());
        return materialItem;
    }


    /**
     * The remote field named lft is stored as left. Items are added only when the item list is
     * non-null and non-empty, so a layer with no items still gets a managed, empty item list.
     */
    public static LayerRealmObject toRealmLayer(Realm realm, Layer layer) {
        final LayerRealmObject layerRealmObject = realm.createObject(LayerRealmObject.class);

        layerRealmObject.setLeft(layer.getLft());
        layerRealmObject.setTop(layer.getTop());
        layerRealmObject.setWidth(layer.getWidth());
        layerRealmObject.setHeight(layer.getHeight());

        layerRealmObject.setClickUrl(layer.getClickUrl());

        layerRealmObject.setFontSize(layer.getFontSize());
        layerRealmObject.setFontColor(layer.getFontColor());
        layerRealmObject.setType(layer.getType());
        layerRealmObject.setzIndex(layer.getZindex());
        layerRealmObject.setTimeFormat(layer.getTimeFormat());

        if (layer.getItemList() != null && layer.getItemList().size() > 0) {
            for (MaterialItem materialItem : layer.getItemList()) {
                MaterialItemRealmObject materialItemRealmObject = toRealmMaterialItem(realm, materialItem);
                layerRealmObject.getItemList().add(materialItemRealmObject);
            }
        }

        return layerRealmObject;
    }

    /**
     * Reverses toRealmLayer, turning left back into lft and rebuilding the item list from the
     * stored items.
     */
    public static Layer toLayer(LayerRealmObject layerRealmObject) {
        final Layer layer = new Layer();

        layer.setLft(layerRealmObject.getLeft());
        layer.setTop(layerRealmObject.getTop());
        layer.setWidth(layerRealmObject.getWidth());
        layer.setHeight(layerRealmObject.getHeight());

        layer.setClickUrl(layerRealmObject.getClickUrl());
        // A fresh list is set before the loop, so a layer without stored items comes back with an
        // empty list rather than null.
        layer.setItemList(new ArrayList<MaterialItem>());
        layer.setType(layerRealmObject.getType());
        layer.setFontSize(layerRealmObject.getFontSize());
        layer.setFontColor(layerRealmObject.getFontColor());

        layer.setZindex(layerRealmObject.getzIndex());
        layer.setTimeFormat(layerRealmObject.getTimeFormat());

        for (MaterialItemRealmObject materialItemRealmObject : layerRealmObject.getItemList()) {
            layer.getItemList().add(toMaterialItem(materialItemRealmObject));
        }
        return layer;
    }

    /**
     * Returns an unmanaged object. The taskId comes from the caller, not from the PlayMenu, and
     * startTime is not stored.
     */
    public static MenuRealmObject toRealmMenu(long taskId, PlayMenu playMenu) {
        MenuRealmObject menuRealmObject = new MenuRealmObject();
        menuRealmObject.setDuration(playMenu.getDuration());
        menuRealmObject.setScrId(playMenu.getScrId());
        menuRealmObject.setId(playMenu.getId());
        menuRealmObject.setIdle(playMenu.getIsIdle());
        menuRealmObject.setPlanId(playMenu.getPlanId());
        menuRealmObject.setStart(playMenu.getStart());
        menuRealmObject.setTaskId(taskId);
        menuRealmObject.setMonitor(playMenu.getIsMonitor());
        return menuRealmObject;
    }

    /**
     * taskId is not copied back into the PlayMenu.
     */
    public static PlayMenu toPlayMenu(MenuRealmObject item) {
        PlayMenu playMenu = new PlayMenu();
        playMenu.setDuration(item.getDuration());
        playMenu.setScrId(item.getScrId());
        playMenu.setId(item.getId());
        playMenu.setIsIdle(item.isIdle());
        playMenu.setPlanId(item.getPlanId());
        playMenu.setStart(item.getStart());
        playMenu.setIsMonitor(item.isMonitor());
        // startTime is recomputed from start on every read instead of being loaded, so it always
        // matches the stored start value.
        playMenu.setStartTime(TimeUtils.getTimeSpanFrom1970InSec(playMenu.getStart()));
        return playMenu;
    }

    /**
     * Every new record starts with uploadSuccess set to false, whatever the source object holds.
     */
    public static SnapshotLogRealmObject toRealmSnapshotLog(SnapshotLog snapshotLog) {
        SnapshotLogRealmObject snapshotLogRealmObject = new SnapshotLogRealmObject();
        snapshotLogRealmObject.setFileName(snapshotLog.getFileName());
        snapshotLogRealmObject.setDatetime(snapshotLog.getDatetime());
        snapshotLogRealmObject.setPlanId(snapshotLog.getPlanId());
        snapshotLogRealmObject.setScrId(snapshotLog.getScrId());
        // This flag is not carried back by toSnapshotLog, so the SnapshotLog it returns does not
        // show whether the upload succeeded.
        snapshotLogRealmObject.setUploadSuccess(false);
        return snapshotLogRealmObject;
    }

    /**
     * Copies only fileName, datetime, planId and scrId.
     */
    public static SnapshotLog toSnapshotLog(SnapshotLogRealmObject realmObject) {
        SnapshotLog snapshotLog = new SnapshotLog();
        snapshotLog.setFileName(realmObject.getFileName());
        snapshotLog.setDatetime(realmObject.getDatetime());
        snapshotLog.setPlanId(realmObject.getPlanId());
        snapshotLog.setScrId(realmObject.getScrId());
        return snapshotLog;
    }

    /**
     * Maps the same four fields as toRealmPlayLog, start, end, planId and scrId, so a round trip
     * keeps the log unchanged.
     */
    public static PlayLog toPlayLog(PlayLogRealmObject realmObject) {
        PlayLog snapshotLog = new PlayLog();
        snapshotLog.setEnd(realmObject.getEnd());
        snapshotLog.setPlanId(realmObject.getPlanId());
        snapshotLog.setScrId(realmObject.getScrId());
        snapshotLog.setStart(realmObject.getStart());
        return snapshotLog;
    }

    public static PlayLogRealmObject toRealmPlayLog(PlayLog playLog) {
        PlayLogRealmObject realmObjects = new PlayLogRealmObject();
        realmObjects.setEnd(playLog.getEnd());
        realmObjects.setPlanId(playLog.getPlanId());
        realmObjects.setScrId(playLog.getScrId());
        realmObjects.setStart(playLog.getStart());
        return realmObjects;
    }

    /**
     * Returns an unmanaged copy of every field, including the enable flag and the timing range.
     */
    public static EmergentLayerRealmObject toRealmEmergentLayer(EmergentLayer layer) {
        EmergentLayerRealmObject realm = new EmergentLayerRealmObject();
        realm.setBeginDate(layer.getBeginDate());
        realm.setEndDate(layer.getEndDate());
        realm.setBeginTime(layer.getBeginTime());
        realm.setEndTime(layer.getEndTime());

        realm.setId(layer.getId());
        realm.setMaterialId(layer.getMaterialId());
        realm.setMaterialMd5(layer.getMaterialMd5());
        realm.setMaterialSize(layer.getMaterialSize());
        realm.setMaterialType(layer.getMaterialType());
        realm.setMaterialUrl(layer.getMaterialUrl());
        realm.setContentType(layer.getContentType());
        realm.setEnable(layer.isEnable());
        realm.setDuration(layer.getDuration());
        return realm;
    }

    public static EmergentLayer toEmergentLayer(EmergentLayerRealmObject layerRealmObject) {
        EmergentLayer layer = new EmergentLayer();
        layer.setBeginDate(layerRealmObject.getBeginDate());
        layer.setEndDate(layerRealmObject.getEndDate());
        layer.setBeginTime(layerRealmObject.getBeginTime());
        layer.setEndTime(layerRealmObject.getEndTime());

        layer.setId(layerRealmObject.getId());
        layer.setMaterialId(layerRealmObject.getMaterialId());
        layer.setMaterialMd5(layerRealmObject.getMaterialMd5());
        layer.setMaterialSize(layerRealmObject.getMaterialSize());
        layer.setMaterialType(layerRealmObject.getMaterialType());
        layer.setMaterialUrl(layerRealmObject.getMaterialUrl());
        layer.setContentType(layerRealmObject.getContentType());

        layer.setEnable(layerRealmObject.isEnable());
        layer.setDuration(layerRealmObject.getDuration());
        return layer;
    }


    /**
     * Maps the four version fields unchanged into a PlayReverseRealmObject, which is not yet
     * stored.
     */
    public static PlayReverseRealmObject toRealmPlayReserveVersion(PlayReserveVersion version) {
        PlayReverseRealmObject playReverse = new PlayReverseRealmObject();
        playReverse.setFileMD5(version.getFileMD5());
        playReverse.setType(version.getType());
        playReverse.setUrl(version.getUrl());
        playReverse.setVersion(version.getVersion());
        return playReverse;
    }

    public static PlayReserveVersion toPlayReserveVersion(PlayReverseRealmObject realm) {
        PlayReserveVersion version = new PlayReserveVersion();
        version.setFileMD5(realm.getFileMD5());
        version.setType(realm.getType());
        version.setUrl(realm.getUrl());
        version.setVersion(realm.getVersion());
        return version;
    }

    /**
     * The field names differ on the two sides: matSize becomes fileSize, matUrl becomes fileUrl,
     * matMd5 becomes fileMd5 and savePath becomes savePathName. readSize and downloadState keep
     * the progress of a partly finished download.
     */
    public static DownInfo toDownInfo(DownInfoRealmObject realm) {
        DownInfo downInfo = new DownInfo();
        downInfo.setFileSize(realm.getMatSize());
        downInfo.setFileUrl(realm.getMatUrl());
        downInfo.setFileMd5(realm.getMatMd5());
        downInfo.setReadSize(realm.getReadSize());
        downInfo.setDownloadState(realm.getDownloadState());
        downInfo.setSavePathName(realm.getSavePath());
        return downInfo;
    }

    public static DownInfoRealmObject toRealmDownInfo(DownInfo downInfo) {
        DownInfoRealmObject realmObject = new DownInfoRealmObject();
        realmObject.setMatSize(downInfo.getFileSize());
        realmObject.setMatUrl(downInfo.getFileUrl());
        realmObject.setMatMd5(downInfo.getFileMd5());
        realmObject.setReadSize(downInfo.getReadSize());
        realmObject.setDownloadState(downInfo.getDownloadState());
        realmObject.setSavePath(downInfo.getSavePathName());
        return realmObject;
    }
}

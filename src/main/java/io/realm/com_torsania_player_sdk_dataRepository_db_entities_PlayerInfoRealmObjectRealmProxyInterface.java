/*
 * Declares the accessors through which Realm reads and writes a stored player settings record.
 * Each of its twenty fields has a realmGet$ getter and a matching realmSet$ setter, and the suffix
 * is the field name. Scalars are ints, longs, booleans and strings, with start time, close time
 * and time zone kept as strings. Subtitles are held as a list of linked subtitle records. A field
 * renamed or added on the entity needs a matching pair here with the same suffix and type.
 */
package io.realm;

import com.torsania.player.sdk.dataRepository.db.entities.SubtitleRealmObject;

public interface com_torsania_player_sdk_dataRepository_db_entities_PlayerInfoRealmObjectRealmProxyInterface {
    public int realmGet$areaId();
    public String realmGet$channelId();
    public String realmGet$closeTime();
    public boolean realmGet$dspStBar();
    public int realmGet$heartSec();
    public boolean realmGet$isAutoStart();
    public boolean realmGet$isGetDsp();
    public String realmGet$pkgVer();
    public long realmGet$positionId();
    public int realmGet$reportSec();
    public int realmGet$rotation();
    public String realmGet$rsvImgVer();
    public String realmGet$serverAddress();
    public String realmGet$startTime();
    /**
     * The getter returns a RealmList of linked SubtitleRealmObject records, so each subtitle is
     * stored as its own object and is not held inline in this record.
     */
    public RealmList<SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList();
    public int realmGet$taskSec();
    public String realmGet$timeZone();
    public String realmGet$token();
    public int realmGet$volume();
    public String realmGet$vpnIp();
    public void realmSet$areaId(int value);
    public void realmSet$channelId(String value);
    public void realmSet$closeTime(String value);
    public void realmSet$dspStBar(boolean value);
    public void realmSet$heartSec(int value);
    public void realmSet$isAutoStart(boolean value);
    public void realmSet$isGetDsp(boolean value);
    public void realmSet$pkgVer(String value);
    public void realmSet$positionId(long value);
    public void realmSet$reportSec(int value);
    public void realmSet$rotation(int value);
    public void realmSet$rsvImgVer(String value);
    public void realmSet$serverAddress(String value);
    public void realmSet$startTime(String value);
    public void realmSet$subtitleRealmObjectRealmList(RealmList<SubtitleRealmObject> value);
    public void realmSet$taskSec(int value);
    public void realmSet$timeZone(String value);
    public void realmSet$token(String value);
    public void realmSet$volume(int value);
    public void realmSet$vpnIp(String value);
}

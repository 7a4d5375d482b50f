/*
 * Declares the accessor contract Realm uses for a player-info record. Each realmGet$ method
 * returns one field, and the matching realmSet$ method writes it, so every field appears exactly
 * twice. The scalar fields are strings, ints, booleans and one long. A single list field links to
 * subtitle records.
 */
package io.realm;

import com.torsania.player.sdk.dataRepository.local.db.entities.SubtitleRealmObject;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_PlayerInfoRealmObjectRealmProxyInterface {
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
    public int realmGet$taskSec();
    public String realmGet$timeZone();
    public String realmGet$token();
    public int realmGet$volume();
    public String realmGet$vpnIp();
    /**
     * Each setter takes the same type its getter returns, so positionId is set as a long while the
     * other numeric fields are set as int.
     */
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
    public void realmSet$taskSec(int value);
    public void realmSet$timeZone(String value);
    public void realmSet$token(String value);
    public void realmSet$volume(int value);
    public void realmSet$vpnIp(String value);
    /**
     * The subtitle list is a RealmList of SubtitleRealmObject, a to-many link to other Realm
     * objects rather than a plain column. Its setter takes a whole list, not single elements.
     */
    public RealmList<SubtitleRealmObject> realmGet$subtitleRealmObjectRealmList();
    public void realmSet$subtitleRealmObjectRealmList(RealmList<SubtitleRealmObject> value);
}

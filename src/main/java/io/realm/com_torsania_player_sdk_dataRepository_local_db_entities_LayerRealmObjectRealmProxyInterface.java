/*
 * Declares the Realm accessor pairs for a layer. It has int position, size and stacking order, a
 * short type, and string style and click settings. A to-many link leads to its material items.
 */
package io.realm;

import com.torsania.player.sdk.dataRepository.local.db.entities.MaterialItemRealmObject;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface {

    public int realmGet$top();
    public void realmSet$top(int value);
    public int realmGet$left();
    public void realmSet$left(int value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public int realmGet$zIndex();
    public void realmSet$zIndex(int value);
    /**
     * type is a short, so a caller with an int value must cast it before setting.
     */
    public short realmGet$type();
    public void realmSet$type(short value);
    public String realmGet$fontColor();
    public void realmSet$fontColor(String value);
    public String realmGet$fontSize();
    public void realmSet$fontSize(String value);
    public String realmGet$timeFormat();
    public void realmSet$timeFormat(String value);
    public String realmGet$background();
    public void realmSet$background(String value);
    public String realmGet$clickUrl();
    public void realmSet$clickUrl(String value);
    /**
     * itemList is a RealmList of MaterialItemRealmObject, which is Realm's to-many link. On a
     * managed object the getter returns a list backed by the database, and changes to it must be
     * made inside a write transaction.
     */
    public RealmList<MaterialItemRealmObject> realmGet$itemList();
    public void realmSet$itemList(RealmList<MaterialItemRealmObject> value);
}

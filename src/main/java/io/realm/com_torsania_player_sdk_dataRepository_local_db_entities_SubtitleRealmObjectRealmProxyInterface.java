/*
 * Declares the Realm accessors for a subtitle record's content and look. They cover text, colours,
 * font settings, effect and speed types, transparency, and the lft, top, width and height values,
 * each readable and writable.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_SubtitleRealmObjectRealmProxyInterface {
    public String realmGet$backColor();
    public int realmGet$effectType();
    public boolean realmGet$fontBold();
    public String realmGet$fontColor();
    public int realmGet$fontSize();
    public int realmGet$height();
    public int realmGet$lft();
    public int realmGet$speedType();
    public String realmGet$subtitle();
    public int realmGet$top();
    public int realmGet$transparency();
    public int realmGet$width();
    /**
     * Each setter takes the same type its getter returns, so colours are set as strings, fontBold
     * as a boolean, and sizes and positions as ints.
     */
    public void realmSet$backColor(String value);
    public void realmSet$effectType(int value);
    public void realmSet$fontBold(boolean value);
    public void realmSet$fontColor(String value);
    public void realmSet$fontSize(int value);
    public void realmSet$height(int value);
    public void realmSet$lft(int value);
    public void realmSet$speedType(int value);
    public void realmSet$subtitle(String value);
    public void realmSet$top(int value);
    public void realmSet$transparency(int value);
    public void realmSet$width(int value);
}

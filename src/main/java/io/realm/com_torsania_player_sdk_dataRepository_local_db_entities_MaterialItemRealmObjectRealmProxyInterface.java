/*
 * Declares the Realm accessor pairs for one material item. It has a long id and size, a short
 * dynamic-effects value, and int type, duration, geometry and PDF duration. Its URL, MD5, content
 * type, file name and cover image are strings.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxyInterface {

    public long realmGet$matId();
    public void realmSet$matId(long value);
    /**
     * dynamicEffects is a short, so setting it from an int value needs a cast.
     */
    public short realmGet$dynamicEffects();
    public void realmSet$dynamicEffects(short value);
    public int realmGet$matType();
    public void realmSet$matType(int value);
    public String realmGet$matUrl();
    public void realmSet$matUrl(String value);
    public String realmGet$matMD5();
    public void realmSet$matMD5(String value);
    /**
     * matSize is a long, while the width, height, left and top that follow are ints.
     */
    public long realmGet$matSize();
    public void realmSet$matSize(long value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public int realmGet$left();
    public void realmSet$left(int value);
    public int realmGet$top();
    public void realmSet$top(int value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$coverImage();
    public void realmSet$coverImage(String value);
    public int realmGet$pdfDuration();
    public void realmSet$pdfDuration(int value);
}

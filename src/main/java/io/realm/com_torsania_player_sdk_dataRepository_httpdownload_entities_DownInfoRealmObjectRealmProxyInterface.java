/*
 * Declares the Realm accessor pairs for a download record: material MD5, URL and save path as
 * strings, two long sizes, and an integer download state.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_httpdownload_entities_DownInfoRealmObjectRealmProxyInterface {

    public String realmGet$matMd5();
    public void realmSet$matMd5(String value);
    /**
     * Both sizes are long, so values past the int range fit.
     */
    public long realmGet$matSize();
    public void realmSet$matSize(long value);
    public long realmGet$readSize();
    public void realmSet$readSize(long value);
    public String realmGet$matUrl();
    public void realmSet$matUrl(String value);
    public int realmGet$downloadState();
    public void realmSet$downloadState(int value);
    public String realmGet$savePath();
    public void realmSet$savePath(String value);
}

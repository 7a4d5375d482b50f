/*
 * Persists one reverse-control command in a Realm database: a type code plus the version, MD5 and
 * location of a file it refers to. The accessors delegate to realmGet$/realmSet$, so a managed
 * proxy's overrides reach the stored row. With no primary key, several commands of the same type
 * can be stored at once.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;
import io.realm.com_torsania_player_sdk_dataRepository_local_db_entities_PlayReverseRealmObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PlayReverseRealmObject extends RealmObject
        implements com_torsania_player_sdk_dataRepository_local_db_entities_PlayReverseRealmObjectRealmProxyInterface {
    // 反向控制或实时数据
    // IPC控制 ;1.通用命令;2.升级播控客户端;3.升级底层客户端;4.系统升级
    // 34.下载脚本文件;35.Json数据请求;36.下载视频原始码流文件;37:下载音频原始码流文件;; 38,应用升级

    private int type; // 命令包类型
    /**
     * version and fileMD5 are kept as text; this class neither compares versions nor checks a file
     * against the MD5.
     */
    private String version; // 文件版本
    private String fileMD5; // 文件MD5，升级之后的版本文件MD5
    private String url;// 文件路径

    /**
     * As in the other entities, the context is injected only when Realm builds the object as a
     * proxy.
     */
    public PlayReverseRealmObject() {
        // managed proxies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFileMD5() {
        return realmGet$fileMD5();
    }

    public void setFileMD5(String fileMD5) {
        realmSet$fileMD5(fileMD5);
    }

    /**
     * setType accepts any int, so codes outside the listed set are stored too and must be handled
     * by readers.
     */
    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getVersion() {
        return realmGet$version();
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }

    /**
     * Field hooks matching the proxy interface; the public accessors above depend on their exact
     * names.
     */
    @Override
    public String realmGet$fileMD5() {
        return fileMD5;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$fileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }
}

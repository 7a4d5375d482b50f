/*
 * Persists one piece of display material in a Realm database. Each item stores its timing, its
 * rectangle inside the owning window, an animation code and a material type code. It also stores
 * the file's size, id, checksum and location, plus a file name, a cover image and a separate PDF
 * duration. LayerRealmObject holds these items in its itemList, so an item is reached through the
 * window that shows it. As in the other entities, the public accessors call realmGet$/realmSet$,
 * so a managed proxy's overrides read and write the stored row. There is no primary key, so two
 * items with the same matId can both be stored.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;
import io.realm.com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Title: MaterialItemRealmObject
 * <p>
 * Description: 素材资源 所对应的 realm 数据库类
 */


public class MaterialItemRealmObject extends RealmObject
        implements com_torsania_player_sdk_dataRepository_local_db_entities_MaterialItemRealmObjectRealmProxyInterface {

    /**
     * duration is an int whose unit this class does not fix; zero or negative values are stored as
     * given.
     */
    private int duration;//持续时间
    /**
     * Per the field comments, coordinates are window-relative, so placing an item on screen means
     * adding the window's left and top: left 10 in a window at left 100 gives x 110.
     */
    private int top;//矩形顶部点y, 窗口内的位置坐标
    private int height;//矩形长
    private int width;//矩形宽
    private int left;//矩型顶部点x ,窗口内的位置坐标
    /**
     * The meanings of the dynamicEffects codes are not defined in this class, and any short value
     * is kept.
     */
    private short dynamicEffects;//动画效果
    // 区分素材的类型；
    // 1:图片;2:视频;3:富文本;4:网页;5:组播 ;  13:文件; 14:HTML文本; 26:RTSP视频流; 27:直播文件
    private int matType;
    /**
     * matSize is a long, so file sizes above Integer.MAX_VALUE bytes (about 2 GB) still fit.
     */
    private long matSize;// 素材文件大小
    /**
     * Per its comment, contentType holds the material's text content as a plain string, and no
     * length limit or format is applied here.
     */
    private String contentType;//素材文本内容

    /**
     * matId is an ordinary field rather than a primary key, so keeping it unique is up to whoever
     * writes the rows.
     */
    private long matId;//素材id
    /**
     * The MD5 is kept only as text; this class never computes it or compares it against a
     * downloaded file.
     */
    private String matMD5;//素材文件包名MD5
    private String matUrl;//素材文件包名url
    /**
     * fileName and coverImage are free-form strings stored as given, with no path or URL check.
     */
    private String fileName;
    private String coverImage;
    /**
     * pdfDuration is stored separately from duration, and this class never derives one from the
     * other.
     */
    private int pdfDuration;

    /**
     * Same guard as the other entities: only a Realm-created proxy injects its context here,
     * before its accessors are used.
     */
    public MaterialItemRealmObject() {
        // managed proxies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public short getDynamicEffects() {
        return realmGet$dynamicEffects();
    }

    public void setDynamicEffects(short dynamicEffects) {
        realmSet$dynamicEffects(dynamicEffects);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public int getLeft() {
        return realmGet$left();
    }

    public void setLeft(int left) {
        realmSet$left(left);
    }

    public long getMatId() {
        return realmGet$matId();
    }

    public void setMatId(long matId) {
        realmSet$matId(matId);
    }


    public String getMatMD5() {
        return realmGet$matMD5();
    }

    public void setMatMD5(String matMD5) {
        realmSet$matMD5(matMD5);
    }

    public long getMatSize() {
        return realmGet$matSize();
    }

    public void setMatSize(long matSize) {
        realmSet$matSize(matSize);
    }

    /**
     * setMatType accepts any int, including codes that are not in the field's list, so readers
     * must handle unknown types.
     */
    public int getMatType() {
        return realmGet$matType();
    }

    public void setMatType(int matType) {
        realmSet$matType(matType);
    }

    public String getMatUrl() {
        return realmGet$matUrl();
    }

    public void setMatUrl(String matUrl) {
        realmSet$matUrl(matUrl);
    }

    public int getTop() {
        return realmGet$top();
    }

    public void setTop(int top) {
        realmSet$top(top);
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    /**
     * These field hooks implement the proxy interface; each must keep the interface's exact name
     * and type, because the public accessors route through them.
     */
    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public short realmGet$dynamicEffects() {
        return dynamicEffects;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public int realmGet$left() {
        return left;
    }

    @Override
    public long realmGet$matId() {
        return matId;
    }

    @Override
    public String realmGet$matMD5() {
        return matMD5;
    }

    @Override
    public long realmGet$matSize() {
        return matSize;
    }

    @Override
    public int realmGet$matType() {
        return matType;
    }

    @Override
    public String realmGet$matUrl() {
        return matUrl;
    }

    @Override
    public int realmGet$top() {
        return top;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$dynamicEffects(short dynamicEffects) {
        this.dynamicEffects = dynamicEffects;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$left(int left) {
        this.left = left;
    }

    @Override
    public void realmSet$matId(long matId) {
        this.matId = matId;
    }

    @Override
    public void realmSet$matMD5(String matMD5) {
        this.matMD5 = matMD5;
    }

    @Override
    public void realmSet$matSize(long matSize) {
        this.matSize = matSize;
    }

    @Override
    public void realmSet$matType(int matType) {
        this.matType = matType;
    }

    @Override
    public void realmSet$matUrl(String matUrl) {
        this.matUrl = matUrl;
    }

    @Override
    public void realmSet$top(int top) {
        this.top = top;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }

    /**
     * The accessors for the last three fields come after the hooks but take the same route through
     * realmGet$/realmSet$.
     */
    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public String getCoverImage() {
        return realmGet$coverImage();
    }

    public void setCoverImage(String coverImage) {
        realmSet$coverImage(coverImage);
    }

    public int getPdfDuration() {
        return realmGet$pdfDuration();
    }

    public void setPdfDuration(int pdfDuration) {
        realmSet$pdfDuration(pdfDuration);
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String realmGet$coverImage() {
        return coverImage;
    }

    @Override
    public void realmSet$coverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public int realmGet$pdfDuration() {
        return pdfDuration;
    }

    @Override
    public void realmSet$pdfDuration(int pdfDuration) {
        this.pdfDuration = pdfDuration;
    }
}

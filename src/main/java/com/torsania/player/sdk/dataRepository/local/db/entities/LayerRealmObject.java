/*
 * Persists one display window of a layout in a Realm database: its rectangle (left, top, width,
 * height), a zIndex, a type code, text styling and time-format strings, a click target, and an
 * ordered list of MaterialItemRealmObject entries that fill it. Every public getter and setter
 * calls the matching realmGet$ or realmSet$ method instead of touching the field. When Realm hands
 * back a managed proxy subclass, its overrides of those methods read and write the stored row. On
 * a plain unmanaged instance, those methods just use the fields below. Changing a managed instance
 * follows Realm's usual rule and needs an open write transaction.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Title: LayerRealmObject
 * <p>
 * Description: 窗口模型 所对应的 realm 数据库类
 * 其属性包含再生区域(必要属性), 显示内容(图片、视频文字等)属性
 */

public class LayerRealmObject extends RealmObject
        implements com_torsania_player_sdk_dataRepository_local_db_entities_LayerRealmObjectRealmProxyInterface {
    // 1图 2视频 3滚动4横向 10 时间
    private short type;
    /**
     * Position and size are plain ints with no range or sign check here; a window at left 100, top
     * 50, sized 640 by 360 spans x 100 to 740 and y 50 to 410.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * zIndex accepts any int, and nothing in this class orders windows by it or rejects two
     * windows with the same value.
     */
    private int zIndex;
    /**
     * To-many link to the material items shown in this window; a RealmList keeps insertion order,
     * and on an unmanaged instance this field stays null until setItemList is called.
     */
    private RealmList<MaterialItemRealmObject> itemList;
    /**
     * Styling values are kept as raw strings, so a colour or font size is never parsed or
     * validated here, and readers must handle null and malformed text themselves.
     */
    private String background;
    private String fontColor;
    private String fontSize;
    /**
     * timeFormat is likewise an unchecked string, stored exactly as given.
     */
    private String timeFormat;
    private String clickUrl;

    /**
     * Realm builds managed objects as a proxy subclass of this class; only in that case does the
     * check pass, letting the proxy attach its Realm context before any accessor runs, while an
     * instance made with new skips it.
     */
    public LayerRealmObject() {
        // managed proxies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBackground() {
        return realmGet$background();
    }

    public void setBackground(String background) {
        realmSet$background(background);
    }

    public String getClickUrl() {
        return realmGet$clickUrl();
    }

    public void setClickUrl(String clickUrl) {
        realmSet$clickUrl(clickUrl);
    }

    public String getFontColor() {
        return realmGet$fontColor();
    }

    public void setFontColor(String fontColor) {
        realmSet$fontColor(fontColor);
    }

    public String getFontSize() {
        return realmGet$fontSize();
    }

    public void setFontSize(String fontSize) {
        realmSet$fontSize(fontSize);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    /**
     * On a managed instance this is the live stored list, so adding or removing items changes the
     * saved links and must happen inside a write transaction.
     */
    public RealmList<MaterialItemRealmObject> getItemList() {
        return realmGet$itemList();
    }

    /**
     * Replaces the whole set of linked items at once rather than appending to the current list.
     */
    public void setItemList(RealmList<MaterialItemRealmObject> itemList) {
        realmSet$itemList(itemList);
    }

    public int getLeft() {
        return realmGet$left();
    }

    public void setLeft(int left) {
        realmSet$left(left);
    }

    public String getTimeFormat() {
        return realmGet$timeFormat();
    }

    public void setTimeFormat(String timeFormat) {
        realmSet$timeFormat(timeFormat);
    }

    public int getTop() {
        return realmGet$top();
    }

    public void setTop(int top) {
        realmSet$top(top);
    }

    /**
     * Any short can be set, so nothing here restricts the value to the codes listed on the field.
     */
    public short getType() {
        return realmGet$type();
    }

    public void setType(short type) {
        realmSet$type(type);
    }


    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getzIndex() {
        return realmGet$zIndex();
    }

    public void setzIndex(int zIndex) {
        realmSet$zIndex(zIndex);
    }

    /**
     * The realmGet$/realmSet$ pairs below are the hooks the proxy interface declares; each must
     * keep the interface's exact name and type, and a new persisted field needs both a field and
     * its pair.
     */
    @Override
    public String realmGet$background() {
        return background;
    }

    @Override
    public String realmGet$clickUrl() {
        return clickUrl;
    }

    @Override
    public String realmGet$fontColor() {
        return fontColor;
    }

    @Override
    public String realmGet$fontSize() {
        return fontSize;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    /**
     * The raw RealmList here matches the interface signature, and the typed getItemList returns it
     * through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$itemList() {
        return itemList;
    }

    @Override
    public int realmGet$left() {
        return left;
    }

    @Override
    public String realmGet$timeFormat() {
        return timeFormat;
    }

    @Override
    public int realmGet$top() {
        return top;
    }

    @Override
    public short realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public int realmGet$zIndex() {
        return zIndex;
    }

    @Override
    public void realmSet$background(String background) {
        this.background = background;
    }

    @Override
    public void realmSet$clickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public void realmSet$fontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public void realmSet$fontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$itemList(RealmList itemList) {
        this.itemList = itemList;
    }

    @Override
    public void realmSet$left(int left) {
        this.left = left;
    }

    @Override
    public void realmSet$timeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    @Override
    public void realmSet$top(int top) {
        this.top = top;
    }

    @Override
    public void realmSet$type(short type) {
        this.type = type;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }

    @Override
    public void realmSet$zIndex(int zIndex) {
        this.zIndex = zIndex;
    }

}

/*
 * Describes one layer: its type, left and top offsets, size, z-index, text styling, monitor type,
 * click URL, time format and the materials it holds. equals compares geometry, z-index, type, item
 * list, font size and click URL. Font color, monitor type and time format take no part, so layers
 * differing only there count as equal. hashCode uses a smaller subset, picked the same way on
 * every Android API level.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import android.os.Build;

import com.torsania.player.sdk.util.ObjectUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 图层，包含素材列表
 */
public class Layer implements Serializable {
    /**
     * 图层类型
     */
    private short type;
    /**
     * 图层左侧距离
     */
    private int lft;
    /**
     * 图层顶侧距离
     */
    private int top;
    /**
     * 图层宽度
     */
    private int width;
    /**
     * 图层高度
     */
    private int height;
    /**
     * 图层素材列表
     */
    private List<MaterialItem> itemList;

    /**
     * Checked in equals but left out of hashCode, which still keeps the hash contract because
     * hashing fewer fields is allowed.
     */
    private int zindex;

    /**
     * 字体大小
     */
    private String fontSize;

    /**
     * 字体的颜色
     */
    private String fontColor;

    /**
     * 监播类型
     */
    private CScreenMonitorType screenMonitorType;

    /**
     * 多窗口点击 跳转的地址
     */
    private String clickUrl;

    /**
     * Not used by equals or hashCode, like fontColor and screenMonitorType.
     */
    private String timeFormat;


    public String getClickUrl() {
        return clickUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontSize() {
        return fontSize;
    }

    public int getHeight() {
        return height;
    }

    public List<MaterialItem> getItemList() {
        return itemList;
    }

    public int getLft() {
        return lft;
    }

    public CScreenMonitorType getScreenMonitorType() {
        return screenMonitorType;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public int getTop() {
        return top;
    }

    public short getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getZindex() {
        return zindex;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setItemList(List<MaterialItem> itemList) {
        this.itemList = itemList;
    }

    public void setLft(int lft) {
        this.lft = lft;
    }

    public void setScreenMonitorType(CScreenMonitorType screenMonitorType) {
        this.screenMonitorType = screenMonitorType;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZindex(int zindex) {
        this.zindex = zindex;
    }

    /**
     * Uses instanceof, so an instance of a subclass of Layer can compare equal to a plain Layer.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof Layer)) return false;

        Layer layer = (Layer) obj;

        // The cheap primitive comparisons run first and short-circuit; the item list, font size
        // and click URL go through ObjectUtil.equals, and type is checked last.
        return this.lft == layer.lft
                && this.top == layer.top
                && this.width == layer.width
                && this.height == layer.height
                && this.zindex == layer.zindex
                && ObjectUtil.equals(this.itemList, layer.itemList)
                && ObjectUtil.equals(this.fontSize, layer.fontSize)
                && ObjectUtil.equals(this.clickUrl, layer.clickUrl)
                && this.type == layer.type;
    }

    /**
     * Hashes lft, top, width, height, item list and font size, all of which equals also compares,
     * so equal layers always hash the same. The item list's hash comes from each MaterialItem's
     * hashCode.
     */
    @Override
    public int hashCode() {
        // Objects.hash exists only from API 19; older devices build the same array for
        // Arrays.hashCode. Objects.hash delegates to Arrays.hashCode, so both branches give
        // identical values, and a null list hashes as 0.
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(getLft(), getTop(), getWidth(),getHeight(), getItemList(), fontSize);
        }else {
            return Arrays.hashCode(new Object[]{getLft(), getTop(), getWidth(), getHeight(), getItemList(), fontSize});
        }
    }
}

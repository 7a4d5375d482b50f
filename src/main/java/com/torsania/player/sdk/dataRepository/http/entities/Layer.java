/*
 * Serializable layer of a screen. It holds a rectangle (lft, top, width, height), a stacking value
 * zindex, a type, a font size, a click URL, a monitor type and the MaterialItem list it plays.
 * equals compares the geometry, zindex, type, fontSize, clickUrl and item list. hashCode hashes
 * only the geometry, the item list and fontSize, a subset of those fields, so equal layers still
 * hash alike. screenMonitorType takes part in neither method, so two layers that differ only in it
 * are equal.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

import android.os.Build;

import com.torsania.player.sdk.util.ObjectUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 图层数据实体
 */
public class Layer implements Serializable {
    /**
     * Plain ints default to 0, so a layer whose geometry was never set sits at the origin with
     * zero size.
     */
    private int lft, top, width, height, zindex;
    private short type;
    private String fontSize;
    private List<MaterialItem> itemList;
    private String clickUrl;
    private CScreenMonitorType screenMonitorType;

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof Layer))
            return false;

        Layer o = (Layer) obj;

        if (this.lft == o.lft
                && this.top == o.top
                && this.width == o.width
                && this.height == o.height
                && this.zindex == o.zindex
                && ObjectUtil.equals(this.itemList, o.itemList)
                && ObjectUtil.equals(this.fontSize, o.fontSize)
                && ObjectUtil.equals(this.clickUrl, o.clickUrl)
                && this.type ==o.type
        )
            return true;

        return false;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getFontSize() {
        return fontSize;
    }


    public int getHeight() {
        return height;
    }

    /**
     * Returns the stored list reference itself, which is null until setItemList is called;
     * PlayerCleanService iterates it directly.
     */
    public List<MaterialItem> getItemList() {
        return itemList;
    }

    public int getLft() {
        return lft;
    }


    public CScreenMonitorType getScreenMonitorType() {
        return screenMonitorType;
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


    @Override
    public int hashCode() {
        int hashCode = 1;
        // Objects.hash exists only from API 19 (KITKAT). Objects.hash delegates to Arrays.hashCode
        // over the same values, so both branches give the same hash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hashCode = Objects.hash(this.getLft(), this.getTop(), this.getWidth(), this.getHeight(), this.getItemList(), this.fontSize);
        } else {
            hashCode = Arrays.hashCode(new Object[]{this.getLft(), this.getTop(), this.getWidth(), this.getHeight(), this.getItemList(), this.fontSize});
        }
        return hashCode;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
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
}

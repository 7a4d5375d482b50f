/*
 * Holds one text element's styling and placement as six strings: colour, size, content,
 * background, line height and location. Size and line height are strings too, so any parsing into
 * numbers or units happens in the caller. Each value is stored and returned unchanged, and all
 * start as null.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

/***
 * 文本的配置
 */
public class TextItem {

    /*
    color 字体颜色
    size  字体大小
    contentT 文本内容
    background 背景颜色
    lineHeight 每一行的行高
    locationT 位置信息
    */

    private String color;
    private String size;
    private String contentT;
    private String background;
    private String lineHeight;

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public String getContentT() {
        return contentT;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public String getLocationT() {
        return locationT;
    }

    /**
     * Declared after the getters, but it is an ordinary private field like the other five.
     */
    private String locationT;

    public String getSize() {
        return size;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContentT(String contentT) {
        this.contentT = contentT;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLocationT(String locationT) {
        this.locationT = locationT;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

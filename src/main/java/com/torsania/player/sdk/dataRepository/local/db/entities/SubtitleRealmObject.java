/*
 * Stores the layout and styling of one subtitle: a position and size box, font settings, effect
 * and speed codes, colours and transparency. PlayerInfoRealmObject holds these in a RealmList. The
 * class has only field accessors and no primary key, so identical subtitles are saved as separate
 * rows.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;

public class SubtitleRealmObject extends RealmObject {
    /**
     * Position and size are raw ints with no unit or bound enforced here. All four are 0 in a new
     * instance.
     */
    private int lft;//距离左边位置
    private int top;//距离上边位置
    private int width;//字幕宽度
    private int height;//字幕高度
    private boolean fontBold;//字体是否加粗
    private String subtitle;//字幕内容
    private int fontSize;//字体大小
    /**
     * speedType and effectType are numeric codes stored as given, and nothing in this class
     * interprets them.
     */
    private int speedType;//字幕播放速率
    /**
     * Colours are kept as strings and are never parsed, so any format the caller supplies is
     * stored unchanged.
     */
    private String fontColor;//字体颜色
    private int effectType;//字幕滚动效果
    private String backColor;//字幕背景颜色
    /**
     * transparency is not clamped to any range here.
     */
    private int transparency;//字幕透明度
    public SubtitleRealmObject(){

    }

    public String getBackColor() {
        return backColor;
    }

    public int getEffectType() {
        return effectType;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getHeight() {
        return height;
    }

    public int getLft() {
        return lft;
    }

    public int getSpeedType() {
        return speedType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTop() {
        return top;
    }

    public int getTransparency() {
        return transparency;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFontBold() {
        return fontBold;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setFontBold(boolean fontBold) {
        this.fontBold = fontBold;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLft(int lft) {
        this.lft = lft;
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

/*
 * Holds the display settings for one subtitle: text, colours, transparency, italic, bold and
 * underline flags, size, effect type, speed code and a box given by lft, top, width and height.
 * Every field is a plain int, boolean or string with a getter and setter and no range or format
 * checks. The nested AdSpeedType enum maps the integer speed code to a constant and a label, and
 * any code outside -1 to 3 maps to UNKNOWN rather than failing.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * 字幕信息
 */
public class Subtitle {

    /**
     * 播放内容
     */
    private String subtitle;

    /**
     * 字体颜色
     */
    private String fontColor;

    /**
     * 背景色
     */
    private String backColor;

    /**
     * 透明度
     */
    private int transparency;

    /**
     * 是否斜体
     */
    private boolean fontItalic;

    /**
     * 字体大小
     */
    private int fontSize;

    /**
     * 下划线
     */
    private boolean fontUnderline;

    /**
     * 效果类型
     */
    private int effectType;

    /**
     * 速度，见 AdSpeedType
     */
    private int speedType;

    /**
     * left 横坐标
     */
    private int lft;

    /**
     * top 纵坐标
     */
    private int top;

    /**
     * 组件宽度
     */
    private int width;

    /**
     * 组件高度
     */
    private int height;

    /**
     * 字体加粗
     */
    private boolean fontBold;

    public String getBackColor() {
        return backColor;
    }

    public int getEffectType() {
        return effectType;
    }

    public boolean getFontBold() {
        return fontBold;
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

    /**
     * Returns the raw code. Pass it to AdSpeedType.fromValue to get the constant; for example, 2
     * gives MIDDLE.
     */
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

    public boolean isFontItalic() {
        return fontItalic;
    }

    public boolean isFontUnderline() {
        return fontUnderline;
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

    public void setFontItalic(boolean fontItalic) {
        this.fontItalic = fontItalic;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontUnderline(boolean fontUnderline) {
        this.fontUnderline = fontUnderline;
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

    /**
     * 字幕滚动速度
     */
    public enum AdSpeedType {

        /**
         * UNKNOWN carries -1 and is also the fallback of fromValue, so a stored -1 and an
         * unmatched code both map to it.
         */
        UNKNOWN(-1, "未知"),
        STATIC(0, "静态"),
        LOW(1, "低速"),
        MIDDLE(2, "中速"),
        HIGH(3, "快速");

        private int mValue;

        private String name;

        AdSpeedType(int value, String name) {
            this.mValue = value;
            this.name = name;
        }

        /**
         * Scans the constants in declaration order and returns the one whose value equals type;
         * the values are distinct, so at most one matches. For example, 3 returns HIGH, while 7 or
         * -5 match nothing and fall through to UNKNOWN. values() builds a fresh array on every
         * call.
         */
        public static AdSpeedType fromValue(int type) {
            AdSpeedType[] values = AdSpeedType.values();
            for (AdSpeedType adSpeedType : values) {
                if (adSpeedType.getValue() == type)
                    return adSpeedType;
            }
            return UNKNOWN;
        }

        /**
         * Returns the label passed to the constructor, not the constant identifier that
         * Enum.name() gives.
         */
        public String getName() {
            return name;
        }

        public int getValue() {
            return mValue;
        }
    }
}
